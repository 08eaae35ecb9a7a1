/*
 * Login states keyed by integer id, with an id lookup.
 */
package com.evderen.usermanagement.utils

enum class LoginState(val id: Int) {
    LOGGED_OUT(0),
    LOGGED_IN(1),
    ZOMBIE(2);

    companion object {
        /**
         * Linear scan; an unknown id such as 5 returns LOGGED_OUT.
         */
        fun fromId(id: Int): LoginState {
            values().forEach {
                if (it.id == id) {
                    return it
                }
            }
            return LOGGED_OUT
        }
    }
}

/*
 * Wraps a result of type T together with a Status and an optional message. The companion factories
 * are the way each state is built, and each one pairs a single Status with the data and message
 * that state carries.
 */
package com.evderen.share.data.model

data class BaseResource<T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> error(msg: String, data: T?) : BaseResource<T> {

            return BaseResource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?) : BaseResource<T> {

            return BaseResource(Status.LOADING, data, null)
        }

        /**
         * noFavourites, noResult and searchHistory set the message to an empty string, while
         * loading and success leave it null.
         */
        fun <T> noFavourites() : BaseResource<T> {

            return BaseResource(Status.NO_FAVOURITES, null, "")
        }

        fun <T> noResult(data: T?) : BaseResource<T> {

            return BaseResource(Status.NO_RESULT, data, "")
        }

        fun <T> success(data: T?) : BaseResource<T> {

            return BaseResource(Status.SUCCESS, data, null)
        }

        fun <T> searchHistory() : BaseResource<T> {

            return BaseResource(Status.SEARCH_HISTORY, null, "")
        }
    }
}

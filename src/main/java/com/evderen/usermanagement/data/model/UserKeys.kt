/*
 * Pairs the names of eleven user fields with one default value per field, as companion properties
 * read like UserKeys.email or UserKeys.defaultEmail.
 */
package com.evderen.usermanagement.data.model

class UserKeys {
    /**
     * These are plain vals, not const, so Java callers reach them through UserKeys.Companion
     * getters.
     */
    companion object {
        val id = "id"
        val userName = "userName"
        val firstName = "firstName"
        val lastName = "lastName"
        val email = "email"
        val accessToken = "accessToken"
        val tokenType = "tokenType"
        val refreshToken = "refreshToken"
        val refreshTime = "refreshTime"
        val pictureSmall = "pictureSmall"
        val pictureLarge = "pictureLarge"
        val defaultAccessToken = ""
        val defaultEmail = ""
        val defaultFirstName = ""
        val defaultId = ""
        val defaultLastName = ""
        val defaultPictureLarge = ""
        val defaultPictureSmall = ""
        val defaultRefreshTime = ""
        val defaultRefreshToken = ""
        val defaultTokenType = ""
        val defaultUserName = ""
    }
}

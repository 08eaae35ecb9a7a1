/*
 * Builds an UpdateUserRequest from a decoded JWT. One form takes everything from the token's
 * claims. The other takes profile fields from a UserInfoResponse and only role and auth_time from
 * the token. Both copy the large picture into userPic, userPicMedium, userPicBig and userPicXl.
 * Both set the creation and last-login dates to the same auth_time, passed through formatDate.
 */
package com.evderen.share.helpers

import com.auth0.android.jwt.JWT
import com.evderen.share.data.model.UpdateUserRequest
import com.evderen.usermanagement.data.model.response.UserInfoResponse

/**
 * A missing claim gives null here, and a missing auth_time leaves both dates null. In name, a
 * missing first or last name becomes the text "null", e.g. "A null".
 */
fun JWT.toUpdateUserRequest() = UpdateUserRequest(
    userId = this.getClaim("sub").asString(),
    username = this.getClaim("preferred_username").asString(),
    phone = this.getClaim("PhoneNumber").asString(),
    role = this.getClaim("role").asString(),
    email = this.getClaim("email").asString(),
    name = this.getClaim("FirstName").asString() + " " + this.getClaim("LastName").asString(),
    createDateTime = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
    lastLoginDateTime = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
    userPic = this.getClaim("PictureLarge").asString(),
    userPicSmall = this.getClaim("PictureSmall").asString(),
    userPicMedium = this.getClaim("PictureLarge").asString(),
    userPicBig = this.getClaim("PictureLarge").asString(),
    userPicXl = this.getClaim("PictureLarge").asString(),
)

/**
 * userInfo supplies identity, contact details and pictures; role and both dates still come from
 * the token.
 */
fun JWT.toUpdateUserRequestWith(userInfo: UserInfoResponse): UpdateUserRequest {
    return UpdateUserRequest(
        userId = userInfo.sub,
        username = userInfo.preferredUsername,
        phone = userInfo.mobileNumber,
        role = this.getClaim("role").asString(),
        email = userInfo.email,
        name = userInfo.firstName + " " + userInfo.lastName,
        createDateTime = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
        lastLoginDateTime = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
        userPic = userInfo.pictureLarge,
        userPicSmall = userInfo.pictureSmall,
        userPicMedium = userInfo.pictureLarge,
        userPicBig = userInfo.pictureLarge,
        userPicXl = userInfo.pictureLarge,
    )
}

package com.evderen.share.helpers

import com.auth0.android.jwt.JWT
import com.evderen.share.data.model.UpdateUserRequest
import com.evderen.usermanagement.data.model.response.UserInfoResponse

/**
 * Builds the request from token claims alone, and absent claims give null fields. A missing
 * FirstName or LastName appears as the text null in the full name.
 */
fun JWT.toUpdateUserRequest() = UpdateUserRequest(
    userId = this.getClaim("sub").asString(),
    userName = this.getClaim("preferred_username").asString(),
    mobileNumber = this.getClaim("PhoneNumber").asString(),
    userRole = this.getClaim("role").asString(),
    userEmail = this.getClaim("email").asString(),
    userFullname = this.getClaim("FirstName").asString() + " " + this.getClaim("LastName").asString(),
    registeredDate = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
    lastActiveDate = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
    pictureLarge = this.getClaim("PictureLarge").asString(),
    pictureSmall = this.getClaim("PictureSmall").asString(),
    pictureShare = this.getClaim("PictureLarge").asString(),
    pictureThumb = this.getClaim("PictureLarge").asString(),
    pictureTiny = this.getClaim("PictureLarge").asString(),
)

/**
 * Profile fields come from userInfo. Only role and auth_time are still read from the token.
 */
fun JWT.toUpdateUserRequestWith(userInfo: UserInfoResponse): UpdateUserRequest {
    return UpdateUserRequest(
        userId = userInfo.sub,
        userName = userInfo.preferredUsername,
        mobileNumber = userInfo.mobileNumber,
        userRole = this.getClaim("role").asString(),
        userEmail = userInfo.email,
        userFullname = userInfo.firstName + " " + userInfo.lastName,
        registeredDate = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
        lastActiveDate = this.getClaim("auth_time").asLong()?.let { formatDate(date = it) },
        pictureLarge = userInfo.pictureLarge,
        pictureSmall = userInfo.pictureSmall,
        pictureShare = userInfo.pictureLarge,
        pictureThumb = userInfo.pictureLarge,
        pictureTiny = userInfo.pictureLarge,
    )
}

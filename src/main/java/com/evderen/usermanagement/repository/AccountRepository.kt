/*
 * Wraps UserApi calls and adds the client credentials and form values each endpoint needs. Each
 * method returns the API's Single as it is, so the caller subscribes and checks the Response.
 * Password and refresh-token grants send a Basic header built from clientId and secret, while the
 * Facebook and Google logins send the client id and scope with no header. Token arguments are
 * passed through unchanged; this class never adds a Bearer prefix. register and updatePicture copy
 * the image into a cache file before the request exists.
 */
package com.evderen.usermanagement.repository

import android.content.Context
import android.net.Uri
import com.evderen.usermanagement.data.api.UserApi
import com.evderen.usermanagement.data.model.ClientInformation
import com.evderen.usermanagement.data.model.Gender
import com.evderen.usermanagement.data.model.response.RegistererUserResponse
import com.evderen.usermanagement.data.model.response.TokenResponse
import com.evderen.usermanagement.data.model.response.UpdateAccountResponse
import com.evderen.usermanagement.data.model.response.UpdatePictureResponse
import com.evderen.usermanagement.data.model.response.UserInfoResponse
import com.evderen.usermanagement.mapping.AuthHeaders
import com.evderen.usermanagement.mapping.UploadFileHelper
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response

class AccountRepository(
    private val userManagmentApi: UserApi,
    private val clientInformation: ClientInformation,
    private val context: Context
) {

    /**
     * Sends the user's credentials with grant type "password", authenticated as the client through
     * the Basic header.
     */
    fun login(username: String, password: String): Single<Response<TokenResponse>> =
        userManagmentApi.loginWithPassword(
            AuthHeaders.basicAuthHeader(clientInformation),
            username,
            password,
            clientInformation.scope,
            "password"
        )

    /**
     * Exchanges a social provider token for this service's tokens; only the client id identifies
     * the client, not the secret.
     */
    fun loginWithFacebook(token: String): Single<Response<TokenResponse>> = userManagmentApi.loginWithFacebook(
        token,
        clientInformation.clientId,
        clientInformation.scope
    )

    fun loginWithGoogle(token: String): Single<Response<TokenResponse>> = userManagmentApi.loginWithGoogle(
        token,
        clientInformation.clientId,
        clientInformation.scope
    )

    /**
     * Same Basic client header as login, with grant type "refresh_token" and the stored refresh
     * token.
     */
    fun refreshToken(refreshToken: String): Single<Response<TokenResponse>> = userManagmentApi.refreshToken(
        AuthHeaders.basicAuthHeader(clientInformation),
        refreshToken,
        clientInformation.scope,
        "refresh_token"
    )

    fun register(
        username: String,
        email: String,
        password: String,
        confirmPassword: String,
        uri: Uri?
    ): Single<Response<RegistererUserResponse>> {
        // The image part is built eagerly when register is called, not on subscribe, so the file
        // copy runs on the calling thread. A null uri yields a null part. Each text field is sent
        // as its own part typed "multipart/form-data".
        return userManagmentApi.registerUser(
            UploadFileHelper.createImagePart("userpicture", context, uri),
            RequestBody.create(MediaType.parse("multipart/form-data"), username),
            RequestBody.create(MediaType.parse("multipart/form-data"), email),
            RequestBody.create(MediaType.parse("multipart/form-data"), password),
            RequestBody.create(MediaType.parse("multipart/form-data"), confirmPassword)
        )
    }

    fun updateAccount(
        token: String?,
        userName: String?,
        gender: Gender?,
        fullName: String?,
        phone: String?,
        address: String?,
        city: String?,
        country: String?,
    ): Single<Response<UpdateAccountResponse>> {
        // Gender goes out as its enum ordinal, so the first constant is sent as 0; reordering the
        // Gender constants changes the values sent.
        return userManagmentApi.updateAccount(
            token,
            userName,
            gender?.ordinal,
            fullName,
            phone,
            address,
            city,
            country,
        )
    }

    fun updatePicture(
        bearerToken: String,
        imageUri: Uri,
    ): Single<Response<UpdatePictureResponse>> {
        // imageUri is non-null here, but the part is still built eagerly and throws if the
        // resolver cannot open it.
        return userManagmentApi.updatePicture(
            bearerToken,
            UploadFileHelper.createImagePart("picture", context, imageUri)
        )
    }

    /**
     * The token is passed as given and may be null, leaving any prefix to the caller.
     */
    fun getUserInfo(bearerToken: String?): Single<Response<UserInfoResponse>> {
        return userManagmentApi.getUserInfo(bearerToken)
    }
}

/*
 * Retrofit service declaring the HTTP calls for accounts: token requests, social sign-in, user
 * info lookup, registration and profile updates. Each method returns an RxJava Single of a
 * Retrofit Response. HTTP error statuses therefore arrive as values carrying their status code,
 * while network failures still error the Single. Paths are relative to the base URL of the
 * Retrofit instance that builds this service. Password login and token refresh share one endpoint
 * and differ only in their form fields.
 */
package com.evderen.usermanagement.data.api;

import com.evderen.usermanagement.data.model.response.RegistererUserResponse;
import com.evderen.usermanagement.data.model.response.TokenResponse;
import com.evderen.usermanagement.data.model.response.UpdateAccountResponse;
import com.evderen.usermanagement.data.model.response.UpdatePictureResponse;
import com.evderen.usermanagement.data.model.response.UserInfoResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * The password grant is sent form-encoded. The authorization header is passed as given, so the
     * caller must build its full value.
     */
    @FormUrlEncoded
    @POST("core/connect/token")
    @NotNull
    Single<Response<TokenResponse>> loginWithPassword(
            @Header("authorization") @Nullable String auth,
            @retrofit2.http.Field("username") @Nullable String username,
            @retrofit2.http.Field("password") @Nullable String password,
            @retrofit2.http.Field("scope") @Nullable String scope,
            @retrofit2.http.Field("grant_type") @Nullable String grantType
    );

    /**
     * The provider token, client id and scope are sent as query parameters on a GET, so they
     * appear in the request URL.
     */
    @GET("core/connect/facebook")
    @NotNull
    Single<Response<TokenResponse>> loginWithFacebook(
            @Query("token") @Nullable String token,
            @Query("clientId") @Nullable String clientId,
            @Query("scope") @Nullable String scope
    );

    /**
     * This takes the same query parameters as the call above, sent to the google path.
     */
    @GET("core/connect/google")
    @NotNull
    Single<Response<TokenResponse>> loginWithGoogle(
            @Query("token") @Nullable String token,
            @Query("clientId") @Nullable String clientId,
            @Query("scope") @Nullable String scope
    );

    /**
     * This posts to the same path as password login, with refresh_token replacing the username and
     * password fields.
     */
    @FormUrlEncoded
    @POST("core/connect/token")
    @NotNull
    Single<Response<TokenResponse>> refreshToken(
            @Header("authorization") @Nullable String auth,
            @retrofit2.http.Field("refresh_token") @Nullable String refreshToken,
            @retrofit2.http.Field("scope") @Nullable String scope,
            @retrofit2.http.Field("grant_type") @Nullable String grantType
    );

    /**
     * The header name here is capitalised, unlike the token calls, which is harmless because HTTP
     * header names are case-insensitive.
     */
    @GET("core/connect/userinfo")
    @NotNull
    Single<Response<UserInfoResponse>> getUserInfo(@Header("Authorization") @Nullable String auth);

    /**
     * The picture part carries its own name and headers, so it takes no part name here. Each text
     * field must be wrapped as a RequestBody.
     */
    @Multipart
    @POST("core/api/registration")
    @NotNull
    Single<Response<RegistererUserResponse>> registerUser(@Part @Nullable MultipartBody.Part picture, @Part("username") @Nullable RequestBody username,
                                              @Part("email") @Nullable RequestBody email, @Part("password") @Nullable RequestBody password,
                                              @Part("confirmpassword") @Nullable RequestBody confirmPassword);

    /**
     * Retrofit leaves a null field out of the body. Gender is sent as an Integer, not as a Gender
     * name.
     */
    @FormUrlEncoded
    @POST("core/api/account")
    @NotNull
    Single<Response<UpdateAccountResponse>> updateAccount(
            @Header("Authorization") @Nullable String auth,
            @retrofit2.http.Field("phoneNumber") @Nullable String phone,
            @retrofit2.http.Field("gender") @Nullable Integer gender,
            @retrofit2.http.Field("dateOfBirth") @Nullable String date,
            @retrofit2.http.Field("firstName") @Nullable String firstName,
            @retrofit2.http.Field("lastName") @Nullable String lastName,
            @retrofit2.http.Field("country") @Nullable String country,
            @retrofit2.http.Field("city") @Nullable String city
    );

    /**
     * Replaces the picture with a PUT of one multipart part plus the authorization header.
     */
    @Multipart
    @PUT("core/api/account/picture")
    @NotNull
    Single<Response<UpdatePictureResponse>> updatePicture(@Header("Authorization") @Nullable String auth,
                                              @Part @Nullable MultipartBody.Part picture);
}

package com.evderen.usermanagement.data.api;

import com.evderen.usermanagement.data.model.response.RegistererUserResponse;
import com.evderen.usermanagement.data.model.response.TokenResponse;
import com.evderen.usermanagement.data.model.response.UpdateAccountResponse;
import com.evderen.usermanagement.data.model.response.UpdatePictureResponse;
import com.evderen.usermanagement.data.model.response.UserInfoResponse;

import io.reactivex.r;

import okhttp3.a0;
import okhttp3.x;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.y.e_2;
import retrofit2.y.f_2;
import retrofit2.y.i;
import retrofit2.y.l;
import retrofit2.y.o;
import retrofit2.y.p;
import retrofit2.y.q;
import retrofit2.y.t;

/**
 * Paths are relative, so the final URL depends on the base URL set where this interface is built.
 */
public interface UserApi {

    /**
     * Same core/connect/token path as refreshToken. The two calls differ only in the form fields
     * sent and the grant_type value passed in.
     */
    @e_2
    @o("core/connect/token")
    @NotNull
    r<retrofit2.r<TokenResponse>> loginWithPassword(
            @i("authorization") @Nullable String auth,
            @retrofit2.y.c("username") @Nullable String username,
            @retrofit2.y.c("password") @Nullable String password,
            @retrofit2.y.c("scope") @Nullable String scope,
            @retrofit2.y.c("grant_type") @Nullable String grantType
    );

    /**
     * Facebook and Google logins send the token, clientId and scope as query parameters rather
     * than form fields.
     */
    @f_2("core/connect/facebook")
    @NotNull
    r<retrofit2.r<TokenResponse>> loginWithFacebook(
            @t("token") @Nullable String token,
            @t("clientId") @Nullable String clientId,
            @t("scope") @Nullable String scope
    );

    @f_2("core/connect/google")
    @NotNull
    r<retrofit2.r<TokenResponse>> loginWithGoogle(
            @t("token") @Nullable String token,
            @t("clientId") @Nullable String clientId,
            @t("scope") @Nullable String scope
    );

    @e_2
    @o("core/connect/token")
    @NotNull
    r<retrofit2.r<TokenResponse>> refreshToken(
            @i("authorization") @Nullable String auth,
            @retrofit2.y.c("refresh_token") @Nullable String refreshToken,
            @retrofit2.y.c("scope") @Nullable String scope,
            @retrofit2.y.c("grant_type") @Nullable String grantType
    );

    @f_2("core/connect/userinfo")
    @NotNull
    r<retrofit2.r<UserInfoResponse>> getUserInfo(@i("Authorization") @Nullable String auth);

    /**
     * A multipart upload: the picture part is named by the part itself, and the text fields are
     * named by their annotations.
     */
    @l
    @o("core/api/registration")
    @NotNull
    r<retrofit2.r<RegistererUserResponse>> registerUser(@q @Nullable x.c picture, @q("username") @Nullable a0 username,
                                              @q("email") @Nullable a0 email, @q("password") @Nullable a0 password,
                                              @q("confirmpassword") @Nullable a0 confirmPassword);

    /**
     * Every profile field is nullable and is sent as a form field.
     */
    @e_2
    @o("core/api/account")
    @NotNull
    r<retrofit2.r<UpdateAccountResponse>> updateAccount(
            @i("Authorization") @Nullable String auth,
            @retrofit2.y.c("phoneNumber") @Nullable String phone,
            @retrofit2.y.c("gender") @Nullable Integer gender,
            @retrofit2.y.c("dateOfBirth") @Nullable String date,
            @retrofit2.y.c("firstName") @Nullable String firstName,
            @retrofit2.y.c("lastName") @Nullable String lastName,
            @retrofit2.y.c("country") @Nullable String country,
            @retrofit2.y.c("city") @Nullable String city
    );

    /**
     * Replaces the picture on the path core/api/account/picture, sending it as multipart data with
     * the Authorization header.
     */
    @l
    @p("core/api/account/picture")
    @NotNull
    r<retrofit2.r<UpdatePictureResponse>> updatePicture(@i("Authorization") @Nullable String auth,
                                              @q @Nullable x.c picture);
}

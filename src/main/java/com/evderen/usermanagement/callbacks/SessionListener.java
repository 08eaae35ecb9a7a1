/*
 * Callback contract for a login session. One method turns a fetched user info response into an
 * RxJava Completable. The others report boolean state changes (finished, connected, busy, ready,
 * cancelled), failed credentials or registration, the loaded user and a received token.
 */
package com.evderen.usermanagement.callbacks;

import com.evderen.usermanagement.data.model.domain.RegistrationErrors;
import com.evderen.usermanagement.data.model.domain.UserInfo;
import com.evderen.usermanagement.data.model.response.TokenResponse;
import com.evderen.usermanagement.data.model.response.UserInfoResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionListener {

    /**
     * The result is nullable, so a caller must check it before subscribing.
     */
    @Nullable
    io.reactivex.Completable fetchUserInfo(@NotNull UserInfoResponse info);

    void onFinishedChanged(boolean finished);
    void onCredentialsChanged(boolean error, @Nullable String usernameError, @Nullable String passwordError);
    void onRegistrationFailed(boolean error, @Nullable RegistrationErrors errors);
    void onConnectedChanged(boolean connected);
    void onBusyChanged(boolean busy);
    void onReadyChanged(boolean ready);
    void onUserChanged(boolean error, @Nullable UserInfo userModel);
    void onCancelledChanged(boolean cancelled);
    void onTokenReceived(@Nullable TokenResponse response);

}

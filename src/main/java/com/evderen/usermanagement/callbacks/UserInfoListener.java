/*
 * Callback notified with a non-null user info response when it loads, and separately on logout.
 */
package com.evderen.usermanagement.callbacks;

import com.evderen.usermanagement.data.model.response.UserInfoResponse;

import org.jetbrains.annotations.NotNull;

public interface UserInfoListener {
    void onUserInfoLoaded(@NotNull UserInfoResponse userResponse);
    void onLogout();
}

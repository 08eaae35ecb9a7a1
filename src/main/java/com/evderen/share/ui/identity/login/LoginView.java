package com.evderen.share.ui.identity.login;

import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Login Fragment
 */
public interface LoginView extends BaseView {

    /**
     * Finish the sign-in screen with success
     */
    void finishSignIn();

    /**
     * Start Facebook login
     */
    void startFacebookLogin();

    /**
     * Navigate to register Fragment
     */
    void navigateToRegister();

    /**
     * Send the typed email and password
     */
    void submitLogin();

    /**
     * Start Google sign-in
     */
    void startGoogleSignIn();

    /**
     * Open a link in the browser
     */
    void openLink(@NotNull String link);

    /**
     * Show an error message from a string resource id
     */
    void showErrorRes(int errorRes);

}

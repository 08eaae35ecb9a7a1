package com.evderen.share.ui.identity.login;

import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Login Fragment
 */
public interface LoginView extends BaseView {

    /**
     * Finish the sign-in screen with success. showError takes a ready message, while showErrorRes
     * takes a string resource id.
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
     * Navigate to home
     */
    void navigateToHome();

    /**
     * Clear Field
     */
    void clearFields();

    /**
     * Show Error messages
     */
    void showError(@NotNull String error);

    /**
     * Show Error messages
     */
    void showErrorRes(int errorRes);

}

package com.evderen.share.ui.identity.login;

import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Login Fragment
 */
public interface LoginView extends BaseView {

    /**
     * Show Loading Indicator. showError takes a ready message, while showErrorRes takes a string
     * resource id.
     */
    void showLoading();

    /**
     * Hide Loading Indicator
     */
    void hideLoading();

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

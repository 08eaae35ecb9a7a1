package com.evderen.share.ui.identity.register;

import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * Controller Interface for Register Fragment
 */
public interface RegisterView extends BaseView {

    /**
     * Pick a profile picture
     */
    void pickImage();

    /**
     * Navigate back
     */
    void navigateBack();

    /**
     * Navigate up to LoginView
     */
    void navigateToLogin();

    /**
     * Set whether terms & conditions are checked
     */
    void setTermsAccepted(boolean isChecked);

    /**
     * Show Different Error States
     */
    void showNameError(@Nullable Integer stringRes);

    /**
     * Show Email Error; stringRes is a string resource id and may be null.
     */
    void showEmailError(@Nullable Integer stringRes);

    /**
     * Show Confirm Error
     */
    void showConfirmError(@Nullable Integer stringRes);

    /**
     * Show Password Error
     */
    void showPasswordError(@Nullable Integer stringRes);

}

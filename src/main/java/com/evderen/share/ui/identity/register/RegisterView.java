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
     * Finish the sign-in screen with success
     */
    void finishSignIn();

    /**
     * The registration's result: true signs the new user in
     */
    void onRegistrationResult(boolean registered);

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

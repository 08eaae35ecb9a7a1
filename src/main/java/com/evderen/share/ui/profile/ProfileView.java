package com.evderen.share.ui.profile;

import com.evderen.share.ui.base.BaseView;

/**
 * Controller Interface for Profile Fragments
 */
public interface ProfileView extends BaseView {

    /**
     * Open the sign-in screen
     */
    void openSignIn();

    /**
     * Open Settings
     */
    void openSettings();

    /**
     * Open the account editor
     */
    void openEditAccount();

    /**
     * Open the user's followers
     */
    void openFollowers();

    /**
     * Pick a new profile picture
     */
    void pickProfilePicture();

    /**
     * Open the users this user follows
     */
    void openFollowing();

}

package com.evderen.share.ui.profile;

import com.evderen.share.ui.base.BaseView;

/**
 * Controller Interface for Profile Fragments
 */
public interface ProfileView extends BaseView {

    /**
     * Refresh
     */
    void refresh();

    /**
     * Show Loading Indicator
     */
    void showLoading();

    /**
     * Hide Loading Indicator
     */
    void hideLoading();

    /**
     * Show Avatar
     */
    void showAvatar();

    /**
     * Show Profile
     */
    void showProfile();

    /**
     * Open Settings
     */
    void openSettings();

}

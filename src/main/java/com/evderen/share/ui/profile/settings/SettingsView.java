package com.evderen.share.ui.profile.settings;

import com.evderen.share.ui.base.BaseView;

/**
 * Settings callbacks: a new language or theme (by its radio index), and a deleted account.
 */
public interface SettingsView extends BaseView {
    void onLanguageChanged(int index);
    void onAccountDeleted();
    void onThemeChanged(int index);
}

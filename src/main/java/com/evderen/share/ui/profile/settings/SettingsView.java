package com.evderen.share.ui.profile.settings;

import com.evderen.share.ui.base.BaseView;

/**
 * Settings callbacks keyed by an int option id; onReset takes no id.
 */
public interface SettingsView extends BaseView {
    void onOptionChanged(int optionId);
    void onReset();
    void onOptionSelected(int optionId);
}

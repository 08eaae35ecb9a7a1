/*
 * Base binding for the settings screen. It holds the download-location row, the theme and language
 * radio groups and the version text, plus the SettingsViewModel that a subclass's setter assigns
 * and binds into them.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.ui.profile.settings.SettingsViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  public final TextView downloadLocationView;

  public final RadioGroup themeGroup;

  public final RadioGroup languageGroup;

  public final TextView versionText;

  /**
   * Assigned by the subclass's setter; its LiveData fields drive the radio groups and the progress
   * bar.
   */
  protected SettingsViewModel viewModel;

  protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadLocationView, RadioGroup themeGroup, RadioGroup languageGroup,
      ImageView iconArrowForward, TextView titleDownloadLocation, TextView titleDownloadPath,
      TextView titleLanguage, TextView titleTheme, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadLocationView = downloadLocationView;
    this.themeGroup = themeGroup;
    this.languageGroup = languageGroup;
    this.versionText = versionText;
  }
}

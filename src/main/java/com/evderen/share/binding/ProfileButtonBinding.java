/*
 * Base binding that exposes the menu button and holds the presenter its subclass routes clicks to.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.ui.profile.options.ProfileOptionsPresenter;

public abstract class ProfileButtonBinding extends ViewDataBinding {
  public final AppCompatButton button;

  /**
   * Null until setProfileHandler runs; taps before then are ignored.
   */
  protected ProfileOptionsPresenter mProfileHandler;

  protected ProfileButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}

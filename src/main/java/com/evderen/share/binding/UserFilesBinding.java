/*
 * Holds the tab layout and the pager that a subclass passes in at construction. It also holds the
 * UserFilesViewModel field that the subclass fills in setViewModel and reads when it binds or
 * handles taps.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evderen.share.ui.userFiles.UserFilesViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for a user's files screen: the tabs and the pager they drive, with the
 * UserFilesViewModel given through setViewModel.
 */
public abstract class UserFilesBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final ViewPager userFilesViewpager;

  /**
   * Null until setViewModel is first called.
   */
  protected UserFilesViewModel mViewModel;

  protected UserFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager userFilesViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.userFilesViewpager = userFilesViewpager;
  }

  /**
   * UserProfileBinding implements this by storing the model, marking bit 0x1 and scheduling a
   * rebind.
   */
  public abstract void setViewModel(UserFilesViewModel viewModel);
}

/*
 * Holds the two main-screen views, which a subclass passes in at construction, as public final
 * fields for direct access. It has no variables or binding logic of its own.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base binding for the main screen: the root container and its bottom navigation.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  public final BottomNavigationView bottomNavigation;

  protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, BottomNavigationView bottomNavigation) {
    // _localFieldCount is how many observed slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.bottomNavigation = bottomNavigation;
  }
}

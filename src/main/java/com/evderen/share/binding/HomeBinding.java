/*
 * Base for the home screen binding: it holds the recycler view, the included status binding and
 * the view model. The setter is left to a subclass, and the getter returns whatever that setter
 * stored, or null until it is called.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.home.HomeViewModel;

public abstract class HomeBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final StatusBaseBinding viewStatus;

  protected HomeViewModel mViewModel;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StatusBaseBinding viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewStatus = viewStatus;
  }

  public abstract void setViewModel(HomeViewModel viewModel);

  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}

/*
 * Holds the favourites views that a subclass passes to the constructor as public final fields. It
 * also holds the view model field that the subclass fills in setViewModel and reads when it binds.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.share.ui.favourite.FavViewModel;

/**
 * Base for the favourites screen binding: the list, its swipe-to-refresh and the included status
 * view, driven by a FavViewModel given through setViewModel.
 */
public abstract class FavoritesBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final StatusBaseBinding viewStatus;

  /**
   * Null until setViewModel is first called.
   */
  protected FavViewModel mViewModel;

  protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, StatusBaseBinding viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewStatus = viewStatus;
  }

  /**
   * FavoritesFragmentBinding implements this by storing the model, marking it dirty and scheduling
   * a rebind.
   */
  public abstract void setViewModel(FavViewModel viewModel);
}

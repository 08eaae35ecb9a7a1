/*
 * Base binding for the custom-list screen. It keeps the list's RecyclerView and the included
 * status-layout binding as public final fields, along with the view model that a subclass's setter
 * assigns.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.customList.CustomListViewModel;

public abstract class CustomListBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final StatusBaseBinding statusLayout;

  protected CustomListViewModel viewModel;

  protected CustomListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StatusBaseBinding statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }
}

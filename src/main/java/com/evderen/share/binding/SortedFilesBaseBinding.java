/*
 * Abstract binding base for a sorted file list screen that keeps the RecyclerView and the included
 * status layout's own binding as public fields, plus a SortedFilesViewModel slot that a subclass
 * fills.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.sortedFiles.SortedFilesViewModel;

public abstract class SortedFilesBaseBinding extends ViewDataBinding {
  // views

  public final RecyclerView recyclerView;


  public final StatusBaseBinding statusLayout;

  // variables
  protected SortedFilesViewModel viewModel;

  protected SortedFilesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , StatusBaseBinding statusLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.statusLayout = statusLayout;
  }

}

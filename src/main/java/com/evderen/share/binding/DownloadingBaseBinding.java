/*
 * Abstract binding base that keeps the views of a downloading list screen, a RecyclerView and an
 * empty-state TextView, as public final fields, plus a DownloadingViewModel slot that a concrete
 * subclass fills through its own setter.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingViewModel;

public abstract class DownloadingBaseBinding extends ViewDataBinding {
  // views

  public final TextView emptyView;


  public final RecyclerView recyclerView;

  // variables
  protected DownloadingViewModel viewModel;

  protected DownloadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , TextView emptyView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
  }

}

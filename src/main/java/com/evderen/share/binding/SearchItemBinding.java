/*
 * Abstract binding for a search history row. It holds the SearchHistoryItem and the
 * SearchResultsView callbacks in protected fields for a subclass to assign.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.SearchHistoryItem;
import com.evderen.share.ui.search.SearchResultsView;

public abstract class SearchItemBinding extends ViewDataBinding {
  protected SearchHistoryItem mItemModel;

  protected SearchResultsView mCallbacks;

  protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Abstract data-binding base for a category row. It keeps the row's name TextView and holds
 * protected Category and CategoryListView fields for subclasses to bind.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.Category;
import com.evderen.share.ui.search.searchFilter.categories.CategoryListView;

public abstract class CategoryItemBindingBase extends ViewDataBinding {
  public final TextView nameText;

  protected Category category;

  protected CategoryListView listener;

  /**
   * Passes the binding component, root view and observed-field count to ViewDataBinding, then
   * stores the name view it is given.
   */
  protected CategoryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }
}

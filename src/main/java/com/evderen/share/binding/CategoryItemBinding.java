/*
 * Declares the view references and bound variables of a category list item: an image, a name text,
 * a listener and a category. The subclass constructor supplies the two views, and its setters
 * write the two variables.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.Category;
import com.evderen.share.ui.categories.CategoryListener;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public final ImageView image;

    public final TextView categoryName;

  protected CategoryListener mListener;

  protected Category mCategory;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.categoryName = categoryName;
  }
}

/*
 * Base binding for a home section row. It holds the section's icon, nested RecyclerView, title and
 * subtitle views, along with the section item and the two listeners that a subclass binds into
 * them.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;

public abstract class HomeCategoryBaseBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final TextView title;

  public final TextView subtitle;

  protected HomeSection item;

  /**
   * Assigned by a subclass's setters. The home listener serves taps, and the sub-category listener
   * is handed to the nested list.
   */
  protected HomeSectionListener homeViewModel;

  protected SubCategoryListener subCategoriesViewModel;

  protected HomeCategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView recyclerView, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.title = title;
    this.subtitle = subtitle;
  }
}

/*
 * Abstract binding base for a sub category screen: a toolbar with title and subtitle texts, two
 * ChipGroups each paired with a RecyclerView, empty-state title and subtitle texts, and the
 * included status layout's binding are kept as public fields, with a SubCategoriesViewModel slot
 * filled by a subclass.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel;

public abstract class SubCategoriesBaseBinding extends ViewDataBinding {
  // views

  public final ChipGroup topChipGroup;


  public final ChipGroup bottomChipGroup;


  public final RecyclerView firstRecyclerView;


  public final RecyclerView secondRecyclerView;


  public final Toolbar toolbar;


  public final TextView emptySubtitleView;


  public final TextView emptyTitleView;


  public final TextView titleView;


  public final TextView subtitleView;


  /**
   * A binding rather than a view, so a subclass changes what it shows through setStatus instead of
   * touching its layouts.
   */
  public final StatusBaseBinding statusLayout;

  // variables
  protected SubCategoriesViewModel viewModel;

  /**
   * Subclasses pass views in this order; the two ChipGroups, the two RecyclerViews and several
   * TextViews share types, so a swapped argument still compiles but fills the wrong field.
   */
  protected SubCategoriesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBar
      , ChipGroup topChipGroup
      , ChipGroup bottomChipGroup
      , RecyclerView firstRecyclerView
      , RecyclerView secondRecyclerView
      , HorizontalScrollView firstScrollView
      , HorizontalScrollView secondScrollView
      , Toolbar toolbar
      , TextView textSection
      , TextView emptySubtitleView
      , TextView emptyTitleView
      , TextView titleView
      , TextView subtitleView
      , StatusBaseBinding statusLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.topChipGroup = topChipGroup;
        this.bottomChipGroup = bottomChipGroup;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.toolbar = toolbar;
        this.emptySubtitleView = emptySubtitleView;
        this.emptyTitleView = emptyTitleView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusLayout = statusLayout;
  }

}

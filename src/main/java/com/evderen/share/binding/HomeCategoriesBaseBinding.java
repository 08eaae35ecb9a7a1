/*
 * Abstract binding base for a home section listing top uploaders: it keeps four period chips,
 * their ChipGroup, a show-all text, a RecyclerView and the section's ConstraintLayout as public
 * fields. The homeListener, categoryListener and uploaders slots are filled by a subclass's
 * setters and read during its binding pass.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;

public abstract class HomeCategoriesBaseBinding extends ViewDataBinding {
  // views

  public final Chip chipAllTime;


  public final Chip chipThisMonth;


  public final Chip chipThisWeek;


  public final Chip chipThisYear;


  public final TextView textShowAll;


  public final RecyclerView topUploadersRecyclerView;


  public final ConstraintLayout constraintLayout;


  public final ChipGroup chipGroup;

  // variables
  protected HomeSectionListener homeListener;
  protected SubCategoryListener categoryListener;
  protected HomeSection uploaders;

  /**
   * Subclasses pass views in this order; the four chips share one type, so a swapped argument
   * still compiles but binds the wrong chip to a field.
   */
  protected HomeCategoriesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Chip chipAllTime
      , Chip chipThisMonth
      , Chip chipThisWeek
      , Chip chipThisYear
      , HorizontalScrollView scrollView
      , TextView textSectionTitle
      , TextView textShowAll
      , RecyclerView topUploadersRecyclerView
      , ConstraintLayout constraintLayout
      , ChipGroup chipGroup
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.chipAllTime = chipAllTime;
        this.chipThisMonth = chipThisMonth;
        this.chipThisWeek = chipThisWeek;
        this.chipThisYear = chipThisYear;
        this.textShowAll = textShowAll;
        this.topUploadersRecyclerView = topUploadersRecyclerView;
        this.constraintLayout = constraintLayout;
        this.chipGroup = chipGroup;
  }

}

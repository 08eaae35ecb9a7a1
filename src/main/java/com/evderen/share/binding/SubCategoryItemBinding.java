/*
 * Base binding for a sub-category list item. It keeps final references to the chip, chip group,
 * item layout, thumbnail and four text views, and holds a listener and a FileModel as binding
 * variables for a subclass to set and read.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;

public abstract class SubCategoryItemBinding extends ViewDataBinding {
  public final Chip chip;

  public final ChipGroup chipGroup;

  public final ConstraintLayout itemLayout;

  public final ShapeableImageView thumbnail;

  public final TextView statusView;

  public final TextView titleView;

  public final TextView sizeView;

  public final TextView dateView;

  /**
   * These binding variables have no setter here; both stay null until a subclass assigns them.
   */
  protected SubCategoryListener mSubCategory;

  protected FileModel mFile;

  /**
   * Parameter order differs from field order (titleView, sizeView and dateView come before
   * statusView), so callers must pass views in this parameter order.
   */
  protected SubCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip, ChipGroup chipGroup, ConstraintLayout itemLayout, ShapeableImageView thumbnail,
      TextView titleView, TextView sizeView, TextView dateView, TextView statusView,
      TextView reportView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.chipGroup = chipGroup;
    this.itemLayout = itemLayout;
    this.thumbnail = thumbnail;
    this.statusView = statusView;
    this.titleView = titleView;
    this.sizeView = sizeView;
    this.dateView = dateView;
  }
}

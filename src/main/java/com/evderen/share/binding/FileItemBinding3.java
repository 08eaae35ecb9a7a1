/*
 * Abstract binding for a file card. It exposes the title text, size chip, two ShapeableImageViews
 * and the username text as public final fields. It also keeps the bound FileModel and a
 * SubCategoryListener in protected fields, which a subclass assigns and reads.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;

public abstract class FileItemBinding3 extends ViewDataBinding {
  public final TextView titleView;

  public final Chip sizeChip;

  public final ShapeableImageView avatarImage;

  public final TextView usernameView;

  public final ShapeableImageView pictureImage;

  protected FileModel mFile;

  protected SubCategoryListener mHandler;

  /**
   * The arguments arrive in the order the subclass casts its bindings-array slots, and each is
   * stored unchanged.
   */
  protected FileItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Chip sizeChip, ShapeableImageView avatarImage, TextView usernameView,
      ShapeableImageView pictureImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.sizeChip = sizeChip;
    this.avatarImage = avatarImage;
    this.usernameView = usernameView;
    this.pictureImage = pictureImage;
  }
}

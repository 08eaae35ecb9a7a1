/*
 * Abstract binding base for a file list item that keeps its thumbnail, avatar, name, type chip and
 * size views as public final fields, with FileModel and HomeListener slots for a subclass to fill.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.home.HomeListener;

public abstract class FileItemBaseBinding3 extends ViewDataBinding {
  // views

  public final ShapeableImageView avatar;


  public final TextView nameView;


  public final Chip typeChip;


  public final TextView sizeView;


  public final ShapeableImageView thumbnail;

  // variables
  protected FileModel fileModel;
  protected HomeListener listener;

  /**
   * Subclasses must pass views in this parameter order, thumbnail first and avatar last; both are
   * ShapeableImageView, so swapping them still compiles but puts each image in the wrong field.
   */
  protected FileItemBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , ShapeableImageView thumbnail
      , TextView nameView
      , Chip typeChip
      , TextView sizeView
      , ShapeableImageView avatar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.nameView = nameView;
        this.typeChip = typeChip;
        this.sizeView = sizeView;
        this.avatar = avatar;
  }

}

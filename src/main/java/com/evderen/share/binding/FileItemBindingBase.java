/*
 * Abstract data-binding base for a file row. It holds public references to the row's thumbnail,
 * icon, and name, size, date and type texts. It also keeps protected FileModel and HomeListener
 * fields for subclasses to bind.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.home.HomeListener;

public abstract class FileItemBindingBase extends ViewDataBinding {
  public final ShapeableImageView thumbnail;

  public final TextView nameText;

  public final TextView sizeText;

  public final TextView dateText;

  public final TextView typeText;

  public final ShapeableImageView iconImage;

  protected FileModel file;

  protected HomeListener listener;

  /**
   * Hands the binding component, root and observed-field count to ViewDataBinding, then stores
   * each view exactly as passed, with no null checks.
   */
  protected FileItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbnail, TextView nameText, TextView sizeText, TextView dateText,
      TextView typeText, ShapeableImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
    this.typeText = typeText;
    this.iconImage = iconImage;
  }
}

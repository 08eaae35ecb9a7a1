/*
 * Base binding for an uploader list item. It holds the title, size and status text views and a
 * shaped thumbnail, plus the Uploader item and the top-uploaders listener that a subclass binds
 * into them.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.Uploader;
import com.evderen.share.ui.home.TopUploadersListener;

public abstract class FileItemBaseBinding2 extends ViewDataBinding {
  public final TextView titleView;

  /**
   * Protected so that a subclass's setters can assign the item and the listener that its bindings
   * read.
   */
  protected Uploader item;

  protected TopUploadersListener homeItemViewModel;

  public final TextView sizeView;

  public final ShapeableImageView thumbnail;

  public final TextView statusView;

  protected FileItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView sizeView, TextView titleView, TextView statusView,
      ShapeableImageView thumbnail, TextView titleView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView2;
    this.sizeView = sizeView;
    this.thumbnail = thumbnail;
    this.statusView = statusView;
  }
}

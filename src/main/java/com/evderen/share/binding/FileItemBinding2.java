/*
 * Holds the view references of a file card: a title, a poster, a size chip, a card and two
 * clickable text views. It also holds the listener and file model that the subclass binds. The
 * constructor only stores the views it is given.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.home.HomeListener;

public abstract class FileItemBinding2 extends ViewDataBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    public final CardView card;

    public final ImageView poster;

    public final Chip sizeChip;

    public final TextView titleText;

  /**
   * Both variables are written by the subclass setters and are read in its binding pass and in its
   * click handler.
   */
  protected HomeListener mListener;

  protected FileModel mFileModel;

  protected FileItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, CardView card, ImageView poster, Chip sizeChip,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.card = card;
    this.poster = poster;
    this.sizeChip = sizeChip;
    this.titleText = titleText;
  }
}

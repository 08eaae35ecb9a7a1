/*
 * Abstract holder for a row in the downloading list. The constructor passes the binding component,
 * root view and local field count to ViewDataBinding, then stores the thumbnail, progress bar,
 * swipe layout, and name and size text views as public final fields.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingListView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class DownloadingItemBinding extends ViewDataBinding {
  public final ImageView thumbnail;

  public final ProgressBar progressBar;

  public final SwipeLayout swipeLayout;

  public final TextView nameView;

  public final TextView sizeView;

  /**
   * Protected so that a subclass can assign the presenter and the bound FileModel. This class has
   * no setter for either.
   */
  protected DownloadingListView mPresenter;

  protected FileModel mFileModel;

  protected DownloadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout contentLayout, ImageView thumbnail,
      ProgressBar progressBar, SwipeLayout swipeLayout, TextView nameView, TextView sizeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.swipeLayout = swipeLayout;
    this.nameView = nameView;
    this.sizeView = sizeView;
  }
}

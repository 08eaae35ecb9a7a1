/*
 * Base for the post details binding. It stores the author, date, avatar and body views that a
 * subclass passes in, plus a post typed as Comment and an action handler.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.Comment;
import com.evderen.share.ui.postDetails.PostDetailsListener;

public abstract class PostDetailsBinding extends ViewDataBinding {
    public final TextView authorText;

    public final TextView dateText;

    public final ShapeableImageView avatar;

    public final TextView bodyText;

  protected Comment mPost;

  /**
   * Only declared here; a subclass writes it.
   */
  protected PostDetailsListener mActionHandler;

  protected PostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, TextView dateText, ShapeableImageView avatar, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.dateText = dateText;
    this.avatar = avatar;
    this.bodyText = bodyText;
  }
}

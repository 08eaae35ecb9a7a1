/*
 * Holds the views of a feed item layout that subclasses bind data into, along with the file and
 * listener those subclasses bind from. The constructor takes every view as a separate argument,
 * passes the root and the observable-field count on to ViewDataBinding, and keeps the named views
 * as public final fields so callers can reach them directly. Nothing here reads or writes data;
 * all binding logic lives in the subclasses.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFeedItemBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.chip.ChipGroup tagsGroup;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView userImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView usernameText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView likesText;
    @NonNull
    public final android.widget.TextView sharesText;
    @NonNull
    public final android.widget.TextView viewsText;
    @NonNull
    public final android.widget.TextView downloadsText;
    @NonNull
    public final android.widget.TextView commentsText;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thumbnailImage;

    /**
     * The file shown by this item and the listener for its actions; both start null and are
     * assigned by a subclass, so code that reads them must expect null until a setter has run.
     */
    protected com.evderen.share.data.model.FileModel mFile;
    protected com.evderen.share.ui.categories.subCategories.SubCategoryListener mListener;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for later
     * registration; the views arrive already resolved, so this constructor only stores them.
     */
    protected AbstractFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bookmark
        , android.widget.ImageView download
        , com.google.android.material.chip.ChipGroup tagsGroup
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.imageview.ShapeableImageView userImage
        , android.widget.TextView titleText
        , android.widget.TextView usernameText
        , android.widget.TextView dateText
        , android.widget.TextView likesText
        , android.widget.TextView sharesText
        , android.widget.TextView message
        , android.widget.TextView viewsText
        , android.widget.TextView downloadsText
        , android.widget.TextView commentsText
        , com.google.android.material.imageview.ShapeableImageView thumbnailImage
        , android.view.View userColor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsGroup = tagsGroup;
        this.rootLayout = rootLayout;
        this.userImage = userImage;
        this.titleText = titleText;
        this.usernameText = usernameText;
        this.dateText = dateText;
        this.likesText = likesText;
        this.sharesText = sharesText;
        this.viewsText = viewsText;
        this.downloadsText = downloadsText;
        this.commentsText = commentsText;
        this.thumbnailImage = thumbnailImage;
    }
}

/*
 * Declares the view fields and the view-model slot for a post details screen. These cover header
 * buttons, a report chip and tag group, cover, avatar and thumbnail images, a rating bar, a
 * comments list, text views for title, date, counters, size, type and description, and an included
 * status layout. The constructor receives the views in a fixed parameter order and assigns those
 * that have fields to public final fields, which callers use directly. The view model lives in a
 * protected field that concrete subclasses fill through the abstract setViewModel.
 */
package com.evderen.share.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PostDetailsBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView shareButton;
    @NonNull
    public final android.widget.ImageView favoriteButton;
    @NonNull
    public final com.google.android.material.chip.Chip reportChip;
    @NonNull
    public final com.google.android.material.chip.ChipGroup tagGroup;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentsList;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView viewsText;
    @NonNull
    public final android.widget.TextView likesText;
    @NonNull
    public final android.widget.TextView downloadsText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView extraText;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thumbnailImage;
    /**
     * This is a nested binding for an included layout rather than a plain view, so its own views
     * are reached through it.
     */
    @NonNull
    public final com.evderen.share.binding.StatusBaseBinding contentLayout;
    /**
     * Null until a subclass assigns it, because the base never writes it.
     */
    protected com.evderen.share.ui.postDetails.PostDetailsViewModel mViewModel;

    /**
     * The arguments are positional and many share a type, so a swapped argument in a subclass call
     * still compiles and binds the wrong view.
     */
    protected PostDetailsBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView backButton, android.widget.ImageView shareButton, android.widget.ImageView favoriteButton, com.google.android.material.chip.Chip reportChip, com.google.android.material.chip.ChipGroup tagGroup, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View divider, android.widget.TextView titleText, com.google.android.material.imageview.ShapeableImageView avatarImage, android.widget.ImageView coverImage, android.widget.RatingBar ratingBar, androidx.recyclerview.widget.RecyclerView commentsList, android.widget.TextView namePlaceholder, android.widget.TextView dateText, android.widget.TextView viewsText, android.widget.TextView likesText, android.widget.TextView downloadsText, android.widget.TextView sizeText, android.widget.TextView captionText, android.widget.TextView extraText, android.widget.TextView typeText, android.widget.TextView descriptionText, com.google.android.material.imageview.ShapeableImageView thumbnailImage, com.evderen.share.binding.StatusBaseBinding contentLayout) {
        // _localFieldCount sizes the base's table of observed fields that subclasses register.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.reportChip = reportChip;
        this.tagGroup = tagGroup;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.ratingBar = ratingBar;
        this.commentsList = commentsList;
        this.dateText = dateText;
        this.viewsText = viewsText;
        this.likesText = likesText;
        this.downloadsText = downloadsText;
        this.sizeText = sizeText;
        this.extraText = extraText;
        this.typeText = typeText;
        this.descriptionText = descriptionText;
        this.thumbnailImage = thumbnailImage;
        this.contentLayout = contentLayout;
    }

    /**
     * Callers set the screen's view model through this method; the base leaves storing it and
     * refreshing views to the subclass.
     */
    public abstract void setViewModel(@Nullable com.evderen.share.ui.postDetails.PostDetailsViewModel viewModel);
}

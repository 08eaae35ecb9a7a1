/*
 * Abstract binding base for a search-result row that keeps a thumbnail, a badge image and title
 * and subtitle labels as public final fields. The FilePostSearchResult and PostSearchListener
 * slots are protected and left for subclasses to fill before binding.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.FilePostSearchResult;
import com.evderen.share.ui.postDetails.PostSearchListener;

public abstract class PostDetailsItemBinding extends ViewDataBinding {

    public final android.widget.ImageView thumbnailImage;

    public final android.widget.ImageView badgeImage;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    protected FilePostSearchResult filePostResult;

    protected PostSearchListener postDetailsViewModel;

    /**
     * Views arrive in layout order; only the four assigned below are kept as fields.
     */
    protected PostDetailsItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView thumbnailImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView badgeImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }

}

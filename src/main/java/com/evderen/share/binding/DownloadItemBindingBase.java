/*
 * Base binding for a download row. It exposes the swipe layout and the title and size text views
 * as public final fields, and it keeps a file model and a downloads-list handler in protected
 * fields for subclasses to fill.
 */
package com.evderen.share.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ru.rambler.libs.swipe_layout.SwipeLayout swipeLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView sizeText;
    protected com.evderen.share.data.model.FileModel model;
    protected com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsListView handler;

    protected DownloadItemBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView thumbnail, androidx.constraintlayout.widget.ConstraintLayout downloading, ru.rambler.libs.swipe_layout.SwipeLayout swipeLayout, android.widget.TextView titleText, android.widget.TextView sizeText) {
        // _localFieldCount sizes the base table of observed fields, and the views are then stored
        // by parameter position.
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.sizeText = sizeText;
    }
}

/*
 * Declares the shared shape of a downloads screen binding: a list view and an empty-state text,
 * both fixed at construction, plus a view model slot that subclasses fill in and read when they
 * rebind.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDownloadsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView downloadsList;
    @NonNull
    public final android.widget.TextView emptyText;

    /**
     * Starts null and is assigned only by a subclass setter, so any read during a rebind must
     * allow for null.
     */
    protected com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsViewModel mViewModel;

    protected AbstractDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView downloadsList
        , android.widget.TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadsList = downloadsList;
        this.emptyText = emptyText;
    }
}

/*
 * Base binding for the top uploaders screen: it exposes the uploader list, the root layout, the
 * chip group and an included status binding as public final fields, and keeps a view model that
 * subclasses set and read while rebinding.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTopUploadersBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topUploadersList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final com.evderen.share.binding.StatusBaseBinding statusLayout;

    protected com.evderen.share.ui.home.topUploaders.TopUploadersViewModel mViewModel;

    /**
     * The status area arrives as its own binding object rather than a plain view, so callers drive
     * it through that binding's methods.
     */
    protected AbstractTopUploadersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.Chip all
        , com.google.android.material.chip.Chip images
        , com.google.android.material.chip.Chip audio
        , com.google.android.material.chip.Chip videos
        , android.widget.HorizontalScrollView scrollGroup
        , androidx.recyclerview.widget.RecyclerView topUploadersList
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.chip.ChipGroup chipGroup
        , com.evderen.share.binding.StatusBaseBinding statusLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topUploadersList = topUploadersList;
        this.rootLayout = rootLayout;
        this.chipGroup = chipGroup;
        this.statusLayout = statusLayout;
    }

    /**
     * Returns whatever view model a subclass last stored, or null if none has been stored yet, so
     * callers must check before use.
     */
    @Nullable
    public com.evderen.share.ui.home.topUploaders.TopUploadersViewModel getViewModel() {
        return mViewModel;
    }
}

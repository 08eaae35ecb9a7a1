/*
 * Abstract data-binding base that exposes a layout's four chips and four image views as final
 * public fields, set once from the constructor, plus a nullable SortViewModel slot that subclasses
 * assign.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.evderen.share.ui.search.sort.SortViewModel;

public abstract class ChipsAndImagesBinding extends ViewDataBinding {

    @NonNull
    public final Chip mChip1;
    @NonNull
    public final Chip mChip2;
    @NonNull
    public final Chip mChip3;
    @NonNull
    public final Chip mChip4;
    @NonNull
    public final ImageView mImage1;
    @NonNull
    public final ImageView mImage2;
    @NonNull
    public final ImageView mImage3;
    @NonNull
    public final ImageView mImage4;
    /**
     * This constructor never sets it, so it stays null until a subclass stores a view model in it.
     */
    @Nullable
    protected SortViewModel mSearchState;

    protected ChipsAndImagesBinding(
        Object bindingComponent,
        View view,
        int numFieldIds,
        Chip chip1,
        Chip chip2,
        Chip chip3,
        Chip chip4,
        ImageView image1,
        ImageView image2,
        ImageView image3,
        ImageView image4,
        View extraView,
        TextView textView
    ) {
        // The binding component, the root view and the observable-field count go to
        // ViewDataBinding before the view fields are stored.
        super(bindingComponent, view, numFieldIds);
        this.mChip1 = chip1;
        this.mChip2 = chip2;
        this.mChip3 = chip3;
        this.mChip4 = chip4;
        this.mImage1 = image1;
        this.mImage2 = image2;
        this.mImage3 = image3;
        this.mImage4 = image4;
    }
}

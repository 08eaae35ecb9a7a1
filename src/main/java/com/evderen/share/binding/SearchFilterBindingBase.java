/*
 * Declares the views of a search filter panel that code reaches directly: a result count label,
 * chip groups for category, sort and tags, a sort radio group with its default button, and the
 * search input. The constructor takes the layout's views in a fixed positional order and stores
 * these seven in public final fields. The view model sits in a protected field that subclasses
 * fill and getViewModel exposes.
 */
package com.evderen.share.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFilterBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView resultCountText;
    @NonNull
    public final com.google.android.material.chip.ChipGroup categoryChips;
    @NonNull
    public final com.google.android.material.chip.ChipGroup sortChips;
    @NonNull
    public final android.widget.RadioGroup sortGroup;
    @NonNull
    public final android.widget.RadioButton defaultRadio;
    @NonNull
    public final com.google.android.material.chip.ChipGroup tagChips;
    @NonNull
    public final android.widget.EditText searchInput;
    protected com.evderen.share.ui.search.filter.SearchFilterViewModel mViewModel;

    /**
     * Many parameters share the Chip, View or TextView type, so reordering them in a subclass call
     * still compiles; keep the subclass call in this exact order.
     */
    protected SearchFilterBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView resultCountText, com.google.android.material.chip.Chip allCategoryChip, com.google.android.material.chip.Chip videoChip, com.google.android.material.chip.Chip audioChip, com.google.android.material.chip.Chip videoChipStopped, com.google.android.material.chip.ChipGroup categoryChips, com.google.android.material.chip.Chip existingOnlyChip, com.google.android.material.chip.Chip downloadsChip, com.google.android.material.chip.Chip viewsChip, com.google.android.material.chip.Chip dateChip, com.google.android.material.chip.Chip sizeChip, com.google.android.material.chip.Chip extraSortChip, com.google.android.material.chip.ChipGroup sortChips, android.widget.HorizontalScrollView sortChipsscroll, android.view.View category_divider, android.view.View sort_divider1, android.view.View flags_divider, android.view.View sort_divider2, android.view.View filter_buttons, android.widget.RadioGroup sortGroup, android.widget.RadioButton defaultRadio, com.google.android.material.chip.ChipGroup tagChips, android.widget.HorizontalScrollView tagscroll, android.widget.TextView category_label, android.widget.TextView sort_label1, android.widget.TextView filter_label, android.widget.TextView sort_label2, android.widget.TextView tag_label, android.widget.TextView sort_label3, android.widget.EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultCountText = resultCountText;
        this.categoryChips = categoryChips;
        this.sortChips = sortChips;
        this.sortGroup = sortGroup;
        this.defaultRadio = defaultRadio;
        this.tagChips = tagChips;
        this.searchInput = searchInput;
    }

    /**
     * Returns the view model field directly, which is null until a subclass assigns it.
     */
    @Nullable
    public com.evderen.share.ui.search.filter.SearchFilterViewModel getViewModel() {
        return mViewModel;
    }
}

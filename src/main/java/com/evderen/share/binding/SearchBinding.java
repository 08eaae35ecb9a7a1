/*
 * Abstract binding base for a search screen that keeps five filter chips, a results list, a
 * suggestions list, a SearchView, a SwipeRefreshLayout, a status label and an included status
 * layout's binding as public final fields. The protected SearchViewModel slot is left for
 * subclasses, and the constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding before storing the views.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.ui.search.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public final com.google.android.material.chip.Chip firstFilterChip;

    public final com.google.android.material.chip.Chip secondFilterChip;

    public final com.google.android.material.chip.Chip thirdFilterChip;

    public final com.google.android.material.chip.Chip fourthFilterChip;

    public final com.google.android.material.chip.Chip fifthFilterChip;

    public final androidx.recyclerview.widget.RecyclerView resultsRecyclerView;

    public final androidx.recyclerview.widget.RecyclerView suggestionsRecyclerView;

    public final androidx.appcompat.widget.SearchView searchView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final android.widget.TextView statusText;

    /**
     * Nested binding of the included status layout; that layout's own views are reached through
     * this object.
     */
    public final StatusBaseBinding includedBinding;

    /**
     * Not set by the constructor; subclasses assign it, and it stays null until then.
     */
    protected SearchViewModel searchViewModel;

    /**
     * The arguments must come in this order; eleven of the fifteen after localFieldCount become
     * fields below.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout searchBar
        , com.google.android.material.chip.Chip firstFilterChip
        , com.google.android.material.chip.Chip secondFilterChip
        , com.google.android.material.chip.Chip thirdFilterChip
        , com.google.android.material.chip.Chip fourthFilterChip
        , com.google.android.material.chip.Chip fifthFilterChip
        , android.widget.LinearLayout filterChips
        , android.widget.HorizontalScrollView filtersScrollView
        , androidx.recyclerview.widget.RecyclerView resultsRecyclerView
        , androidx.recyclerview.widget.RecyclerView suggestionsRecyclerView
        , androidx.appcompat.widget.SearchView searchView
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView statusText
        , StatusBaseBinding includedBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstFilterChip = firstFilterChip;
        this.secondFilterChip = secondFilterChip;
        this.thirdFilterChip = thirdFilterChip;
        this.fourthFilterChip = fourthFilterChip;
        this.fifthFilterChip = fifthFilterChip;
        this.resultsRecyclerView = resultsRecyclerView;
        this.suggestionsRecyclerView = suggestionsRecyclerView;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.includedBinding = includedBinding;

    }
}

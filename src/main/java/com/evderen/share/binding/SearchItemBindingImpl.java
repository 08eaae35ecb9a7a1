/*
 * Binds a search row with one text view whose clicks call onResultsEmpty on the bound
 * SearchResultsView, when one is set. setSearchItemViewModel stores the view model, sets dirty bit
 * 1 and requests a rebind. executeBindings only attaches the click listener, and only on a full
 * invalidation (bit 4), because the listener reads viewModel at click time. No observable fields
 * are tracked, so onFieldChange always reports no change.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.SearchHistoryItem;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.search.SearchResultsView;

public class SearchItemBindingImpl extends RetrieveIconBindingBase implements ItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mTextView;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 is the view model and bit 4 a full invalidation; -1 marks everything dirty until the
     * constructor's invalidateAll sets 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // There are no includes and no id-only views, so mapBindings finds just two views: the
        // root layout in slot 0 and the text view in slot 1.
        sViewsWithIds = null;
    }

    public SearchItemBindingImpl(
        @Nullable DataBindingComponent binding,
        @NonNull View root
    ) {
        this(
            binding,
            root,
            mapBindings(binding, root, 2, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean setVariable(
        int variableId,
        @Nullable Object variable
    ) {
        boolean handled = true;
        // Ids 1 and 3 are accepted and return true; other ids return false.
        if (1 == variableId) {
            this.setSearchItemViewModel((SearchResultsView) variable);
        } else if (3 == variableId) {
            this.setSearchResult((SearchHistoryItem) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setSearchItemViewModel(@Nullable SearchResultsView searchItemViewModel) {
        this.viewModel = searchItemViewModel;
        synchronized (this) {
            // Bit 1 has no branch in executeBindings but keeps hasPendingBindings true until the
            // next pass clears it.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setSearchResult(@Nullable SearchHistoryItem searchResult) {}

    /**
     * sourceId is not checked because only one listener, id 1, exists.
     */
    @Override
    public final void onItemClick(
        int sourceId,
        View view
    ) {
        SearchResultsView viewModel = this.viewModel;
        Boolean nonNull = true;
        if ((viewModel != null) == nonNull) {
            viewModel.onResultsEmpty();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 4L) != 0L) {
            this.mTextView.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object data,
        int fieldId
    ) {
        return false;
    }

    private SearchItemBindingImpl(
        @Nullable DataBindingComponent binding,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        // The 0 means this binding has no observable local fields.
        super(binding, root, 0);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTextView = (TextView) bindings[1];
        this.mTextView.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        this.mCallback1 = new ItemClickListener(this, 1);
        this.invalidateAll();
    }
}

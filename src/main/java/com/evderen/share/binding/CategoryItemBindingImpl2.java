/*
 * Binds one category row: the row's text shows the category's localized name, and a tap on the row
 * reports the category to a CategoryListView. Each setter stores a variable, marks a dirty bit
 * under the object lock and asks for a rebind. executeBindings later snapshots and clears those
 * bits and updates only the views they cover. A tap goes through an ItemClickListener that calls
 * back into onItemClick, which reads the listener and the category at tap time.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.Category;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.search.searchFilter.categories.CategoryListView;

public class CategoryItemBindingImpl2 extends CategoryItemBindingBase implements ItemClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 3 are the same property ids the two setters pass to notifyPropertyChanged; any
        // other id returns false, so the caller knows the variable was not taken.
        if (1 == variableId) {
            setListener((CategoryListView) variable);
        } else if (3 == variableId) {
            setCategory((Category) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable CategoryListView listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x1 is never tested in executeBindings because no view shows the listener;
            // onItemClick reads the field at tap time, so a new listener takes effect without a
            // redraw.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCategory(@Nullable Category category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        {
            // Copies the fields to locals so the null check and the call see the same listener; a
            // null category is still passed on to the listener.
            CategoryListView l = listener;
            Category c = category;
            if (l != null) {
                l.onCategorySelected(c);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a setter that runs after this
            // snapshot leaves its bit set for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Category category = this.category;
        String categoryLocaleName = null;

        // bit 1: category changed, bit 2: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            if (category != null) {
                categoryLocaleName = category.getLocaleName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryLocaleName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback1 is final and never changes after construction, so it is attached only on
            // a full rebind (0x4).
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, because 0x4 alone already selects both the
            // name text and the click listener in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CategoryItemBindingImpl2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one created, which is why onItemClick ignores sourceId.
        this.mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

}

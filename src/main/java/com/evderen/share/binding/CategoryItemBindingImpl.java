/*
 * Binds one category card: the category supplies the icon and the localized name, and a click on
 * the card passes that category to the listener. Each setter stores its variable, sets its dirty
 * bit and requests a rebind. executeBindings then snapshots and clears the bits and updates only
 * the views those bits cover. Bit 0x1 is the listener, 0x2 the category, and 0x4 full
 * invalidation, which also attaches the click callback.
 */
package com.evderen.share.binding;

import android.view.View;

public class CategoryItemBindingImpl extends CategoryItemBinding implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.cardview.widget.CardView card;
    private final android.view.View.OnClickListener mCallback1;

    public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots from view tags: 0 is the card root, 1 the image and 2 the
        // name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.categoryName.setTag(null);
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        // Built once, so that every full rebind attaches the same listener instance, and it
        // carries id 1.
        mCallback1 = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set, so the first pass updates both views and
                // attaches the card listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((com.evderen.share.ui.categories.CategoryListener) variable);
        }
        else if (3 == variableId) {
            setCategory((com.evderen.share.data.model.Category) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(com.evderen.share.ui.categories.CategoryListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is not tested by any mask in executeBindings, so a new listener changes no
            // view; onItemClick reads it at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setCategory(com.evderen.share.data.model.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during this pass sets
        // its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evderen.share.data.model.Category categoryNullable = mCategory;

        java.lang.Integer categoryGetId = null;
        java.lang.String categoryGetLocaleName = null;

        // 0x6 covers a new category (0x2) or full invalidation (0x4). A null category leaves the
        // id and the name null, and those nulls are still passed to the adapters below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (categoryNullable != null) {
                    // read category.id
                    categoryGetId = categoryNullable.getId();
                    // read category.getLocaleName()
                    categoryGetLocaleName = categoryNullable.getLocaleName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.evderen.share.utilities.BindingAdapters.setCategoryIcon(this.image, categoryGetId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryGetLocaleName);
        }
        // The click listener is attached only on full invalidation, such as the constructor's
        // pass. A category change (0x2) alone skips this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.card.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        com.evderen.share.ui.categories.CategoryListener listener = mListener;
        com.evderen.share.data.model.Category category = mCategory;
        boolean listenerJavaLangObjectNull = false;

        // With no listener set, the click is dropped. The category may be null and is passed on as
        // it is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onCategoryClick(category);
        }
    }
    // bits of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

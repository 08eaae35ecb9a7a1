/*
 * Binds a layout whose root is a ConstraintLayout holding a BottomNavigationView, and it has no
 * data variables, so its only state is a dirty-flag word. The constructor lets mapBindings collect
 * the two views into an array and hands them to MainLayoutBinding. It then invalidates, so that
 * one binding pass is scheduled, and that pass only clears the flags.
 */
package com.evderen.share.binding;

import android.view.View;

import com.evderen.shareapp.R;

public class BottomNavBindingImpl extends MainLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts. The view with id nav_view is found by id and put into slot 1
     * of the two-slot array that mapBindings fills, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nav_view, 1);
    }

    public BottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks everything dirty, replacing the all-ones starting value. With
                // no variables to apply, executeBindings only has to clear it.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bits of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the extension filter layout. The public constructor has mapBindings collect
 * the root and the RadioGroup into a two-slot array, the private constructor casts them into the
 * parent's fields, and invalidateAll schedules the first pass. The dirty flags are shared between
 * invalidateAll and executeBindings under the object's lock. In this class the pass only resets
 * them.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evderen.share.ui.search.searchFilter.extension.SelectExtensionViewModel;
import com.evderen.shareapp.R;

public class ExtensionFilterBindingImpl extends ExtensionFilterBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RadioGroup is located by its view id rather than by a binding tag, and this entry
        // places it in slot 1 of the bindings array.
        sViewsWithIds.put(R.id.extension_group, 1);
    }

    public ExtensionFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root layout, which becomes rootLayout, and slot 1 is the
        // RadioGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExtensionFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RadioGroup) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-pass bit. Assigning it rather than OR-ing it discards the
                // starting all-ones value.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setExtensionItem((SelectExtensionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExtensionItem(SelectExtensionViewModel ExtensionItem) {
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

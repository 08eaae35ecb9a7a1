/*
 * Binds one HomeSection's item list into a RecyclerView inside a constraint-layout root, and
 * passes the root a flag that is true only when the list has entries. The item and sub-category
 * listener setters mark bits 0x2 and 0x4 and request a rebind; executeBindings() snapshots the
 * bits and updates only the views those bits touch, with 0x8 standing for a full rebind.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;

import java.util.List;

public class CategoryListItemBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root from slot 0; the parent binding gets only the RecyclerView in slot 1.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Pending-update bits; the constructor's invalidateAll() replaces the all-ones start with 0x8.
     */
    private long dirtyFlags = -1;

    public CategoryListItemBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );


            this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.recyclerView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setSubCategoriesViewModel((SubCategoryListener) variable);
        }
        else if (3 == variableId) {
            setCategoryItem((HomeSection) variable);
        }
        else if (1 == variableId) {
            setHomeViewModel((HomeSectionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener: it sets no dirty bit, fires no property change and requests no
     * rebind, and executeBindings() never reads it.
     */
    public void setHomeViewModel(HomeSectionListener HomeViewModel) {
        this.viewModel = HomeViewModel;
    }

    public void setSubCategoriesViewModel(SubCategoryListener SubCategoriesViewModel) {


        this.handler = SubCategoriesViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setCategoryItem(HomeSection CategoryItem) {


        this.item = CategoryItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {


        long DirtyFlags = 0;
        // Snapshot and clear under the lock so setters running meanwhile schedule a new pass.
        synchronized(this) {
            DirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean categoryItemitemsnull = false;
        boolean categoryItemitemsgetSize1 = false;
        int categoryItemitemsgetSize = 0;
        com.evderen.share.data.model.HomeSection categoryItem = item;
        com.evderen.share.ui.categories.subCategories.SubCategoryListener viewModel = handler;
        List categoryItemitems = null;
        boolean categoryItemitemsgetSize1null = false;

        // 0xa is the item bit 0x2 plus the full-rebind bit 0x8.
        if ((DirtyFlags & 0xaL) != 0) {

            if (categoryItem != null) {
                // read homeSection.getItems()
                categoryItemitems = categoryItem.getItems();
            }

                    // Size stays 0 when the item or its list is null, so the flag is false; a list
                    // of two gives 2 > 0 and true.
                    categoryItemitemsnull = (categoryItemitems) != (null);
                    if (categoryItemitemsnull) {
                // read homeSection.getItems().size()
                categoryItemitemsgetSize = categoryItemitems.size();
            }

                    categoryItemitemsgetSize1null = categoryItemitemsgetSize > 0;
                    categoryItemitemsgetSize1 = categoryItemitemsgetSize1null;
        }
        if ((DirtyFlags & 0xaL) != 0) {

            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.rootLayout, categoryItemitemsgetSize1);
            // Passes the list to BindingAdapters.addItems; it is null when no item is set.
            com.evderen.share.utilities.BindingAdapters.addItems(this.recyclerView, categoryItemitems);
        }
        // 0xc is the listener bit 0x4 plus 0x8; the current listener, possibly null, goes to
        // BindingAdapters.removeItem.
        if ((DirtyFlags & 0xcL) != 0) {

            com.evderen.share.utilities.BindingAdapters.removeItem(this.recyclerView, viewModel);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, the full-rebind bit that every mask in executeBindings() includes.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds one HomeSection to a row with a title, a "new" icon, a nested RecyclerView and a clickable
 * subtitle. Setters mark dirty bits and request a rebind; executeBindings copies the section's
 * name, flag and items into the views through binding adapters. No observables are registered, so
 * updates come only from the setters or invalidateAll. A tap on the subtitle calls onItemClick,
 * which asks the home listener to open the section's custom list.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;

import java.util.List;

public class HomeCategoryItemBinding extends HomeCategoryBaseBinding
    implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout root;
    private final View.OnClickListener clickListener;
    // property
    private long mDirtyFlags = -1L;

    public HomeCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots: 0 is the row root, 1 the icon, 2 the title, 3 the RecyclerView and 4 the subtitle.
     */
    private HomeCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Uses the constructor's root argument, not the root field.
        setRootTag(root);
        // listeners
        clickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 3, 1 and 2 match the ids that the matching setters pass to notifyPropertyChanged.
        // Any other id returns false.
        if (3 == variableId) {
            setItem((HomeSection) variable);
        }
        else if (1 == variableId) {
            setHomeViewModel((HomeSectionListener) variable);
        }
        else if (2 == variableId) {
            setSubCategoriesViewModel((SubCategoryListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeViewModel(HomeSectionListener homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings. The home listener is read only when the
            // subtitle is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setSubCategoriesViewModel(SubCategoryListener subCategoriesViewModel) {
        this.subCategoriesViewModel = subCategoriesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItem(HomeSection item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // homeViewModel
        final HomeSectionListener homeViewModel = this.homeViewModel;
        // item
        final HomeSection item = this.item;
        // homeViewModel != null
        boolean homeViewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // Both the listener and the item must be non-null, otherwise the tap does nothing.
        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        if (homeViewModelJavaLangObjectNull) {
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                homeViewModel.onCustomListSelected(item.getCustomListType());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.evderen.share.data.model.HomeSection item = this.item;
        // subCategoriesViewModel
        com.evderen.share.ui.categories.subCategories.SubCategoryListener subCategoriesViewModel = this.subCategoriesViewModel;
        // item.items
        List itemItems = null;
        // item.items.size > 0
        boolean itemItemsSizeInt0 = false;
        // item.isNew
        boolean itemIsNew = false;
        // item.name
        java.lang.String itemName = null;

        // 0x9 covers an item set or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.name
                itemName = item.getName();
                // read item.isNew
                itemIsNew = item.isNew();
                // read item.items
                itemItems = item.getItems();
            }
            // read (item.items != null ? item.items.size : 0) > 0
            itemItemsSizeInt0 = ((itemItems != null) ? itemItems.size() : 0) > 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.icon, itemIsNew);
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.root, itemItemsSizeInt0);
            com.evderen.share.utilities.BindingAdapters.setItems(this.recyclerView, itemItems);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemName);
        }
        // 0xc covers the sub-category listener being set or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            com.evderen.share.utilities.BindingAdapters.removeItem(this.recyclerView, subCategoriesViewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full refresh, so the subtitle listener is attached once.
            this.subtitle.setOnClickListener(clickListener);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 satisfies all three masks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}

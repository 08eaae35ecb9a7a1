/*
 * Binds a HomeSection of top uploaders and a HomeSectionListener to the section views: the section
 * layout shows only when the section has items, chip selections go to the listener, and a tap on
 * the show-all text asks the listener to open the top uploaders list. Setters store values and set
 * dirty bits, with 0x1 for uploaders, 0x2 for the home listener and 0x8 for a full refresh;
 * executeBindings clears the bits under a lock and updates only the views whose masks match.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.enums.CustomList;
import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.shareapp.R;

import java.util.List;

public class HomeCategoriesBinding extends HomeCategoriesBaseBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 9 are views found by id; slots 0 to 2 are the root layout, the show-all text
        // and the chip group, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_section_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.chip_this_week, 5);
        sViewsWithIds.put(R.id.chip_this_month, 6);
        sViewsWithIds.put(R.id.chip_this_year, 7);
        sViewsWithIds.put(R.id.chip_all_time, 8);
        sViewsWithIds.put(R.id.top_uploaders_recycler_view, 9);
    }

    // listeners
    private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1;

    public HomeCategoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeCategoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.chip.Chip) bindings[8]
                , (com.google.android.material.chip.Chip) bindings[6]
                , (com.google.android.material.chip.Chip) bindings[5]
                , (com.google.android.material.chip.Chip) bindings[7]
                , (android.widget.HorizontalScrollView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.chip.ChipGroup) bindings[2]
        );
        this.textShowAll.setTag(null);
        this.constraintLayout.setTag(null);
        this.chipGroup.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 falls inside all three masks, 0x8, 0x9 and 0xa, so a full refresh sets the
            // click listener, the visibility and the chip listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3, 1 and 2 map to the uploaders, the home listener and the category listener; any
        // other id returns false.
        if (3 == variableId) {
            setUploaders((HomeSection) variable);
        } else if (1 == variableId) {
            setHomeListener((HomeSectionListener) variable);
        } else if (2 == variableId) {
            setCategoryListener((SubCategoryListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeListener(HomeSectionListener homeListener) {
        this.homeListener = homeListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCategoryListener(SubCategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void setUploaders(HomeSection uploaders) {
        this.uploaders = uploaders;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The tap position and view are not used; the listener is read at tap time, and a null
        // listener makes the tap do nothing.
        HomeSectionListener listener = homeListener;
        boolean homeListenerJavaLangObjectNull = (listener) != (null);
        if (homeListenerJavaLangObjectNull) {
            listener.onCustomListSelected(CustomList.TOP_UPLOADERS);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evderen.share.data.model.HomeSection uploaders = this.uploaders;
        boolean uploadersItemsSizeGreaterThanZero = false;
        HomeSectionListener listener = this.homeListener;
        List uploadersItems = null;

        // A null section or a null item list counts as size 0 and hides the section, as an empty
        // list does; for example, a section with 5 items gives true and shows it.
        if ((dirtyFlags & 0x9L) != 0) {


            if (uploaders != null) {
                // read uploaders.getItems()
                uploadersItems = uploaders.getItems();
            }


            // read uploaders.getItems().size() > 0
            if (((uploadersItems != null) ? uploadersItems.size() : 0) > 0) {
                uploadersItemsSizeGreaterThanZero = true;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.textShowAll.setOnClickListener(clickListener);
        }
        // Example: after setUploaders alone the bits are 0x1, which matches 0x9, so visibility
        // updates, but matches neither 0x8 nor 0xa, so the click and chip listeners stay as they
        // were.
        if ((dirtyFlags & 0x9L) != 0) {

            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.constraintLayout, uploadersItemsSizeGreaterThanZero);
        }
        // Mask 0xa means a new home listener or a full refresh; the listener snapshot may be null
        // and is passed on as is.
        if ((dirtyFlags & 0xaL) != 0) {

            com.evderen.share.utilities.BindingAdapters.setOnChipSelectedListener(this.chipGroup, listener);
        }
    }

}

/*
 * Binds one HomeSection to a constraint-layout root, an image, a title, a subtitle and a nested
 * RecyclerView. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings() later snapshots the bits and pushes only the affected values into the views.
 * Bit 0x1 is the item, 0x2 the home listener, 0x4 the sub-category listener and 0x8 a full rebind.
 * Subtitle taps come back through onItemClick(), which reads the current listener and item at that
 * moment.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.utilities.BindingAdapters;

import java.util.List;

public class CategoryItemBinding2 extends HomeBinding2 implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view from slot 0 of the mapped bindings array; it is kept here because the parent
     * binding receives only slots 1 to 4.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Single listener for the subtitle, built with source id 1 and attached only on a full rebind.
     */
    private final View.OnClickListener clickListener;

    /**
     * Pending-update bits. The all-ones start marks everything dirty, but the constructor's
     * invalidateAll() replaces it with 0x8.
     */
    private long dirtyFlags = -1;

    public CategoryItemBinding2(DataBindingComponent bindingComponent, View root) {

        // Maps five views from the inflated root into an array indexed 0 to 4; the positional
        // casts in the private constructor depend on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, so onFieldChange() has nothing to dispatch and only the setters
        // schedule updates.
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[1]
              , (androidx.recyclerview.widget.RecyclerView) bindings[3]
              , (android.widget.TextView) bindings[2]
              , (android.widget.TextView) bindings[4]
        );

            // Clearing the tags removes the layout markers the binding used to find these views.
            this.imageView.setTag(null);


            this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.recyclerView.setTag(null);
            this.titleView.setTag(null);
            this.subtitleView.setTag(null);

        setRootTag(root);
            clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setCategoryItem((com.evderen.share.data.model.HomeSection) variable);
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

    /**
     * Stores the listener that is read at click time. No mask in executeBindings() tests 0x2, so the views are
     * not redrawn for it.
     */
    public void setHomeViewModel(HomeSectionListener HomeViewModel) {


        this.viewModel = HomeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4 re-runs only the removeItem branch of executeBindings().
     */
    public void setSubCategoriesViewModel(SubCategoryListener SubCategoriesViewModel) {


        this.handler = SubCategoriesViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x1 re-runs the item reads and the image, root, list and title updates; the subtitle
     * listener is left alone.
     */
    public void setCategoryItem(HomeSection CategoryItem) {


        this.item = CategoryItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }



    /**
     * Ignores sourceId, as only one listener exists. Does nothing unless both a home listener and
     * an item are set at tap time; a listener set after the last rebind is still used because the
     * field is read here rather than cached.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        // viewModel
        HomeSectionListener viewModel = this.viewModel;
        // homeSection
        HomeSection CategoryItem = item;

        // viewModel != null && homeSection != null
        if (viewModel != null && CategoryItem != null) {

            // viewModel.onCustomListSelected(homeSection.getCustomListType())
            viewModel.onCustomListSelected(CategoryItem.getCustomListType());
        }
    }

    @Override
    protected void executeBindings() {
        long DirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter running during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            DirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String categoryItemgetName = null;
        boolean categoryItemisNew = false;
        boolean categoryItemitemsgetSize1 = false;
        List categoryItemitems = null;
        com.evderen.share.data.model.HomeSection categoryItem = item;
        com.evderen.share.ui.categories.subCategories.SubCategoryListener viewModel = handler;


        // 0x9 covers the item bit and the full-rebind bit. With a null item the name stays null,
        // isNew false and the list null.
        if ((DirtyFlags & 0x9L) != 0) {

            if (categoryItem != null) {
                // read homeSection.getName()
                categoryItemgetName = categoryItem.getName();
                // read homeSection.isNew()
                categoryItemisNew = categoryItem.isNew();
                // read homeSection.getItems()
                categoryItemitems = categoryItem.getItems();
            }

                    // Needs a non-null, non-empty list: null gives size 0 and false, three items
                    // give 3 > 0 and true.
                    categoryItemitemsgetSize1 = ((categoryItemitems != null) ? categoryItemitems.size() : 0) > 0;
        }
        if ((DirtyFlags & 0x9L) != 0) {

            BindingAdapters.setVisibleWhenTrue(this.imageView, categoryItemisNew);
            BindingAdapters.setVisibleWhenTrue(this.rootLayout, categoryItemitemsgetSize1);
            BindingAdapters.setItems(this.recyclerView, categoryItemitems);
            TextViewBindingAdapter.setText(this.titleView, categoryItemgetName);
        }
        // 0xc fires when the sub-category listener changes or on a full rebind, handing the
        // current listener, possibly null, to BindingAdapters.removeItem.
        if ((DirtyFlags & 0xcL) != 0) {

            BindingAdapters.removeItem(this.recyclerView, viewModel);
        }
        // Only a full rebind attaches the click listener, since that listener object never
        // changes.
        if ((DirtyFlags & 0x8L) != 0) {

            this.subtitleView.setOnClickListener(clickListener);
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

    /**
     * Assigns 0x8 rather than OR-ing: every mask in executeBindings() includes 0x8, so that bit
     * alone re-runs every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

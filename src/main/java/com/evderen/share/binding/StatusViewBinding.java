/*
 * Turns one Status value into the visibility of five layouts: the layout matching the status is
 * made VISIBLE and the other four GONE, and a null status, or one matching none of the five, hides
 * all of them. setStatus stores the value, sets bit 0x1 and requests a rebind; invalidateAll sets
 * 0x2 for a full refresh; executeBindings reads and clears the bits under a lock and, when either
 * bit is set, recomputes and applies all five visibilities.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.Status;
import com.evderen.shareapp.R;

public class StatusViewBinding extends StatusBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four images have no binding tag and are found by id into slots 6 to 9; slots 0 to 5
        // are the root frame and the five layouts, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_error, 6);
        sViewsWithIds.put(R.id.image_no_result, 7);
        sViewsWithIds.put(R.id.image_no_favourite, 8);
        sViewsWithIds.put(R.id.image_no_search_history, 9);
    }

    // views
    private final FrameLayout rootFrame;

    private long mDirtyFlags = -1;

    public StatusViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots in all: the root, five layouts and four images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StatusViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in parameter order: the no favourites layout is slot 4 but the no result
        // layout is slot 3, and the no favourite image is slot 8 but the no result image is slot
        // 7, so a change to the id map must keep these casts in step.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
        );
        this.errorLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.noFavouritesLayout.setTag(null);
        this.noResultLayout.setTag(null);
        this.searchHistoryLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
        // The constructor ends with a full invalidate, so until setStatus is called the first pass
        // sees a null status and hides all five layouts.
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
            // Replaces rather than ORs, so a pending 0x1 bit is dropped, but the 0x3 mask still
            // covers 0x2 and the pass reads the current status field anyway.
            mDirtyFlags = 0x2L;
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
        // Only id 5 is accepted; any other id returns false and leaves the status unchanged.
        if (5 == variableId) {
            setStatus((Status) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 5, the same id setVariable accepts, then asks for a rebind instead
        // of updating the views directly.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setStatus call during the pass sets bits for
        // a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean statusJavaLangObjectNullStatusLOADING = false;
        boolean statusJavaLangObjectNullStatusNO_RESULT = false;
        boolean statusJavaLangObjectNullStatusSEARCH_HISTORY = false;
        boolean statusJavaLangObjectNullStatusNO_FAVOURITES = false;
        com.evderen.share.data.model.Status status = this.status;
        int statusJavaLangObjectNullStatusERRORErrorLayoutAndroidViewViewVISIBLEErrorLayoutAndroidViewViewGONE = 0;
        boolean statusJavaLangObjectNullStatusERROR = false;
        int statusJavaLangObjectNullStatusLOADINGLoadingLayoutAndroidViewViewVISIBLELoadingLayoutAndroidViewViewGONE = 0;
        int statusJavaLangObjectNullStatusNO_RESULTNoResultLayoutAndroidViewViewVISIBLENoResultLayoutAndroidViewViewGONE = 0;
        int statusJavaLangObjectNullStatusSEARCH_HISTORYSearchHistoryLayoutAndroidViewViewVISIBLESearchHistoryLayoutAndroidViewViewGONE = 0;
        int statusJavaLangObjectNullStatusNO_FAVOURITESNoFavouritesLayoutAndroidViewViewVISIBLENoFavouritesLayoutAndroidViewViewGONE = 0;

        // The five checks compare enum references with ==, so a null status gives false for each
        // and no call is made on it; for a non-null status at most one check can be true.
        if ((dirtyFlags & 0x3L) != 0) {


            // read status == Status.LOADING
            statusJavaLangObjectNullStatusLOADING = (status) == (com.evderen.share.data.model.Status.LOADING);
            // read status == Status.NO_RESULT
            statusJavaLangObjectNullStatusNO_RESULT = (status) == (com.evderen.share.data.model.Status.NO_RESULT);
            // read status == Status.SEARCH_HISTORY
            statusJavaLangObjectNullStatusSEARCH_HISTORY = (status) == (com.evderen.share.data.model.Status.SEARCH_HISTORY);
            // read status == Status.NO_FAVOURITES
            statusJavaLangObjectNullStatusNO_FAVOURITES = (status) == (com.evderen.share.data.model.Status.NO_FAVOURITES);
            // read status == Status.ERROR
            statusJavaLangObjectNullStatusERROR = (status) == (com.evderen.share.data.model.Status.ERROR);
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusJavaLangObjectNullStatusLOADING) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusJavaLangObjectNullStatusNO_RESULT) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusJavaLangObjectNullStatusSEARCH_HISTORY) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusJavaLangObjectNullStatusNO_FAVOURITES) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusJavaLangObjectNullStatusERROR) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }


            // read status == Status.ERROR ? View.VISIBLE : View.GONE
            statusJavaLangObjectNullStatusERRORErrorLayoutAndroidViewViewVISIBLEErrorLayoutAndroidViewViewGONE = ((statusJavaLangObjectNullStatusERROR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read status == Status.LOADING ? View.VISIBLE : View.GONE
            statusJavaLangObjectNullStatusLOADINGLoadingLayoutAndroidViewViewVISIBLELoadingLayoutAndroidViewViewGONE = ((statusJavaLangObjectNullStatusLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read status == Status.NO_RESULT ? View.VISIBLE : View.GONE
            statusJavaLangObjectNullStatusNO_RESULTNoResultLayoutAndroidViewViewVISIBLENoResultLayoutAndroidViewViewGONE = ((statusJavaLangObjectNullStatusNO_RESULT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read status == Status.SEARCH_HISTORY ? View.VISIBLE : View.GONE
            statusJavaLangObjectNullStatusSEARCH_HISTORYSearchHistoryLayoutAndroidViewViewVISIBLESearchHistoryLayoutAndroidViewViewGONE = ((statusJavaLangObjectNullStatusSEARCH_HISTORY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read status == Status.NO_FAVOURITES ? View.VISIBLE : View.GONE
            statusJavaLangObjectNullStatusNO_FAVOURITESNoFavouritesLayoutAndroidViewViewVISIBLENoFavouritesLayoutAndroidViewViewGONE = ((statusJavaLangObjectNullStatusNO_FAVOURITES) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with status ERROR the error layout becomes VISIBLE and the loading, no
        // favourites, no result and search history layouts become GONE; with NO_RESULT only the no
        // result layout is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            // All five are set in one block, so after a pass at most one of the layouts is
            // visible.
            this.errorLayout.setVisibility(statusJavaLangObjectNullStatusERRORErrorLayoutAndroidViewViewVISIBLEErrorLayoutAndroidViewViewGONE);
            this.loadingLayout.setVisibility(statusJavaLangObjectNullStatusLOADINGLoadingLayoutAndroidViewViewVISIBLELoadingLayoutAndroidViewViewGONE);
            this.noFavouritesLayout.setVisibility(statusJavaLangObjectNullStatusNO_FAVOURITESNoFavouritesLayoutAndroidViewViewVISIBLENoFavouritesLayoutAndroidViewViewGONE);
            this.noResultLayout.setVisibility(statusJavaLangObjectNullStatusNO_RESULTNoResultLayoutAndroidViewViewVISIBLENoResultLayoutAndroidViewViewGONE);
            this.searchHistoryLayout.setVisibility(statusJavaLangObjectNullStatusSEARCH_HISTORYSearchHistoryLayoutAndroidViewViewVISIBLESearchHistoryLayoutAndroidViewViewGONE);
        }
    }

}

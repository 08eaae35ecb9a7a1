/*
 * Binds a downloading screen: it watches the view model's downloads LiveData, feeds the list to a
 * RecyclerView, and shows either the RecyclerView or the empty view depending on whether that list
 * is present and non-empty. Setters and LiveData callbacks only mark bits in mDirtyFlags and
 * request a rebind; executeBindings later takes a snapshot of those bits, clears them and pushes
 * values to the views. Because the LiveData is registered again on every rebind, swapping the view
 * model moves observation to the new model's downloads.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evderen.share.data.model.FileModel;

import java.util.List;

public class DownloadingListBinding extends DownloadingBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Pending-change bits, described by the flag mapping at the end and guarded by
     * synchronized(this); the initial all-ones value is replaced by 0x4 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DownloadingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views into an array that the private constructor reads by index:
        // 0 the root layout, 1 the empty-state TextView, 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DownloadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (4 == variableId) {
            setViewModel((com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return DownloadList((LiveData<List<FileModel>>) object, fieldId);
        }
        return false;
    }
    private boolean DownloadList(LiveData<List<FileModel>> DownloadList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.evderen.share.data.model.FileModel> downloadListGetValue = null;
        boolean downloadListNotEmpty = false;
        LiveData<List<FileModel>> downloadList = null;
        com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingViewModel viewModel = this.viewModel;

        // Any of the three bits triggers the same full recompute, because the list, its emptiness
        // and both visibilities all derive from one value.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.downloads
                downloadList = viewModel.getDownloads();
            }
            // Registering on every pass keeps slot 0 on the current model's LiveData; with no
            // model the value is null and nothing stays observed in that slot.
            updateLiveDataRegistration(0, downloadList);


            if (downloadList != null) {
                // read viewModel.downloads.getValue()
                downloadListGetValue = downloadList.getValue();
            }


                // true unless the list is present and empty
                downloadListNotEmpty = ((downloadListGetValue) == (null)) ? (true) : !downloadListGetValue.isEmpty();
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.evderen.share.utilities.BindingAdapters.setItems(this.recyclerView, downloadListGetValue);
            // Example: an empty list gives false, so the RecyclerView gets false and the empty
            // view gets true; a null list gives true and the empty view gets false.
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.recyclerView, downloadListNotEmpty);
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.emptyView, !downloadListNotEmpty);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.downloads
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

/*
 * Binds the downloads screen to its view model's files LiveData: the list goes into downloadsList,
 * and emptyText gets true only when that list exists and is empty. Setting the view model or a
 * change in the LiveData just sets a bit in mDirtyFlags and requests a rebind; executeBindings
 * then reads and clears the bits under the lock, registers the LiveData again and updates the
 * views. The base class supplies the views and the mViewModel field.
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

public class DownloadsListBinding extends AbstractDownloadsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Bits follow the flag mapping at the end and are touched only inside synchronized(this); the
     * constructor's invalidateAll overwrites the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DownloadsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: index 0 the root layout, 1 emptyText and 2 downloadsList,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DownloadsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that the files LiveData uses.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.downloadsList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any bits already pending, since a full
                // pass recomputes everything anyway.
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
        if (4 == variableId) {
            setViewModel((com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsViewModel ViewModel) {
        // The model is stored before bit 0x2 is set, so the rebind it requests reads the new
        // value; with a null model the next pass binds a null list.
        this.mViewModel = ViewModel;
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
                return onChangeViewModelFiles((LiveData<List<FileModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFiles(LiveData<List<FileModel>> ViewModelFiles, int fieldId) {
        // Only field id 0, the LiveData value itself, counts as a change; other ids return false
        // and leave the flags untouched.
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
        java.util.List<com.evderen.share.data.model.FileModel> viewModelFilesGetValue = null;
        boolean viewModelFilesNotEmpty = false;
        LiveData<List<FileModel>> viewModelFiles = null;
        com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.files
                viewModelFiles = viewModel.getFiles();
            }
            // Registering on each pass moves observation to the current model's LiveData, or drops
            // it when the model is null.
            updateLiveDataRegistration(0, viewModelFiles);


            if (viewModelFiles != null) {
                // read viewModel.files.getValue()
                viewModelFilesGetValue = viewModelFiles.getValue();
            }


                // true unless the list is present and empty
                viewModelFilesNotEmpty = ((viewModelFilesGetValue) == (null)) ? (true) : !viewModelFilesGetValue.isEmpty();
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.evderen.share.utilities.BindingAdapters.setItems(this.downloadsList, viewModelFilesGetValue);
            // Both visibilities come from one boolean: for a two-file list downloadsList gets true
            // and emptyText false, and an empty list flips both.
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.downloadsList, viewModelFilesNotEmpty);
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.emptyText, !viewModelFilesNotEmpty);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.files
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

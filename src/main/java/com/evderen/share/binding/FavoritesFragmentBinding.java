/*
 * Keeps the favourites screen in step with FavViewModel. setViewModel, a files LiveData change
 * reported through onFieldChange, and invalidateAll each set a bit in mDirtyFlags and schedule a
 * rebind. executeBindings then takes the bits under the lock and re-registers the files LiveData
 * observer. It pushes the file list and status to the RecyclerView and the included status layout,
 * and installs a RefreshAction on the swipe layout. The status binding is contained, so its
 * invalidation and pending work run through this binding.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.Status;
import com.evderen.share.ui.favourite.FavViewModel;
import com.evderen.shareapp.R;

import java.util.List;

/**
 * Binds the favourites screen: the files LiveData fills the RecyclerView and drives the included
 * status layout, and swipe-to-refresh resets the list. Dirty bits: 0x1 files LiveData, 0x2 status
 * layout, 0x4 view model, 0x8 full pass.
 */
public class FavoritesFragmentBinding extends FavoritesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The mapped array has four slots: 0 is the ConstraintLayout root, 1 the
        // SwipeRefreshLayout, 2 the RecyclerView and 3 the included status binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root (index 0) includes view_status, whose binding lands in slot 3 of the four
        // mapped views.
        sIncludes.setIncludes(0, new String[] {"view_status"}, new int[] {3}, new int[] {R.layout.view_status});
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout container;
    // variables
    private RefreshAction refreshAction;
    // property
    private long mDirtyFlags = -1L;

    /**
     * Maps the four views from the inflated root, then hands the array to the private constructor.
     */
    public FavoritesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FavoritesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is the files LiveData, slot 1 the included status binding.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (StatusBaseBinding) bindings[3]
            );
        // Clears the tags that the mapping step read. The root instead carries this binding
        // through setRootTag.
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Makes viewStatus a child of this binding, so its rebinds run through this binding's
        // pass.
        setContainedBinding(viewStatus);
        setRootTag(root);
        // Only 0x8 is set here, and it is in every mask, so the first pass binds the list, the
        // status and the refresh action.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes its LiveData with the same owner.
        this.viewStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the viewModel variable. Any other id returns false to show the variable is not
        // part of this layout.
        if (4 == variableId) {
            setViewModel((FavViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FavViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, 0xd and 0xc, so a new view model rebinds the list, the
            // status and the refresh action.
            mDirtyFlags |= 0x4L;
        }
        // Tells this binding's own observers about the change. requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called for slot 0. fieldId 0 means the LiveData value changed, which marks only the files
     * bit 0x1. Returning true makes the base class schedule a rebind.
     */
    private boolean onItemsChanged(MutableLiveData<BaseResource<FileItems>> viewModelFilesLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change in slot 1 marks 0x2. No mask in executeBindings contains 0x2, so its only effects
     * are that hasPendingBindings reports true and a pass runs, which ends in executeBindingsOn
     * for the included layout.
     */
    private boolean onStatusChanged(StatusBaseBinding viewStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under: 0 is the files LiveData and 1
        // the contained status binding. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((MutableLiveData<BaseResource<FileItems>>) object, fieldId);
            case 1 :
                return onStatusChanged((StatusBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while this pass runs stay
        // for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        FavViewModel viewModel = this.mViewModel;
        // viewModel.filesLiveData.getValue().getData().getFiles()
        List<FileModel> viewModelFiles = null;
        // viewModel.reset
        RefreshAction viewModelRefreshList = null;
        // viewModel.filesLiveData.getValue().getStatus()
        Status viewModelFilesLiveDataValueStatus = null;

        // Mask 0xd is files (0x1), view model (0x4) and full pass (0x8). For example, a LiveData
        // update alone gives dirtyFlags 0x1: this block runs, but the 0xc step does not, so the
        // refresh action is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {
            // The refresh action depends only on the view model, so only 0x4 or 0x8 re-read it. A
            // null view model leaves viewModelRefreshList null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // One RefreshAction is reused across passes and is only pointed at the current
                // view model.
                if (this.refreshAction == null) {
                    this.refreshAction = new RefreshAction();
                }
                // read viewModel.reset
                viewModelRefreshList = this.refreshAction.withViewModel(viewModel);
            }
            // viewModel.filesLiveData
            LiveData<BaseResource<FileItems>> viewModelFilesLiveData = null;
            if (viewModel != null) {
                // read viewModel.filesLiveData
                viewModelFilesLiveData = viewModel.getFilesLiveData();
            }
            // Moves the slot 0 observer to the current LiveData, or removes it when that is null.
            // Later value changes then arrive through onFieldChange as bit 0x1.
            updateLiveDataRegistration(0, viewModelFilesLiveData);
            // viewModel.filesLiveData.getValue()
            BaseResource<FileItems> viewModelFilesLiveDataValue = null;
            // Each link of the chain from LiveData to value to data to files is null-checked. Any
            // null leaves the files list or the status null, and that null is still passed on
            // below.
            if (viewModelFilesLiveData != null) {
                // read viewModel.filesLiveData.getValue()
                viewModelFilesLiveDataValue = viewModelFilesLiveData.getValue();
            }
            // viewModel.filesLiveData.getValue().getData()
            FileItems viewModelFilesLiveDataValueData = null;
            if (viewModelFilesLiveDataValue != null) {
                // read viewModel.filesLiveData.getValue().getData()
                viewModelFilesLiveDataValueData = viewModelFilesLiveDataValue.getData();
                // read viewModel.filesLiveData.getValue().getStatus()
                viewModelFilesLiveDataValueStatus = viewModelFilesLiveDataValue.getStatus();
            }
            if (viewModelFilesLiveDataValueData != null) {
                // read viewModel.filesLiveData.getValue().getData().getFiles()
                viewModelFiles = viewModelFilesLiveDataValueData.getFiles();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs on every files or view model change, so a null list or status also reaches the
            // adapter and the status layout.
            com.evderen.share.utilities.BindingAdapters.setItems(this.recyclerView, viewModelFiles);
            this.viewStatus.setStatus(viewModelFilesLiveDataValueStatus);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Gets null when there is no view model, because withViewModel returns null for a null
            // value.
            com.evderen.share.utilities.BindingAdapters.setOnRefreshAction(this.swipeRefresh, viewModelRefreshList);
        }
        // The included status binding's pending work always runs at the end, whatever bits were
        // set.
        executeBindingsOn(this.viewStatus);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first. The included binding also counts, because
            // its changes are applied through executeBindingsOn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned, not OR-ed. 0x8 alone is enough because every mask tested in
            // executeBindings contains it.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so the next pass rebinds it fully.
        viewStatus.invalidateAll();
        requestRebind();
    }
    // Resets the list when the swipe-to-refresh gesture fires
    public static class RefreshAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * The view model that invoke calls reset on. Each withViewModel call replaces it.
         */
        private FavViewModel value;
        public RefreshAction withViewModel(FavViewModel value) {
            this.value = value;
            // Returns null for a null view model, so no action is set on the swipe layout while
            // there is no model.
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.reset();
            return null;
        }
    }
}

/*
 * Binds a CustomListViewModel to a swipe-to-refresh list screen that includes a status layout.
 * Setters and change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views whose inputs changed. The
 * files LiveData is watched as local field 0 and the included status binding as field 1, so their
 * changes arrive through onFieldChange. setLifecycleOwner passes the owner on to the included
 * binding, so both observe on the same lifecycle.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.Status;
import com.evderen.share.ui.customList.CustomListViewModel;
import com.evderen.shareapp.R;

import java.util.List;

public class CustomListFragmentBinding extends CustomListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots. The root (slot 0) includes the view_status layout, and that layout's
        // binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_status"}, new int[] {3}, new int[] {R.layout.view_status});
        // No slot is filled by plain view id.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout container;
    private final SwipeRefreshLayout swipeRefresh;
    // variables
    private RefreshAction refreshAction;
    // property
    private long mDirtyFlags = -1L;

    public CustomListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots from mapBindings: 0 is the container, 1 the swipe layout, 2 the RecyclerView and 3 the
     * included status binding. The 2 passed to super is the number of watched local fields.
     */
    private CustomListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (StatusBaseBinding) bindings[3]
            );
        // Clears the marker tag that mapBindings used to locate this view.
        this.recyclerView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange as local field 1.
        setContainedBinding(statusLayout);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included status binding can observe LiveData on the same
        // lifecycle.
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model. Any other id returns false, which tells the caller the
        // variable was not handled here.
        if (4 == variableId) {
            setViewModel((CustomListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CustomListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls in both the file-list mask (0xd) and the refresh mask (0xc) in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    private boolean onItemsChanged(androidx.lifecycle.MutableLiveData<BaseResource<FileItems>> viewModelFilesLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Sets only bit 0x1. The next pass rebuilds the list and status but leaves the
                    // refresh listener alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusChanged(StatusBaseBinding statusLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is in no mask in executeBindings. The status binding is instead
                    // refreshed by executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((androidx.lifecycle.MutableLiveData<BaseResource<FileItems>>) object, fieldId);
            case 1 :
                return onStatusChanged((StatusBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside the lock means a change arriving mid-pass sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        CustomListViewModel viewModel = this.viewModel;
        // viewModel.filesLiveData.getValue().getData().getFiles()
        List<FileModel> viewModelFiles = null;
        // viewModel.refreshList
        RefreshAction viewModelRefreshList = null;
        // viewModel.filesLiveData.getValue().getStatus()
        Status viewModelFilesLiveDataValueStatus = null;

        // 0xd covers a files change, a view model set or a full refresh. For example, a LiveData
        // emission gives dirtyFlags 0x1, so this block runs but the 0xc block below does not.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // One RefreshAction is kept and re-pointed at the current view model on each pass.
                if (this.refreshAction == null) {
                    this.refreshAction = new RefreshAction();
                }
                // read viewModel.refreshList
                viewModelRefreshList = this.refreshAction.withViewModel(viewModel);
            }
            // viewModel.filesLiveData
            LiveData<BaseResource<FileItems>> viewModelFilesLiveData = null;
            if (viewModel != null) {
                // read viewModel.filesLiveData
                viewModelFilesLiveData = viewModel.getFilesLiveData();
            }
            // Makes the current LiveData the one watched as field 0, replacing any earlier one.
            // Passing null stops watching.
            updateLiveDataRegistration(0, viewModelFilesLiveData);
            // viewModel.filesLiveData.getValue()
            BaseResource<FileItems> viewModelFilesLiveDataValue = null;
            if (viewModelFilesLiveData != null) {
                // read viewModel.filesLiveData.getValue()
                viewModelFilesLiveDataValue = viewModelFilesLiveData.getValue();
            }
            // viewModel.filesLiveData.getValue().getData()
            FileItems viewModelFilesLiveDataValueData = null;
            // A null anywhere along view model, LiveData, value and data leaves the files list and
            // the status null, and those nulls are passed on to the adapters.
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
            com.evderen.share.utilities.BindingAdapters.setItems(this.recyclerView, viewModelFiles);
            this.statusLayout.setStatus(viewModelFilesLiveDataValueStatus);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // removeItem and the refresh listener depend only on the view model, so they rerun
            // only for bit 0x4 or 0x8.
            com.evderen.share.utilities.BindingAdapters.removeItem(this.recyclerView, viewModel);
            com.evderen.share.utilities.BindingAdapters.setOnRefreshAction(this.swipeRefresh, viewModelRefreshList);
        }
        // Runs on every pass so that pending changes inside the included status binding are
        // applied.
        executeBindingsOn(this.statusLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding is dirty.
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the bit, because 0x8 alone satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        statusLayout.invalidateAll();
        requestRebind();
    }
    // Refreshes the list when the swipe-to-refresh gesture fires
    public static class RefreshAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private CustomListViewModel value;
        public RefreshAction withViewModel(CustomListViewModel value) {
            this.value = value;
            // Returning null for a null view model hands setOnRefreshAction no action at all,
            // rather than one whose invoke would call reset on null.
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Each swipe gesture calls reset on whichever view model was last passed to
            // withViewModel.
            this.value.reset();
            return null;
        }
    }
}

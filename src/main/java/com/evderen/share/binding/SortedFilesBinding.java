/*
 * Binds a SortedFilesViewModel to a swipe-to-refresh file list with an included status layout. The
 * view model's files LiveData is observed as local field 0; each change sets a dirty bit, and the
 * next pass sends the file list to the RecyclerView and the status to the included status binding.
 * A pull to refresh calls the view model's refresh through a reused RefreshAction. The included
 * binding is kept in step: invalidation, pending checks, the lifecycle owner and binding passes
 * all reach it too.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.sortedFiles.SortedFilesViewModel;

public class SortedFilesBinding extends SortedFilesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all; the view_status layout is included under the root at slot 0, and its
        // binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"view_status"}
                , new int[]{3}
                , new int[]{com.evderen.shareapp.R.layout.view_status});
        sViewsWithIds = null;
    }

    // views
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ConstraintLayout constraintLayout;
    // listeners
    private RefreshAction refreshAction;

    private long mDirtyFlags = -1L;

    public SortedFilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SortedFilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the files LiveData and 1 is the status layout
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.evderen.share.binding.StatusBaseBinding) bindings[3]
        );
        this.recyclerView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        setContainedBinding(this.statusLayout);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full refresh; the other bits are 0x1 for a files change, 0x2 for a
            // status layout change and 0x4 for a new view model.
            mDirtyFlags = 0x8L;
        }
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFiles((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeStatus((com.evderen.share.binding.StatusBaseBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((SortedFilesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SortedFilesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<BaseResource<FileItems>> androidxLifecycleLiveDataBaseResourceFilesListFileModelViewModelFilesLiveData = null;
        BaseResource<FileItems> filesJavaLangObjectNull = null;
        com.evderen.share.data.model.FileItems filesData = null;
        java.util.List<FileModel> filesDataFiles = null;
        SortedFilesBinding.RefreshAction viewModelAndroidXSwipeRefreshLayoutOnRefreshListenerRefreshActionRefreshActionNewWorkaroundRefreshAction = null;
        SortedFilesViewModel viewModel = this.viewModel;
        com.evderen.share.data.model.Status filesStatus = null;

        // Mask 0xd covers a files change, a new view model or a full refresh; inside it, mask 0xc
        // narrows to a new view model or a full refresh, the only cases in which the refresh
        // action is bound again.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::refresh
                RefreshAction refreshActionValue = this.refreshAction;
                // One RefreshAction is created lazily and then reused, with bindTo pointing it at
                // the current view model.
                if (refreshActionValue == null) {
                    refreshActionValue = new RefreshAction();
                    this.refreshAction = refreshActionValue;
                }
                viewModelAndroidXSwipeRefreshLayoutOnRefreshListenerRefreshActionRefreshActionNewWorkaroundRefreshAction =
                        refreshActionValue.bindTo(viewModel);
            }
            if (viewModel != null) {
                // read viewModel.files
                androidxLifecycleLiveDataBaseResourceFilesListFileModelViewModelFilesLiveData = viewModel.getFilesLiveData();
            }
            // Registers the LiveData under local field 0, replacing any earlier one; with a null
            // view model it passes null, which drops the observation.
            updateLiveDataRegistration(0, androidxLifecycleLiveDataBaseResourceFilesListFileModelViewModelFilesLiveData);


            if (androidxLifecycleLiveDataBaseResourceFilesListFileModelViewModelFilesLiveData != null) {
                // read viewModel.files.getValue()
                filesJavaLangObjectNull = androidxLifecycleLiveDataBaseResourceFilesListFileModelViewModelFilesLiveData.getValue();
            }


            // Each read in the chain is null-guarded: a missing view model or LiveData value
            // leaves both the list and the status null, while missing data leaves only the list
            // null, and those nulls are passed on to the RecyclerView and the status binding.
            if (filesJavaLangObjectNull != null) {
                // read viewModel.files.getValue().getData()
                filesData = filesJavaLangObjectNull.getData();
                // read viewModel.files.getValue().getStatus()
                filesStatus = filesJavaLangObjectNull.getStatus();
            }


            if (filesData != null) {
                // read viewModel.files.getValue().getData().getFiles()
                filesDataFiles = filesData.getFiles();
            }
        }
        // Example: when the LiveData emits, onChangeFiles sets 0x1; 0x1 & 0xd is nonzero, so the
        // list and status update, while 0x1 & 0xc is zero, so the item removal adapter and the
        // refresh listener are not set again.
        if ((dirtyFlags & 0xdL) != 0) {

            com.evderen.share.utilities.BindingAdapters.setItems(this.recyclerView, filesDataFiles);
            this.statusLayout.setStatus(filesStatus);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.evderen.share.utilities.BindingAdapters.removeItem(this.recyclerView, viewModel);
            com.evderen.share.utilities.BindingAdapters.setOnRefreshAction(this.swipeRefreshLayout
                    , viewModelAndroidXSwipeRefreshLayoutOnRefreshListenerRefreshActionRefreshActionNewWorkaroundRefreshAction);
        }
        // Runs the included binding's pass after setStatus, so the status layout shows the new
        // status within this same pass.
        executeBindingsOn(statusLayout);
    }

    // callback impls
    public static class RefreshAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * The view model that invoke forwards to, set by bindTo.
         */
        private SortedFilesViewModel value;

        /**
         * Calls refresh on the view model last given to bindTo; setOnRefreshAction receives this
         * object as the swipe layout's refresh callback.
         */
        @Override
        public kotlin.Unit invoke() {
            value.refresh();
            return null;
        }

        /**
         * Returns null for a null view model, so no callback is handed out without one.
         */
        public RefreshAction bindTo(SortedFilesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    private boolean onChangeFiles(androidx.lifecycle.MutableLiveData<BaseResource<FileItems>> Files, int fieldId) {
        // Field id 0 stands for a change to the whole LiveData value; returning true tells the
        // base class a rebind is needed, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(com.evderen.share.binding.StatusBaseBinding Status, int fieldId) {
        // Same rule for the included status binding, marking bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}

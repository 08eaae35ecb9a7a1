/*
 * Binds the followers screen to its view model. The followers LiveData fills the recycler view and
 * drives the included status view, and pull-to-refresh calls the view model's refresh. LiveData
 * changes arrive through onFieldChange, which sets a dirty bit; setViewModel and invalidateAll set
 * other bits. executeBindings applies what those bits cover and then runs the included binding's
 * pass. The bits are 0x1 for the followers LiveData, 0x2 for the status binding, 0x4 for the view
 * model and 0x8 for full invalidation. A lifecycle owner is needed for LiveData to be observed, so
 * it is forwarded to the status binding as well.
 */
package com.evderen.share.binding;

import android.view.View;

import com.evderen.shareapp.R;

public class FollowersBindingImpl extends FollowersBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are four slots. The root at 0 includes the view_status layout, whose binding goes
        // to slot 3. The swipe layout and the recycler view come from tags at 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_status"},
            new int[] {3},
            new int[] {R.layout.view_status});
    }
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    private RefreshCallback refreshCallback;

    public FollowersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FollowersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are watched: id 0 is the followers LiveData and id 1 is the included
        // status binding.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.evderen.share.binding.StatusBaseBinding) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.viewStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set. The included binding keeps its own flags,
                // so it is invalidated separately.
                mDirtyFlags = 0x8L;
        }
        viewStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included status binding also counts, because its pass runs from this
        // binding's executeBindings.
        if (viewStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.evderen.share.ui.profile.followers.FollowersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.evderen.share.ui.profile.followers.FollowersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((androidx.lifecycle.MutableLiveData<com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.FollowerItems>>) object, fieldId);
            case 1 :
                return onViewStatusChanged((com.evderen.share.binding.StatusBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onItemsChanged(androidx.lifecycle.MutableLiveData<com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.FollowerItems>> items, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewStatusChanged(com.evderen.share.binding.StatusBaseBinding ViewStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.util.List<com.evderen.share.data.model.User> viewModelFollowersListNullable = null;
        com.evderen.share.data.model.Status viewModelFollowersGetDataStatus = null;
        com.evderen.share.ui.profile.followers.FollowersViewModel viewModel = mViewModel;
        com.evderen.share.data.model.FollowerItems viewModelFollowersGetData = null;
        FollowersBindingImpl.RefreshCallback viewModelOnRefreshCallback = null;
        androidx.lifecycle.LiveData<com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.FollowerItems>> viewModelFollowers = null;
        com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.FollowerItems> viewModelFollowersGetValue = null;

        // 0xd covers a LiveData change (0x1), a new view model (0x4) or full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                // The refresh callback is rebound only for 0xc, that is a view-model change or
                // full invalidation, and only when a view model exists.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // one refresh callback is reused and bound to the current view model
                    FollowersBindingImpl.RefreshCallback callback = refreshCallback;
                    if (callback == null) {
                        callback = new FollowersBindingImpl.RefreshCallback();
                        refreshCallback = callback;
                    }
                    viewModelOnRefreshCallback = callback.bind(viewModel);
                }

                if (viewModel != null) {
                    // read viewModel.followers
                    viewModelFollowers = viewModel.getFollowers();
                }
                // The observer is registered again on every pass through this block. A null view
                // model passes null, which ends the old observation of local field 0.
                updateLiveDataRegistration(0, viewModelFollowers);


                if (viewModelFollowers != null) {
                    // read viewModel.followers.getValue()
                    viewModelFollowersGetValue = viewModelFollowers.getValue();
                }


                // Each step of the chain is null-checked. A null view model, value or data leaves
                // the list and the status null, and those nulls are still handed to setItems and
                // setStatus.
                if (viewModelFollowersGetValue != null) {
                    // read viewModel.followers.getValue().data
                    viewModelFollowersGetData = viewModelFollowersGetValue.getData();
                    // read viewModel.followers.getValue().status
                    viewModelFollowersGetDataStatus = viewModelFollowersGetValue.getStatus();
                }


                if (viewModelFollowersGetData != null) {
                    // read viewModel.followers.getValue().data.items
                    viewModelFollowersListNullable = viewModelFollowersGetData.getItems();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.evderen.share.utilities.BindingAdapters.setItems(this.recyclerView, viewModelFollowersListNullable);
            this.viewStatus.setStatus(viewModelFollowersGetDataStatus);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This also runs only for 0xc. removeItem gets the view model itself, and
            // setOnRefreshAction gets null when there is no view model.
            com.evderen.share.utilities.BindingAdapters.removeItem(this.recyclerView, viewModel);
            com.evderen.share.utilities.BindingAdapters.setOnRefreshAction(this.swipeRefresh, viewModelOnRefreshCallback);
        }
        // Runs the included status binding's pending pass after its status may have been set just
        // above.
        executeBindingsOn(viewStatus);
    }

    public static class RefreshCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.evderen.share.ui.profile.followers.FollowersViewModel value;
        /**
         * Returns null for a null view model, so the refresh action is cleared rather than given a
         * callback whose invoke would dereference null.
         */
        public RefreshCallback bind(com.evderen.share.ui.profile.followers.FollowersViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public kotlin.Unit invoke() {
            // Calls refresh on the view model last passed to bind.
            this.value.refresh();
            return null;
        }
    }
    // bits of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

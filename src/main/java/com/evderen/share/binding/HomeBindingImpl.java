/*
 * Binds a HomeViewModel to a home screen made of a swipe-refresh container, a RecyclerView and an
 * included status layout. setViewModel marks bit 0x8. executeBindings reads the posts and status
 * LiveData and registers them in local fields 0 and 1, so their emissions return through
 * onFieldChange as bits 0x1 and 0x2. It then pushes the list items, the status value and a refresh
 * callback into the views. The included status binding follows this binding's lifecycle owner,
 * invalidation, pending check and binding pass.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.share.data.model.HomeSection;
import com.evderen.share.data.model.Status;
import com.evderen.share.ui.home.HomeViewModel;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HomeBindingImpl extends HomeBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The root in slot 0 includes the view_status layout, and that layout's
        // binding is placed in slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_status"}, new int[] {3}, new int[] {R.layout.view_status});
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    private final SwipeRefreshLayout swipeRefresh;
    // values
    private RefreshAction mViewModelRefreshActionJavaLangObjectNullViewModel;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 for posts, 1 for status and 2 for the included status
        // binding, matching the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[2]
            , (StatusBaseBinding) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        this.recyclerView.setTag(null);
        // Makes this binding the container of the included one, so the included one's rebinds run
        // as part of this binding's passes.
        setContainedBinding(viewStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to 0x10, the initial-pass bit. Every group mask in executeBindings() contains
                // it, so the next pass rebinds everything. The included binding is then
                // invalidated too.
                mDirtyFlags = 0x10L;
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
        // The included binding's pending work counts as well, so a caller that checks this binding
        // also covers the status layout.
        if (viewStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every group mask, so a new view model re-reads the posts, the status and
            // the refresh callback.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's own LiveData observations follow the same
        // lifecycle.
        viewStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPosts((MutableLiveData<List<HomeSection<Object>>>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((MutableLiveData<Status>) object, fieldId);
            case 2 :
                return onChangeViewStatus((StatusBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPosts(MutableLiveData<List<HomeSection<Object>>> ViewModelPosts, int fieldId) {
        // Only field id 0 sets the bit. Returning true tells the caller a rebind is needed, and
        // false means the change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(MutableLiveData<Status> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStatus(StatusBaseBinding ViewStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        LiveData<java.util.List<com.evderen.share.data.model.HomeSection<java.lang.Object>>> viewModelPosts = null;
        com.evderen.share.ui.home.HomeViewModel viewModel = mViewModel;
        LiveData<com.evderen.share.data.model.Status> viewModelStatus = null;
        com.evderen.share.data.model.Status viewModelStatusGetValue = null;
        java.util.List<com.evderen.share.data.model.HomeSection<java.lang.Object>> viewModelPostsGetValue = null;
        RefreshAction viewModelRefreshActionJavaLangObjectNullViewModel = null;

        // 0x1b covers every bit except 0x4. Changes reported by the included binding need no reads
        // here, because executeBindingsOn at the end of this method handles them.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x19 combines posts 0x1, view model 0x8 and initial 0x10. For example, when the
            // posts LiveData emits, the flags are 0x1: 0x1 & 0x19 reloads the list, while 0x1 &
            // 0x18 and 0x1 & 0x1a are both 0, leaving the refresh action and the status alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.posts
                        viewModelPosts = viewModel.getSections();
                    }
                    // Runs even when viewModelPosts is null, so whatever was registered in slot 0
                    // before is replaced rather than left attached.
                    updateLiveDataRegistration(0, viewModelPosts);


                    if (viewModelPosts != null) {
                        // read viewModel.posts.getValue()
                        viewModelPostsGetValue = viewModelPosts.getValue();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // bind returns null only for a null model. This branch runs only with a
                    // non-null one, so it yields the cached RefreshAction, which is created on
                    // first use and re-pointed on later passes.
                    if (viewModel != null) {
                        // read viewModel::refreshSections
                        viewModelRefreshActionJavaLangObjectNullViewModel = (((mViewModelRefreshActionJavaLangObjectNullViewModel == null) ? (mViewModelRefreshActionJavaLangObjectNullViewModel = new RefreshAction()) : mViewModelRefreshActionJavaLangObjectNullViewModel).bind(viewModel));
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    updateLiveDataRegistration(1, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.status.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Receives null when no view model is set, because the local is never assigned in that
            // case.
            BindingAdapters.setOnRefreshAction(this.swipeRefresh, viewModelRefreshActionJavaLangObjectNullViewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.setItems(this.recyclerView, viewModelPostsGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null if the view model, its status LiveData or that LiveData's current
            // value is null.
            this.viewStatus.setStatus(viewModelStatusGetValue);
        }
        // Runs on every pass, whatever the flags, so the included layout's pending changes are
        // applied in this same pass.
        executeBindingsOn(viewStatus);
    }
    // Listener Stub Implementations
    public static class RefreshAction implements Function0<Unit> {
        /**
         * Adapts the view model's refreshSections to the Kotlin no-argument function passed to the
         * swipe-refresh adapter. bind swaps which view model is called.
         */
        private HomeViewModel value;

        @Override
        public Unit invoke() {
            this.value.refreshSections();
            return null;
        }

        public RefreshAction bind(HomeViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand null straight to the adapter.
            return value == null ? null : this;
        }        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.posts
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewStatus
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds the categories screen (a root ConstraintLayout, a SwipeRefreshLayout, a RecyclerView and
 * an included view_status layout) to a CategoriesViewModel. Setting the view model, or a change in
 * its categories LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose mask matches. The category list
 * goes to the RecyclerView and the resource status goes to the included status binding. The swipe
 * layout gets a refresh action that calls loadCategories. The included binding shares this
 * binding's lifecycle owner, invalidation and pending state.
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
import com.evderen.share.data.model.Category;
import com.evderen.share.data.model.CategoriesResponse;
import com.evderen.share.data.model.Status;
import com.evderen.share.ui.categories.CategoriesViewModel;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

import java.util.ArrayList;

public class CategoriesBinding2 extends CategoriesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind that has a view model, then reused; later rebinds only point it at
     * the current view model.
     */
    private RefreshAction mRefreshAction;
    /**
     * Pending-update bits: 1 categories LiveData, 2 included status binding, 4 view model, 8
     * rebind everything. The field starts at -1 (all bits) and is replaced with 8 by invalidateAll
     * in the constructor.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    private final SwipeRefreshLayout mSwipeRefresh;

    /**
     * Refresh callback handed to the swipe layout; invoking it asks the bound view model to load
     * the categories again.
     */
    public static class RefreshAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private CategoriesViewModel mViewModel;

        @Override // kotlin.jvm.functions.Function0
        public kotlin.Unit invoke() {
            this.mViewModel.loadCategories();
            return null;
        }

        /**
         * A null view model makes this return null, so callers get null rather than an action with
         * no view model behind it.
         */
        public RefreshAction bind(CategoriesViewModel categoriesViewModel) {
            this.mViewModel = categoriesViewModel;
            if (categoriesViewModel == null) {
                return null;
            }
            return this;
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        // Slot 0 (the root) includes the view_status layout, and that layout's binding is stored
        // in slot 3 of the four-slot array.
        includes.setIncludes(0, new String[]{"view_status"}, new int[]{3}, new int[]{R.layout.view_status});
        sViewsWithIds = null;
    }

    public CategoriesBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills four slots: 0 root layout, 1 swipe layout, 2 recycler view, 3 included
        // status binding. The private constructor then reads them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, (SparseIntArray) sViewsWithIds));
    }

    /**
     * Handles the LiveData registered under local id 0. Only field id 0 sets bit 1; any other
     * field id is reported as not handled.
     */
    private boolean onChangeCategoriesLiveData(androidx.lifecycle.MutableLiveData<BaseResource<CategoriesResponse>> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2 so that hasPendingBindings reports work; executeBindings runs the included
     * binding on every pass whatever this bit holds.
     */
    private boolean onChangeStatusBinding(StatusBaseBinding statusBaseBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included status binding observes its own LiveData under the
        // same lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Variable id 4 is the view model; any other id is rejected by returning false.
        if (4 != i) {
            z = false;
        } else {
            setViewModel((CategoriesViewModel) obj);
        }
        return z;
    }

    public void setViewModel(CategoriesViewModel categoriesViewModel) {
        this.categoriesViewModel = categoriesViewModel;
        synchronized (this) {
            // Bit 4 lies in both masks used by executeBindings, so the next pass rebinds the list,
            // the status and the refresh action for the new view model.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        RefreshAction refreshAction;
        long j;
        Status status;
        ArrayList<Category> arrayList = null;
        synchronized (this) {
            // Takes and clears the flags under the lock. A change that arrives while binding runs
            // sets new bits and schedules another pass, so it is not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CategoriesViewModel categoriesViewModel = this.categoriesViewModel;
        // Mask 13 covers bits 1, 4 and 8: the categories LiveData, the view model or a full
        // invalidation. After invalidateAll the flags are 8, so 8 & 13 and 8 & 12 are both nonzero
        // and everything is bound.
        long j3 = j & 13;
        if (j3 != 0) {
            if ((j & 12) != 0 && categoriesViewModel != null) {
                RefreshAction refreshAction2 = this.mRefreshAction;
                if (refreshAction2 == null) {
                    refreshAction2 = new RefreshAction();
                    this.mRefreshAction = refreshAction2;
                }
                refreshAction = refreshAction2.bind(categoriesViewModel);
            } else {
                refreshAction = null;
            }
            LiveData<BaseResource<CategoriesResponse>> categoriesLiveData = categoriesViewModel != null ? categoriesViewModel.getCategoriesLiveData() : null;
            // Observes the current view model's categories LiveData under local id 0; a null view
            // model passes null here, and the value read below is then null.
            updateLiveDataRegistration(0, categoriesLiveData);
            BaseResource<CategoriesResponse> resource = categoriesLiveData != null ? categoriesLiveData.getValue() : null;
            CategoriesResponse data;
            // A missing resource leaves both status and data null, and missing data leaves the
            // list null; those nulls are still pushed to the views below.
            if (resource != null) {
                status = resource.getStatus();
                data = resource.getData();
            } else {
                data = null;
                status = null;
            }
            if (data != null) {
                arrayList = data.getCategories();
            }
        } else {
            refreshAction = null;
            status = null;
        }
        if (j3 != 0) {
            BindingAdapters.setItems(this.recyclerView, arrayList);
            this.includedBinding.setStatus(status);
        }
        // Mask 12 is bits 4 and 8, so the item-removal hook and the refresh action are rebound
        // only when the view model changes or on a full invalidation, not on each LiveData update.
        if ((j & 12) != 0) {
            BindingAdapters.removeItem(this.recyclerView, categoriesViewModel);
            BindingAdapters.setOnRefreshAction(this.mSwipeRefresh, refreshAction);
        }
        // Runs the included status binding's pending updates after its status was set above.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        return this.includedBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing into them, because bit 8 alone already makes
            // every mask in executeBindings match.
            this.mDirtyFlags = 8L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    private CategoriesBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed local ids: 0 for the categories LiveData and 1 for the
        // included binding.
        super(bindingComponent, view, 2, (RecyclerView) bindings[2], (StatusBaseBinding) bindings[3]);
        // Clears the tags that mapBindings used to find these views.
        this.recyclerView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mRoot = constraintLayout;
        constraintLayout.setTag(null);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.mSwipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setTag(null);
        // Registers the included binding as contained by this one, so its rebinding is driven
        // through this binding.
        setContainedBinding(this.includedBinding);
        setRootTag(view);
        // Marks everything dirty so the first executeBindings binds every view.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Local id 0 is the categories LiveData and 1 the included status binding; other ids are
        // ignored.
        if (i == 0) {
            return onChangeCategoriesLiveData((androidx.lifecycle.MutableLiveData) obj, fieldId);
        }
        if (i != 1) {
            return false;
        }
        return onChangeStatusBinding((StatusBaseBinding) obj, fieldId);
    }
}

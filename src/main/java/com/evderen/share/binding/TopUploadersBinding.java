/*
 * Binds the top-uploaders screen: a TopUploadersViewModel exposes a LiveData holding a resource
 * with a list of uploaders and a status. The list feeds the RecyclerView through
 * BindingAdapters.setItems, and the status goes to the included view_status layout through
 * setStatus. The LiveData is observed in slot 1 and the included status binding in slot 0, and
 * their changes set dirty bits that schedule executeBindings. The included binding is kept in step
 * with this one: invalidation, pending checks, lifecycle owner and execution all pass through to
 * it.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.Status;
import com.evderen.share.data.model.Uploader;
import com.evderen.share.ui.home.topUploaders.TopUploadersViewModel;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

import java.util.List;

public class TopUploadersBinding extends AbstractTopUploadersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 status binding changed, 0x2 LiveData value changed, 0x4 new view model, 0x8 full
     * rebind.
     */
    private long mDirtyFlags = -1;

    static {
        // The included view_status layout sits inside the root view at index 0 and becomes binding
        // index 2; the 9 slots match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"view_status"}, new int[]{2}, new int[]{R.layout.view_status});
        // Slots 3 to 8 hold the scroll view, the chip group and the four period chips, which have
        // ids but no expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.uploader_chip_group, 4);
        sViewsWithIds.put(R.id.chip_this_week, 5);
        sViewsWithIds.put(R.id.chip_this_month, 6);
        sViewsWithIds.put(R.id.chip_this_year, 7);
        sViewsWithIds.put(R.id.chip_all_time, 8);
    }

    public TopUploadersBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private TopUploadersBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 for statusLayout and 1 for the uploaders
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (Chip) bindings[8]
                , (Chip) bindings[6]
                , (Chip) bindings[5]
                , (Chip) bindings[7]
                , (HorizontalScrollView) bindings[3]
                , (RecyclerView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ChipGroup) bindings[4]
                , (StatusBaseBinding) bindings[2]
        );
        this.topUploadersList.setTag(null);
        this.rootLayout.setTag(null);
        // Registering the included binding makes this binding its parent so its changes arrive in
        // onFieldChange under slot 0.
        setContainedBinding(this.statusLayout);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the status
        // view.
        this.statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included layout counts as pending here too.
        return this.statusLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((TopUploadersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TopUploadersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included layout observe its own LiveData under the same
        // lifecycle.
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewStatus((StatusBaseBinding) object, fieldId);
            case 1:
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<BaseResource<List<Uploader>>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewStatus(StatusBaseBinding statusLayout, int fieldId) {
        // Field id 0 means the whole object changed; any other field id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<BaseResource<List<Uploader>>> viewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Uploader> viewModelItemsData = null;
        LiveData<BaseResource<List<Uploader>>> viewModelItems = null;
        BaseResource<List<Uploader>> viewModelItemsItems = null;
        Status statusToShow = null;
        TopUploadersViewModel viewModel = this.mViewModel;

        // Mask 0xe covers a new LiveData value, a new view model and a full rebind; bit 0x1 is
        // left out, so a change in the status binding only reaches executeBindingsOn below.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.getUploadersFilterLiveData();
            }
            // This runs even with a null view model: the registration in slot 1 is replaced by the
            // current LiveData, or cleared for null, so only the current view model's data is
            // watched.
            updateLiveDataRegistration(1, viewModelItems);


            if (viewModelItems != null) {
                viewModelItemsItems = viewModelItems.getValue();
            }
            // When the LiveData holds no value yet, both the list and the status stay null and are
            // passed on as null.
            if (viewModelItemsItems != null) {
                viewModelItemsData = viewModelItemsItems.getData();
                statusToShow = viewModelItemsItems.getStatus();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setItems(this.topUploadersList, viewModelItemsData);
            this.statusLayout.setStatus(statusToShow);
        }

        // This runs after setStatus, so the included layout applies the new status within the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.statusLayout);
    }
}

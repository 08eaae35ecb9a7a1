/*
 * Binds the category picker to its view model. The selected category's localized name goes to the
 * radio button, the sub-category list to the recycler view and the resource status to the included
 * status view. Three clickable views forward to navigateBack, resetToRootCategories and
 * confirmSelection. The included binding and three LiveData sources are watched as local fields
 * 0–3, each with its own dirty bit, while setViewModel sets 0x10 and invalidateAll sets 0x20. Each
 * LiveData chain is recomputed only when its own bit, the view model bit or the full bit is set.
 */
package com.evderen.share.binding;

import android.view.View;

import com.evderen.shareapp.R;

public class SelectCategoryBindingImpl extends SelectCategoryBinding implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are eight slots. The root at 0 includes view_status into slot 6, and the toolbar
        // is found by id into slot 7. The rest come from tags: 1 icon, 2 clear button, 3 radio
        // button, 4 list, 5 done button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_status"},
            new int[] {6},
            new int[] {R.layout.view_status});
    }
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    private final android.widget.TextView clearButton;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    public SelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four watched local fields: 0 the included status binding, 1 the selected
        // category, 2 the categories resource and 3 the sub-category list.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.evderen.share.binding.StatusBaseBinding) bindings[6]
            );
        this.doneButton.setTag(null);
        this.categoriesList.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.clearButton = (android.widget.TextView) bindings[2];
        this.clearButton.setTag(null);
        this.radioButton.setTag(null);
        setContainedBinding(this.viewStatus);
        setRootTag(root);
        // Click ids are 1 for the icon, 2 for the clear button and 3 for the done button, as
        // attached in executeBindings and matched in onItemClick.
        mCallback15 = new com.evderen.share.ui.listeners.ItemClickListener(this, 3);
        mCallback13 = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
        mCallback14 = new com.evderen.share.ui.listeners.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full bit is set, so the first pass runs every block, including the one
                // that attaches the click listeners. The included binding keeps its own flags and
                // is invalidated separately.
                mDirtyFlags = 0x20L;
        }
        viewStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included status binding counts too, because this binding runs that
        // binding's pass.
        synchronized(this) {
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner.
        viewStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((com.evderen.share.ui.search.searchFilter.categories.SelectCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.evderen.share.ui.search.searchFilter.categories.SelectCategoryViewModel ViewModel) {
        // Bit 0x10 is in all three masks 0x32, 0x34 and 0x38, so a new view model causes every
        // LiveData to be read and registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one handler that sets that field's dirty bit. Unknown ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onViewStatusChanged((com.evderen.share.binding.StatusBaseBinding) object, fieldId);
            case 1 :
                return onSelectedCategoryChanged((androidx.lifecycle.MutableLiveData<com.evderen.share.data.model.Category>) object, fieldId);
            case 2 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData<com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.CategoriesResponse>>) object, fieldId);
            case 3 :
                return onCategoriesChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.share.data.model.Category>>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStatusChanged(com.evderen.share.binding.StatusBaseBinding ViewStatus, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedCategoryChanged(androidx.lifecycle.MutableLiveData<com.evderen.share.data.model.Category> selectedCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData<com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.CategoriesResponse>> categoriesResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCategoriesChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.share.data.model.Category>> categories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The bits are copied and cleared under the lock. Bits set by a setter or a LiveData
            // change during this pass stay for the next pass.
            mDirtyFlags = 0;
        }
        com.evderen.share.data.model.Category selectedCategoryGetValue = null;
        java.lang.String selectedCategoryGetValueGetLocaleName = null;
        androidx.lifecycle.LiveData<java.util.List<com.evderen.share.data.model.Category>> viewModelSubCategories2 = null;
        androidx.lifecycle.LiveData<com.evderen.share.data.model.Category> viewModelSelectedCategory = null;
        com.evderen.share.ui.search.searchFilter.categories.SelectCategoryViewModel viewModel = mViewModel;
        java.util.List<com.evderen.share.data.model.Category> viewModelSubCategories2GetValue = null;
        androidx.lifecycle.LiveData<com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.CategoriesResponse>> viewModelCategoriesResource = null;
        com.evderen.share.data.model.Status viewModelCategoriesResourceNullableStatus = null;
        com.evderen.share.data.model.BaseResource<com.evderen.share.data.model.CategoriesResponse> viewModelCategoriesResourceValue = null;

        // 0x3e is every bit except 0x1, so a change flagged only by the included status binding
        // skips all the reads here. That binding's own pass still runs at the end.
        if ((dirtyFlags & 0x3eL) != 0) {

            // Example: when the selectedCategory LiveData changes, its handler sets 0x2. 0x2 &
            // 0x32 is non-zero, while 0x2 & 0x34 and 0x2 & 0x38 are zero, so only the radio button
            // text is recomputed and set.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedCategory
                        viewModelSelectedCategory = viewModel.getSelectedCategory();
                    }
                    // Registering on each pass keeps the observer on the view model's current
                    // LiveData; null unregisters local field 1.
                    updateLiveDataRegistration(1, viewModelSelectedCategory);


                    if (viewModelSelectedCategory != null) {
                        // read viewModel.selectedCategory.getValue()
                        selectedCategoryGetValue = viewModelSelectedCategory.getValue();
                    }


                    // A null view model, LiveData or value leaves the name null, and the radio
                    // button text is then set with that null.
                    if (selectedCategoryGetValue != null) {
                        // read viewModel.selectedCategory.getValue().getLocaleName()
                        selectedCategoryGetValueGetLocaleName = selectedCategoryGetValue.getLocaleName();
                    }
            }
            // The resource follows the same pattern, but only its status is read. A null anywhere
            // in the chain passes a null status to the included binding.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoriesResource
                        viewModelCategoriesResource = viewModel.getCategoriesResource();
                    }
                    updateLiveDataRegistration(2, viewModelCategoriesResource);


                    if (viewModelCategoriesResource != null) {
                        // read viewModel.categoriesResource.getValue()
                        viewModelCategoriesResourceValue = viewModelCategoriesResource.getValue();
                    }


                    if (viewModelCategoriesResourceValue != null) {
                        // read viewModel.categoriesResource.getValue().status
                        viewModelCategoriesResourceNullableStatus = viewModelCategoriesResourceValue.getStatus();
                    }
            }
            // The list comes from getSubCategories and is watched as local field 3.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subCategories2
                        viewModelSubCategories2 = viewModel.getSubCategories();
                    }
                    updateLiveDataRegistration(3, viewModelSubCategories2);


                    if (viewModelSubCategories2 != null) {
                        // read viewModel.subCategories2.getValue()
                        viewModelSubCategories2GetValue = viewModelSubCategories2.getValue();
                    }
            }
        }
        // Click listeners are attached only on full invalidation, which is the constructor's first
        // pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.doneButton.setOnClickListener(mCallback15);
            this.icon.setOnClickListener(mCallback13);
            this.clearButton.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            com.evderen.share.utilities.BindingAdapters.setItems(this.categoriesList, viewModelSubCategories2GetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, selectedCategoryGetValueGetLocaleName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.viewStatus.setStatus(viewModelCategoriesResourceNullableStatus);
        }
        // Runs the included binding's pass after its status may have been set above.
        executeBindingsOn(viewStatus);
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        boolean position1 = false;
        boolean position21 = false;
        com.evderen.share.ui.search.searchFilter.categories.SelectCategoryViewModel viewModel = mViewModel;
        boolean position3 = false;

        // position is compared with the ids 1, 2 and 3 given to the ItemClickListener instances.
        // Other values do nothing, and so does a null view model.
        position1 = (position) == (1);
        if (position1) {
                if (viewModel != null) {
                    viewModel.navigateBack();
                }
        }
        else {
            position21 = (position) == (2);
            if (position21) {
                    if (viewModel != null) {
                        viewModel.resetToRootCategories();
                    }
            }
            else {
                position3 = (position) == (3);
                if (position3) {
                    viewModel = mViewModel;

                    if (viewModel != null) {
                        viewModel.confirmSelection();
                    }
                }
            }
        }
    }
    // bits of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Two-way binding between a search-filter bottom sheet and a SearchFilterViewModel. The
 * constructor takes views from the inflated layout, passes most to the base class and builds click
 * listeners that call back into onItemClick by number. setViewModel, invalidateAll and the
 * LiveData callbacks routed through onFieldChange each set bits in dirtyFlags; executeBindings
 * takes and clears those bits, re-observes the view model's four LiveData fields and pushes their
 * values into the chips, radio group and search field. The four inverse listeners carry user edits
 * from those views back into the same MutableLiveData, so each field flows both ways.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.search.filter.SearchFilterViewModel;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

/**
 * The ids 1 to 4 given to ItemClickListener in the constructor are the same numbers the switch in
 * onItemClick handles.
 */
public class BottomSheetSearchFilterBinding extends SearchFilterBindingBase implements
        ItemClickListener.ClickCallback {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout view ids that have no binding tag to their index in the bindings array; the
     * static block fills it before any instance exists.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * When the checked chip in sortChips changes, its id is written into the view model's date
     * index. Nothing is written if there is no view model or the getter returns null. The listener
     * is attached in executeBindings only on a full rebind.
     */
    private InverseBindingListener dateChipListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int id = BindingAdapters.getCheckedChipId(sortChips);
            SearchFilterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> value = viewModel.getDateIndex();
                if (value != null) {
                    value.setValue(id);
                }
            }
        }
    };
    /**
     * Same pattern as dateChipListener: the checked radio id of sortGroup goes into
     * getSelectedIndex.
     */
    private InverseBindingListener sortRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int id = BindingAdapters.getCheckedRadioId(sortGroup);
            SearchFilterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> value = viewModel.getSelectedIndex();
                if (value != null) {
                    value.setValue(id);
                }
            }
        }
    };
    /**
     * The checked chip id of tagChips goes into getSizeIndex.
     */
    private InverseBindingListener sizeChipListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int id = BindingAdapters.getCheckedChipId(tagChips);
            SearchFilterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> value = viewModel.getSizeIndex();
                if (value != null) {
                    value.setValue(id);
                }
            }
        }
    };
    /**
     * The current text of searchInput goes into getQuery on each text change.
     */
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(searchInput);
            SearchFilterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> value = viewModel.getQuery();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    // Bits 0-3: observed LiveData fields, bit 4: view model, bit 5: full rebind.
    private long dirtyFlags = -1L;
    /**
     * These four views are kept here rather than in the base class, and each gets its listener
     * only during a full rebind.
     */
    private final ConstraintLayout rootLayout;
    private final TextView resetButton;
    private final ImageView closeImage;
    private final AppCompatButton applyButton;
    /**
     * Created once in the constructor and reused on every full rebind, so reattaching them does
     * not allocate.
     */
    private final View.OnClickListener resetListener;
    private final View.OnClickListener extensionListener;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener applyListener;

    static {
        // Each index here must equal the bindings position cast in the constructor; for example
        // chip_date_any at 16 becomes the first Chip argument passed to super.
        VIEW_IDS.put(R.id.textView4, 9);
        VIEW_IDS.put(R.id.divider_extension, 10);
        VIEW_IDS.put(R.id.text_extension, 11);
        VIEW_IDS.put(R.id.radio_other_extension, 12);
        VIEW_IDS.put(R.id.divider_date, 13);
        VIEW_IDS.put(R.id.text_date, 14);
        VIEW_IDS.put(R.id.date_scroll_view, 15);
        VIEW_IDS.put(R.id.chip_date_any, 16);
        VIEW_IDS.put(R.id.chip_date_week, 17);
        VIEW_IDS.put(R.id.chip_date_month, 18);
        VIEW_IDS.put(R.id.chip_date_year, 19);
        VIEW_IDS.put(R.id.divider_size, 20);
        VIEW_IDS.put(R.id.text_size, 21);
        VIEW_IDS.put(R.id.size_scroll_view, 22);
        VIEW_IDS.put(R.id.chip_size_any, 23);
        VIEW_IDS.put(R.id.chip_size_less_5mb, 24);
        VIEW_IDS.put(R.id.chip_size_mb5_mb100, 25);
        VIEW_IDS.put(R.id.chip_size_mb100_gb1, 26);
        VIEW_IDS.put(R.id.chip_size_gb1_gb5, 27);
        VIEW_IDS.put(R.id.chip_size_more_gb5, 28);
        VIEW_IDS.put(R.id.divider_uploader, 29);
        VIEW_IDS.put(R.id.text_uploader_name, 30);
        VIEW_IDS.put(R.id.divider_category, 31);
        VIEW_IDS.put(R.id.text_category, 32);
        VIEW_IDS.put(R.id.chip_group_categories, 33);
    }

    public BottomSheetSearchFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, INCLUDES, VIEW_IDS));
    }

    /**
     * Indices 0-8 come from binding tags in the layout and 9-33 from VIEW_IDS, so mapBindings
     * needs an array of 34. The 4 passed to super matches the four observed fields, registration
     * slots 0-3 in executeBindings and onFieldChange.
     */
    private BottomSheetSearchFilterBinding(DataBindingComponent bindingComponent,
                                           View root, Object[] bindings) {
        // The argument order must match the base constructor, and each cast must match the real
        // view class at that index, otherwise inflation fails with a ClassCastException.
        super(bindingComponent, root, 4, (TextView) bindings[4], (Chip) bindings[16]
                , (Chip) bindings[18], (Chip) bindings[17], (Chip) bindings[19], (ChipGroup) bindings[33]
                , (Chip) bindings[23], (Chip) bindings[27], (Chip) bindings[24], (Chip) bindings[26]
                , (Chip) bindings[25], (Chip) bindings[28], (ChipGroup) bindings[5]
                , (HorizontalScrollView) bindings[15], (View) bindings[31]
                , (View) bindings[13], (View) bindings[10], (View) bindings[20], (View) bindings[29]
                , (RadioGroup) bindings[3], (RadioButton) bindings[12], (ChipGroup) bindings[6]
                , (HorizontalScrollView) bindings[22], (TextView) bindings[32]
                , (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[21]
                , (TextView) bindings[30], (TextView) bindings[9], (EditText) bindings[7]);
        // Clears the binding tags that mapBindings read, so they stay on no view after mapping.
        resultCountText.setTag(null);
        sortChips.setTag(null);
        sortGroup.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        resetButton = (TextView) bindings[1];
        resetButton.setTag(null);
        closeImage = (ImageView) bindings[2];
        closeImage.setTag(null);
        applyButton = (AppCompatButton) bindings[8];
        applyButton.setTag(null);
        tagChips.setTag(null);
        searchInput.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        // Numbers map to actions in onItemClick: 1 reset, 2 cancel, 3 pickExtension, 4 apply.
        resetListener = new ItemClickListener(this, 1);
        extensionListener = new ItemClickListener(this, 3);
        cancelListener = new ItemClickListener(this, 2);
        applyListener = new ItemClickListener(this, 4);
        // Overwrites the initial -1 with only the full-rebind bit; every block in executeBindings also tests
        // 0x20, so the first pass still sets all values and attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is the view model's variable id, the same id used in notifyPropertyChanged below; any
        // other id returns false so the caller knows it was not handled.
        if (4 == variableId) {
            setViewModel((SearchFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param viewModel the viewModel to set
     */
    public void setViewModel(SearchFilterViewModel viewModel) {
        // Bit 0x10 is part of every LiveData mask (0x31, 0x32, 0x34, 0x38), so the next pass
        // re-registers all four fields against the new model. It does not set 0x20, so listeners
        // are not reattached; they read mViewModel at call time anyway.
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceView, View view) {
        SearchFilterViewModel viewModel;
        switch (sourceView) {
            case 1: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.reset();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.cancel();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.pickExtension();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.apply();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String viewModelSearchQueryGet = null;
        // When there is no view model or the LiveData holds null, safeUnbox yields 0 and 0 is what
        // gets written to the views. Each value reaches a view only under the same mask that
        // computed it.
        int viewModelDateRangeFilterGetValueViewBindingAdapter = 0;
        int viewModelSizeRangeFilterGetValueViewBindingAdapter = 0;
        int viewModelExtensionFilterGetValueViewBindingAdapter = 0;
        SearchFilterViewModel viewModel = mViewModel;
        // 0x3f covers all six bits, so this block is skipped only when no data or model bit is
        // set.
        if ((0x3fL & dirtyFlags) != 0) {
            // 0x31 is size bit 0x1 plus view model 0x10 plus full rebind 0x20. Example: if only
            // the size LiveData fired, flags are 0x1, so only this block and the tagChips update
            // at the end run.
            if ((dirtyFlags & 0x31L) != 0) {
                {
                    LiveData<Integer> viewModelSizeRangeFilter = null;
                    if (viewModel != null) {
                        viewModelSizeRangeFilter = viewModel.getSizeIndex();
                    }
                    // Slot 0 must stay paired with bit 0x1 and case 0 in onFieldChange. Registering null when
                    // there is no view model drops the old observation.
                    updateLiveDataRegistration(0, viewModelSizeRangeFilter);


                    viewModelSizeRangeFilterGetValueViewBindingAdapter = ViewDataBinding.safeUnbox((viewModelSizeRangeFilter != null) ? (Integer) viewModelSizeRangeFilter.getValue() : null);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                {
                    LiveData<Integer> viewModelDateRangeFilter = null;
                    if (viewModel != null) {
                        viewModelDateRangeFilter = viewModel.getDateIndex();
                    }
                    // Slot 1 pairs with bit 0x2 and case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelDateRangeFilter);


                    viewModelDateRangeFilterGetValueViewBindingAdapter = ViewDataBinding.safeUnbox((viewModelDateRangeFilter != null) ? (Integer) viewModelDateRangeFilter.getValue() : null);
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                {
                    LiveData<Integer> viewModelExtensionFilter = null;
                    if (viewModel != null) {
                        viewModelExtensionFilter = viewModel.getSelectedIndex();
                    }
                    // Slot 2 pairs with bit 0x4 and case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewModelExtensionFilter);


                    viewModelExtensionFilterGetValueViewBindingAdapter = ViewDataBinding.safeUnbox((viewModelExtensionFilter != null) ? (Integer) viewModelExtensionFilter.getValue() : null);
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                {
                    LiveData<String> viewModelSearchQuery = null;
                    if (viewModel != null) {
                        viewModelSearchQuery = viewModel.getQuery();
                    }
                    // Slot 3 pairs with bit 0x8 and case 3 in onFieldChange.
                    updateLiveDataRegistration(3, viewModelSearchQuery);


                    // The query can be null, and null is passed on to setText.
                    viewModelSearchQueryGet = (viewModelSearchQuery != null) ? (String) viewModelSearchQuery.getValue() : null;
                }
            }
        }
        // Only a full rebind attaches listeners; data-only passes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {
            resultCountText.setOnClickListener(this.extensionListener);
            BindingAdapters.bindChipCheckChange(this.sortChips, this.dateChipListener);
            BindingAdapters.bindRadioCheckChange(this.sortGroup, this.sortRadioListener);
            this.resetButton.setOnClickListener(this.resetListener);
            this.closeImage.setOnClickListener(this.cancelListener);
            this.applyButton.setOnClickListener(this.applyListener);
            BindingAdapters.bindChipCheckChange(this.tagChips, this.sizeChipListener);
            // Only the after-change hook is set, so every edit fires searchTextListener.
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null,
                    searchTextListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setCheckedChipId(this.sortChips, viewModelDateRangeFilterGetValueViewBindingAdapter);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setCheckedRadioId(this.sortGroup, viewModelExtensionFilterGetValueViewBindingAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setCheckedChipId(this.tagChips, viewModelSizeRangeFilterGetValueViewBindingAdapter);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The library adapter leaves the field alone when the text is unchanged, so typing
            // that comes back through the query LiveData does not reset the cursor.
            TextViewBindingAdapter.setText(searchInput, viewModelSearchQueryGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; the other bits can be dropped because 0x20 alone selects
            // every block in executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSizeFilter((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeDateFilter((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeExtensionFilter((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeSearchQuery((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the date bit 0x2; any other id is ignored and returns false.
     */
    private boolean onChangeDateFilter(MutableLiveData<Integer> viewModelDateRangeFilter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Marks the radio selection bit 0x4, which executeBindings pushes into sortGroup.
     */
    private boolean onChangeExtensionFilter(MutableLiveData<Integer> viewModelExtensionFilter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Marks the size bit 0x1, which executeBindings pushes into tagChips.
     */
    private boolean onChangeSizeFilter(MutableLiveData<Integer> viewModelSizeRangeFilter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Marks the query bit 0x8, which executeBindings pushes into searchInput.
     */
    private boolean onChangeSearchQuery(MutableLiveData<String> viewModelSearchQuery, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
}

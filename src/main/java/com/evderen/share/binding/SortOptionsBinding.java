/*
 * Binds a sort-options sheet to a SortViewModel. The sheet has four chips, each paired with an
 * icon and a SortType, plus an apply button. setSearchState and changes to the model's sort-type
 * and sort-order LiveData only set dirty bits and request a rebind. executeBindings then re-reads
 * both values and passes them to the chip-state and icon adapters. Clicks go through
 * ItemClickListener ids to onItemClick, which reports a SortType or applies the sort.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;
import com.evderen.share.data.model.SortOrder;
import com.evderen.share.data.model.SortType;
import com.evderen.share.ui.search.sort.SortViewModel;
import com.evderen.share.utilities.BindingAdapters;

public class SortOptionsBinding extends ChipsAndImagesBinding
    implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Bits: 1 = sort type changed, 2 = sort order changed, 4 = view model set, 8 = full rebind
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  private final AppCompatButton applyButton;

  private final View.OnClickListener downloadHitsClickListener;

  private final View.OnClickListener uploadDateClickListener;

  private final View.OnClickListener bestMatchClickListener;

  private final View.OnClickListener applyClickListener;

  private final View.OnClickListener totalSizeClickListener;

  static {
    // The unbound text_sort and sort_divider views take indices 10 and 11.
    sViewsWithIds.put(com.evderen.shareapp.R.id.text_sort, 10);
    sViewsWithIds.put(com.evderen.shareapp.R.id.sort_divider, 11);
  }

  /**
   * mapBindings returns 12 views, indexed as the private constructor expects.
   */
  public SortOptionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 1 holds the sort-order LiveData, and a whole-value change (fieldId 0) sets bit 2. Other
   * field ids return false, so no rebind follows.
   */
  private boolean onChangeSearchStateSortOrder(androidx.lifecycle.MutableLiveData<SortOrder> SearchStateSortOrder, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 0 holds the sort-type LiveData, and a whole-value change sets bit 1.
   */
  private boolean onChangeSearchStateSortType(androidx.lifecycle.MutableLiveData<SortType> SearchStateSortType, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 4 is accepted, and it goes through setSearchState; any other id returns
   * false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    if (4 == variableId) {
      setSearchState((SortViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model in the inherited mSearchState and marks bit 4, which lies inside the 0xf
   * mask, so both LiveData are re-read and re-registered. It then notifies observers and schedules
   * a rebind.
   */
  public void setSearchState(SortViewModel searchState) {
    mSearchState = searchState;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int __internalId, View element) {
    SortViewModel vm = mSearchState;
    switch (__internalId) {
      case 1: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.onSortTypeClicked(SortType.BEST_MATCH);
        }
        break;
      }
      case 2: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.onSortTypeClicked(SortType.UPLOAD_DATE);
        }
        break;
      }
      case 3: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.onSortTypeClicked(SortType.TOTAL_POST_SIZE);
        }
        break;
      }
      case 4: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.onSortTypeClicked(SortType.DOWNLOAD_HITS);
        }
        break;
      }
      case 5: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.applySort();
        }
        break;
      }
      default: break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the flags under the lock keeps changes made during the pass for the next
    // one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SortViewModel searchState = mSearchState;
    SortType sortType = null;
    long sortFlags = 0xfL & dirtyFlags;
    SortOrder sortOrder;
    if (sortFlags != 0L) {
      LiveData sortTypeData;
      LiveData sortOrderData;
      if (searchState != null) {
        sortTypeData = searchState.getSortType();
        sortOrderData = searchState.getSortOrder();
      } else {
        sortOrderData = null;
        sortTypeData = null;
      }
      // Both slots are re-registered on every pass so they follow the current model; with no model
      // they are cleared, and sortType and sortOrder stay null.
      updateLiveDataRegistration(0, sortTypeData);
      updateLiveDataRegistration(1, sortOrderData);
      sortType = sortTypeData != null ? (SortType) sortTypeData.getValue() : null;
      sortOrder = sortOrderData != null ? (SortOrder) sortOrderData.getValue() : null;
    } else {
      sortOrder = null;
    }
    // Full rebind only, since the listeners and tags never change. Each chip and its icon share
    // one SortType tag, and the chip's listener id leads to that same type in onItemClick. Chip1
    // is BEST_MATCH with id 1, chip2 DOWNLOAD_HITS with id 4, chip3 TOTAL_POST_SIZE with id 3, and
    // chip4 UPLOAD_DATE with id 2.
    if ((dirtyFlags & 8L) != 0L) {
      mChip1.setOnClickListener(bestMatchClickListener);
      mChip1.setTag(SortType.BEST_MATCH);
      mChip2.setOnClickListener(downloadHitsClickListener);
      mChip2.setTag(SortType.DOWNLOAD_HITS);
      mChip3.setOnClickListener(totalSizeClickListener);
      mChip3.setTag(SortType.TOTAL_POST_SIZE);
      mChip4.setOnClickListener(uploadDateClickListener);
      mChip4.setTag(SortType.UPLOAD_DATE);
      mImage1.setTag(SortType.BEST_MATCH);
      mImage2.setTag(SortType.DOWNLOAD_HITS);
      mImage3.setTag(SortType.TOTAL_POST_SIZE);
      mImage4.setTag(SortType.UPLOAD_DATE);
      applyButton.setOnClickListener(applyClickListener);
    }
    if (sortFlags != 0L) {
      // Every chip and icon receives the same sortType and sortOrder pair; only the target view
      // differs.
      BindingAdapters.setSortChipState(mChip1, sortType, sortOrder);
      BindingAdapters.setSortChipState(mChip2, sortType, sortOrder);
      BindingAdapters.setSortChipState(mChip3, sortType, sortOrder);
      BindingAdapters.setSortChipState(mChip4, sortType, sortOrder);
      BindingAdapters.setSortIcon(mImage1, sortType, sortOrder);
      BindingAdapters.setSortIcon(mImage2, sortType, sortOrder);
      BindingAdapters.setSortIcon(mImage3, sortType, sortOrder);
      BindingAdapters.setSortIcon(mImage4, sortType, sortOrder);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSearchStateSortType((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1:
        return onChangeSearchStateSortOrder((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  /**
   * In bindings, index 0 is the root ConstraintLayout, 9 the apply button, and 10 and 11 the
   * unbound text and divider. The chips and icons are passed in the superclass's parameter order,
   * and 2 is the number of LiveData slots.
   */
  private SortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (Chip) bindings[1], (Chip) bindings[7], (Chip) bindings[5],
        (Chip) bindings[3], (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[6],
        (ImageView) bindings[4], (View) bindings[11], (TextView) bindings[10]);
    // Clears the tags mapBindings used to locate each view; executeBindings later sets SortType
    // tags on the chips and icons.
    mChip1.setTag(null);
    mChip2.setTag(null);
    mChip3.setTag(null);
    mChip4.setTag(null);
    mImage1.setTag(null);
    mImage2.setTag(null);
    mImage3.setTag(null);
    mImage4.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    applyButton = (AppCompatButton) bindings[9];
    applyButton.setTag(null);
    // Links root to this binding so the binding can be found from the view.
    setRootTag(root);
    // The ids match the cases in onItemClick: 1 best match, 2 upload date, 3 total size, 4
    // download hits, 5 apply.
    downloadHitsClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 4);
    uploadDateClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 2);
    bestMatchClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
    applyClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 5);
    totalSizeClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 3);
    // Schedules the first full bind with only bit 8 set.
    invalidateAll();
  }
}

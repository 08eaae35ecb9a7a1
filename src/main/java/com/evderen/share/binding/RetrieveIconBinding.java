/*
 * Binds one search history row. It shows the item's query text, and a tap anywhere on the row
 * passes that item to the search results callback. setSearchViewModel stores the callback with bit
 * 0x1, setItem stores the item with bit 0x2, and invalidateAll sets the full-rebind bit 0x4.
 * executeBindings refreshes the text when the item or full bit is set, and it attaches the row
 * click listener only on a full rebind.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.shareapp.R;

public class RetrieveIconBinding extends SearchItemBinding implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {
  
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The icon has no expression but still gets slot 2, which the private constructor casts to an
    // ImageView.
    sViewsWithIds.put(R.id.icon_retrive, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public RetrieveIconBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root layout, 1 the query text and 2 the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RetrieveIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x4. That bit is in both masks of executeBindings, so every
        // view refreshes.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable 1 is the results callback and 3 is the history item; other ids return false.
    if (1 == variableId) {
        setSearchViewModel((com.evderen.share.ui.search.SearchResultsView) variable);
    }
    else if (3 == variableId) {
        setItem((com.evderen.share.data.model.SearchHistoryItem) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

  public void setSearchViewModel(@Nullable com.evderen.share.ui.search.SearchResultsView SearchViewModel) {
    this.mCallbacks = SearchViewModel;
    synchronized(this) {
        // No view depends on the callback, so this bit alone triggers a pass that changes nothing,
        // and the new callback is read at the next tap.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setItem(@Nullable com.evderen.share.data.model.SearchHistoryItem Item) {
    this.mItemModel = Item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /**
   * The item and callback are read at tap time. A null item is passed through, and a null callback
   * makes the tap do nothing.
   */
  @Override
  public final void onItemClick(int sourceViewId, android.view.View view) {
        // itemModel
        com.evderen.share.data.model.SearchHistoryItem itemModel = this.mItemModel;
        // callbacks
        com.evderen.share.ui.search.SearchResultsView callbacks = this.mCallbacks;
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
      // View clicked


        // callbacks != null
        callbacksJavaLangObjectNull = (callbacks) != (null);
        if (callbacksJavaLangObjectNull) {


            callbacks.onResultSelected(itemModel);
        }
    return;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.evderen.share.data.model.SearchHistoryItem item = this.mItemModel;
    java.lang.String itemKeyword = null;

    // 0x6 matches the item bit or the full bit. For example, after setItem the snapshot is 0x2:
    // 0x2 & 0x6 is 2, so the text refreshes, and 0x2 & 0x4 is 0, so the listener is left alone.
    if ((dirtyFlags & 0x6L) != 0) {



        if (item != null) {
            // read item.keyword
            itemKeyword = item.getQueryText();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // With no item the text is set to null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemKeyword);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one download row. It shows a file model's title, size, progress and state icon, and it
 * forwards taps and a swipe to a downloading-list presenter. The setters store the model or
 * presenter, set a dirty bit and request a rebind. executeBindings later snapshots and clears
 * those bits under the object lock and refreshes only the views they cover. Bit 0x1 is the model,
 * 0x2 is the presenter and 0x4 is a full rebind, which also attaches the listeners. The click and
 * swipe handlers read the presenter and model when the event happens, so they act on whatever was
 * set last.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.shareapp.R;

public class DownloadItemBinding extends DownloadingItemBinding implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback, com.evderen.share.ui.listeners.IndexInvoker.IndexCallback {
  
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Layout ids without binding expressions still get fixed slots in the bindings array: the
    // swipe remove button lands at 7 and the item layout at 8, matching the casts in the private
    // constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.button_remove_download, 7);
    sViewsWithIds.put(R.id.layout_downloads_item, 8);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final kotlin.jvm.functions.Function0 mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public DownloadItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated view tree into a 9-slot array (indices 0 to 8), which the
    // private constructor then unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DownloadItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means this row observes no LiveData or observable fields, which is
    // why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (ru.rambler.libs.swipe_layout.SwipeLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The layout tags that mapBindings used to find these views are cleared once the views are
    // captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[2];
    this.mboundView1.setTag(null);
    this.thumbnail.setTag(null);
    this.progressBar.setTag(null);
    this.swipeLayout.setTag(null);
    this.nameView.setTag(null);
    this.sizeView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.evderen.share.ui.listeners.ItemClickListener(this, 3);
    mCallback4 = new com.evderen.share.ui.listeners.ItemClickListener(this, 4);
    mCallback1 = new com.evderen.share.ui.listeners.IndexInvoker(this, 1);
    mCallback2 = new com.evderen.share.ui.listeners.ItemClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so any pending 0x1 or 0x2 bits are folded into 0x4, which
        // executeBindings treats as covering every view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The check runs under the same lock the setters use, so a bit set on another thread is
        // seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the model and 1 is the presenter. Any other id returns false so the caller
    // knows this layout has no such variable, and a value of the wrong type throws
    // ClassCastException at the cast.
    if (3 == variableId) {
        setModel((com.evderen.share.data.model.FileModel) variable);
    }
    else if (1 == variableId) {
        setDownloading((com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingListView) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

  public void setDownloading(@Nullable com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingListView Downloading) {
    this.mPresenter = Downloading;
    synchronized(this) {
        // Only the presenter bit is set, and no view in executeBindings depends on it alone, so a
        // new presenter takes effect at the next tap or swipe.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setModel(@Nullable com.evderen.share.data.model.FileModel Model) {
    this.mFileModel = Model;
    synchronized(this) {
        // Bit 0x1 makes the next executeBindings re-read the title, size and progress and refresh
        // the state icon.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /**
   * Runs when the swipe adapter invokes mCallback1. The argument is ignored because only one
   * invoker exists, and null is returned in place of a Unit instance. With no presenter the swipe
   * does nothing.
   */
  @Override
  public final kotlin.Unit apply(int sourceViewId) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingListView presenter = this.mPresenter;
        // model
        com.evderen.share.data.model.FileModel model = this.mFileModel;


        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onDeleteClick(model);
        }
        return null;
  }
  @Override
  public final void onItemClick(int sourceViewId, android.view.View view) {
    // Cases 3 and 4 make the same pause/resume call, and an id that matches no case does nothing.
    switch(sourceViewId) {
      case 2: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingListView presenter = this.mPresenter;
        // model
        com.evderen.share.data.model.FileModel model = this.mFileModel;
      // View clicked


        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onDeleteClick(model);
        }
        break;
      }
      case 3: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingListView presenter = this.mPresenter;
        // model
        com.evderen.share.data.model.FileModel model = this.mFileModel;
      // View clicked


        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onPauseResumeClick(model);
        }
        break;
      }
      case 4: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingListView presenter = this.mPresenter;
        // model
        com.evderen.share.data.model.FileModel model = this.mFileModel;
      // View clicked


        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onPauseResumeClick(model);
        }
        break;
      }
    }
    return;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and zeroed in one locked step, so a setter that races with this pass
    // re-marks the flags and triggers a later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.evderen.share.data.model.FileModel model = this.mFileModel;
    java.lang.String modelTitle = null;
    java.lang.Long modelTotalPostSize = null;
    int modelProgress = 0;

    // 0x5 covers the model bit and the full-rebind bit. For example, after only setDownloading the
    // snapshot is 0x2, 0x2 & 0x5 is 0 and 0x2 & 0x4 is 0, so no view is touched.
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null model the defaults stay (title and size null, progress 0), and these are
        // still pushed to the views below.
        if (model != null) {
            // read model.title
            modelTitle = model.getTitle();
            // read model.totalPostSize
            modelTotalPostSize = model.getTotalPostSize();
            // read model.progress
            modelProgress = model.getProgress();
        }
    }
    // Listeners are set only on a full rebind; the callback objects are created once in the
    // constructor and reused.
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView1.setOnClickListener(mCallback2);
        this.thumbnail.setOnClickListener(mCallback4);
        this.progressBar.setOnClickListener(mCallback3);
        com.evderen.share.utilities.BindingAdapters.setSwipeCallback(this.swipeLayout, mCallback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // The state icon adapter receives the whole model, which may be null.
        com.evderen.share.utilities.BindingAdapters.setDownloadStateIcon(this.thumbnail, model);
        this.progressBar.setProgress(modelProgress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelTitle);
        com.evderen.share.utilities.BindingAdapters.setFileSizeFromLong(this.sizeView, modelTotalPostSize);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

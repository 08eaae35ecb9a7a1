/*
 * Binds one file row from a FileModel: thumbnail, title, download count, total size, uploader name
 * and avatar. Three tap targets report to a HomeListener. Setting the model marks bit 0 and a full
 * invalidation marks bit 2; executeBindings reads the model only when either bit is set, and it
 * attaches click listeners only on the full pass. Each tap target has its own ItemClickListener
 * carrying a source id, and onItemClick chooses the action by that id, reading the listener and
 * the model at tap time.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.home.HomeListener;

public class FileItemBindingImpl3 extends FileItemBindingBase implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags = -1L;

    public FileItemBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 sizes the bindings array: the root layout in slot 0 and six child views in slots 1 to
        // 6, which the private constructor assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 and 1 are the property ids that setModel and setListener also pass to
        // notifyPropertyChanged; unknown ids return false.
        if (3 == variableId) {
            setModel((FileModel) variable);
        } else if (1 == variableId) {
            setListener((HomeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable HomeListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 2L selects no work in executeBindings, because the listener is only read when a
            // tap arrives.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setModel(@Nullable FileModel file) {
        this.file = file;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // 1: root layout, 2: avatar image, 3: username text
    @Override
    public final void onItemClick(int sourceId, View v) {
        // A row tap passes the model on even when it is null, while the other two taps need a
        // model to get its user id; sourceId values outside 1 to 3 do nothing.
        switch (sourceId) {
            case 1: {
                HomeListener l = listener;
                FileModel m = file;
                if (l != null) {
                    l.onFileClick(m);
                }
                break;
            }
            case 2: {
                HomeListener l = listener;
                FileModel m = file;
                if ((l != null) && (m != null)) {
                    l.openUserFiles(m.getUserId());
                }
                break;
            }
            case 3: {
                HomeListener l = listener;
                FileModel m = file;
                if ((l != null) && (m != null)) {
                    l.openUserFiles(m.getUserId());
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileModel modelFile = file;
        Integer modelDownloadHitsCount = null;
        String modelUserPicUrl = null;
        String modelTitle = null;
        Long modelTotalPostSize = null;
        String modelUsername = null;
        int javaLangIntegerDownloadHitsCount = 0;

        // bit 0: model changed, bit 2: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model, every adapter below still runs and receives nulls (and 0 for the
            // count), so rebinding a row to null does not skip updating its views.
            if (modelFile != null) {
                modelUserPicUrl = modelFile.getUserPicUrl();
                modelTitle = modelFile.getTitle();
                modelDownloadHitsCount = modelFile.getDownloadHitsCount();
                modelTotalPostSize = modelFile.getTotalPostSize();
                modelUsername = modelFile.getUsername();
            }
            // safeUnbox turns a null Integer into 0: for example, a model with no hit count yields
            // 0 instead of throwing a NullPointerException.
            javaLangIntegerDownloadHitsCount = androidx.databinding.ViewDataBinding.safeUnbox(modelDownloadHitsCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These calls use only fixed values that never change after construction, so they run
            // only on a full rebind (bit 2).
            this.rootLayout.setOnClickListener(mCallback1);
            com.evderen.share.utilities.BindingAdapters.setSelectedState(this.typeText, true);
            this.typeText.setOnClickListener(mCallback3);
            this.iconImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Views are matched to data by position, not by name: nameText shows the download
            // count, sizeText the title, dateText the total size and typeText the username.
            com.evderen.share.utilities.BindingAdapters.loadFileThumbnail(this.thumbnail, modelFile);
            com.evderen.share.utilities.BindingAdapters.setDownloadsCount(this.nameText, javaLangIntegerDownloadHitsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, modelTitle);
            com.evderen.share.utilities.BindingAdapters.setFileSizeFromLong(this.dateText, modelTotalPostSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, modelUsername);
            com.evderen.share.utilities.BindingAdapters.loadUserAvatar(this.iconImage, modelUserPicUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit, which on its own passes both the 0x5
            // and the 0x4 tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FileItemBindingImpl3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.dateText.setTag(null);
        this.typeText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 are the sourceId values that onItemClick switches on; executeBindings
        // attaches 1 to the root, 2 to iconImage and 3 to typeText.
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback3 = new ItemClickListener(this, 3);
        invalidateAll();
    }

}

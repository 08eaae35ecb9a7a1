/*
 * Binds one feed item to a FileModel: thumbnail, title, formatted total post size, user name and
 * avatar are pushed into the inherited views whenever the file changes. Clicks go through three
 * ItemClickListener instances that call back into onItemClick with a source id, which reads the
 * current listener and file at click time and forwards to the HomeListener. Because the listener
 * is only read on click, setting it requests a rebind that updates no view. No observable fields
 * are registered, so new data only arrives through setFile.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.ui.listeners.ItemClickListener;

public class FeedItemBinding extends FileItemBaseBinding3 implements ItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    private final View.OnClickListener mOnClickRoot;
    private final View.OnClickListener mOnClickUser;
    private final View.OnClickListener mOnClickFollow;

    /**
     * Bits follow the flag mapping at the end and are guarded by synchronized(this); they start as
     * all ones and the constructor's invalidateAll resets them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FeedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this item observes no LiveData or observable fields.
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.chip.Chip) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.nameView.setTag(null);
        this.typeChip.setTag(null);
        this.sizeView.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickRoot = new ItemClickListener(this, 1);
        mOnClickUser = new ItemClickListener(this, 3);
        mOnClickFollow = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit is set, and executeBindings treats it as covering the
                // file bit as well through its 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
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
        // Variable id 3 is the file and id 1 the listener; any other id returns false.
        if (3 == variableId) {
            setFile((com.evderen.share.data.model.FileModel) variable);
        }
        else if (1 == variableId) {
            setListener((com.evderen.share.ui.home.HomeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.evderen.share.ui.home.HomeListener Listener) {
        // No view reads the listener during binding, so the 0x2 bit set here matches no mask in
        // executeBindings; the new listener is used from the next click.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFile(@Nullable com.evderen.share.data.model.FileModel File) {
        this.fileModel = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever require a rebind here.
        return false;
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                com.evderen.share.ui.home.HomeListener listener = this.listener;
                // file.getUserId()
                java.lang.String fileUserId = null;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // file != null
                boolean fileJavaLangObjectNull = false;
                // file
                com.evderen.share.data.model.FileModel file = fileModel;



                // The click is dropped unless both listener and file are set; whatever getUserId
                // returns is passed on unchanged.
                listenerJavaLangObjectNull = (listener) != (null);
                fileJavaLangObjectNull = (file) != (null);
                if (listenerJavaLangObjectNull&&fileJavaLangObjectNull) {



                    fileUserId = file.getUserId();


                    listener.openUserFiles(fileUserId);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.evderen.share.ui.home.HomeListener listener = this.listener;
                // file.getUserId()
                java.lang.String fileUserId = null;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // file != null
                boolean fileJavaLangObjectNull = false;
                // file
                com.evderen.share.data.model.FileModel file = fileModel;



                // Same handling as source 2: a sizeView click calls openUserFiles with the file's
                // user id when listener and file are both present.
                listenerJavaLangObjectNull = (listener) != (null);
                fileJavaLangObjectNull = (file) != (null);
                if (listenerJavaLangObjectNull&&fileJavaLangObjectNull) {



                    fileUserId = file.getUserId();


                    listener.openUserFiles(fileUserId);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.evderen.share.ui.home.HomeListener listener = this.listener;
                // file
                com.evderen.share.data.model.FileModel file = fileModel;



                listenerJavaLangObjectNull = (listener) != (null);
                // Only the listener is checked here, so onFileClick can receive a null file when
                // none has been set.
                if (listenerJavaLangObjectNull) {



                    listener.onFileClick(file);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fileUserPicUrl = null;
        java.lang.String fileTitle = null;
        com.evderen.share.data.model.FileModel file = fileModel;
        java.lang.Long filePostSize = null;
        java.lang.String fileUsername = null;

        // 0x5 covers a new file (0x1) or full invalidation (0x4); with a null file every value
        // stays null and null is bound to each view.
        if ((dirtyFlags & 0x5L) != 0) {
            if (file != null) {
                // read file.userPicUrl
                fileUserPicUrl = file.getUserPicUrl();
                // read file.title
                fileTitle = file.getTitle();
                // read file.totalPostSize
                filePostSize = file.getTotalPostSize();
                // read file.username
                fileUsername = file.getUsername();
            }
        }
        // Click listeners and the selected state are set once per full invalidation, since none of
        // them depend on the file or the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mRootLayout.setOnClickListener(mOnClickRoot);
            com.evderen.share.utilities.BindingAdapters.setSelectedState(this.sizeView, true);
            this.sizeView.setOnClickListener(mOnClickUser);
            this.avatar.setOnClickListener(mOnClickFollow);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The thumbnail adapter receives the whole FileModel, while the other views receive
            // single fields read above.
            com.evderen.share.utilities.BindingAdapters.loadFileThumbnail(this.thumbnail, file);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, fileTitle);
            com.evderen.share.utilities.BindingAdapters.setFileSizeFromLong(this.typeChip, filePostSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, fileUsername);
            com.evderen.share.utilities.BindingAdapters.loadUserAvatar(this.avatar, fileUserPicUrl);
        }
    }

    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

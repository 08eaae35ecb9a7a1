/*
 * Binds one Uploader to a card row: the username, the uploaded file count, the avatar picture and
 * the uploaded size go into four views, and a tap on the card hands the bound uploader to a
 * TopUploadersListener. The setters store a value, set a dirty bit and request a rebind;
 * executeBindings later reads and clears the bits under a lock and updates only the views whose
 * inputs changed. Bit 0x1 marks a new uploader, 0x2 a new listener and 0x4 a full refresh.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.Uploader;
import com.evderen.share.ui.home.TopUploadersListener;
import com.evderen.shareapp.R;

public class FileItemBinding4 extends FileItemBaseBinding2 implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The constraint layout and the text_files view have no binding tag, so they are located
        // by id into slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constaintLayout, 5);
        sViewsWithIds.put(R.id.text_files, 6);
    }

    // views
    private final androidx.cardview.widget.CardView cardView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1;

    public FileItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FileItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.sizeView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.thumbnail.setTag(null);
        this.statusView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which both the 0x5 mask for uploader data and the 0x4 mask for the
            // click listener include, so a full refresh rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setFile((Uploader) variable);
        } else if (1 == variableId) {
            setHomeListener((TopUploadersListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setHomeListener(TopUploadersListener homeListener) {
        this.homeItemViewModel = homeListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFile(Uploader file) {
        this.item = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Both fields are read at tap time, so a listener or uploader set after binding takes
        // effect without reattaching the click listener; a null listener makes the tap do nothing,
        // while a null uploader is passed on as is.
        TopUploadersListener listener = homeItemViewModel;
        Uploader file = item;
        boolean homeListenerJavaLangObjectNull = (listener) != (null);
        if (homeListenerJavaLangObjectNull) {
            listener.onUploaderSelected(file);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets bits that trigger the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fileFileGetUserPicUrlUserAvatarString = null;
        java.lang.String fileGetUsername = null;
        java.lang.String displayIntegerFileGetUploadedFiles = null;
        java.lang.Double fileGetUploadedFilesSize = null;
        java.lang.Integer fileGetUploadedFiles = null;
        Uploader file = item;

        // Example: after setFile alone the bits are 0x1; 0x1 & 0x5 is nonzero, so the texts and
        // images update, while 0x1 & 0x4 is zero, so the click listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null uploader every value stays null, and those nulls are pushed into the
            // views.
            if (file != null) {
                // read file.getUserPicUrl()
                fileFileGetUserPicUrlUserAvatarString = file.getUploaderUserPicUrl();
                // read file.getUsername()
                fileGetUsername = file.getUploaderUsername();
                // read file.uploadedFilesSize
                fileGetUploadedFilesSize = file.getUploadedFilesSize();
                // read file.uploadedFiles
                fileGetUploadedFiles = file.getUploadedFiles();
            }


            // The count becomes text only when present, for example 12 becomes "12"; a null count
            // leaves the size view with null text.
            if (fileGetUploadedFiles != null) {
                // read file.uploadedFiles.toString()
                displayIntegerFileGetUploadedFiles = fileGetUploadedFiles.toString();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, displayIntegerFileGetUploadedFiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fileGetUsername);
            com.evderen.share.utilities.BindingAdapters.loadUserAvatar(this.thumbnail, fileFileGetUserPicUrlUserAvatarString);
            com.evderen.share.utilities.BindingAdapters.setFileSizeText(this.statusView, fileGetUploadedFilesSize);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
    }

}

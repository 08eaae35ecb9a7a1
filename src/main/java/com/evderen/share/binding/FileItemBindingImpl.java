/*
 * Binds one file card. The file model supplies the title, the poster image, the total size and the
 * visibility of the secondary text. Three clickable views forward to the listener's click, open
 * and download actions. Dirty bits are 0x1 for the file model, 0x2 for the listener and 0x4 for
 * full invalidation. Setters set a bit and request a rebind, and executeBindings applies only what
 * its snapshot of the bits covers. onItemClick reads the current listener and model at click time.
 */
package com.evderen.share.binding;

import android.view.View;

public class FileItemBindingImpl extends FileItemBinding2 implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;

    public FileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots come from view tags: 0 card, 1 poster, 2 title, 3 size chip, 4 primary text, 5
        // secondary text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.card.setTag(null);
        this.poster.setTag(null);
        this.sizeChip.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Each clickable view gets its own ItemClickListener with an id: the card gets 1, the
        // primary text 2 and the secondary text 3, matching the branches of onItemClick.
        mCallback13 = new com.evderen.share.ui.listeners.ItemClickListener(this, 3);
        mCallback11 = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
        mCallback12 = new com.evderen.share.ui.listeners.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFileModel((com.evderen.share.data.model.FileModel) variable);
        }
        else if (1 == variableId) {
            setListener((com.evderen.share.ui.home.HomeListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(com.evderen.share.ui.home.HomeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is not in any mask of executeBindings, so a new listener changes no view and
            // only takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFileModel(com.evderen.share.data.model.FileModel FileModel) {
        this.mFileModel = FileModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so bits that a setter sets during this
        // pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fileModelPosterImage = null;
        java.lang.String fileModelTitle = null;
        java.lang.Long fileModelTotalPostSize = null;
        com.evderen.share.data.model.FileModel fileModelNullable = mFileModel;

        // 0x5 means a new file model (0x1) or full invalidation (0x4). For a null model the three
        // values stay null and are still passed on below, and setTitleVisibility receives the null
        // model itself.
        if ((dirtyFlags & 0x5L) != 0) {

                if (fileModelNullable != null) {
                    // read fileModel.posterImage
                    fileModelPosterImage = fileModelNullable.getPosterImage();
                    // read fileModel.title
                    fileModelTitle = fileModelNullable.getTitle();
                    // read fileModel.getTotalPostSize()
                    fileModelTotalPostSize = fileModelNullable.getTotalPostSize();
                }
        }
        // Click listeners are attached only on full invalidation, which the constructor triggers,
        // so a model change alone leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryText.setOnClickListener(mCallback12);
            this.secondaryText.setOnClickListener(mCallback13);
            this.card.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.evderen.share.utilities.BindingAdapters.setTitleVisibility(this.secondaryText, fileModelNullable);
            com.evderen.share.utilities.BindingAdapters.loadImage(this.poster, fileModelPosterImage);
            com.evderen.share.utilities.BindingAdapters.setFileSizeFromLong(this.sizeChip, fileModelTotalPostSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fileModelTitle);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        boolean position1 = false;
        com.evderen.share.ui.home.HomeListener listener = mListener;
        com.evderen.share.data.model.FileModel fileModel = mFileModel;
        boolean listenerJavaLangObjectNull = false;
        boolean position3 = false;
        boolean position21 = false;

        // position is compared with ids 1, 2 and 3: 1 calls onFileClick, 2 onFileOpen and 3
        // onFileDownload. Any other value does nothing, and a missing listener drops the click.
        position1 = (position) == (1);
        if (position1) {
                if (listener != null) {
                    listener.onFileClick(fileModel
);
                }
        }
        else {
            position21 = (position) == (2);
            if (position21) {
                    if (listener != null) {
                        listener.onFileOpen(fileModel
);
                    }
            }
            else {
                position3 = (position) == (3);
                if (position3) {
                    listener = mListener;
                    fileModel = mFileModel;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.onFileDownload(fileModel);
                    }
                }
            }
        }
    }
    // bits of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a FileModel to a file card and routes its three click targets to a SubCategoryListener.
 * setFileModel and setSubCategoriesHandler OR in dirty bits and request a rebind. executeBindings
 * later reads and clears those bits under the lock. It pushes the title, size, thumbnail, username
 * and avatar into the views, and attaches the click listeners only on the initial pass. Each click
 * reaches onItemClick with the source id of its ItemClickListener, and reads the handler and file
 * current at that moment.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.utilities.BindingAdapters;

public class FileItemBindingImpl2 extends FileItemBinding3 implements ItemClickListener.ClickCallback {

    /**
     * Both are null: the layout includes no other layouts and has no views found only by id, so
     * every slot comes from binding tags.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;

    public FileItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array. Slot 0 is the root layout and slots 1 to 5 are the
        // five bound views, cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FileItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to avatarImage and slot 3 to pictureImage. executeBindings loads the file
        // thumbnail into avatarImage and the user avatar URL into pictureImage, so changing the
        // slot order changes which image shows what.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Chip) bindings[2]
            , (ShapeableImageView) bindings[5]
            , (TextView) bindings[4]
            , (ShapeableImageView) bindings[3]
            );
        // Clears the tag that mapBindings used to find each view.
        this.titleView.setTag(null);
        this.sizeChip.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.usernameView.setTag(null);
        this.pictureImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ItemClickListener(this, 2);
        // The three listeners carry source ids 2 (pictureImage), 3 (usernameView) and 1
        // (rootLayout), and onItemClick switches on these ids.
        mCallback4 = new ItemClickListener(this, 3);
        mCallback3 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit. It is in both masks of executeBindings, so the next
                // pass rebinds the file data and attaches the listeners.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a bit set by a setter while this pass
            // runs is kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long fileModelTotalPostSize = null;
        java.lang.String fileModelUsername = null;
        java.lang.String fileModelUserPicUrl = null;
        com.evderen.share.data.model.FileModel fileModel = mFile;
        java.lang.String fileModelTitle = null;

        // Mask 0x5 combines the file bit 0x1 and the initial bit 0x4. For example, after
        // setFileModel alone the flags are 0x1: 0x1 & 0x5 is nonzero, so the views refresh, but
        // 0x1 & 0x4 is 0, so the listeners are not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no file set, every local stays null, so null reaches each setter and adapter
            // below.
            if(fileModel != null) {
                // read fileModel.userPicUrl
                fileModelUserPicUrl = fileModel.getUserPicUrl();
                // read fileModel.title
                fileModelTitle = fileModel.getTitle();
                // read fileModel.totalPostSize
                fileModelTotalPostSize = fileModel.getTotalPostSize();
                // read fileModel.username
                fileModelUsername = fileModel.getUsername();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fileModelTitle);
            BindingAdapters.setFileSizeFromLong(this.sizeChip, fileModelTotalPostSize);
            // The thumbnail loader receives the whole model, not one of its fields, and receives
            // null when no file is set.
            BindingAdapters.loadFileThumbnail(this.avatarImage, fileModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, fileModelUsername);
            BindingAdapters.loadUserAvatar(this.pictureImage, fileModelUserPicUrl);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback3);
            // The selected state is a constant true, applied once on the initial pass rather than
            // per file.
            BindingAdapters.setSelectedState(this.usernameView, true);
            this.usernameView.setOnClickListener(mCallback4);
            this.pictureImage.setOnClickListener(mCallback5);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 1 route to the file and handler setters. Any other id returns false, telling
        // the caller that this layout has no such variable.
        if (3 == variableId) {
            setFileModel((com.evderen.share.data.model.FileModel) variable);
        }
        else if (1 == variableId) {
            setSubCategoriesHandler((com.evderen.share.ui.categories.subCategories.SubCategoryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFileModel(com.evderen.share.data.model.FileModel File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3, the same id that setVariable maps to the file.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSubCategoriesHandler(com.evderen.share.ui.categories.subCategories.SubCategoryListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings(), so a new handler rebinds nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Cases 2 and 3 both report the file's user id and require a non-null handler and file.
        // Case 1 checks only the handler and hands over the file as it stands. When the handler is
        // null, every case does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler
                com.evderen.share.ui.categories.subCategories.SubCategoryListener handler = mHandler;
                // file
                com.evderen.share.data.model.FileModel file = mFile;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // file != null
                boolean fileJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                fileJavaLangObjectNull = (file) != (null);
                if (handlerJavaLangObjectNull) {




                    if (fileJavaLangObjectNull) {




                        handler.onUserClick(file.getUserId());
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                com.evderen.share.ui.categories.subCategories.SubCategoryListener handler = mHandler;
                // file
                com.evderen.share.data.model.FileModel file = mFile;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onFileClick(file);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                com.evderen.share.ui.categories.subCategories.SubCategoryListener handler = mHandler;
                // file
                com.evderen.share.data.model.FileModel file = mFile;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // file != null
                boolean fileJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                fileJavaLangObjectNull = (file) != (null);
                if (handlerJavaLangObjectNull) {




                    if (fileJavaLangObjectNull) {




                        handler.onUserClick(file.getUserId());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}

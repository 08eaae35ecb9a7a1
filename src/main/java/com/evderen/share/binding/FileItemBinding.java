/*
 * Fills a search result row from a FileModel and routes its taps. setFile, setSubCategory and
 * invalidateAll set the dirty bits 0x1, 0x2 and 0x4 and schedule a rebind. When 0x1 or 0x4 is set,
 * executeBindings pushes the title, size, user name, date, downloads count, category chips and
 * thumbnail; it attaches the two ItemClickListeners only on 0x4. Taps come back through
 * onItemClick with source id 1 or 2. It reads the current file and listener and calls onFileClick
 * or onUserClick.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.Category;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.utilities.BindingAdapters;

/**
 * Binds a FileModel into a search result row and sends two kinds of tap to the
 * SubCategoryListener: the whole row and the user name.
 */
public class FileItemBinding extends SubCategoryItemBinding implements ItemClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FileItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 the thumbnail, 2 the title, 3 the size chip, 4 the user
        // name, 5 the upload date, 6 the downloads count and 7 the category chips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the file is read directly rather than through LiveData, so no
        // observers are registered.
        super(bindingComponent, root, 0
            , (Chip) bindings[3]
            , (ChipGroup) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , null
            );
        // Clears the tags that the mapping step read. setRootTag then makes the root carry this
        // binding.
        this.chip.setTag(null);
        this.chipGroup.setTag(null);
        this.itemLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        this.dateView.setTag(null);
        this.sizeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        // Queues the first full bind, which covers both the fields and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit. It triggers both the file fields (mask 0x5) and the
                // one-time listener setup.
                mDirtyFlags = 0x4L;
        }
        // Only schedules the bind; executeBindings runs later.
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
        // Nothing is ever registered for observation, so no field change can arrive and this
        // always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The file is read once, so every view in this pass comes from the same object.
        FileModel file = mFile;
        String fileTitle = null;
        Long fileTotalPostSize = null;
        String fileUsername = null;
        String fileUploadDateTime = null;
        Integer fileDownloadHitsCount = null;
        Category fileCategory = null;
        String fileCategoryTree = null;

        // Mask 0x5 is the file (0x1) plus the initial pass (0x4). Listener changes (0x2) touch no
        // view because the listener is read at click time.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null file leaves every field null. The adapters below still run and get null text,
            // a null size and a downloads count of 0.
            if (file != null) {
                fileTitle = file.getTitle();
                fileTotalPostSize = file.getTotalPostSize();
                fileUsername = file.getUsername();
                fileUploadDateTime = file.getUploadDateTime();
                fileDownloadHitsCount = file.getDownloadHitsCount();
                fileCategory = file.getCategory();
            }
            // The chips come from the category tree string. A file with no category passes null to
            // setReadOnlyCategoryChips.
            if (fileCategory != null) {
                fileCategoryTree = fileCategory.getCategoryTree();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The thumbnail adapter gets the whole file, including when it is null, rather than a
            // single field.
            BindingAdapters.loadFileThumbnail(this.thumbnail, file);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fileTitle);
            BindingAdapters.setFileSizeFromLong(this.chip, fileTotalPostSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, fileUsername);
            // A null upload date binds as an empty string and a null count as 0, so these two
            // adapters never receive null.
            BindingAdapters.setUploadedDate(this.dateView, fileUploadDateTime == null ? "" : fileUploadDateTime);
            BindingAdapters.setDownloadsCount(this.sizeView, ViewDataBinding.safeUnbox(fileDownloadHitsCount));
            BindingAdapters.setReadOnlyCategoryChips(this.chipGroup, fileCategoryTree);
        }
        // Runs only on the initial pass. The listeners and the selected state do not depend on the
        // file, so they are set once for each invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(mCallback1);
            BindingAdapters.setSelectedState(this.statusView, true);
            this.statusView.setOnClickListener(mCallback2);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the file and id 1 the sub category listener. Any other id returns
        // false.
        if (3 == variableId) {
            setFile((FileModel) variable);
        }
        else if (1 == variableId) {
            setSubCategory((SubCategoryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFile(FileModel File) {
        this.mFile = File;
        synchronized(this) {
            // Bit 0x1 is in mask 0x5, so a new file rebinds every text, chip and image but does
            // not touch the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSubCategory(SubCategoryListener SubCategory) {
        this.mSubCategory = SubCategory;
        synchronized(this) {
            // Bit 0x2 is in no mask, so this pass changes no view; the new listener is read at the
            // next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        SubCategoryListener subCategory = mSubCategory;
        FileModel file = mFile;
        // Both fields were read once above, so one tap works on a single pair even if the fields
        // are replaced during the call.
        switch(sourceId) {
            // Row tap checks only the listener. A null file is passed to onFileClick as is.
            case 1: {
                if (subCategory != null) {
                    subCategory.onFileClick(file);
                }
                break;
            }
            // User name tap needs both the listener and the file, because the file's user id is
            // read.
            case 2: {
                if (subCategory != null && file != null) {
                    subCategory.onUserClick(file.getUserId());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): subCategory
        flag 2 (0x4L): null
    flag mapping end*/
}

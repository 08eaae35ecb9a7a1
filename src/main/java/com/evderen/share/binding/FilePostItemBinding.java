/*
 * Binds a FilePostSearchResult to a card showing a scan-status badge, a size and a file name, and
 * sends taps on the thumbnail to a PostSearchListener. Setters set dirty bits and request a
 * rebind; executeBindings reads the result's fields and passes them through binding adapters. No
 * LiveData or other field is observed, so the views change only when a setter or invalidateAll
 * runs. The listener is bound into no view; onItemClick reads it at the moment of the tap.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.FilePostSearchResult;
import com.evderen.share.ui.postDetails.PostSearchListener;
import com.evderen.shareapp.R;

public class FilePostItemBinding extends PostDetailsItemBinding
    implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id continer is placed in slot 5 by its id.
        sViewsWithIds.put(R.id.continer, 5);
    }
    // views
    private final CardView cardContainer;
    private final View.OnClickListener clickListener;
    // property
    private long mDirtyFlags = -1L;

    public FilePostItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots: 0 is the card, 1 the subtitle, 2 the title, 3 the badge, 4 the thumbnail and 5 the
     * id-mapped ConstraintLayout. The 0 passed to super means no watched fields.
     */
    private FilePostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.thumbnailImage.setTag(null);
        this.badgeImage.setTag(null);
        this.cardContainer = (CardView) bindings[0];
        this.cardContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 3 match the ids that the two setters pass to notifyPropertyChanged.
        if (1 == variableId) {
            setPostDetailsViewModel((PostSearchListener) variable);
        }
        else if (3 == variableId) {
            setFilePostResult((FilePostSearchResult) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPostDetailsViewModel(PostSearchListener PostDetailsViewModel) {
        this.postDetailsViewModel = PostDetailsViewModel;
        synchronized(this) {
            // Bit 0x1 is in no mask in executeBindings, so replacing the listener redraws nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFilePostResult(FilePostSearchResult FilePostResult) {
        this.filePostResult = FilePostResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // postDetailsViewModel
        final PostSearchListener postDetailsViewModel = this.postDetailsViewModel;
        // filePostResult
        final FilePostSearchResult filePostResult = this.filePostResult;
        // postDetailsViewModel != null
        boolean postDetailsViewModelJavaLangObjectNull = false;

        postDetailsViewModelJavaLangObjectNull = (postDetailsViewModel) != (null);
        if (postDetailsViewModelJavaLangObjectNull) {
            // The result is passed as it is and may be null.
            postDetailsViewModel.onSearchResultClick(filePostResult);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // filePostResult.fileName
        java.lang.String filePostResultFileName = null;
        // filePostResult.fileScanStatus
        java.lang.Integer filePostResultFileScanStatus = null;
        // filePostResult
        com.evderen.share.data.model.FilePostSearchResult filePostResult = this.filePostResult;
        // filePostResult.fileSizeBytes
        java.lang.Long filePostResultFileSizeBytes = null;
        // filePostResult != null
        boolean filePostResultJavaLangObjectNull = false;

        filePostResultJavaLangObjectNull = (filePostResult) != (null);
        // 0x6 covers a new result or a full refresh. Setting only the listener (0x1) skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null result leaves all three values null, and the adapters receive those nulls.
            if(filePostResultJavaLangObjectNull) {
                // read filePostResult.fileName
                filePostResultFileName = filePostResult.getFileName();
                // read filePostResult.fileScanStatus
                filePostResultFileScanStatus = filePostResult.getFileScanStatus();
                // read filePostResult.fileSizeBytes
                filePostResultFileSizeBytes = filePostResult.getFileSizeBytes();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, which the constructor triggers, so the listener is
            // attached once.
            this.thumbnailImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.evderen.share.utilities.BindingAdapters.setScanStatusIcon(this.badgeImage, filePostResultFileScanStatus);
            // The size goes into titleText and the file name into subtitleText.
            com.evderen.share.utilities.BindingAdapters.setFileSizeFromLong(this.titleText, filePostResultFileSizeBytes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, filePostResultFileName);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 satisfies both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}

/*
 * Binds one file entry of a feed list: a FileModel supplies the title, username, avatar,
 * thumbnail, category chips, counts, size and upload date, and a SubCategoryListener receives the
 * clicks. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and pushes the model's values into the views.
 * Three ItemClickListener instances route clicks back to onItemClick with source ids 1 to 3, which
 * read the current listener and model at click time. The listeners are wired to views only on a
 * full invalidation, which the constructor triggers.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.Category;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.FilePostSearchResult;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

import java.util.List;

public class FileItemBinding5 extends AbstractFeedItemBinding implements ItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views that have ids but no binding expressions are listed here, in slots 12 to 15;
        // slots 0 to 11 are found through the binding tags written into the inflated layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_point, 12);
        sViewsWithIds.put(R.id.button_like, 13);
        sViewsWithIds.put(R.id.button_favourite, 14);
        sViewsWithIds.put(R.id.view, 15);
    }

    private final View.OnClickListener mLikeClickListener;
    private final View.OnClickListener mUserPicClickListener;
    private final View.OnClickListener mUsernameClickListener;
    /**
     * Bit 0x1 marks a new model, 0x2 a new listener and 0x4 a full rebind; the -1 start value
     * keeps hasPendingBindings true until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1;

    public FileItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, so every index cast in the private constructor
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes,
                sViewsWithIds));
    }

    private FileItemBinding5(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (ChipGroup) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (ShapeableImageView) bindings[5]
                , (View) bindings[15]
        );
        // mapBindings has already used these tags to find the views, so they are cleared once the
        // fields are assigned.
        this.tagsGroup.setTag(null);
        this.rootLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.downloadsText.setTag(null);
        this.viewsText.setTag(null);
        this.commentsText.setTag(null);
        this.sharesText.setTag(null);
        this.likesText.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.usernameText.setTag(null);
        this.userImage.setTag(null);

        // setRootTag links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mLikeClickListener = new ItemClickListener(this, 1);
        mUserPicClickListener = new ItemClickListener(this, 3);
        mUsernameClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 alone is enough, because executeBindings treats that bit as covering
            // the model views (mask 0x5) as well as the listener wiring.
            dirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 is the model and id 1 the listener; any other id returns false so the caller knows
        // this binding has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setFileModel((FileModel) variable);
        } else if (1 == variableId) {
            setSubCategoryListener((SubCategoryListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubCategoryListener(@Nullable SubCategoryListener SubCategoryListener) {
        // No view reads the listener while binding; only onItemClick uses it, so the 0x2 bit
        // updates no view and the new listener takes effect at the next click.
        this.mListener = SubCategoryListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFileModel(@Nullable FileModel FileModel) {
        // Bit 0x1 falls inside the 0x5 mask in executeBindings, so every text, image and chip view
        // is refreshed from this model; a null model sets them to their defaults.
        this.mFile = FileModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed slots, so no field change ever arrives here.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            // Cases 3 and 2 behave the same: avatar and username clicks both report the file's
            // user id, and nothing happens if either the listener or the model is null.
            case 3: {
                SubCategoryListener callbackNonNull = this.mListener;
                FileModel mFileBooleanTrue = this.mFile;
                boolean androidxDatabindingViewDataBindingSafeUnboxCallbackNonNull = (callbackNonNull != null);
                boolean androidxDatabindingViewDataBindingSafeUnboxFileModelTrue = (mFileBooleanTrue != null);
                if ((androidxDatabindingViewDataBindingSafeUnboxCallbackNonNull && androidxDatabindingViewDataBindingSafeUnboxFileModelTrue)) {
                    callbackNonNull.onUserClick(mFileBooleanTrue.getUserId());
                }
            }
            break;
            case 2: {
                SubCategoryListener callbackNonNull = this.mListener;
                FileModel mFileBooleanTrue = this.mFile;
                boolean androidxDatabindingViewDataBindingSafeUnboxCallbackNonNull = (callbackNonNull != null);
                boolean androidxDatabindingViewDataBindingSafeUnboxFileModelTrue = (mFileBooleanTrue != null);
                if ((androidxDatabindingViewDataBindingSafeUnboxCallbackNonNull && androidxDatabindingViewDataBindingSafeUnboxFileModelTrue)) {
                    callbackNonNull.onUserClick(mFileBooleanTrue.getUserId());
                }
            }
            break;
            // Only the listener is checked here, so onFileClick can receive a null model.
            case 1: {
                SubCategoryListener listenerNonNull = this.mListener;
                FileModel mFile = this.mFile;
                boolean listenerNonNull1 = (listenerNonNull != null);
                if (listenerNonNull1) {
                    listenerNonNull.onFileClick(mFile);
                }
            }
            break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<FilePostSearchResult> mFileGetFilePostSearchResults = null;
        Long mFileGetTotalPostSize = null;
        int mFileGetFilePostSearchResultsSize = 0;
        Integer mFileGetFavCount = null;
        Category mFileGetCategory = null;
        FileModel mFile = this.mFile;
        String mFileCategoryGetCategoryTree = null;
        String mFileGetTitle = null;
        String mFileGetUserPicUrl = null;
        String mFileGetUploadDateTime = null;
        Integer mFileGetDownloadHitsCount = null;
        boolean mFileGetDownloadHitsCountJavaLangObjectNull = false;
        Integer mFileGetLikesCount = null;
        String mFileGetUsername = null;
        int androidxDatabindingViewDataBindingSafeUnboxMFileIsVip = 0;
        String mFileLikesCountToString = null;
        int androidxDatabindingViewDataBindingSafeUnboxMFileGetHasImg = 0;
        String mFileFavCountToString = null;
        boolean mFileGetUploadDateTimeJavaLangObjectNull = false;
        String mFileFilesCountText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model all these stay null and the defaults computed below apply.
            if (mFile != null) {
                mFileGetUserPicUrl = mFile.getUserPicUrl();
                mFileGetDownloadHitsCount = mFile.getDownloadHitsCount();
                mFileGetTotalPostSize = mFile.getTotalPostSize();
                mFileGetUploadDateTime = mFile.getUploadDateTime();
                mFileGetLikesCount = mFile.getLikesCount();
                mFileGetFilePostSearchResults = mFile.getFilePostSearchResults();
                mFileGetFavCount = mFile.getFavCount();
                mFileGetTitle = mFile.getTitle();
                mFileGetCategory = mFile.getCategory();
                mFileGetUsername = mFile.getUsername();
            }
            mFileGetDownloadHitsCountJavaLangObjectNull = (mFileGetDownloadHitsCount == null);
            mFileGetUploadDateTimeJavaLangObjectNull = (mFileGetUploadDateTime == null);
            // safeUnbox turns a null Integer into 0, so a missing likes or favourite count is
            // shown as "0".
            androidxDatabindingViewDataBindingSafeUnboxMFileGetHasImg = ViewDataBinding.safeUnbox(mFileGetLikesCount);
            androidxDatabindingViewDataBindingSafeUnboxMFileIsVip = ViewDataBinding.safeUnbox(mFileGetFavCount);

            if ((dirtyFlags & 0x5L) != 0) {
                if (mFileGetDownloadHitsCountJavaLangObjectNull) {
                    // read file.getDownloadHitsCount() == null
                    dirtyFlags |= 0x10L;
                } else {
                    // read file.getDownloadHitsCount() == null
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (mFileGetUploadDateTimeJavaLangObjectNull) {
                    // read file.getUploadDateTime() == null
                    dirtyFlags |= 0x40L;
                } else {
                    // read file.getUploadDateTime() == null
                    dirtyFlags |= 0x20L;
                }
            }

            // A null results list counts as 0 files.
            mFileGetFilePostSearchResultsSize = (mFileGetFilePostSearchResults != null) ? mFileGetFilePostSearchResults.size() : 0;
            if (mFileGetCategory != null) {
                // read file.getCategory().getCategoryTree()
                mFileCategoryGetCategoryTree = mFileGetCategory.getCategoryTree();
            }
            mFileLikesCountToString = String.valueOf(androidxDatabindingViewDataBindingSafeUnboxMFileGetHasImg);
            mFileFavCountToString = String.valueOf(androidxDatabindingViewDataBindingSafeUnboxMFileIsVip);
            // The files text is built in three steps, count, then a space and the localized
            // R.string.file, then a trailing " . "; with 3 results it reads "3 " plus that string
            // plus " . ".
            String mFileGetFilePostSearchResultsSizeJavaLangObjectNull = String.valueOf(mFileGetFilePostSearchResultsSize);
            String mFileGetFilePostSearchResultsSizeConcatLangObjectNullStringBuilderToStringNull = null;
            if (mFileGetFilePostSearchResultsSizeJavaLangObjectNull != null) {
                // read file.filePostSearchResults.size() + " "
                mFileGetFilePostSearchResultsSizeConcatLangObjectNullStringBuilderToStringNull = mFileGetFilePostSearchResultsSizeJavaLangObjectNull + " ";
            }
            String mFileFilesCountWithLabel = null;
            if (mFileGetFilePostSearchResultsSizeConcatLangObjectNullStringBuilderToStringNull != null) {
                // read (file.filePostSearchResults.size() + " ") + R.string.file
                mFileFilesCountWithLabel = mFileGetFilePostSearchResultsSizeConcatLangObjectNullStringBuilderToStringNull + sharesText.getResources().getString(R.string.file);
            }
            if (mFileFilesCountWithLabel != null) {
                // read ((file.filePostSearchResults.size() + " ") + R.string.file) + " . "
                mFileFilesCountText = mFileFilesCountWithLabel + " . ";
            }
        }

        int mFileGetDownloadHitsCountInteger0JavaLangObjectNull = 0;
        String mFileGetUploadDateTimeJavaLangStringNull = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null download count becomes 0 and a null upload date becomes the empty string
            // before they reach the adapters, while the total size is passed on as a Long that may
            // be null.
            mFileGetDownloadHitsCountInteger0JavaLangObjectNull = (mFileGetDownloadHitsCountJavaLangObjectNull) ? 0 : mFileGetDownloadHitsCount.intValue();
            mFileGetUploadDateTimeJavaLangStringNull = (mFileGetUploadDateTimeJavaLangObjectNull) ? "" : mFileGetUploadDateTime;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // viewsText shows the favourite count, commentsText the total post size and sharesText
            // the files text; the chips get the category tree string, which is null when the model
            // or its category is null.
            BindingAdapters.setReadOnlyCategoryChips(this.tagsGroup, mFileCategoryGetCategoryTree);
            BindingAdapters.loadFileThumbnail(this.thumbnailImage, mFile);
            BindingAdapters.setDownloadsCount(this.downloadsText, mFileGetDownloadHitsCountInteger0JavaLangObjectNull);
            TextViewBindingAdapter.setText(this.viewsText, mFileFavCountToString);
            BindingAdapters.setFileSizeFromLong(this.commentsText, mFileGetTotalPostSize);
            TextViewBindingAdapter.setText(this.sharesText, mFileFilesCountText);
            TextViewBindingAdapter.setText(this.likesText, mFileLikesCountToString);
            TextViewBindingAdapter.setText(this.titleText, mFileGetTitle);
            BindingAdapters.setUploadedDate(this.dateText, mFileGetUploadDateTimeJavaLangStringNull);
            TextViewBindingAdapter.setText(this.usernameText, mFileGetUsername);
            BindingAdapters.loadUserAvatar(this.userImage, mFileGetUserPicUrl);
        }
        // The three click listeners are final, so they are attached only on a full invalidation
        // (bit 0x4) and not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.mLikeClickListener);
            this.usernameText.setOnClickListener(this.mUsernameClickListener);
            this.userImage.setOnClickListener(this.mUserPicClickListener);
        }
    }
}

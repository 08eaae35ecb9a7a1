/*
 * Binds the post details screen to a PostDetailsViewModel. Four LiveData sources (file details,
 * liked, following, favorite) drive texts, chips, images, a rating, a list and button tints, and
 * an included status layout shows the load status. Each LiveData is registered under its own local
 * field id. When one emits, onFieldChange sets that source's dirty bit, and executeBindings
 * re-reads and re-applies only the views tied to that bit. Eight click listeners, attached on a
 * full invalidation, route through onItemClick to the view model's action methods. LiveData
 * updates reach this binding only once a lifecycle owner is set.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.Category;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.FilePostSearchResult;
import com.evderen.share.data.model.Status;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.postDetails.PostDetailsViewModel;
import com.evderen.share.utilities.BindingAdapters;

import java.util.List;

public class PostDetailsBindingImpl extends PostDetailsBindingBase implements ItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final NestedScrollView mScrollView;
    @NonNull
    private final TextView mCopyLinkText;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback7;
    @NonNull
    private final View.OnClickListener mCallback8;
    /**
     * Bits: 1 status include, 2 file details, 4 liked, 8 following, 16 favorite, 32 view model, 64
     * full invalidation. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll sets it to 64.
     */
    private long mDirtyFlags = -1L;

    static {
        // The 27 slots cover the layout's views. Slot 0, the root, includes view_status at slot
        // 22, and slots 23 to 26 are views with ids but no bound expressions.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, new String[]{"view_status"}, new int[]{22},
                new int[]{com.evderen.shareapp.R.layout.view_status});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evderen.shareapp.R.id.container, 23);
        sViewsWithIds.put(com.evderen.shareapp.R.id.text_copy_link, 24);
        sViewsWithIds.put(com.evderen.shareapp.R.id.divider_bottom_readmore, 25);
        sViewsWithIds.put(com.evderen.shareapp.R.id.text_list_files, 26);
    }

    public PostDetailsBindingImpl(
        @Nullable DataBindingComponent binding,
        @NonNull View root
    ) {
        this(
            binding,
            root,
            mapBindings(binding, root, 27, sIncludes, sViewsWithIds)
        );
    }

    /**
     * Each of these handlers sets its source's bit only when fieldId is 0, meaning the whole
     * observed value changed, and returns true so the base class schedules a rebind; any other
     * field id is ignored.
     */
    private boolean onFlag4BooleanChanged(
        @NonNull androidx.lifecycle.MutableLiveData<Boolean> data,
        int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onFileDataChanged(
        @NonNull androidx.lifecycle.MutableLiveData<BaseResource<FileModel>> data,
        int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag8BooleanChanged(
        @NonNull androidx.lifecycle.MutableLiveData<Boolean> data,
        int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag16BooleanChanged(
        @NonNull androidx.lifecycle.MutableLiveData<Boolean> data,
        int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 is part of no mask in executeBindings, so a change here only leads to
     * executeBindingsOn for the include.
     */
    private boolean onViewStatusChanged(
        @NonNull StatusBaseBinding data,
        int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * The included status layout gets the same owner so that its own LiveData bindings are
     * observed too.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(
        int variableId,
        @Nullable Object variable
    ) {
        boolean handled = true;
        // Id 4 matches the id setViewModel reports through notifyPropertyChanged; other ids return
        // false.
        if (4 == variableId) {
            this.setViewModel((PostDetailsViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Bit 32 belongs to every LiveData mask (0x62, 0x64, 0x68, 0x70) but not to 0x40. A new view
     * model therefore re-registers all four sources, while the listeners, which read mViewModel on
     * click, stay attached.
     */
    @Override
    public void setViewModel(@Nullable PostDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(
        int sourceId,
        View view
    ) {
        Boolean nonNull = true;
        // Ids match the listeners wired in executeBindings: 1 backButton to onClickLike, 2
        // favoriteButton to onClickFav, 3 shareButton to onClickCopyLink, 4 thumbnailImage and 5
        // descriptionText to onClickViewFile, 6 mCopyLinkText to onClickFollow, 7 coverImage to
        // onClickPlay, 8 extraText to onClickExpand. Each does nothing while no view model is set.
        switch (sourceId) {
            case 1: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickLike();
                }
                break;
            }
            case 2: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickFav();
                }
                break;
            }
            case 3: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickCopyLink();
                }
                break;
            }
            case 4: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickViewFile();
                }
                break;
            }
            case 5: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickViewFile();
                }
                break;
            }
            case 6: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickFollow();
                }
                break;
            }
            case 7: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickPlay();
                }
                break;
            }
            case 8: {
                PostDetailsViewModel viewModel = this.mViewModel;
                if ((viewModel != null) == nonNull) {
                    viewModel.onClickExpand();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before reading LiveData means an emission during this pass
            // sets a new bit and causes another pass rather than being lost.
            this.mDirtyFlags = 0L;
        }

        PostDetailsViewModel viewModel = this.mViewModel;
        // Locals start at null, false or zero and are filled only inside the block whose mask
        // matches; the view writes below sit behind the same masks, so untouched groups are never
        // rewritten with these defaults.
        FileModel fileModel = null;
        Status status = null;
        boolean isSuccess = false;
        String uploadDateTime = null;
        Integer downloadHitsCount = null;
        int starCount = 0;
        boolean uploadDateTimeIsNull = false;
        boolean downloadHitsCountIsNull = false;
        String filesCountText = null;
        String favouriteText = null;
        String likesText = null;
        String categoryTree = null;
        String description = null;
        Long totalPostSize = null;
        String userPicUrl = null;
        String title = null;
        String username = null;
        List<FilePostSearchResult> filePostSearchResults = null;
        Boolean backButtonState = null;
        Boolean favoriteButtonState = null;
        Boolean followState = null;

        // 0x7e is every bit except 1; when only the status include is dirty (flags 1), nothing in
        // this block is recomputed.
        if ((dirtyFlags & 0x7eL) != 0L) {
            // 0x62 is file details, view model or full invalidation.
            long postDetailsDirty = dirtyFlags & 0x62L;
            if (postDetailsDirty != 0L) {
                LiveData postDetails;
                if (viewModel != null) {
                    postDetails = viewModel.getFileDetails();
                } else {
                    postDetails = null;
                }
                // Registering under slot 1 switches observation to the current view model's file
                // details LiveData; passing null drops the previous source.
                this.updateLiveDataRegistration(1, postDetails);
                BaseResource resource;
                if (postDetails != null) {
                    resource = (BaseResource) postDetails.getValue();
                } else {
                    resource = null;
                }
                // A missing resource leaves status and fileModel null, so every derived value
                // below falls back to null, zero or a count of 0.
                if (resource != null) {
                    status = resource.getStatus();
                    fileModel = (FileModel) resource.getData();
                }
                // isSuccess is true only for Status.SUCCESS; with no resource, status is null and
                // isSuccess is false, and that value goes to setVisibleWhenTrue for the scroll
                // view.
                isSuccess = status == Status.SUCCESS;

                Integer starCountValue = null;
                Integer favCount = null;
                Integer likesCount = null;
                Category category = null;
                if (fileModel != null) {
                    starCountValue = fileModel.getStarCount();
                    favCount = fileModel.getFavCount();
                    description = fileModel.getDescription();
                    totalPostSize = fileModel.getTotalPostSize();
                    userPicUrl = fileModel.getUserPicUrl();
                    uploadDateTime = fileModel.getUploadDateTime();
                    title = fileModel.getTitle();
                    downloadHitsCount = fileModel.getDownloadHitsCount();
                    username = fileModel.getUsername();
                    likesCount = fileModel.getLikesCount();
                    category = fileModel.getCategory();
                    filePostSearchResults = fileModel.getFilePostSearchResults();
                }

                // safeUnbox turns a null Integer into 0, so a post without counts gets a rating of
                // 0 and count texts that start with "0 ".
                starCount = ViewDataBinding.safeUnbox(starCountValue);
                int favCountValue = ViewDataBinding.safeUnbox(favCount);
                uploadDateTimeIsNull = uploadDateTime == null;
                downloadHitsCountIsNull = downloadHitsCount == null;
                int likesCountValue = ViewDataBinding.safeUnbox(likesCount);
                if (postDetailsDirty != 0L) {
                    dirtyFlags |= uploadDateTimeIsNull ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    dirtyFlags |= downloadHitsCountIsNull ? 256L : 128L;
                }

                // A null category gives a null tree, which is passed to setCategoryChips as is.
                categoryTree = category != null ? category.getCategoryTree() : null;
                // Example: three search results give "3 files"; a null list gives "0 files".
                int filesCount = filePostSearchResults != null ? filePostSearchResults.size() : 0;
                String favCountText = String.valueOf(favCountValue);
                String likesCountText = String.valueOf(likesCountValue);
                filesCountText = filesCount + " files";
                if (favCountText != null) {
                    favCountText = favCountText.concat(" ");
                } else {
                    favCountText = null;
                }
                if (likesCountText != null) {
                    likesCountText = likesCountText.concat(" ");
                } else {
                    likesCountText = null;
                }
                // Example: a fav count of 12 yields "12 " followed by the favourite string
                // resource; the likes text is built the same way from the likes resource.
                favouriteText = favCountText != null
                        ? favCountText.concat(this.viewsText.getResources().getString(com.evderen.shareapp.R.string.favourite))
                        : null;
                likesText = likesCountText != null
                        ? likesCountText.concat(this.sizeText.getResources().getString(com.evderen.shareapp.R.string.likes))
                        : null;
            }

            // 0x64 is liked, view model or full invalidation; the value read here tints
            // backButton.
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData backButtonData;
                if (viewModel != null) {
                    backButtonData = viewModel.getLiked();
                } else {
                    backButtonData = null;
                }
                // Slots 2, 3 and 4 correspond to onFieldChange cases 2, 3 and 4, which set bits 4,
                // 8 and 16.
                this.updateLiveDataRegistration(2, backButtonData);
                if (backButtonData != null) {
                    backButtonState = (Boolean) backButtonData.getValue();
                }
            }

            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData followData;
                if (viewModel != null) {
                    followData = viewModel.getFollowing();
                } else {
                    followData = null;
                }
                this.updateLiveDataRegistration(3, followData);
                if (followData != null) {
                    followState = (Boolean) followData.getValue();
                }
            }

            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData favoriteButtonData;
                if (viewModel != null) {
                    favoriteButtonData = viewModel.getFavorite();
                } else {
                    favoriteButtonData = null;
                }
                this.updateLiveDataRegistration(4, favoriteButtonData);
                if (favoriteButtonData != null) {
                    favoriteButtonState = (Boolean) favoriteButtonData.getValue();
                }
            }
        }

        long postDetailsDirty = dirtyFlags & 0x62L;
        int downloadsCount = 0;
        String uploadDate = null;
        // A null download hit count becomes 0 and a null upload date becomes an empty string
        // before reaching the adapters.
        if (postDetailsDirty != 0L) {
            downloadsCount = downloadHitsCountIsNull ? 0 : downloadHitsCount.intValue();
            uploadDate = uploadDateTimeIsNull ? "" : uploadDateTime;
        }

        // Worked case: the liked LiveData emits, onFieldChange(2, data, 0) sets bit 4, and on the
        // next pass only the 0x64 blocks run, re-reading liked and retinting backButton.
        if ((dirtyFlags & 0x64L) != 0L) {
            BindingAdapters.setTintByState(this.backButton, backButtonState);
        }

        // Listeners are attached only on a full invalidation (bit 64), since they fetch mViewModel
        // when clicked.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.backButton.setOnClickListener(this.mCallback1);
            this.shareButton.setOnClickListener(this.mCallback3);
            this.favoriteButton.setOnClickListener(this.mCallback2);
            this.coverImage.setOnClickListener(this.mCallback7);
            this.mCopyLinkText.setOnClickListener(this.mCallback6);
            this.extraText.setOnClickListener(this.mCallback8);
            this.descriptionText.setOnClickListener(this.mCallback5);
            this.thumbnailImage.setOnClickListener(this.mCallback4);
        }

        if ((dirtyFlags & 0x70L) != 0L) {
            BindingAdapters.setTintByState(this.favoriteButton, favoriteButtonState);
        }

        // All file-detail views refresh together under 0x62, including the scroll view's
        // visibility from isSuccess and the include's status.
        if (postDetailsDirty != 0L) {
            BindingAdapters.setFileSizeFromLong(this.reportChip, totalPostSize);
            BindingAdapters.setCategoryChips(this.tagGroup, categoryTree);
            BindingAdapters.setHtmlText(this.titleText, description);
            BindingAdapters.loadFileThumbnail(this.avatarImage, fileModel);
            BindingAdapters.setTitleVisibility(this.coverImage, fileModel);
            BindingAdapters.setVisibleWhenTrue(this.mScrollView, isSuccess);
            RatingBarBindingAdapter.setRating(this.ratingBar, starCount);
            BindingAdapters.setItems(this.commentsList, filePostSearchResults);
            BindingAdapters.setDownloadsCount(this.dateText, downloadsCount);
            TextViewBindingAdapter.setText(this.viewsText, favouriteText);
            TextViewBindingAdapter.setText(this.likesText, title);
            TextViewBindingAdapter.setText(this.downloadsText, filesCountText);
            TextViewBindingAdapter.setText(this.sizeText, likesText);
            BindingAdapters.setUploadedDate(this.typeText, uploadDate);
            TextViewBindingAdapter.setText(this.descriptionText, username);
            BindingAdapters.loadUserAvatar(this.thumbnailImage, userPicUrl);
            this.contentLayout.setStatus(status);
        }

        // 0x68 covers following, view model or full invalidation; the following state sets
        // mCopyLinkText's text.
        if ((dirtyFlags & 0x68L) != 0L) {
            BindingAdapters.setFollowText(this.mCopyLinkText, followState);
        }

        // Runs the included status layout's pending bindings in this same pass, after setStatus
        // has given it the new status.
        executeBindingsOn(this.contentLayout);
    }

    /**
     * Also reports pending work when only the included status layout has unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 64 is set, but every mask in executeBindings includes it, so the next pass
            // recomputes everything; the include is invalidated as well.
            this.mDirtyFlags = 64L;
        }

        this.contentLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object data,
        int fieldId
    ) {
        // Local field ids: 0 is the status include and 1 to 4 are the LiveData slots registered in
        // executeBindings; unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return this.onViewStatusChanged((StatusBaseBinding) data, fieldId);
            case 1:
                return this.onFileDataChanged((androidx.lifecycle.MutableLiveData) data, fieldId);
            case 2:
                return this.onFlag4BooleanChanged((androidx.lifecycle.MutableLiveData) data, fieldId);
            case 3:
                return this.onFlag8BooleanChanged((androidx.lifecycle.MutableLiveData) data, fieldId);
            case 4:
                return this.onFlag16BooleanChanged((androidx.lifecycle.MutableLiveData) data, fieldId);
            default:
                return false;
        }
    }

    private PostDetailsBindingImpl(
        @Nullable DataBindingComponent binding,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        // The 5 reserves local field ids 0 to 4 for onFieldChange; slot 22 is the included status
        // binding.
        super(binding, root, 5, (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[6], (Chip) bindings[15], (ChipGroup) bindings[18], (ConstraintLayout) bindings[23], (View) bindings[25], (TextView) bindings[19], (ShapeableImageView) bindings[12], (ImageView) bindings[13], (RatingBar) bindings[3], (RecyclerView) bindings[21], (TextView) bindings[24], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[26], (TextView) bindings[20], (TextView) bindings[17], (TextView) bindings[10], (ShapeableImageView) bindings[9], (StatusBaseBinding) bindings[22]);
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.reportChip.setTag(null);
        this.tagGroup.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mScrollView = (NestedScrollView) bindings[1];
        this.mScrollView.setTag(null);
        this.mCopyLinkText = (TextView) bindings[11];
        this.mCopyLinkText.setTag(null);
        this.ratingBar.setTag(null);
        this.commentsList.setTag(null);
        this.dateText.setTag(null);
        this.viewsText.setTag(null);
        this.likesText.setTag(null);
        this.downloadsText.setTag(null);
        this.sizeText.setTag(null);
        this.extraText.setTag(null);
        this.typeText.setTag(null);
        this.descriptionText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.setContainedBinding(this.contentLayout);
        this.setRootTag(root);
        // Listeners must exist before invalidateAll, because the first executeBindings attaches
        // them.
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback5 = new ItemClickListener(this, 5);
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mCallback6 = new ItemClickListener(this, 6);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback7 = new ItemClickListener(this, 7);
        this.mCallback8 = new ItemClickListener(this, 8);
        this.invalidateAll();
    }
}

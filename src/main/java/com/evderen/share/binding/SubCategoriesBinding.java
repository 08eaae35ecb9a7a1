/*
 * Binds the subcategories screen to its view model: the selected category fills the toolbar title,
 * title and subtitle, recent files fill firstRecyclerView and the included status layout, and
 * trending files fill secondRecyclerView. Three LiveData values and the included status binding
 * take the four observer slots; each change sets its own bit, and executeBindings recomputes only
 * the groups whose mask meets the snapshot. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to the included binding. Clicks on the back button and the two
 * empty-state texts reach onItemClick and call into the view model.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evderen.share.data.enums.CustomList;
import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.Category;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.Status;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel;

import java.util.List;

public class SubCategoriesBinding extends SubCategoriesBaseBinding implements ItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen binding slots in all: slot 9 is the view_status layout included under the root
        // at slot 0, and slots 10 to 15 are views found by id that no expression in
        // executeBindings binds.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"view_status"}, new int[] {9}, new int[] {com.evderen.shareapp.R.layout.view_status});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evderen.shareapp.R.id.app_bar, 10);
        sViewsWithIds.put(com.evderen.shareapp.R.id.scroll_group1, 11);
        sViewsWithIds.put(com.evderen.shareapp.R.id.chip_group_level1, 12);
        sViewsWithIds.put(com.evderen.shareapp.R.id.scroll_group2, 13);
        sViewsWithIds.put(com.evderen.shareapp.R.id.chip_group_level2, 14);
        sViewsWithIds.put(com.evderen.shareapp.R.id.text_recent, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.ImageButton mBackButton;
    // listeners
    private final View.OnClickListener mOnClickRecent;
    private final View.OnClickListener mOnClickTrending;
    private final View.OnClickListener mOnClickBack;

    /**
     * Bits follow the flag mapping at the end and are guarded by synchronized(this); the
     * constructor's invalidateAll replaces the initial all-ones value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public SubCategoriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SubCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the observer slots 0 to 3 that onFieldChange handles:
        // the status binding, category, trending files and recent files.
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.AppBarLayout) bindings[10]
                , (com.google.android.material.chip.ChipGroup) bindings[12]
                , (com.google.android.material.chip.ChipGroup) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.HorizontalScrollView) bindings[11]
                , (android.widget.HorizontalScrollView) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (StatusBaseBinding) bindings[9]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackButton = (android.widget.ImageButton) bindings[3];
        this.mBackButton.setTag(null);
        this.firstRecyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.emptyTitleView.setTag(null);
        this.emptySubtitleView.setTag(null);
        // Marks statusLayout as contained in this binding, so its rebinds are driven from this
        // binding rather than on their own.
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        // listeners
        mOnClickRecent = new ItemClickListener(this, 3);
        mOnClickTrending = new ItemClickListener(this, 2);
        mOnClickBack = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough because every mask in executeBindings includes it; the
                // child is invalidated separately since it keeps its own flags.
                mDirtyFlags = 0x20L;
        }
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, so a caller flushing
        // this binding also flushes the status view.
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so any LiveData it observes follows the same
        // lifecycle as this screen.
        statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x32, 0x34, 0x38 and 0x30, so a new view model reads all three
            // LiveData values again and reruns the removeItem adapters.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 reports changes of the included status binding; its bit 0x1 is in none of
                // the masks below, so only executeBindingsOn at the end reacts to it.
                return onChangeStatusLayout((StatusBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<Category>) object, fieldId);
            case 2 :
                return onChangeViewModelTrendingFiles((androidx.lifecycle.MutableLiveData<BaseResource<FileItems>>) object, fieldId);
            case 3 :
                return onChangeViewModelRecentFiles((androidx.lifecycle.MutableLiveData<BaseResource<FileItems>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusLayout(StatusBaseBinding StatusLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<Category> ViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrendingFiles(androidx.lifecycle.MutableLiveData<BaseResource<FileItems>> ViewModelTrendingFiles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecentFiles(androidx.lifecycle.MutableLiveData<BaseResource<FileItems>> ViewModelRecentFiles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel viewModel = this.viewModel;
                // viewModel.openCustomList(CustomList.TRENDING)
                com.evderen.share.data.enums.CustomList viewModelOpenCustomListTRENDING = CustomList.TRENDING;



                // A null view model drops the click; otherwise source 2 opens the TRENDING custom
                // list.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openCustomList(viewModelOpenCustomListTRENDING);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel viewModel = this.viewModel;
                // viewModel.openCustomList(CustomList.RECENT)
                com.evderen.share.data.enums.CustomList viewModelOpenCustomListRECENT = CustomList.RECENT;



                // Same as source 2 but for the RECENT custom list, again ignored while no view
                // model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openCustomList(viewModelOpenCustomListRECENT);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source 1, wired to the back button, calls openSearch on the view model when one
                // is set.
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSearch();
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
        LiveData viewModelRecentFiles = null;
        LiveData viewModelTrendingFiles = null;
        java.lang.String viewModelCategoryGetValueGetLocaleName = null;
        FileItems viewModelRecentFilesGetValueGetData = null;
        List<FileModel> viewModelTrendingFilesGetValueGetDataGetFiles = null;
        java.lang.String viewModelCategoryGetValueGetName = null;
        java.lang.String javaLangStringFormatViewTitleGetContextGetStringTrendingPostsViewLocaleName = null;
        LiveData viewModelCategory = null;
        BaseResource viewModelRecentFilesGetValue = null;
        List<FileModel> viewModelRecentFilesGetValueGetDataGetFiles = null;
        Status viewModelRecentFilesGetValueGetStatus = null;
        BaseResource viewModelTrendingFilesGetValue = null;
        FileItems viewModelTrendingFilesGetValueGetData = null;
        Category viewModelCategoryGetValue = null;
        SubCategoriesViewModel viewModel = this.viewModel;

        // 0x3e is every bit except the status-layout bit 0x1, so a change that only touches the
        // included layout skips all reads here.
        if ((dirtyFlags & 0x3eL) != 0) {


            // Each group's mask is its own LiveData bit plus 0x10 and 0x20. Example: recentFiles
            // emitting sets 0x8, so only the 0x38 groups run and the category and trending views
            // keep what they last received.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.getSelectedCategory();
                }
                // Registering slot 1 on each pass follows the current view model's category
                // LiveData, or stops observing it when there is no model.
                updateLiveDataRegistration(1, viewModelCategory);


                if (viewModelCategory != null) {
                    // read viewModel.category.getValue()
                    viewModelCategoryGetValue = (Category) viewModelCategory.getValue();
                }


                // Both names stay null when no category value is present; the subtitle joins the
                // trending_posts resource string, a space and the locale name.
                if (viewModelCategoryGetValue != null) {
                    // read viewModel.category.getValue().getLocaleName()
                    viewModelCategoryGetValueGetLocaleName = viewModelCategoryGetValue.getLocaleName();
                    // read viewModel.category.getValue().getName()
                    viewModelCategoryGetValueGetName = viewModelCategoryGetValue.getName();
                }
                // read @string/trending_posts
                javaLangStringFormatViewTitleGetContextGetStringTrendingPostsViewLocaleName = java.lang.String.format(this.subtitleView.getResources().getString(com.evderen.shareapp.R.string.trending_posts))
                        + " "
                        + viewModelCategoryGetValueGetLocaleName;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.trendingFiles
                    viewModelTrendingFiles = viewModel.getTrendingFiles();
                }
                updateLiveDataRegistration(2, viewModelTrendingFiles);


                if (viewModelTrendingFiles != null) {
                    // read viewModel.trendingFiles.getValue()
                    viewModelTrendingFilesGetValue = (BaseResource) viewModelTrendingFiles.getValue();
                }


                // Each step of the trending chain stops at the first null, leaving the file list
                // null for the adapter.
                if (viewModelTrendingFilesGetValue != null) {
                    // read viewModel.trendingFiles.getValue().getData()
                    viewModelTrendingFilesGetValueGetData = (FileItems) viewModelTrendingFilesGetValue.getData();
                }


                if (viewModelTrendingFilesGetValueGetData != null) {
                    // read viewModel.trendingFiles.getValue().getData().getFiles()
                    viewModelTrendingFilesGetValueGetDataGetFiles = viewModelTrendingFilesGetValueGetData.getFiles();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recentFiles
                    viewModelRecentFiles = viewModel.getRecentFiles();
                }
                updateLiveDataRegistration(3, viewModelRecentFiles);


                if (viewModelRecentFiles != null) {
                    // read viewModel.recentFiles.getValue()
                    viewModelRecentFilesGetValue = (BaseResource) viewModelRecentFiles.getValue();
                }


                // Data and status come from the same BaseResource, so the recent list and the
                // status layout always reflect the same emission.
                if (viewModelRecentFilesGetValue != null) {
                    // read viewModel.recentFiles.getValue().getData()
                    viewModelRecentFilesGetValueGetData = (FileItems) viewModelRecentFilesGetValue.getData();
                    // read viewModel.recentFiles.getValue().getStatus()
                    viewModelRecentFilesGetValueGetStatus = viewModelRecentFilesGetValue.getStatus();
                }


                if (viewModelRecentFilesGetValueGetData != null) {
                    // read viewModel.recentFiles.getValue().getData().getFiles()
                    viewModelRecentFilesGetValueGetDataGetFiles = viewModelRecentFilesGetValueGetData.getFiles();
                }
            }
        }
        // The listeners are final and attached only on full invalidation. The back button gets
        // source 1, the empty title gets 2 and the empty subtitle gets 3.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mBackButton.setOnClickListener(mOnClickBack);
            this.emptyTitleView.setOnClickListener(mOnClickTrending);
            this.emptySubtitleView.setOnClickListener(mOnClickRecent);
        }
        // The recent list and the status shown share one mask, so they are always updated in the
        // same pass.
        if ((dirtyFlags & 0x38L) != 0) {

            com.evderen.share.utilities.BindingAdapters.setItems(this.firstRecyclerView, viewModelRecentFilesGetValueGetDataGetFiles);
            this.statusLayout.setStatus(viewModelRecentFilesGetValueGetStatus);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // removeItem receives the view model for both lists whenever the model is set or
            // everything is invalidated; it does not run on data changes alone.
            com.evderen.share.utilities.BindingAdapters.removeItem(this.firstRecyclerView, viewModel);
            com.evderen.share.utilities.BindingAdapters.removeItem(this.secondRecyclerView, viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.evderen.share.utilities.BindingAdapters.setItems(this.secondRecyclerView, viewModelTrendingFilesGetValueGetDataGetFiles);
        }
        // The toolbar gets the category name while titleView gets its locale name.
        if ((dirtyFlags & 0x32L) != 0) {

            this.toolbar.setTitle(viewModelCategoryGetValueGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelCategoryGetValueGetLocaleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, javaLangStringFormatViewTitleGetContextGetStringTrendingPostsViewLocaleName);
        }
        // Runs last, so the status set above is applied to the included layout in this same pass.
        executeBindingsOn(statusLayout);
    }

    /* flag mapping
        flag 0 (0x1L): statusLayout
        flag 1 (0x2L): viewModel.category
        flag 2 (0x4L): viewModel.trendingFiles
        flag 3 (0x8L): viewModel.recentFiles
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}

/*
 * Binds the search screen to a SearchViewModel. The screen holds a SearchView, a filter button,
 * five filter chips, two RecyclerViews, a status text, a SwipeRefreshLayout and an included
 * view_status layout. Five LiveData values from the view model (file results, query, filter,
 * no-results flag and search history) are observed under local ids 0 and 2 to 5, and the included
 * binding under id 1. Each change sets its own bit in mDirtyFlags and requests a rebind;
 * executeBindings takes and clears the bits, re-reads only the LiveData whose mask matches, and
 * updates only the views tied to those bits. Taps on the filter button and the chips reach
 * onItemClick through ItemClickListener ids and call the view model.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.evderen.share.data.enums.FileSize;
import com.evderen.share.data.enums.TimePeriod;
import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.Category;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.SearchFilterModel;
import com.evderen.share.data.model.SearchHistoryItem;
import com.evderen.share.data.model.Status;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.search.SearchViewModel;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

import java.util.List;

public class SearchBinding2 extends SearchBinding implements ItemClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind that has a view model, then reused; later rebinds only point it at
     * the current view model.
     */
    private SearchRetryAction mSearchAction;
    /**
     * Pending-update bits: 1 file results, 2 included status binding, 4 query, 8 filter, 16
     * no-results flag, 32 search history, 64 view model, 128 rebind everything. Each data mask in
     * executeBindings adds 64 and 128 to its own bit, so a new view model or a full invalidation
     * re-reads every source.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    /**
     * Callback ids: 1 filter button, 2 first chip, 3 second chip, 4 fifth chip, 5 fourth chip, 6
     * third chip.
     */
    private final View.OnClickListener mClickCallback5;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback6;
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback3;
    private final ImageButton mFilterButton;
    private final View.OnClickListener mClickCallback4;

    /**
     * Refresh callback for the swipe layout; invoking it makes the bound view model restart the
     * search.
     */
    public static class SearchRetryAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private SearchViewModel mViewModel;

        @Override // kotlin.jvm.functions.Function0
        public kotlin.Unit invoke() {
            this.mViewModel.restartSearch();
            return null;
        }

        /**
         * A null view model makes this return null, so no refresh action is handed over without a
         * view model behind it.
         */
        public SearchRetryAction bind(SearchViewModel searchViewModel) {
            this.mViewModel = searchViewModel;
            if (searchViewModel == null) {
                return null;
            }
            return this;
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includes;
        // Slot 0 includes the view_status layout, and its binding is stored in slot 12 of the
        // 17-slot array.
        includes.setIncludes(0, new String[]{"view_status"}, new int[]{12}, new int[]{R.layout.view_status});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These four views are found by resource id rather than by binding tag, and they fill
        // slots 13 to 16.
        sparseIntArray.put(R.id.app_bar, 13);
        sparseIntArray.put(R.id.subCategoryToolbar, 14);
        sparseIntArray.put(R.id.scroll_filter, 15);
        sparseIntArray.put(R.id.filter_chip_layout, 16);
    }

    public SearchBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Handles the filter LiveData under local id 3. Only field id 0 counts as a change and sets
     * bit 8.
     */
    private boolean onChangeFilterLiveData(androidx.lifecycle.MutableLiveData<SearchFilterModel> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the search-history LiveData under local id 5; field id 0 sets bit 32.
     */
    private boolean onChangeFileListLiveData(androidx.lifecycle.MutableLiveData<List<SearchHistoryItem>> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the LiveData registered from getNoResults under local id 4; field id 0 sets bit 16.
     */
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the file-results LiveData under local id 0; field id 0 sets bit 1.
     */
    private boolean onChangeFileItemsLiveData(androidx.lifecycle.MutableLiveData<BaseResource<FileItems>> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the query LiveData under local id 2; field id 0 sets bit 4.
     */
    private boolean onChangeQueryLiveData(androidx.lifecycle.MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the included status binding under local id 1; field id 0 sets bit 2. No mask in
     * executeBindings tests this bit, and the included binding is executed on every pass.
     */
    private boolean onChangeStatusBinding(StatusBaseBinding statusBaseBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included status binding observes its LiveData under the same
        // lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Variable id 4 is the view model; any other id returns false.
        if (4 != i) {
            z = false;
        } else {
            setViewModel((SearchViewModel) obj);
        }
        return z;
    }

    public void setViewModel(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            // Bit 64 is in every data mask, so the next pass re-reads and re-registers all five
            // LiveData sources from the new view model.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // com.evderen.share.ui.listeners.ItemClickListener.ClickCallback
    public final void onItemClick(int i, View view) {
        boolean z = false;
        // The filter button (id 1) calls onSortClick, and the five chips (ids 2 to 6) all call
        // onFilterClick. A null view model or an unknown id does nothing.
        switch (i) {
            case 1:
                SearchViewModel searchViewModel = this.searchViewModel;
                if (searchViewModel != null) {
                    z = true;
                }
                if (z) {
                    searchViewModel.onSortClick();
                    return;
                }
                return;
            case 2:
                SearchViewModel searchViewModel2 = this.searchViewModel;
                if (searchViewModel2 != null) {
                    z = true;
                }
                if (z) {
                    searchViewModel2.onFilterClick();
                    return;
                }
                return;
            case 3:
                SearchViewModel searchViewModel3 = this.searchViewModel;
                if (searchViewModel3 != null) {
                    z = true;
                }
                if (z) {
                    searchViewModel3.onFilterClick();
                    return;
                }
                return;
            case 4:
                SearchViewModel searchViewModel4 = this.searchViewModel;
                if (searchViewModel4 != null) {
                    z = true;
                }
                if (z) {
                    searchViewModel4.onFilterClick();
                    return;
                }
                return;
            case 5:
                SearchViewModel searchViewModel5 = this.searchViewModel;
                if (searchViewModel5 != null) {
                    z = true;
                }
                if (z) {
                    searchViewModel5.onFilterClick();
                    return;
                }
                return;
            case 6:
                SearchViewModel searchViewModel6 = this.searchViewModel;
                if (searchViewModel6 != null) {
                    z = true;
                }
                if (z) {
                    searchViewModel6.onFilterClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        SearchRetryAction searchRetryAction;
        List<SearchHistoryItem> list;
        TimePeriod uploadDate;
        FileSize fileSize;
        String str;
        List<FileModel> files;
        Boolean bool;
        String str4;
        String extension;
        Category category;
        Status status;
        int statusVisibility;
        long j;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change that arrives mid-pass sets
            // new bits and triggers another pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchViewModel searchViewModel = this.searchViewModel;
        // 253 is every bit except 2 (1+4+8+16+32+64+128). When only the included binding changed,
        // every local stays empty and no view is touched except through executeBindingsOn at the
        // end.
        if ((j & 253) != 0) {
            // 193 = 1 + 64 + 128: the file results changed, the view model changed, or a full
            // invalidation.
            long j3 = j & 193;
            if (j3 != 0) {
                LiveData<BaseResource<FileItems>> fileResults = searchViewModel != null ? searchViewModel.getFileResults() : null;
                // Observes the file results under local id 0; a null view model passes null, and
                // the value read below is then null.
                updateLiveDataRegistration(0, fileResults);
                BaseResource<FileItems> resource = fileResults != null ? fileResults.getValue() : null;
                FileItems data;
                if (resource != null) {
                    status = resource.getStatus();
                    data = resource.getData();
                } else {
                    data = null;
                    status = null;
                }
                int total;
                // Missing data counts as no files: total becomes 0 and the file list null.
                if (data != null) {
                    total = data.getTotal();
                    files = data.getFiles();
                } else {
                    files = null;
                    total = 0;
                }
                // An empty result hides the count label. A total of 0 gives visibility 4
                // (View.INVISIBLE) and any other total gives 0 (View.VISIBLE); a total of 7 yields
                // the label "7 " followed by the files string.
                boolean z = total == 0;
                String valueOf = String.valueOf(total);
                if (j3 != 0) {
                    j |= z ? 512L : 256L;
                }
                statusVisibility = z ? 4 : 0;
                String str3 = valueOf != null ? valueOf.concat(" ") : null;
                if (str3 != null) {
                    str = str3.concat(this.statusText.getResources().getString(R.string.files));
                } else {
                    str = null;
                }
            } else {
                files = null;
                status = null;
                statusVisibility = 0;
                str = null;
            }
            // 196 = 4 + 64 + 128, for a changed query, a new view model or a full invalidation.
            if ((j & 196) != 0) {
                LiveData<String> searchQuery = searchViewModel != null ? searchViewModel.getSearchQuery() : null;
                updateLiveDataRegistration(2, searchQuery);
                str4 = searchQuery != null ? searchQuery.getValue() : null;
            } else {
                str4 = null;
            }
            SearchFilterModel filter = null;
            // 200 = 8 + 64 + 128. When this mask misses, the filter stays null and the four chip
            // values below are null, but they are not applied, because the chips use the same
            // mask.
            if ((j & 200) != 0) {
                LiveData<SearchFilterModel> searchFilter = searchViewModel != null ? searchViewModel.getSearchFilter() : null;
                updateLiveDataRegistration(3, searchFilter);
                filter = searchFilter != null ? searchFilter.getValue() : null;
            }
            if (filter != null) {
                extension = filter.getExtension();
                category = filter.getCategory();
                uploadDate = filter.getUploadDate();
                fileSize = filter.getFileSize();
            } else {
                fileSize = null;
                extension = null;
                category = null;
                uploadDate = null;
            }
            // 192 = 64 + 128, so the refresh action is rebuilt only for a new view model or a full
            // invalidation.
            if ((j & 192) != 0 && searchViewModel != null) {
                SearchRetryAction searchRetryAction2 = this.mSearchAction;
                if (searchRetryAction2 == null) {
                    searchRetryAction2 = new SearchRetryAction();
                    this.mSearchAction = searchRetryAction2;
                }
                searchRetryAction = searchRetryAction2.bind(searchViewModel);
            } else {
                searchRetryAction = null;
            }
            // 208 = 16 + 64 + 128, for the no-results LiveData under local id 4.
            if ((j & 208) != 0) {
                LiveData<Boolean> noResults = searchViewModel != null ? searchViewModel.getNoResults() : null;
                updateLiveDataRegistration(4, noResults);
                bool = noResults != null ? noResults.getValue() : null;
            } else {
                bool = null;
            }
            // 224 = 32 + 64 + 128, for the search-history LiveData under local id 5.
            if ((j & 224) != 0) {
                LiveData<List<SearchHistoryItem>> searchHistory = searchViewModel != null ? searchViewModel.getSearchHistory() : null;
                updateLiveDataRegistration(5, searchHistory);
                list = searchHistory != null ? searchHistory.getValue() : null;
            } else {
                list = null;
            }
        } else {
            uploadDate = null;
            bool = null;
            list = null;
            files = null;
            str = null;
            status = null;
            statusVisibility = 0;
            category = null;
            searchRetryAction = null;
            fileSize = null;
            extension = null;
            str4 = null;
        }
        // The click listeners are final, so they are attached only on a full invalidation.
        if ((j & 128) != 0) {
            this.firstFilterChip.setOnClickListener(this.mClickCallback2);
            this.secondFilterChip.setOnClickListener(this.mClickCallback3);
            this.thirdFilterChip.setOnClickListener(this.mClickCallback6);
            this.fourthFilterChip.setOnClickListener(this.mClickCallback5);
            this.fifthFilterChip.setOnClickListener(this.mClickCallback4);
            this.mFilterButton.setOnClickListener(this.mClickCallback1);
        }
        if ((j & 200) != 0) {
            // The third chip gets a click listener but no filter value; only the other four chips
            // show the current filter.
            BindingAdapters.setCategoryChip(this.firstFilterChip, category);
            BindingAdapters.setExtensionChip(this.secondFilterChip, extension);
            BindingAdapters.setSizeFilterChip(this.fourthFilterChip, fileSize);
            BindingAdapters.setTimePeriodChip(this.fifthFilterChip, uploadDate);
        }
        if ((j & 208) != 0) {
            // The no-results flag drives the visibility of resultsRecyclerView, which receives the
            // search-history list below; the file list goes to suggestionsRecyclerView.
            BindingAdapters.setVisibleWhenTrue(this.resultsRecyclerView, bool);
        }
        if ((j & 224) != 0) {
            BindingAdapters.setItems(this.resultsRecyclerView, list);
        }
        // The file results update the suggestions list, the count label and the included status
        // view together.
        if ((j & 193) != 0) {
            BindingAdapters.setItems(this.suggestionsRecyclerView, files);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, str);
            this.includedBinding.setStatus(status);
        }
        if ((j & 192) != 0) {
            // Hooks that need the view model itself are rebound only when it changes or on a full
            // invalidation.
            BindingAdapters.removeItem(this.suggestionsRecyclerView, searchViewModel);
            BindingAdapters.bindSearchListener(this.searchView, searchViewModel);
            BindingAdapters.setOnRefreshAction(this.refreshLayout, searchRetryAction);
        }
        if ((j & 196) != 0) {
            // The query LiveData value is written back into the SearchView each time the query,
            // the view model or everything is invalidated.
            BindingAdapters.setSearchQuery(this.searchView, str4);
        }
        // Runs the included binding's pending updates after its status was set above.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        return this.includedBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone satisfies every mask in executeBindings, so the flags are overwritten
            // rather than ORed.
            this.mDirtyFlags = 128L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 is the number of observed local ids, 0 to 5. The slot array also holds the filter
        // button at 2, the included binding at 12 and the views found by id at 13 to 16.
        super(bindingComponent, view, 6, (AppBarLayout) bindings[13], (Chip) bindings[6], (Chip) bindings[7], (Chip) bindings[10], (Chip) bindings[9], (Chip) bindings[8], (LinearLayout) bindings[16], (HorizontalScrollView) bindings[15], (RecyclerView) bindings[11], (RecyclerView) bindings[5], (SearchView) bindings[1], (Toolbar) bindings[14], (SwipeRefreshLayout) bindings[4], (TextView) bindings[3], (StatusBaseBinding) bindings[12]);
        this.firstFilterChip.setTag(null);
        this.secondFilterChip.setTag(null);
        this.thirdFilterChip.setTag(null);
        this.fourthFilterChip.setTag(null);
        this.fifthFilterChip.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mRoot = constraintLayout;
        constraintLayout.setTag(null);
        ImageButton imageButton = (ImageButton) bindings[2];
        this.mFilterButton = imageButton;
        imageButton.setTag(null);
        this.resultsRecyclerView.setTag(null);
        this.suggestionsRecyclerView.setTag(null);
        this.searchView.setTag(null);
        this.refreshLayout.setTag(null);
        this.statusText.setTag(null);
        // Registers the included binding as contained by this one, so its rebinding is driven
        // through this binding.
        setContainedBinding(this.includedBinding);
        setRootTag(view);
        this.mClickCallback5 = new ItemClickListener(this, 5);
        this.mClickCallback1 = new ItemClickListener(this, 1);
        this.mClickCallback6 = new ItemClickListener(this, 6);
        this.mClickCallback2 = new ItemClickListener(this, 2);
        this.mClickCallback3 = new ItemClickListener(this, 3);
        this.mClickCallback4 = new ItemClickListener(this, 4);
        // Sets bit 128 so the first pass binds every view and registers every LiveData observer.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Routes each observed local id to its handler. This mapping must match the ids passed to
        // updateLiveDataRegistration in executeBindings, or changes would set the wrong bits.
        switch (i) {
            case 0:
                return onChangeFileItemsLiveData((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 1:
                return onChangeStatusBinding((StatusBaseBinding) obj, fieldId);
            case 2:
                return onChangeQueryLiveData((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 3:
                return onChangeFilterLiveData((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 4:
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 5:
                return onChangeFileListLiveData((androidx.lifecycle.MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }
}

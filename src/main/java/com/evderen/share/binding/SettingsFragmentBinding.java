/*
 * Binds a SettingsViewModel to the settings screen: theme and language radio groups, a
 * download-location row shown only to logged-in users, and a progress bar tied to the
 * account-deleted LiveData. Three LiveData fields are watched (accountDeleted as 0, theme as 1,
 * language as 2), and each one's change callback sets its own dirty bit. Setting the view model
 * sets 0x8 and a full refresh sets 0x10. executeBindings takes the bits under the lock and
 * re-reads only the sources whose mask matches. Taps on the download-location row reach
 * onItemClick, which calls deleteAccount on the view model.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evderen.share.ui.profile.settings.SettingsViewModel;
import com.evderen.shareapp.R;
import com.evderen.usermanagement.UserManagement;

public class SettingsFragmentBinding extends SettingsBaseBinding
    implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These six views are placed in slots 5 to 10 by their ids.
        sViewsWithIds.put(R.id.title_download_location, 5);
        sViewsWithIds.put(R.id.title_download_path, 6);
        sViewsWithIds.put(R.id.icon_arrow_forward, 7);
        sViewsWithIds.put(R.id.title_theme, 8);
        sViewsWithIds.put(R.id.title_language, 9);
        sViewsWithIds.put(R.id.version_text, 10);
    }
    // views
    private final ConstraintLayout root;
    private final ProgressBar progressBar;
    private final View.OnClickListener clickListener;
    // property
    private long mDirtyFlags = -1L;

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots: 0 is the root, 1 the language group, 2 the theme group, 3 the download-location row
     * and 4 the progress bar, with 5 to 10 coming from the id table. The 3 passed to super is the
     * number of watched LiveData fields.
     */
    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (TextView) bindings[3]
            , (RadioGroup) bindings[2]
            , (RadioGroup) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        this.downloadLocationView.setTag(null);
        this.themeGroup.setTag(null);
        this.languageGroup.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the view model; any other id returns false.
        if (4 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 lies in every read mask (0x19, 0x1a, 0x18 and 0x1c), so a new view model causes
            // every source to be re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> viewModelAccountDeleted, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Field 0 is the accountDeleted LiveData. Bit 0x1 reruns only the progress-bar
                    // block.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThemeChanged(androidx.lifecycle.MutableLiveData<Integer> viewModelTheme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 reruns only the theme-group block.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLanguageChanged(androidx.lifecycle.MutableLiveData<Integer> viewModelLanguage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x4 reruns only the language-group block.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onThemeChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onLanguageChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // viewModel
        final SettingsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With a null view model the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Reached by a tap on the download-location row, the only view given clickListener.
            viewModel.deleteAccount();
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
        // viewModel
        com.evderen.share.ui.profile.settings.SettingsViewModel viewModel = this.viewModel;
        // viewModel.theme.getValue(), unboxed
        int viewModelThemeInt0 = 0;
        // viewModel.userManagement.isLoggedIn()
        boolean viewModelUserManagementIsLoggedIn = false;
        // viewModel.language.getValue(), unboxed
        int viewModelLanguageInt0 = 0;
        // viewModel.accountDeleted.getValue()
        java.lang.Boolean viewModelAccountDeletedValue = null;

        // 0x1f matches any bit at all.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers an accountDeleted change, a view model set or a full refresh.
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.accountDeleted
                LiveData<java.lang.Boolean> viewModelAccountDeleted = null;
                if (viewModel != null) {
                    // read viewModel.accountDeleted
                    viewModelAccountDeleted = viewModel.getAccountDeleted();
                }
                // Makes the current LiveData the one watched as field 0, replacing any earlier
                // one. Passing null stops watching.
                updateLiveDataRegistration(0, viewModelAccountDeleted);
                if (viewModelAccountDeleted != null) {
                    // read viewModel.accountDeleted.getValue()
                    viewModelAccountDeletedValue = viewModelAccountDeleted.getValue();
                }
            }
            // 0x1a covers a theme change, a view model set or a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.theme
                LiveData<java.lang.Integer> viewModelTheme = null;
                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.getTheme();
                }
                updateLiveDataRegistration(1, viewModelTheme);
                // read viewModel.theme.getValue() != null ? (viewModel.theme.getValue().intValue()) : (0)
                viewModelThemeInt0 = ViewDataBinding.safeUnbox(viewModelTheme != null ? viewModelTheme.getValue() : null);
            }
            // 0x18 covers only a view model set or a full refresh. Login state is not observed, so
            // it is re-read only at those times.
            if ((dirtyFlags & 0x18L) != 0) {
                // viewModel.userManagement
                UserManagement viewModelUserManagement = null;
                if (viewModel != null) {
                    // read viewModel.userManagement
                    viewModelUserManagement = viewModel.getUserManagement();
                }
                if (viewModelUserManagement != null) {
                    // read viewModel.userManagement.isLoggedIn()
                    viewModelUserManagementIsLoggedIn = viewModelUserManagement.isLoggedIn();
                }
            }
            // 0x1c covers a language change, a view model set or a full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {
                // viewModel.language
                LiveData<java.lang.Integer> viewModelLanguage = null;
                if (viewModel != null) {
                    // read viewModel.language
                    viewModelLanguage = viewModel.getLanguage();
                }
                updateLiveDataRegistration(2, viewModelLanguage);
                // read viewModel.language.getValue() != null ? (viewModel.language.getValue().intValue()) : (0)
                viewModelLanguageInt0 = ViewDataBinding.safeUnbox(viewModelLanguage != null ? viewModelLanguage.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.downloadLocationView, viewModelUserManagementIsLoggedIn);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full refresh, which the constructor triggers, so the listener is
            // attached once.
            this.downloadLocationView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.evderen.share.utilities.BindingAdapters.setCheckedRadioId(this.languageGroup, viewModelLanguageInt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.evderen.share.utilities.BindingAdapters.setCheckedRadioId(this.themeGroup, viewModelThemeInt0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The Boolean is passed boxed and is null until the LiveData holds a value.
            com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.progressBar, viewModelAccountDeletedValue);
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
            // Assigns 0x10, which by itself satisfies every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}

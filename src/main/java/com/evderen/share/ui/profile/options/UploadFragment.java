/*
 * Fragment that gives BaseFragment its layout, its ProfileOptionsPresenter view model class and
 * itself as navigator, and opens the upload bottom sheet when asked. It also empties its view
 * cache when its view is destroyed.
 */
package com.evderen.share.ui.profile.options;

import com.evderen.share.binding.ProfileButtonBinding;
import com.evderen.share.ui.base.BaseFragment;
import com.evderen.share.ui.profile.options.detail.UploadSheetFragment;
import com.evderen.shareapp.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Upload Fragment View
 */
public final class UploadFragment extends BaseFragment<ProfileButtonBinding, UploadDialogView, ProfileOptionsPresenter> implements UploadDialogView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload;
    }
    @NotNull
    @Override
    public Class<ProfileOptionsPresenter> getViewModelClass() {
        return ProfileOptionsPresenter.class;
    }
    @NotNull
    @Override
    public UploadDialogView getNavigator() {
        getUploadDialogView();
        return this;
    }
    @NotNull
    public UploadDialogView getUploadDialogView() {
        return this;
    }

    /**
     * Open Uploads UI Modal Route
     */
    @Override
    public void openUploadDialog() {
        UploadSheetFragment uploadSheetFragment = new UploadSheetFragment();
        // Makes this fragment the sheet's target under request code 912, so the sheet can reach
        // this fragment as its target.
        uploadSheetFragment.setTargetFragment(this, 912);
        // Shown in the parent fragment manager under the tag "upload", which is the tag it can be
        // looked up by.
        uploadSheetFragment.show(getParentFragmentManager(), "upload");
    }

    // region ` View Destroy `
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so cached entries do not outlive the destroyed view.
        clearViewCache();
    }

    private HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The cache can be null, in which case there is nothing to clear.
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    //endregion

}

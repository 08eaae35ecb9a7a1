/*
 * Shows a bottom sheet with the new-upload layout and no frame, backed by ProfileDetailPresenter
 * and closed through the UploadSheetView call.
 */
package com.evderen.share.ui.profile.options.detail;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evderen.share.binding.ProfileBinding;
import com.evderen.share.ui.base.BaseBottomSheetFragment;
import com.evderen.shareapp.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadSheetFragment extends BaseBottomSheetFragment<ProfileBinding, UploadSheetView, ProfileDetailPresenter> implements UploadSheetView {
  private HashMap viewCache2;

  @Override
  @NotNull
  public Class<ProfileDetailPresenter> getViewModelClass() {
    // Returned as the presenter class that matches the third type argument of the base sheet.
    return ProfileDetailPresenter.class;
  }

  @Override
  public void closeSheet() {
    dismiss();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // DialogFragment builds its dialog after onCreate, and setStyle only takes effect if it runs
    // before that, so the theme is set here.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme);
  }

  @Override
  public int getLayoutId() {
    return R.layout.bottom_sheet_new_upload;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the base class tears down the view; clearViewCache does nothing while viewCache2
    // is null.
    clearViewCache();
  }

  public void clearViewCache() {
    if (viewCache2 != null) {
      viewCache2.clear();
    }
  }
}

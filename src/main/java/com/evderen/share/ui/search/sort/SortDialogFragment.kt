/*
 * Bottom sheet for picking a sort: the view model reports the chosen condition through
 * onSortChanged, and the sheet hands it straight to its target fragment and closes.
 */
package com.evderen.share.ui.search.sort

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evderen.share.binding.ChipsAndImagesBinding
import com.evderen.share.data.model.SortCondtion
import com.evderen.share.ui.base.BaseBottomSheetFragment
import com.evderen.shareapp.R

class SortDialogFragment : BaseBottomSheetFragment<ChipsAndImagesBinding, SortView, SortViewModel>(), SortView {

    override fun getLayoutId(): Int = R.layout.bottom_sheet_sort
    override fun getViewModelClass(): Class<SortViewModel> = SortViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so that the frameless bottom sheet
        // theme applies.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
    }

    override fun onSortChanged(sortCondtion: SortCondtion) {
        // Without a target fragment the choice is dropped and the sheet stays open.
        if (targetFragment != null) {
            val intent = Intent()
            intent.putExtra("sortCondtion", sortCondtion)
            // The receiver must match request code 912 and result code RESULT_FIRST_USER and read
            // the "sortCondtion" extra.
            targetFragment?.onActivityResult(912, Activity.RESULT_FIRST_USER, intent)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

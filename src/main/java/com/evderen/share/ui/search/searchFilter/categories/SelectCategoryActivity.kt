/*
 * Screen for choosing a category filter: it styles the status bar, wires the list adapter to the
 * view model and returns the choice to its caller. The view model drives it through the
 * CategoryFilterView callbacks. A confirmed choice finishes with that category, while backing out
 * of the top level finishes with the All category, both under RESULT_OK and the categoryObject
 * extra.
 */
package com.evderen.share.ui.search.searchFilter.categories

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.evderen.share.binding.SelectCategoryBinding
import com.evderen.share.data.model.Category
import com.evderen.share.ui.base.BaseDaggerFragment
import com.evderen.shareapp.R

class SelectCategoryActivity : BaseDaggerFragment<SelectCategoryBinding, CategoryFilterView, SelectCategoryViewModel>(), CategoryFilterView {

    override fun getViewModelClass(): Class<SelectCategoryViewModel> = SelectCategoryViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_select_category

    /**
     * Colors the status bar with the background color. On API 23 and above in day mode it also
     * asks for dark status bar icons, and that assignment replaces any other system UI flags.
     */
    fun configureWindow() {
        val window = window

        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorBackground)
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun getNavigator(): CategoryFilterView = categoryView

    val categoryView: CategoryFilterView
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The view model is the click listener, so taps on rows reach its onCategorySelected.
        requireViewDataBinding().categoriesList.adapter = CategoryAdapter(ArrayList(), requireViewModel())
    }

    override fun setSelectedCategory(category: Category?) {
        val intent = Intent()
        intent.putExtra("categoryObject", category)
        this.setResult(RESULT_OK, intent)
        this.finish()
    }

    /**
     * Reached when the view model's navigateBack finds an empty path, so leaving the top level
     * closes the screen.
     */
    override fun showCategories() {
        onBackPressed()
    }

    override fun hideCategories() {
        requireViewDataBinding().radioButton.isChecked = true
    }

    /**
     * The result is set before super runs so it is in place when the screen closes. It always
     * carries the All category, whatever was browsed.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("categoryObject", requireViewModel().getAllCategory())
        this.setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun clearCategories() {
        requireViewDataBinding().radioButton.isChecked = false
    }

}

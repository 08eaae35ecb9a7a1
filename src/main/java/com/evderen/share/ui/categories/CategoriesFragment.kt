/*
 * Fragment that shows the category list and acts as its own navigator. The shared
 * CategoriesViewModel calls showCategory when a category is clicked, and that call opens the files
 * screen with the chosen category passed as an argument.
 */
package com.evderen.share.ui.categories

import android.os.Bundle
import android.view.View
import com.evderen.share.binding.CategoriesBinding
import com.evderen.share.data.model.Category
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R

/**
 * A simple [Fragment] subclass.
 */
class CategoriesFragment : BaseFragment<CategoriesBinding, CategoriesView, CategoriesViewModel>(), CategoriesView {

    override fun getNavigator(): CategoriesView = this

    override fun getViewModelClass(): Class<CategoriesViewModel> = CategoriesViewModel::class.java

    override fun showCategory(category: Category) {
        val bundle = Bundle()
        // The receiving screen must read the same key, and Category has to be Serializable for
        // putSerializable.
        bundle.putSerializable("categoryObject", category)
        findSafeNavController(binding.root)?.navigate(R.id.action_categoriesFragment_to_filesFragment, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty and routes item clicks to the view model, which implements
        // CategoryListener.
        binding.recyclerView.adapter = CategoryAdapter(ArrayList(), viewModel as CategoryListener)
    }

    override fun getLayoutId(): Int = R.layout.fragment_categories

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

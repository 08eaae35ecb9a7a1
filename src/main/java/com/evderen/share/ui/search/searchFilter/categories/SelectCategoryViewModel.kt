/*
 * Holds the category tree being browsed: the loaded root categories, the list currently shown, the
 * path of drilled-into categories and the current selection. Tapping a category pushes it and
 * shows its children, navigateBack pops one level at a time, and confirmSelection hands the
 * current selection to the screen. Loading starts as soon as the view model is built.
 */
package com.evderen.share.ui.search.searchFilter.categories

import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.CategoriesResponse
import com.evderen.share.data.model.Status
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class SelectCategoryViewModel(appDataManager: ShareRepository) : BaseViewModel<CategoryFilterView>(appDataManager), CategoryListView {

    private val categoriesResource = MutableLiveData<BaseResource<CategoriesResponse>>()
    private val subCategories = MutableLiveData<List<Category>>()
    /**
     * Path from the root to the category whose children are shown. When it is empty the selection
     * is All.
     */
    private val categoryStack = ArrayList<Category>()
    private val allCategory = Category(name = "All", subCategories = emptyList())
    private val selectedCategory = MutableLiveData<Category>(allCategory)

    init {
        loadCategories()
    }

    override fun onCategorySelected(category: Category) {
        subCategories.value = category.subCategories
        categoryStack.add(category)
        selectedCategory.value = category
        callback?.hideCategories()
    }

    fun confirmSelection() {
        callback?.setSelectedCategory(selectedCategory.value)
    }

    fun resetToRootCategories() {
        categoryStack.clear()
        // Before the first response arrives the resource holds no data, so the shown list becomes
        // null here.
        subCategories.value = categoriesResource.value?.data?.categories
        callback?.clearCategories()
        selectedCategory.value = allCategory
    }

    fun getAllCategory(): Category {
        return allCategory
    }

    fun getCategoriesResource(): MutableLiveData<BaseResource<CategoriesResponse>> {
        return categoriesResource
    }

    fun getSelectedCategory(): MutableLiveData<Category> {
        return selectedCategory
    }

    fun getSubCategories(): MutableLiveData<List<Category>> {
        return subCategories
    }

    fun loadCategories() {
        categoriesResource.postValue(BaseResource(Status.LOADING, null, "loading"))
        subscribeResource(dataManager.getCategories(), ::onCategoriesResponse, ::onError)
    }

    /**
     * Example: with path [A, B], back shows A's children and selects A. With [A] it returns to the
     * roots and All. With an empty path the screen is asked to close.
     */
    fun navigateBack() {
        if (categoryStack.isEmpty()) {
            callback?.showCategories()
        } else if (categoryStack.size == 1) {
            categoryStack.clear()
            subCategories.value = categoriesResource.value?.data?.categories
            selectedCategory.value = allCategory
        } else {
            categoryStack.removeLast()
            subCategories.value = categoryStack.last().subCategories
            selectedCategory.value = categoryStack.last()
        }
    }

    private fun onCategoriesResponse(response: BaseResource<CategoriesResponse>) {
        // The resource is posted asynchronously while the list is set at once, so observers may
        // see the new list before the new status.
        categoriesResource.postValue(response)
        subCategories.value = response.data?.categories
    }

    private fun onError(error: Throwable) {
        // Falls back to the throwable's string form when it has no message.
        categoriesResource.value = BaseResource.error(error.message ?: error.toString(), null)
    }

}

package com.evderen.share.ui.categories;

import com.evderen.share.data.model.Category;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/*
 * Controller Interface for Categories View
 * */
public interface CategoriesView extends BaseView {

    /*
     * Show the given category
     * */
    void showCategory(@NotNull Category category);

}

/*
 * Holds one RecyclerView handle and three bindable variables (a section item, a section listener
 * and a subcategory handler) for a list layout; all of them are marked @Nullable.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;

public abstract class ListBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    @Bindable
    protected HomeSection item;
    @Nullable
    @Bindable
    protected HomeSectionListener viewModel;
    @Nullable
    @Bindable
    protected SubCategoryListener handler;

    /**
     * Only the RecyclerView is passed in; the three variables stay null until something assigns
     * them.
     */
    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}

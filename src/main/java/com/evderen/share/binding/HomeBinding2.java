/*
 * Holds the view handles and the three bindable variables of a home-section layout binding;
 * setting and binding the variables is left to a subclass, since this class is abstract.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.categories.subCategories.SubCategoryListener;
import com.evderen.share.ui.home.HomeSectionListener;

public abstract class HomeBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final TextView titleView;
    @Nullable
    public final TextView subtitleView;
    @Bindable
    protected HomeSection item;
    @Bindable
    protected HomeSectionListener viewModel;
    @Bindable
    protected SubCategoryListener handler;

    /**
     * Parameter names differ from the fields: thumbnail becomes imageView, nameText becomes
     * titleView and sizeText becomes subtitleView.
     */
    protected HomeBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, RecyclerView recyclerView, TextView nameText, TextView sizeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = thumbnail;
        this.recyclerView = recyclerView;
        this.titleView = nameText;
        this.subtitleView = sizeText;
    }

}

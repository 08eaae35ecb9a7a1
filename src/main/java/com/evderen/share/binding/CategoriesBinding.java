/*
 * Abstract binding base that exposes a RecyclerView and the binding of an included status layout
 * as public final references, assigned once by the constructor, plus a protected
 * CategoriesViewModel slot that subclasses fill and read.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.ui.categories.CategoriesViewModel;

public abstract class CategoriesBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final StatusBaseBinding includedBinding;

    protected CategoriesViewModel categoriesViewModel;

    protected CategoriesBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , StatusBaseBinding includedBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;

    }
}

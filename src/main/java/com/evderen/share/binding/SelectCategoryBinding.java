/*
 * Base for the category picker binding. It keeps the done button, the category list, the
 * container, an icon, a radio button and the included status binding, along with the view model.
 * The constructor stores each view reference it receives, and the subclass supplies them from its
 * view array.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.search.searchFilter.categories.SelectCategoryViewModel;

public abstract class SelectCategoryBinding extends ViewDataBinding {
    public final AppCompatButton doneButton;

    public final RecyclerView categoriesList;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final ImageView icon;

    public final RadioButton radioButton;

    public final StatusBaseBinding viewStatus;

  /**
   * Written by the subclass setter and read both during binding and when a click arrives.
   */
  protected SelectCategoryViewModel mViewModel;

  protected SelectCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton doneButton, RecyclerView categoriesList,
      androidx.constraintlayout.widget.ConstraintLayout container, ImageView icon,
      RadioButton radioButton, Toolbar toolbar, StatusBaseBinding viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.categoriesList = categoriesList;
    this.container = container;
    this.icon = icon;
    this.radioButton = radioButton;
    this.viewStatus = viewStatus;
  }
}

/*
 * Abstract binding for a detail layout. The constructor accepts the layout's views, stores the
 * image view and the title text view as public final fields, and leaves a protected
 * ProfileDetailPresenter for a subclass to set and call.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.profile.options.detail.ProfileDetailPresenter;

public abstract class ProfileBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleView;

  protected ProfileDetailPresenter mPresenter;

  /**
   * The parameter order must match the order in which the subclass casts its bindings-array slots.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AppCompatButton button, ImageView avatarView, ImageView logoView,
      RadioButton radioButton, RecyclerView recyclerView, View dividerView, TextView subtitleView,
      TextView descriptionView, TextView countView, TextView footerView, TextView headerView,
      TextView hintView, TextView titleView, EditText searchField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }
}

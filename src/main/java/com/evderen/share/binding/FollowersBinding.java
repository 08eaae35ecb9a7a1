/*
 * Base for the followers screen binding. It keeps the recycler view, the binding of the included
 * status layout and the view model, which the subclass constructor and setter fill in.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.profile.followers.FollowersViewModel;

public abstract class FollowersBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final StatusBaseBinding viewStatus;

  protected FollowersViewModel mViewModel;

  protected FollowersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StatusBaseBinding viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewStatus = viewStatus;
  }
}

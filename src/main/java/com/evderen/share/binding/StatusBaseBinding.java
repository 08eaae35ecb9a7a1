/*
 * Abstract binding base for a status panel with five alternative layouts (error, loading, no
 * favourites, no result and search history), kept as public fields, plus a Status slot. Bindings
 * that include it drive it through setStatus.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.Status;

public abstract class StatusBaseBinding extends ViewDataBinding {
  // views

  public final ConstraintLayout errorLayout;


  public final FrameLayout loadingLayout;


  public final ConstraintLayout noFavouritesLayout;


  public final ConstraintLayout noResultLayout;


  public final ConstraintLayout searchHistoryLayout;

  // variables
  protected Status status;

  protected StatusBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout errorLayout
      , FrameLayout loadingLayout
      , ConstraintLayout noFavouritesLayout
      , ConstraintLayout noResultLayout
      , ConstraintLayout searchHistoryLayout
      , ImageView imageError
      , ImageView imageNoFavourite
      , ImageView imageNoResult
      , ImageView imageNoSearchHistory
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.noFavouritesLayout = noFavouritesLayout;
        this.noResultLayout = noResultLayout;
        this.searchHistoryLayout = searchHistoryLayout;
  }

  /**
   * Declared here so a parent holding only this base type, such as the sorted file list binding,
   * can push a Status; the subclass stores it and schedules a rebind.
   */
  public abstract void setStatus(Status status);

}

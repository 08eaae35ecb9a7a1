/*
 * Base binding type that exposes the single bound ConstraintLayout for its generated subclass to
 * fill in.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A binding whose only bound view is a {@link androidx.constraintlayout.widget.ConstraintLayout}.
 */
public abstract class ConstraintLayoutBinding extends ViewDataBinding {

  /**
   * Assigned once by the constructor; the subclass passes its root view here.
   */
  public final ConstraintLayout layout;

  protected ConstraintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }
}

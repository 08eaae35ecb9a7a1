/*
 * Abstract binding for an extension filter layout. The constructor sets the root ConstraintLayout
 * and the RadioGroup of extension choices once, and exposes them as public final fields.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExtensionFilterBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final RadioGroup extensionGroup;

  protected ExtensionFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RadioGroup extensionGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.extensionGroup = extensionGroup;
  }
}

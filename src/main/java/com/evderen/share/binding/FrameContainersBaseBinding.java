/*
 * Abstract binding base for a layout with a downloaded and a downloading FrameLayout; the
 * constructor only forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainersBaseBinding extends ViewDataBinding {

  protected FrameContainersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout containerDownloaded
      , FrameLayout containerDownloading
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}

/*
 * Binds a single button to a ProfileOptionsPresenter: the button gets one click listener on the
 * first full invalidation, and each tap calls onMenuClick on whatever presenter is set at that
 * moment. Dirty bit 0x1 marks a new presenter and 0x2 a full invalidation; only 0x2 changes any
 * view.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.profile.options.ProfileOptionsPresenter;

public class ProfileButtonBindingImpl extends ProfileButtonBinding implements ItemClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * mapBindings fills two slots: the root ConstraintLayout at 0 and the button at 1.
   */
  public ProfileButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (4 == variableId) {
        setProfileHandler((ProfileOptionsPresenter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * A new presenter needs no view update, since the click listener reads mProfileHandler at tap
   * time; the 0x1 bit only triggers a rebind pass that finds nothing to apply.
   */
  public void setProfileHandler(ProfileOptionsPresenter profileHandler) {
    this.mProfileHandler = profileHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * The source id is ignored because this binding has only one listener; a tap with no presenter
   * set does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    ProfileOptionsPresenter profileHandler = mProfileHandler;
    boolean profileHandlerJavaLangObjectNull = false;
    if ((profileHandler) != null) {
      profileHandlerJavaLangObjectNull = true;
    }
    if (profileHandlerJavaLangObjectNull) {
      profileHandler.onMenuClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.button.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ProfileButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (AppCompatButton) bindings[1]
          );
    this.button.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the first pass, run for bit 0x2, attaches a non-null
    // listener.
    clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

}

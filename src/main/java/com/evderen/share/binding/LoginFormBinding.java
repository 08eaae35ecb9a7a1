/*
 * Binds the login screen. It shows a progress bar while the view model's loading LiveData holds
 * true, and it routes taps on five views to login, registration, social login and
 * password-recovery calls on that view model. setViewModel sets bit 0x2, a change in the observed
 * LiveData sets bit 0x1 through onFieldChange, and invalidateAll sets the full-rebind bit 0x4.
 * executeBindings re-reads the loading LiveData and re-registers it in slot 0 whenever any bit is
 * set, and it attaches listeners only on a full rebind. The click handlers read the view model at
 * tap time and do nothing when it is null.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.shareapp.R;

public class LoginFormBinding extends LoginBinding implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {
  
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Views without expressions get fixed slots 7 to 11 in the bindings array, matching the casts
    // in the private constructor.
    sViewsWithIds.put(R.id.login_form, 7);
    sViewsWithIds.put(R.id.logo_evderen, 8);
    sViewsWithIds.put(R.id.text_email, 9);
    sViewsWithIds.put(R.id.text_password, 10);
    sViewsWithIds.put(R.id.text_or_use, 11);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  public LoginFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 12 slots, indices 0 to 11, filled by walking the inflated view tree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 holds the loading LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.EditText) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.EditText) bindings[10]
        );
    this.loginButton.setTag(null);
    this.registerButton.setTag(null);
    this.forgotButton.setTag(null);
    this.errorView.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.evderen.share.ui.listeners.ItemClickListener(this, 5);
    mCallback3 = new com.evderen.share.ui.listeners.ItemClickListener(this, 3);
    mCallback4 = new com.evderen.share.ui.listeners.ItemClickListener(this, 4);
    mCallback2 = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
    mCallback5 = new com.evderen.share.ui.listeners.ItemClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x4, which executeBindings treats as covering every view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 belongs to this layout; any other id returns false.
    if (4 == variableId) {
        setViewModel((com.evderen.share.ui.identity.login.LoginViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

  public void setViewModel(@Nullable com.evderen.share.ui.identity.login.LoginViewModel ViewModel) {
    this.mPresenter = ViewModel;
    synchronized(this) {
        // The new model's loading LiveData is fetched only on the next executeBindings, where 0x2
        // falls inside the 0x7 mask.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only registered field, so this cast matches what
            // updateLiveDataRegistration put there.
            return onChangeData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Returning true tells the base binding that a rebind is needed. Bit 0x1 alone skips
            // the listener block but still refreshes the progress bar.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean dataValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> data = null;
    com.evderen.share.ui.identity.login.LoginViewModel presenter = this.mPresenter;

    // 0x7 matches any of the three bits. For example, a LiveData emission gives 0x1: 0x1 & 0x7 is
    // 1, so loading is re-read, while 0x1 & 0x4 is 0, so the listeners stay as they are.
    if ((dirtyFlags & 0x7L) != 0) {
        if (presenter != null) {
            data = presenter.getLoading();
        }
        // This is called even when data is null, so slot 0 always follows the current view model's
        // LiveData rather than a previous one.
        updateLiveDataRegistration(0, data);
        if (data != null) {
            // The LiveData value may be null before it is first set, and that null goes to the
            // visibility adapter unchanged.
            dataValue = data.getValue();
        }
    }
    // Listeners are attached only on a full rebind, and the objects come from the constructor.
    if ((dirtyFlags & 0x4L) != 0) {
        this.loginButton.setOnClickListener(mCallback3);
        this.registerButton.setOnClickListener(mCallback4);
        this.forgotButton.setOnClickListener(mCallback2);
        this.errorView.setOnClickListener(mCallback1);
        this.messageView.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        com.evderen.share.utilities.BindingAdapters.setVisibleWhenTrue(this.progressBar, dataValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceViewId, android.view.View view) {
    // Each case reads the view model at tap time, and an id with no case does nothing.
    switch(sourceViewId) {
      case 1: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.identity.login.LoginViewModel presenter = this.mPresenter;
      // View clicked
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {


            presenter.requestLogin();
        }
        break;
      }
      case 2: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.identity.login.LoginViewModel presenter = this.mPresenter;
      // View clicked
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {


            presenter.onRegisterClicked();
        }
        break;
      }
      case 3: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.identity.login.LoginViewModel presenter = this.mPresenter;
      // View clicked
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {


            presenter.onFacebookLoginRequested();
        }
        break;
      }
      case 4: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.identity.login.LoginViewModel presenter = this.mPresenter;
      // View clicked
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {


            presenter.onGoogleLoginRequested();
        }
        break;
      }
      case 5: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evderen.share.ui.identity.login.LoginViewModel presenter = this.mPresenter;
      // View clicked
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {


            presenter.onForgotPasswordClicked();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

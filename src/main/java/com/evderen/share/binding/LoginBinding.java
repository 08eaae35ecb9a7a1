/*
 * Abstract binding for the login screen. The constructor stores the login, register and forgot
 * buttons, the error and message text views, the progress bar, and the email and password fields
 * as public final fields.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.ui.identity.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
  public final AppCompatButton loginButton;

  public final AppCompatButton registerButton;

  public final AppCompatButton forgotButton;

  public final TextView errorView;

  public final ProgressBar progressBar;

  public final TextView messageView;

  public final EditText emailField;

  public final EditText passwordField;

  /**
   * Protected so that a subclass can assign the LoginViewModel the layout reads.
   */
  protected LoginViewModel mPresenter;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton loginButton, AppCompatButton registerButton, AppCompatButton forgotButton,
      TextView errorView, ConstraintLayout contentLayout, ImageView logoView,
      ProgressBar progressBar, TextView messageView, EditText emailField, TextView titleView,
      EditText passwordField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotButton = forgotButton;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.messageView = messageView;
    this.emailField = emailField;
    this.passwordField = passwordField;
  }
}

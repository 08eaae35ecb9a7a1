/*
 * Holds the view handles of the registration screen and its bindable RegisterViewModel; as an
 * abstract class, it leaves filling them from the inflated layout to a subclass.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderen.share.ui.identity.register.RegisterViewModel;

public abstract class RegisterBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final TextInputEditText thirdInput;
    @NonNull
    public final TextInputEditText fourthInput;
    @Nullable
    public final ShapeableImageView avatarView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final TextInputLayout firstLayout;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final TextInputLayout thirdLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextInputLayout fourthLayout;
    @Bindable
    protected RegisterViewModel mViewModel;

    /**
     * Arguments are matched by position. Each one that is kept goes to the field with the same
     * name, except linearLayout, which is stored as container.
     */
    protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput, ConstraintLayout constraintLayout, ShapeableImageView avatarView, ProgressBar progressBar, AppCompatButton submitButton, TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout, TextView messageText, LinearLayout linearLayout, TextView imageLabel, TextInputLayout fourthLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.messageText = messageText;
        this.container = linearLayout;
        this.fourthLayout = fourthLayout;
    }

}

/*
 * Declares the four text view handles of the message dialog layout and inflates
 * R.layout.dialog_message into a binding of this type through the data binding library.
 */
package com.evderen.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.shareapp.R;

public abstract class DialogMessageBinding extends ViewDataBinding {

    public final TextView cancelButton;
    public final TextView okButton;
    public final TextView messageLabel;
    public final TextView titleLabel;

    protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelButton, TextView okButton, TextView messageLabel, TextView titleLabel, View lineCancel, View lineOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.messageLabel = messageLabel;
        this.titleLabel = titleLabel;
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the library's default DataBindingComponent, which is null unless one was set
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to
        // root.
        return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message, root, attachToRoot, component);
    }

}

/*
 * Abstract binding base for a follower row: the constructor stores an action button, a shapeable
 * avatar image and a name label as public final fields, and subclasses set the protected User and
 * FollowersListView slots before binding.
 */
package com.evderen.share.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.data.model.User;
import com.evderen.share.ui.profile.followers.FollowersListView;

public abstract class FollowerItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton actionButton;

    public final com.google.android.material.imageview.ShapeableImageView avatarImage;

    public final android.widget.TextView nameText;

    /**
     * Row data; assigned by subclasses, not by this constructor.
     */
    protected User user;

    protected FollowersListView followersViewModel;

    protected FollowerItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , com.google.android.material.imageview.ShapeableImageView avatarImage
        , android.widget.TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;

    }

}

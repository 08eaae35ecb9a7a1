/*
 * Binds one follower row (avatar image, name text, follower-count text and an action button) to a
 * User, and routes taps to a FollowersListView. setUser and setListener set dirty bits and request
 * a rebind. executeBindings then reads the user's statistics and current-user info and pushes the
 * name, avatar URL, follower label and follow-button state to the views. The constructor creates
 * three ItemClickListener instances with ids 1 to 3, and each calls back into onItemClick, which
 * reads the listener and user at tap time. No LiveData is observed, so only the setters and
 * invalidateAll cause a rebind.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.data.model.CurrentUserInfo;
import com.evderen.share.data.model.User;
import com.evderen.share.data.model.UserStatistics;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.profile.followers.FollowersListView;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

public class FollowerItemBinding2 extends FollowerItemBinding implements ItemClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-update bits: 1 user, 2 listener, 4 rebind everything. The field starts at -1 and is
     * set to 4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    /**
     * Click listeners by callback id: 1 goes on the avatar, 2 on the name text, 3 on the
     * follower-count text.
     */
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback3;
    private final TextView mFollowersText;
    private final View.OnClickListener mClickCallback1;

    public FollowerItemBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills five slots: 0 root, 1 avatar, 2 name text, 3 follower-count text, 4
        // action button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Variable id 3 is the user and id 1 the listener; any other id returns false.
        if (3 == i) {
            setUser((User) obj);
        } else if (1 == i) {
            setListener((FollowersListView) obj);
        } else {
            z = false;
        }
        return z;
    }

    public void setListener(FollowersListView followersListView) {
        this.followersViewModel = followersListView;
        synchronized (this) {
            // No mask in executeBindings tests bit 2. The listener is read only when a row is
            // tapped, so changing it needs no view update.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            // Bit 1 falls inside mask 5, so the next pass rebinds every view derived from the
            // user.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // com.evderen.share.ui.listeners.ItemClickListener.ClickCallback
    public final void onItemClick(int i, View view) {
        boolean z = false;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    FollowersListView followersListView = this.followersViewModel;
                    User user = this.user;
                    if (followersListView != null) {
                        z = true;
                    }
                    if (z) {
                        followersListView.onUserClick(user);
                        return;
                    }
                    return;
                }
                return;
            }
            FollowersListView followersListView2 = this.followersViewModel;
            User user2 = this.user;
            if (followersListView2 != null) {
                z = true;
            }
            if (z) {
                followersListView2.onUserClick(user2);
                return;
            }
            return;
        }
        FollowersListView followersListView3 = this.followersViewModel;
        User user3 = this.user;
        if (followersListView3 != null) {
            z = true;
        }
        if (z) {
            followersListView3.onUserClick(user3);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String userPicUrl;
        String username;
        String followersText;
        Boolean followerStatus = null;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        User user = this.user;
        // Mask 5 is bits 1 and 4: a new user or a full invalidation. After invalidateAll the flags
        // are 4, which matches both this mask and the click-listener mask.
        long j2 = j & 5;
        if (j2 != 0) {
            UserStatistics userStatistics;
            CurrentUserInfo currentUserInfo;
            // A null user, or a user with no statistics, leaves the name, URL and count null; the
            // views below are still updated with those nulls.
            if (user != null) {
                userStatistics = user.getUserStatistics();
                username = user.getUsername();
                currentUserInfo = user.getCurrentUserInfo();
            } else {
                currentUserInfo = null;
                userStatistics = null;
                username = null;
            }
            Integer followersCount;
            if (userStatistics != null) {
                followersCount = userStatistics.getFollowersCount();
                userPicUrl = userStatistics.getUserPicUrl();
            } else {
                userPicUrl = null;
                followersCount = null;
            }
            // This is null when there is no current-user info, and the follow-button adapter
            // receives that null.
            followerStatus = currentUserInfo != null ? currentUserInfo.isFollower() : null;
            // safeUnbox turns a null count into 0, so the label always starts with a number. A
            // count of 12 gives "12 " followed by the followers string; a missing count gives "0 "
            // followed by it.
            String valueOf = String.valueOf(ViewDataBinding.safeUnbox(followersCount));
            String str4;
            if (valueOf != null) {
                str4 = valueOf.concat(" ");
            } else {
                str4 = null;
            }
            followersText = str4 != null ? str4.concat(this.mFollowersText.getResources().getString(R.string.followers)) : null;
        } else {
            followersText = null;
            userPicUrl = null;
            username = null;
        }
        if (j2 != 0) {
            // The action button only gets its follow state here; this binding sets no click
            // listener on it.
            BindingAdapters.setFollowButtonState(this.actionButton, followerStatus);
            TextViewBindingAdapter.setText(this.mFollowersText, followersText);
            BindingAdapters.loadUserAvatar(this.avatarImage, userPicUrl);
            TextViewBindingAdapter.setText(this.nameText, username);
        }
        // The click listeners are final and never change after construction, so they are attached
        // only on a full invalidation.
        if ((j & 4) != 0) {
            this.mFollowersText.setOnClickListener(this.mClickCallback3);
            this.avatarImage.setOnClickListener(this.mClickCallback1);
            this.nameText.setOnClickListener(this.mClickCallback2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding, so the flags alone decide whether work is pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches both masks in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private FollowerItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the number of observed local ids. The row observes nothing, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[4], (ShapeableImageView) bindings[1], (TextView) bindings[2]);
        this.actionButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mRoot = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.mFollowersText = textView;
        textView.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        // Each listener carries its id back into onItemClick on this binding.
        this.mClickCallback2 = new ItemClickListener(this, 2);
        this.mClickCallback3 = new ItemClickListener(this, 3);
        this.mClickCallback1 = new ItemClickListener(this, 1);
        // Marks everything dirty so the first pass binds the texts, the avatar, the button state
        // and the click listeners.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }
}

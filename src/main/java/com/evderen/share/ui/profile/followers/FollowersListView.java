/*
 * Declares list callbacks over User items, adding follow and user clicks to ItemCallback.
 */
package com.evderen.share.ui.profile.followers;

import com.evderen.share.data.model.User;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

public interface FollowersListView extends ItemCallback<User> {
    void onFollowClick(@NotNull User user);
    void onUserClick(@NotNull User user);
}

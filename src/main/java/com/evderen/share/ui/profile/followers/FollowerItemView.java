/*
 * Declares a follower row's single action: opening the given user's files.
 */
package com.evderen.share.ui.profile.followers;

import com.evderen.share.data.model.User;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface FollowerItemView extends BaseView {
    void openUserFiles(@NotNull User user);
}

/*
 * Item callback for Comment entries with a single method, onPostClick, whose Comment argument is
 * declared non-null.
 */
package com.evderen.share.ui.postDetails;

import com.evderen.share.data.model.Comment;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Call listener from adapter
 */
public interface PostDetailsListener extends ItemCallback<Comment> {

    void onPostClick(@NotNull Comment comment);

}

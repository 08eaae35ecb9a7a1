/*
 * Maps each CustomList constant to the string resource shown as its list title, with one branch
 * per constant in a single when.
 */
package com.evderen.share.utilities

import com.evderen.share.data.enums.CustomList
import com.evderen.shareapp.R

object CustomListStringMapper {
    fun getTitleRes(customList: CustomList): Int {
        // Every branch overwrites this value, so the starting value is only the variable's initial
        // state before the when runs.
        var titleRes = R.string.recent
        when (customList) {
            CustomList.RECENT -> titleRes = R.string.recent
            // RECENT_FILES shares RECENT's resource, so both lists show the same heading.
            CustomList.RECENT_FILES -> titleRes = R.string.recent
            CustomList.FEATURED_FILES -> titleRes = R.string.featured_files
            CustomList.POPULAR_FILES -> titleRes = R.string.popular_files
            CustomList.SLIDER -> titleRes = R.string.slider
            CustomList.RECENT_MOVIES -> titleRes = R.string.trending_posts_of_movies
            CustomList.TRENDING_POST_SERIES -> titleRes = R.string.trending_posts_of_tv_series
            CustomList.TRENDING_POST_ANIMATION -> titleRes = R.string.trending_posts_of_tv_animation
            CustomList.TRENDING_POST_TUTORIALS -> titleRes = R.string.trending_posts_of_tutorial_learning
            CustomList.TRENDING -> titleRes = R.string.trending
            CustomList.TOP_UPLOADERS -> titleRes = R.string.txt_top_uploaders
            CustomList.TOP_POSTS -> titleRes = R.string.share_s_top_posts
            CustomList.RECENT_ANDROID -> titleRes = R.string.recent_posts_of_android
        }
        return titleRes
    }
}

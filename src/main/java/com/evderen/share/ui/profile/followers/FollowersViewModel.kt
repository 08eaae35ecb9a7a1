/*
 * Pages ten users at a time from ShareRepository, using getFollowing for mode 0 and getFollowers
 * for mode 1, and publishes them through followers while loading tracks the request. Each response
 * moves offset forward and stores total, and loadMore goes on only while isLessThan holds for the
 * two. getFollowers sets the mode that loadMore reuses. A follow tap flips isFollower on the
 * cached items before the server answers.
 */
package com.evderen.share.ui.profile.followers

import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.FollowerItems
import com.evderen.share.data.model.User
import com.evderen.share.helpers.isLessThan
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class FollowersViewModel(
    appDataManager: ShareRepository,
    bundle: Map<String, Any>?
) : BaseViewModel<FollowerItemView>(appDataManager), FollowersListView {

    val followers = MutableLiveData<BaseResource<FollowerItems>>()
        .apply { setValue(BaseResource.loading(null)) }

    val loading = MutableLiveData<Boolean>()

    /**
     * Nullable because it comes from response data, which may be absent.
     */
    private var offset: Int? = 0
    private var total: Int? = 0
    private val pageSize = 10
    private var mode = 0

    private fun onError(e: Throwable) {
        followers.postValue(BaseResource.error(e.message ?: e.toString(), null))
        loading.postValue(false)
    }

    private fun onFollowersResponse(response: BaseResource<FollowerItems>) {
        // The next page starts after this one, so offset 0 with limit 10 gives 10. Without data,
        // both this and total become null.
        offset = response.data?.let { it.offset + it.limit }
        total = response.data?.total
        // Hands the items already held to addLoadedData before publishing, so the new value can
        // build on earlier pages.
        response.data?.addLoadedData(followers.getValue()?.data?.items)
        followers.setValue(response)
        loading.setValue(false)

        // This is checked after the merge, so noResult is posted only when no page so far held
        // items.
        if (followers.getValue()?.data?.items.isNullOrEmpty()) {
            followers.postValue(BaseResource.noResult(null))
        }
        loading.setValue(false)
    }

    fun getFollowers(mode: Int, refresh: Boolean) {
        this.mode = mode
        if (refresh) {
            // A refresh drops the shown items and restarts paging from offset 0.
            followers.postValue(BaseResource.loading(null))
            offset = 0
        } else
            followers.postValue(BaseResource.loading(followers.getValue()?.data))
        loading.setValue(true)
        if (mode == 0)
            subscribeResource(dataManager.getFollowing(offset, pageSize), ::onFollowersResponse, ::onError)
        else if (mode == 1)
            subscribeResource(dataManager.getFollowers(offset, pageSize), ::onFollowersResponse, ::onError)
    }

    override fun onFollowClick(user: User) {
        // Users without a subjectId are ignored.
        user.subjectId?.let { subjectId ->
            subscribeResource(dataManager.followUser(subjectId), ::onFollowSuccess, ::onFollowFail)
            // Toggle the follow state locally for the matching user
            followers.getValue()?.data?.items?.let { itemList ->
                itemList.forEachIndexed { index, item ->
                    if (item.subjectId == subjectId)
                        // Flips each item that has this subjectId and a non-null isFollower.
                        followers.getValue()?.data?.items?.get(index)?.currentUserInfo?.isFollower?.let { isFollower ->
                            followers.getValue()?.data?.items?.get(index)?.currentUserInfo?.isFollower = !isFollower
                        }
                }
            }
        }
    }

    private fun onFollowSuccess(response: BaseResource<Void>) {
    }

    private fun onFollowFail(e: Throwable) {
    }

    fun loadMore() {
        if (isLessThan(offset, total))
            getFollowers(mode, false)
    }

    fun refresh() {
        offset = 0
        followers.setValue(BaseResource.loading(null))
        // getFollowers resets offset again and posts loading itself.
        getFollowers(mode, true)
    }

    override fun onUserClick(user: User) {
        // Does nothing when no callback is set.
        callback?.openUserFiles(user)
    }
}

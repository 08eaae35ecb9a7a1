/*
 * Wraps two Retrofit services, ShareService and BrowseService, behind one repository that hands
 * callers RxJava Observables of BaseResource. Every network call goes through the private
 * toResource extension, which turns a raw Response into a success or error resource. Per-user
 * actions such as like, favourite and follow read the current user id from UserManagement when the
 * method is called. Search and list methods turn filter or list choices into the long positional
 * parameter set of searchPosts, sent through either searchFilesRaw (apiService) or
 * searchFilesCached (apiServiceCached).
 */
package com.evderen.share.injection

import android.util.Log
import com.evderen.share.data.enums.CustomList
import com.evderen.share.data.enums.TimePeriod
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.SearchFilterModel
import com.evderen.share.data.model.SortCondtion
import com.evderen.share.data.model.SortOrder
import com.evderen.share.data.model.SortType
import com.evderen.share.data.model.UpdateUserRequest
import com.evderen.share.helpers.AppPreferences
import com.evderen.share.helpers.FileUtils
import com.evderen.share.injection.api.BrowseService
import com.evderen.share.injection.api.ShareService
import com.evderen.usermanagement.UserManagement
import io.reactivex.Observable
import retrofit2.Response

/**
 * apiService and apiServiceCached both expose searchPosts with the same parameters, so a caller
 * picks the endpoint by choosing searchFilesRaw or searchFilesCached.
 */
class ShareRepository(
    private val apiService: ShareService,
    private val apiServiceCached: BrowseService,
    val prefsManager: AppPreferences,
    val userManagement: UserManagement
) {
    // Any status other than 200 is turned into an error resource carrying the body
    private fun <T> Observable<Response<T>>.toResource(): Observable<BaseResource<T>> =
        map {
            // The check is exact, so a 201 or 204 reply also becomes an error resource, with
            // message() as its text. Both branches pass body(), which may be null.
            if (it.code() != 200) {
                BaseResource.error("${it.message()}", it.body())
            } else {
                BaseResource.success(it.body())
            }
        }

    /**
     * The caller's day count is forwarded with a fixed second argument of 30.
     */
    fun getSliderPosts(days: Int) =
        apiService.getSliderPosts(days, 30)
            .toResource()

    fun getTopUploaders(timePeriod: String?) =
        apiServiceCached.getTopUploaders(timePeriod)
            .toResource()

    fun getUser(userId: String) =
        apiService.getUserStats(userId)
            .toResource()

    fun getCurrentUserId() = userManagement.getUserId()

    fun getIsLoggedIn() = userManagement.isLoggedIn

    /**
     * getUserId() is evaluated when this method runs, not when the Observable is subscribed, so
     * the request carries the user current at build time.
     */
    fun likePost(postId: Int) =
        apiService.likePost(postId, userManagement.getUserId())
            .toResource()

    fun getFileScanStatus(postId: Int?) =
        apiServiceCached.getFileScanStatus(postId)
            .toResource()

    /**
     * Every field is passed by position, in the order of the service call's parameters.
     */
    fun updateUser(request: UpdateUserRequest) = apiService.createUser(
        request.userId,
        request.username,
        request.phone,
        request.role,
        request.email,
        request.name,
        request.createDateTime,
        request.lastLoginDateTime,
        request.userPic,
        request.userPicSmall,
        request.userPicMedium,
        request.userPicBig,
        request.userPicXl,
    ).toResource()

    /**
     * Maps the UI filter and sort models onto searchFilesRaw, so every search goes through
     * apiService. A null filter or sort model leaves each derived value null.
     */
    fun searchFiles(
        query: String?,
        searchFilterModel: SearchFilterModel?,
        sortCondtion: SortCondtion?,
        page: Int?,
        pageSize: Int?
    ): Observable<BaseResource<FileItems>> {


        // For example, THIS_MONTH becomes FileUtils.getDateDaysAgo(30), while a null filter or any
        // other period sends no upload date.
        val uploadDate = when (searchFilterModel?.uploadDate) {
            TimePeriod.THIS_WEEK -> FileUtils.getDateDaysAgo(7)
            TimePeriod.THIS_MONTH -> FileUtils.getDateDaysAgo(30)
            TimePeriod.THIS_YEAR -> FileUtils.getDateDaysAgo(365)
            else -> null
        }

        val fileSize = searchFilterModel?.fileSize

        // Both bounds come from the same fileSize value, which is null when searchFilterModel is
        // null.
        val minSize = FileUtils.getMinSize(fileSize)
        val maxSize = FileUtils.getMaxSize(fileSize)

        // Any sort order other than the two listed, including a null sortCondtion, leaves
        // ascending null.
        val ascending = when (sortCondtion?.sortOrder) {
            SortOrder.ASCENDING -> true
            SortOrder.DESCENDING -> false
            else -> null
        }

        // Sort type codes expected by the search endpoint
        val sortType = when (sortCondtion?.sortType) {
            SortType.UPLOAD_DATE -> 1
            SortType.DOWNLOAD_HITS -> 2
            SortType.TOTAL_POST_SIZE -> 4
            else -> null
        }

        val uploader = searchFilterModel?.uploaderName
        // userId, title and tag are always sent as null from this search path.
        val userId: String? = null

        val categoryId = searchFilterModel?.category?.id

        val title: String? = null
        val tag: String? = null
        // The arguments are positional: the two nulls after uploader are language and featured,
        // and the two trues are approved and scanned. Every search from here therefore asks for
        // approved and scanned posts only.
        return searchFilesRaw(
            page,
            pageSize,
            query,
            categoryId,
            title,
            searchFilterModel?.extension,
            uploadDate,
            tag,
            minSize,
            maxSize,
            userId,
            uploader,
            null,
            null,
            true,
            true,
            sortType,
            ascending
        )

    }

    fun removeFavoritePost(postId: Int) =
        apiService.removeFavoritePost(postId, userManagement.getUserId())
            .toResource()

    fun dislikePost(postId: Int) =
        apiService.dislikePost(postId, userManagement.getUserId())
            .toResource()

    fun addFavoritePost(postId: Int) =
        apiService.addFavoritePost(postId, userManagement.getUserId())
            .toResource()

    fun followUser(followeeUserId: String) =
        apiService.followUser(followeeUserId, userManagement.getUserId())
            .toResource()

    fun getCategories() = apiServiceCached.getCategories()
        .toResource()

    /**
     * Each list kind maps to one loader. categoryId is used only by RECENT and TRENDING; page and
     * pageSize are ignored on the fallback branch, which calls searchFilesRaw with every parameter
     * null.
     */
    fun getCustomList(customList: CustomList, categoryId: Int?, page: Int?, pageSize: Int?) =
        when (customList) {
            CustomList.RECENT -> getRecentFilesByCategory(page, pageSize, categoryId)
            CustomList.POPULAR_FILES -> getPopularFiles(page, pageSize)
            CustomList.FEATURED_FILES -> getFeaturedFiles(page, pageSize)
            CustomList.RECENT_FILES -> getRecentFiles(page, pageSize)
            CustomList.TRENDING -> getTrendingFiles(page, pageSize, categoryId)
            CustomList.TOP_POSTS -> getTopPosts(page, pageSize)
            // These branches pass a fixed category number in place of the caller's categoryId.
            CustomList.RECENT_ANDROID -> getRecentFilesByCategory(
                page,
                pageSize,
                55
            )

            CustomList.RECENT_MOVIES -> getRecentFilesByCategory(page, pageSize, 137)
            CustomList.TRENDING_POST_SERIES -> getTrendingFiles(page, pageSize, 42)
            CustomList.TRENDING_POST_ANIMATION -> getTrendingFiles(
                page,
                pageSize,
                16
            )

            CustomList.TRENDING_POST_TUTORIALS -> getTrendingFiles(
                page,
                pageSize,
                5
            )

            else -> searchFilesRaw()
        }

    fun getUserFiles(userId: String, page: Int?, pageSize: Int?) =
        apiService.getFavoritePosts(userId, page, pageSize)
            .toResource()

    /**
     * Goes through apiServiceCached with featured set to true and every other filter except userId
     * left null.
     */
    fun getUserPosts(userId: String, page: Int?, pageSize: Int?) =
        searchFilesCached(page, pageSize, userId = userId, featured = true)

    fun getFeaturedFiles(page: Int?, pageSize: Int?) =
        searchFilesRaw(page, pageSize, featured = true)

    fun getFile(fileID: String) = apiService.getPostDetails(fileID)
        .toResource()

    fun getFollowers(page: Int?, pageSize: Int?) =
        apiService.getFollowees(userManagement.getUserId(), page, pageSize)
            .toResource()

    fun getFollowing(page: Int?, pageSize: Int?) =
        apiService.getFollowers(userManagement.getUserId(), page, pageSize)
            .toResource()

    /**
     * sortType 2 is the code searchFiles sends for DOWNLOAD_HITS, so these uploads are ordered by
     * download hits, descending, via apiServiceCached.
     */
    fun getUserUploads(userId: String, page: Int?, pageSize: Int?) =
        searchFilesCached(page, pageSize, userId = userId, sortType = 2, ascending = false)

    /**
     * Asks for popular posts in a 365-day window ending today; see getFilesSince.
     */
    fun getPopularFiles(page: Int?, pageSize: Int?) = getFilesSince(page, pageSize, 365)


    fun getFileUrl(fileId: String?, filename: String?) =
        apiService.getFileUrl(fileId, filename)
            .toResource()

    /**
     * Every parameter defaults to null, so callers name only the filters they set. Each value is
     * forwarded in the same order to ShareService.searchPosts.
     */
    fun searchFilesRaw(
        page: Int? = null,
        pageSize: Int? = null,
        search: String? = null,
        category: Int? = null,
        title: String? = null,
        extension: String? = null,
        uploadDate: String? = null,
        tag: String? = null,
        fileSizeMin: Long? = null,
        fileSizeMax: Long? = null,
        userId: String? = null,
        uploaderName: String? = null,
        language: String? = null,
        featured: Boolean? = null,
        approved: Boolean? = null,
        scanned: Boolean? = null,
        sortType: Int? = null,
        ascending: Boolean? = null
    ) = apiService.searchPosts(
        page,
        pageSize,
        search,
        category,
        title,
        extension,
        uploadDate,
        tag,
        fileSizeMin,
        fileSizeMax,
        userId,
        uploaderName,
        language,
        featured,
        approved,
        scanned,
        sortType,
        ascending
    ).toResource()

    /**
     * Same parameters and order as searchFilesRaw, but sent to BrowseService.searchPosts.
     */
    fun searchFilesCached(
        page: Int? = null,
        pageSize: Int? = null,
        search: String? = null,
        category: Int? = null,
        title: String? = null,
        extension: String? = null,
        uploadDate: String? = null,
        tag: String? = null,
        fileSizeMin: Long? = null,
        fileSizeMax: Long? = null,
        userId: String? = null,
        uploaderName: String? = null,
        language: String? = null,
        featured: Boolean? = null,
        approved: Boolean? = null,
        scanned: Boolean? = null,
        sortType: Int? = null,
        ascending: Boolean? = null
    ) = apiServiceCached.searchPosts(
        page,
        pageSize,
        search,
        category,
        title,
        extension,
        uploadDate,
        tag,
        fileSizeMin,
        fileSizeMax,
        userId,
        uploaderName,
        language,
        featured,
        approved,
        scanned,
        sortType,
        ascending
    ).toResource()


    fun getCategoryFiles(postId: Int?, page: Int?, pageSize: Int?) =
        searchFilesRaw(page, pageSize, category = postId)

    /**
     * Same filter as getRecentFilesByCategory with no category.
     */
    fun getRecentFiles(page: Int?, pageSize: Int?) =
        searchFilesRaw(page, pageSize, approved = true, scanned = true)

    fun getRecentFilesByCategory(
        page: Int?,
        pageSize: Int?,
        category: Int?
    ) =
        searchFilesRaw(
            page = page,
            pageSize = pageSize,
            category = category,
            approved = true,
            scanned = true
        )

    /**
     * Unlike getUserUploads, this uses apiService and sortType 1, the UPLOAD_DATE code, so uploads
     * come newest first.
     */
    fun getUserUploadsRaw(userId: String, page: Int?, pageSize: Int?) =
        searchFilesRaw(page, pageSize, userId = userId, sortType = 1, ascending = false)

    fun getTopPosts(page: Int?, pageSize: Int?) =
        apiServiceCached.getBestOfPosts(page, pageSize, 3)
            .toResource()

    /**
     * The start date is daysCount days before the current date and the end date is the current
     * date. For example, daysCount 365 gives a one-year window. The start date is computed twice,
     * once for the log and once for the request.
     */
    private fun getFilesSince(page: Int?, pageSize: Int?, daysCount: Int) = run {
        Log.i("date_ago", FileUtils.getDateDaysAgo(daysCount))
        apiServiceCached.getPopularPosts(
            page,
            pageSize,
            FileUtils.getDateDaysAgo(daysCount),
            FileUtils.getCurrentDate()
        )
            .toResource()
    }

    fun getTags(type: Int) =
        apiService.getSliderLists(type)
            .toResource()

    /**
     * The service takes category first and then page and pageSize, which differs from the order of
     * this method's parameters.
     */
    fun getTrendingFiles(
        page: Int?,
        pageSize: Int?,
        category: Int?
    ) =
        apiService.getTrendingPosts(
            category,
            page,
            pageSize
        )
            .toResource()

}

/*
 * Declares the Retrofit endpoints for account and social actions: creating users, following,
 * favourites, likes, post details, download links, search, trending lists, follower listings, user
 * stats and sliders. Write calls use PUT, DELETE or a form POST, and most of them return
 * Response<Void>. Read calls return Observable-wrapped model responses. Path and query values are
 * bound by the names in their annotations, not by argument order.
 */
package com.evderen.share.injection.api;

import com.evderen.share.data.model.DownloadUrlResponse;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.FollowerItems;
import com.evderen.share.data.model.Slider;
import com.evderen.share.data.model.User;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShareService {

    /**
     * Sends thirteen form fields in the request body, and a null argument leaves that field out.
     * The creation time and last login time are passed as strings that are already formatted.
     */
    @FormUrlEncoded
    @POST("Users")
    @NotNull
    Observable<Response<Object>> createUser(@Field("UserId") @Nullable String id, @Field("Username") @Nullable String username, @Field("Phone") @Nullable String phone, @Field("Role") @Nullable String role, @Field("Email") @Nullable String email, @Field("Name") @Nullable String name, @Field("CreateDateTime") @Nullable String createDateTime, @Field("LastLoginDateTime") @Nullable String loginTime, @Field("UserPic") @Nullable String pic, @Field("UserPicSmall") @Nullable String picSmall, @Field("UserPicMedium") @Nullable String picMedium, @Field("UserPicBig") @Nullable String picBig, @Field("UserPicXl") @Nullable String picXl);

    /**
     * Both user ids go into the path: the first argument is the user being followed and the second
     * is the follower.
     */
    @PUT("users/{followeeUserId}/followers/{followerUserId}")
    @NotNull
    Observable<Response<Void>> followUser(@Path("followeeUserId") @NotNull String followeeUserId, @Path("followerUserId") @Nullable String followerUserId);

    @PUT("users/{userId}/favposts/{postId}")
    @NotNull
    Observable<Response<Void>> addFavoritePost(@Path("postId") int postId, @Path("userId") @NotNull String userId);

    /**
     * Uses the same path as addFavoritePost, so only the DELETE verb separates removing a
     * favourite from adding one.
     */
    @DELETE("users/{userId}/favposts/{postId}")
    @NotNull
    Observable<Response<Void>> removeFavoritePost(@Path("postId") int postId, @Path("userId") @NotNull String userId);

    /**
     * Unlike the favourites calls, userId travels as a query parameter here, while postId stays in
     * the path.
     */
    @PUT("posts/{postId}/likes")
    @NotNull
    Observable<Response<Void>> likePost(@Path("postId") int postId, @Query("userId") @NotNull String userId);

    @PUT("posts/{postId}/dislikes")
    @NotNull
    Observable<Response<Void>> dislikePost(@Path("postId") int postId, @Query("userId") @NotNull String userId);

    @GET("posts/{postId}/details")
    @NotNull
    Observable<Response<FileModel>> getPostDetails(@Path("postId") @NotNull String postId);

    /**
     * Both ids are strings placed in the path, and a null value makes Retrofit throw while it
     * builds the request.
     */
    @GET("posts/{postId}/files/{fileId}/url")
    @NotNull
    Observable<Response<DownloadUrlResponse>> getFileUrl(@Path("postId") @Nullable String postId, @Path("fileId") @Nullable String fileId);

    /**
     * Uses the same endpoint and the same query names as BrowseService.searchPosts.
     */
    @GET("posts")
    @NotNull
    Observable<Response<FileItems>> searchPosts(@Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit, @Query("searchParamsDto.postTitle") @Nullable String postTitle, @Query("searchParamsDto.categoryId") @Nullable Integer categoryId, @Query("searchParamsDto.fileTitle") @Nullable String fileTitle, @Query("searchParamsDto.fileExtension") @Nullable String fileExtension, @Query("searchParamsDto.postDateMin") @Nullable String postDateMin, @Query("searchParamsDto.postDateMax") @Nullable String postDateMax, @Query("searchParamsDto.fileSizeMin") @Nullable Long minSize, @Query("searchParamsDto.fileSizeMax") @Nullable Long maxSize, @Query("searchParamsDto.userId") @Nullable String userId, @Query("searchParamsDto.username") @Nullable String username, @Query("searchParamsDto.tag") @Nullable String tag, @Query("searchParamsDto.featured") @Nullable Boolean featured, @Query("searchParamsDto.public") @Nullable Boolean isPublic, @Query("searchParamsDto.approved") @Nullable Boolean approved, @Query("sortParamsDto.sortFieldId") @Nullable Integer sortFieldId, @Query("sortParamsDto.asc") @Nullable Boolean asc);

    /**
     * categoryId, offset and limit are all optional, and any null value is dropped from the query.
     */
    @GET("posts/trending")
    @NotNull
    Observable<Response<FileItems>> getTrendingPosts(@Query("categoryId") @Nullable Integer categoryId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    /**
     * Followees and followers share the FollowerItems result and the same offset and limit paging;
     * only the last path segment differs.
     */
    @GET("users/{userId}/followees")
    @NotNull
    Observable<Response<FollowerItems>> getFollowees(@Path("userId") @NotNull String userId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    @GET("users/{userId}/followers")
    @NotNull
    Observable<Response<FollowerItems>> getFollowers(@Path("userId") @NotNull String userId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    @GET("users/{userId}/stat")
    @NotNull
    Observable<Response<User>> getUserStats(@Path("userId") @NotNull String userId);

    @GET("users/{userId}/favposts")
    @NotNull
    Observable<Response<FileItems>> getFavoritePosts(@Path("userId") @NotNull String userId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    /**
     * CategoryID is a primitive int, so a category value always fills the path.
     */
    @GET("Slider/GetListsInCategory/{CategoryID}")
    @NotNull
    Observable<Response<List<Slider>>> getSliderLists(@Path("CategoryID") int categoryId);

    /**
     * limit is a primitive int, so it is always sent and callers must always choose a page size.
     */
    @GET("Slider/GetPostsInSlider/{SliderId}")
    @NotNull
    Observable<Response<FileItems>> getSliderPosts(@Path("SliderId") int sliderId, @Query("limit") int limit);
}

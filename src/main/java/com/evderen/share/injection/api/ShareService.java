package com.evderen.share.injection.api;

import com.evderen.share.data.model.DownloadUrlResponse;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.FollowerItems;
import com.evderen.share.data.model.Slider;
import com.evderen.share.data.model.User;

import io.reactivex.r;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.y.b;
import retrofit2.y.c;
import retrofit2.y.e_2;
import retrofit2.y.o;
import retrofit2.y.p;

/**
 * Retrofit endpoint declarations. Each call yields a Response wrapper, so callers can read the
 * status code and error body, not only the parsed body.
 */
public interface ShareService {

    /**
     * Thirteen String parameters are passed by position. Swapping two still compiles and sends the
     * values under the wrong field names.
     */
    @e_2
    @o("Users")
    @NotNull
    r<Response<Object>> createUser(@c("UserId") @Nullable String id, @c("Username") @Nullable String username, @c("Phone") @Nullable String phone, @c("Role") @Nullable String role, @c("Email") @Nullable String email, @c("Name") @Nullable String name, @c("CreateDateTime") @Nullable String createDateTime, @c("LastLoginDateTime") @Nullable String loginTime, @c("UserPic") @Nullable String pic, @c("UserPicSmall") @Nullable String picSmall, @c("UserPicMedium") @Nullable String picMedium, @c("UserPicBig") @Nullable String picBig, @c("UserPicXl") @Nullable String picXl);

    @p("users/{followeeUserId}/followers/{followerUserId}")
    @NotNull
    r<Response<Void>> followUser(@Path("followeeUserId") @NotNull String followeeUserId, @Path("followerUserId") @Nullable String followerUserId);

    /**
     * Path values bind by name, not position. postId is the first argument but the second segment
     * in the URL.
     */
    @p("users/{userId}/favposts/{postId}")
    @NotNull
    r<Response<Void>> addFavoritePost(@Path("postId") int postId, @Path("userId") @NotNull String userId);

    @b("users/{userId}/favposts/{postId}")
    @NotNull
    r<Response<Void>> removeFavoritePost(@Path("postId") int postId, @Path("userId") @NotNull String userId);

    /**
     * Unlike the favourite endpoints, userId goes in the query string here, not the path.
     */
    @p("posts/{postId}/likes")
    @NotNull
    r<Response<Void>> likePost(@Path("postId") int postId, @Query("userId") @NotNull String userId);

    @p("posts/{postId}/dislikes")
    @NotNull
    r<Response<Void>> dislikePost(@Path("postId") int postId, @Query("userId") @NotNull String userId);

    @GET("posts/{postId}/details")
    @NotNull
    r<Response<FileModel>> getPostDetails(@Path("postId") @NotNull String postId);

    /**
     * Both ids must be non-null when called, because Retrofit rejects a null path value.
     */
    @GET("posts/{postId}/files/{fileId}/url")
    @NotNull
    r<Response<DownloadUrlResponse>> getFileUrl(@Path("postId") @Nullable String postId, @Path("fileId") @Nullable String fileId);

    /**
     * Query keys keep the dotted searchParamsDto. and sortParamsDto. prefixes literally, as in
     * BrowseService.searchPosts. Retrofit leaves out null arguments, so only the filters that are
     * set reach the URL.
     */
    @GET("posts")
    @NotNull
    r<Response<FileItems>> searchPosts(@Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit, @Query("searchParamsDto.postTitle") @Nullable String postTitle, @Query("searchParamsDto.categoryId") @Nullable Integer categoryId, @Query("searchParamsDto.fileTitle") @Nullable String fileTitle, @Query("searchParamsDto.fileExtension") @Nullable String fileExtension, @Query("searchParamsDto.postDateMin") @Nullable String postDateMin, @Query("searchParamsDto.postDateMax") @Nullable String postDateMax, @Query("searchParamsDto.fileSizeMin") @Nullable Long minSize, @Query("searchParamsDto.fileSizeMax") @Nullable Long maxSize, @Query("searchParamsDto.userId") @Nullable String userId, @Query("searchParamsDto.username") @Nullable String username, @Query("searchParamsDto.tag") @Nullable String tag, @Query("searchParamsDto.featured") @Nullable Boolean featured, @Query("searchParamsDto.public") @Nullable Boolean isPublic, @Query("searchParamsDto.approved") @Nullable Boolean approved, @Query("sortParamsDto.sortFieldId") @Nullable Integer sortFieldId, @Query("sortParamsDto.asc") @Nullable Boolean asc);

    @GET("posts/trending")
    @NotNull
    r<Response<FileItems>> getTrendingPosts(@Query("categoryId") @Nullable Integer categoryId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    @GET("users/{userId}/followees")
    @NotNull
    r<Response<FollowerItems>> getFollowees(@Path("userId") @NotNull String userId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    @GET("users/{userId}/followers")
    @NotNull
    r<Response<FollowerItems>> getFollowers(@Path("userId") @NotNull String userId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    @GET("users/{userId}/stat")
    @NotNull
    r<Response<User>> getUserStats(@Path("userId") @NotNull String userId);

    @GET("users/{userId}/favposts")
    @NotNull
    r<Response<FileItems>> getFavoritePosts(@Path("userId") @NotNull String userId, @Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit);

    @GET("Slider/GetListsInCategory/{CategoryID}")
    @NotNull
    r<Response<List<Slider>>> getSliderLists(@Path("CategoryID") int categoryId);

    /**
     * limit is a primitive int, so it is always sent, unlike the nullable limits elsewhere.
     */
    @GET("Slider/GetPostsInSlider/{SliderId}")
    @NotNull
    r<Response<FileItems>> getSliderPosts(@Path("SliderId") int sliderId, @Query("limit") int limit);
}

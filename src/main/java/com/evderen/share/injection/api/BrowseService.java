/*
 * Declares the browsing endpoints as a Retrofit interface, with paths relative to the base URL of
 * the Retrofit instance. Each method returns an RxJava Observable that wraps the full Response, so
 * HTTP error statuses arrive as a Response to inspect rather than as an error signal. Nullable
 * query arguments that are null are left out of the request URL.
 */
package com.evderen.share.injection.api;

import com.evderen.share.data.model.CategoriesResponse;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileScanStatus;
import com.evderen.share.data.model.Uploader;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BrowseService {

    @GET("categories")
    @NotNull
    Observable<Response<CategoriesResponse>> getCategories();

    /**
     * Every filter is optional. The search fields and sort fields use dotted names such as
     * searchParamsDto.postTitle, and the size bounds are Long values.
     */
    @GET("posts")
    @NotNull
    Observable<Response<FileItems>> searchPosts(@Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit, @Query("searchParamsDto.postTitle") @Nullable String postTitle, @Query("searchParamsDto.categoryId") @Nullable Integer categoryId, @Query("searchParamsDto.fileTitle") @Nullable String fileTitle, @Query("searchParamsDto.fileExtension") @Nullable String fileExtension, @Query("searchParamsDto.postDateMin") @Nullable String postDateMin, @Query("searchParamsDto.postDateMax") @Nullable String postDateMax, @Query("searchParamsDto.fileSizeMin") @Nullable Long minSize, @Query("searchParamsDto.fileSizeMax") @Nullable Long maxSize, @Query("searchParamsDto.userId") @Nullable String userId, @Query("searchParamsDto.username") @Nullable String username, @Query("searchParamsDto.tag") @Nullable String tag, @Query("searchParamsDto.featured") @Nullable Boolean featured, @Query("searchParamsDto.public") @Nullable Boolean isPublic, @Query("searchParamsDto.approved") @Nullable Boolean approved, @Query("sortParamsDto.sortFieldId") @Nullable Integer sortFieldId, @Query("sortParamsDto.asc") @Nullable Boolean asc);

    /**
     * bestType is a primitive int, so BestOfParamsDto is always sent, unlike the nullable paging
     * values beside it.
     */
    @GET("posts/BestOf")
    @NotNull
    Observable<Response<FileItems>> getBestOfPosts(@Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit, @Query("BestOfParamsDto") int bestType);

    @GET("topuploaders")
    @NotNull
    Observable<Response<List<Uploader>>> getTopUploaders(@Query("type") @Nullable String type);

    /**
     * from and to are required strings and are sent exactly as given, with no formatting here.
     */
    @GET("popularposts")
    @NotNull
    Observable<Response<FileItems>> getPopularPosts(@Query("offset") @Nullable Integer offset, @Query("limit") @Nullable Integer limit, @Query("from") @NotNull String from, @Query("to") @NotNull String to);

    /**
     * The file id fills the path segment, and Retrofit throws on a null path value instead of
     * building the URL.
     */
    @GET("FileScan/{fileId}/Status")
    @NotNull
    Observable<Response<FileScanStatus>> getFileScanStatus(@Path("fileId") @Nullable Integer fileId);
}

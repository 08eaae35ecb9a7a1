/*
 * Declares search-history operations as RxJava types: inserting, clearing and re-timestamping by
 * query text return Completable, and recent or matching entries come back as Single lists.
 */
package com.evderen.share.data.database;

import com.evderen.share.data.model.SearchHistoryItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SearchHistoryDao {
    @NotNull
    Completable insert(@NotNull SearchHistoryItem item);

    @NotNull
    Single<List<SearchHistoryItem>> getRecentSearches();

    @NotNull
    Single<List<SearchHistoryItem>> findByQuery(@NotNull String queryText);

    @NotNull
    Completable updateTimestamp(@NotNull String queryText,long timestamp);

    @NotNull
    Completable deleteAll();


}

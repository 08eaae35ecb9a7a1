/*
 * Gives callers one entry point to the file and search-history tables, reaching every DAO through
 * LocalDatabase.instance, so the first call builds the database if it is not open yet. File
 * methods return the DAO results unchanged. The search-history writes subscribe here, running on
 * the IO scheduler and observing on the main thread.
 */
package com.evderen.share.data.database

import android.annotation.SuppressLint

import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.SearchHistoryItem

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FileRepository {

    fun getLiveFiles() = LocalDatabase.instance.fileDao.getFilesLive()

    fun getLiveDownloads() = LocalDatabase.instance.fileDao.getAllLive()

    fun insertFile(file: FileModel) = LocalDatabase.instance.fileDao.insert(file)

    /**
     * A null argument throws NullPointerException here, before the DAO is reached.
     */
    fun updateFile(fileModel: FileModel?) = LocalDatabase.instance.fileDao.update(fileModel!!)

    fun deleteFile(fileModel: FileModel) = LocalDatabase.instance.fileDao.delete(fileModel)

    fun getAllFiles() = LocalDatabase.instance.fileDao.getAllRx()

    /**
     * Keeps one row per query text: the lookup decides between inserting a new row and refreshing
     * the existing row's timestamp, and either write starts only after the lookup emits.
     * Timestamps are stored in seconds, so 1700000000123 ms becomes 1700000000. The empty error
     * callback means a failed lookup writes nothing.
     */
    @SuppressLint("CheckResult")
    fun addSearchHistory(query: String) {
        LocalDatabase.instance.searchHistoryDao.findByQuery(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                // Check if the item exists
                if (list.isEmpty()) {
                    LocalDatabase.instance.searchHistoryDao.insert(
                        SearchHistoryItem(query, System.currentTimeMillis() / 1000)
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                    // Insert a new row because it’s not there
                } else {
                    LocalDatabase.instance.searchHistoryDao.updateTimestamp(
                        query,
                        System.currentTimeMillis() / 1000
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                    // Update timestamp instead
                }
            }, { })

    }

    /**
     * Returns the query with no schedulers applied, so the caller chooses where it runs and where
     * it is observed.
     */
    fun getSearchHistory(): Single<List<SearchHistoryItem>> {
        return LocalDatabase.instance.searchHistoryDao.getRecentSearches()
    }

    /**
     * The delete starts as soon as this is called, and the subscription's Disposable is returned.
     */
    fun clearSearchHistory() =
        LocalDatabase.instance.searchHistoryDao.deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

    fun getFilesByStatus(status: Int) = LocalDatabase.instance.fileDao.getByPage(status)
}

/*
 * Declares storage operations for FileModel records: insert, update and delete return Completable,
 * getAllRx and getByPage return Single lists, and getAllLive and getFilesLive return LiveData
 * lists that callers observe.
 */
package com.evderen.share.data.database;

import androidx.lifecycle.LiveData;

import com.evderen.share.data.model.FileModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FileModelDao {

    @NotNull
    Completable insert(@NotNull FileModel fileModel);

    @NotNull
    Single<List<FileModel>> getAllRx();


    @NotNull
    Completable update(@NotNull FileModel fileModel);


    @NotNull
    LiveData<List<FileModel>> getAllLive();

    @NotNull
    LiveData<List<FileModel>> getFilesLive();


    @NotNull
    Single<List<FileModel>> getByPage(int page);

    @NotNull
    Completable delete(@NotNull FileModel fileModel);

}

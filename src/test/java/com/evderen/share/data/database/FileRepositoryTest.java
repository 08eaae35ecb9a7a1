/*
 * Robolectric tests of FileRepository's download rows. Each test inserts, updates or deletes one
 * FileModel on the io scheduler, then checks the blocking unfinished query and both LiveData
 * lists. setUp first clears every table of the shared LocalDatabase instance. It also keeps each
 * LiveData's latest emission in an AtomicReference through forever-observers. LiveData delivers on
 * the main thread, so the lists are read through Await, which idles the looper until the expected
 * ids appear.
 */
package com.evderen.share.data.database;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.evderen.share.data.model.FileModel;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Download rows through the app's FileRepository over its LocalDatabase. */
@RunWith(RobolectricTestRunner.class)
public class FileRepositoryTest {

    private final FileRepository repository = new FileRepository();
    /**
     * Written by the forever-observers on the main thread and read by Await's polls.
     */
    private final AtomicReference<List<FileModel>> downloading = new AtomicReference<>();
    private final AtomicReference<List<FileModel>> downloaded = new AtomicReference<>();
    private final FileModel file = new FileModel();

    @Before
    public void setUp() {
        // clearAllTables runs on an io thread and is awaited, because Room refuses to run it on
        // the main thread.
        Completable.fromAction(() -> LocalDatabase.Companion.getInstance().clearAllTables())
                .subscribeOn(Schedulers.io()).blockingAwait();
        LiveData<List<FileModel>> live = repository.getLiveDownloads();
        live.observeForever(downloading::set);
        repository.getLiveFiles().observeForever(downloaded::set);
        file.setPostId(1002);
        file.setTitle("Harbor Lights 720p");
        // With status 1 the row is returned by getAllFiles and the downloading list. The tests
        // below show that status 3 keeps it there and -3 moves it to the downloaded list.
        file.setDownloadStatus((byte) 1);
    }

    private static List<Integer> ids(List<FileModel> files) {
        List<Integer> ids = new ArrayList<>();
        for (FileModel f : files) ids.add(f.getPostId());
        return ids;
    }

    private List<FileModel> unfinished() {
        return repository.getAllFiles().subscribeOn(Schedulers.io()).blockingGet();
    }

    private void awaitLists(List<Integer> downloadingIds, List<Integer> downloadedIds) throws Exception {
        // Each list is awaited separately, and each must match exactly, including order, because
        // ids() keeps the emitted order.
        Await.until(downloading::get, l -> l != null && ids(l).equals(downloadingIds));
        Await.until(downloaded::get, l -> l != null && ids(l).equals(downloadedIds));
    }

    @Test
    public void insertedDownloadIsUnfinishedAndInTheDownloadingList() throws Exception {
        repository.insertFile(file).subscribeOn(Schedulers.io()).blockingAwait();

        assertEquals(List.of(1002), ids(unfinished()));
        awaitLists(List.of(1002), List.of());
    }

    @Test
    public void updateStoresProgressAndACompletedDownloadMovesToTheDownloadedList() throws Exception {
        repository.insertFile(file).subscribeOn(Schedulers.io()).blockingAwait();
        file.setProgress(40);
        file.setDownloadStatus((byte) 3);
        repository.updateFile(file).subscribeOn(Schedulers.io()).blockingAwait();

        // Progress 40 and status 3 read back from the only unfinished row confirm that the update
        // replaced the stored fields.
        FileModel stored = unfinished().get(0);
        assertEquals(40, stored.getProgress());
        assertEquals(3, stored.getDownloadStatus());

        file.setProgress(100);
        file.setDownloadStatus((byte) -3);
        repository.updateFile(file).subscribeOn(Schedulers.io()).blockingAwait();

        // After status -3 the row no longer counts as unfinished, and the LiveData lists move it
        // from downloading to downloaded.
        assertEquals(List.of(), ids(unfinished()));
        awaitLists(List.of(), List.of(1002));
    }

    @Test
    public void deletedDownloadLeavesBothLists() throws Exception {
        file.setDownloadStatus((byte) -3);
        repository.insertFile(file).subscribeOn(Schedulers.io()).blockingAwait();
        awaitLists(List.of(), List.of(1002));

        repository.deleteFile(file).subscribeOn(Schedulers.io()).blockingAwait();

        awaitLists(List.of(), List.of());
        assertEquals(List.of(), ids(unfinished()));
    }
}

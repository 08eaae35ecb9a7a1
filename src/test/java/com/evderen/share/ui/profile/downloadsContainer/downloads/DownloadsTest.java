/*
 * Tests download programming.course.pdf, file 5013 of post 1007, through the real app and check
 * the saved bytes, the Room rows behind Profile's download lists, notifications and toasts.
 * Robolectric queues started services without running them, so runStartedServices drains each
 * queued intent, builds DownloadService or FileDownloader's SharedMainProcessService once and
 * feeds it the command. runUntil repeats that together with advancing the main looper until a
 * condition holds. setUp clears the database and registers free space; tearDown destroys whichever
 * services were built before stopping the server.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads;

import static com.evderen.share.AppHarness.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.share.data.database.LocalDatabase;
import com.evderen.share.services.DownloadService;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Downloading a post's file from the app's start: DownloadService and FileDownloader, the Room row, the Downloads tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class DownloadsTest {
    /**
     * The name as saved under ShareDownloads and as the last part of the download URL.
     */
    private static final String FILE = "programming.course.pdf";
    /**
     * The file's id on the server, and the id the tests look up its notification by.
     */
    private static final int FILE_ID = 5013;

    private StandInServer server;
    private MainActivity activity;
    /**
     * Built on the first DownloadService intent and reused after, so onCreate runs once as on a
     * device; tests read a non-null value as the service having started.
     */
    private ServiceController<DownloadService> downloadService;
    /**
     * Built and reused the same way for every other started intent.
     */
    private ServiceController<FileDownloadService.SharedMainProcessService> fileDownloadService;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        // The app's database object outlives one test's app under Robolectric; a fresh install has no rows.
        Completable.fromAction(() -> LocalDatabase.Companion.getInstance().clearAllTables()).subscribeOn(Schedulers.io()).blockingAwait();
        // A device has free space where downloads go; Robolectric's file systems report none.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
    }

    @After
    public void tearDown() {
        // Either service may be null when a test never started it; both go before the server
        // stops.
        if (fileDownloadService != null) fileDownloadService.destroy();
        if (downloadService != null) downloadService.destroy();
        server.stop();
    }

    /** Robolectric does not run services: start the ones the app asked for, as the platform would. */
    private void runStartedServices() {
        Intent next;
        // Each call removes the next intent, so an intent a service starts during startCommand is
        // handled in the same loop.
        while ((next = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent().getClassName().equals(DownloadService.class.getName())) {
                // A device marshals the intent on its way to the service.
                Parcel parcel = Parcel.obtain();
                next.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                // Writing and reading back gives the service a fresh intent whose extras come from
                // parcel bytes, not the caller's objects.
                next = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                if (downloadService == null) downloadService = Robolectric.buildService(DownloadService.class, next).create();
                // Flags 0 is a plain start, and startId 1 is passed every time.
                downloadService.withIntent(next).startCommand(0, 1);
            } else {
                // Any intent not for DownloadService is taken to be for FileDownloader's service.
                if (fileDownloadService == null) fileDownloadService = Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, next).create();
                fileDownloadService.withIntent(next).startCommand(0, 1);
            }
        }
    }

    /** Runs the app (its services and the main looper's clock, as FileDownloader posts its callbacks delayed) until the condition holds. */
    private void runUntil(String what, BooleanSupplier condition) {
        AppHarness.idleUntil(what, () -> {
            runStartedServices();
            // 20 ms of main looper time per round lets FileDownloader's delayed posts come due; a
            // plain idle would not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private File savedFile() {
        // FileDownloader writes to a temp path first, see getTempPath below, so a file here means
        // the download completed.
        return new File(new File(Environment.getExternalStorageDirectory(), "ShareDownloads"), FILE);
    }

    private void openPost(String postId) {
        activity = AppHarness.launchMain().get();
        Bundle args = new Bundle();
        args.putString("fileID", postId);
        // Unlike the details tests' openPost this does not idle; callers wait on text instead.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.postDetailsFragment, args);
    }

    private void tapDownload(String fileName) {
        // The download button is in the same row as the file name.
        TextView name = AppHarness.waitForText(activity, fileName);
        ((View) name.getParent()).findViewById(R.id.image_sub_file_download).performClick();
    }

    /**
     * Null both when the container is not laid out yet and when it does not show the text, so
     * tests can wait on either.
     */
    private View shown(int containerId, String text) {
        View container = activity.findViewById(containerId);
        return container == null ? null : findText(container, text);
    }

    /** Downloads the file and opens Profile on its Downloads tab once the row is finished there. */
    private void downloadAndOpenDownloads() throws Exception {
        openPost("1007");
        tapDownload(FILE);
        runUntil("file saved", () -> savedFile().exists());
        AppHarness.openTab(activity, R.id.profileFragment);
        // container_downloaded holds finished rows and container_downloading unfinished ones, as
        // the tests below rely on.
        runUntil("row in the Downloads tab", () -> shown(R.id.container_downloaded, FILE) != null);
    }

    @Test
    public void aDownloadWritesTheServersBytesAndShowsAsFinishedInTheDownloadsTab() throws Exception {
        downloadAndOpenDownloads();

        assertArrayEquals(server.fileBytes(FILE_ID), Files.readAllBytes(savedFile().toPath()));
        // Once finished, the row leaves the downloading list, which falls back to its empty text,
        // and the downloaded list no longer shows its own.
        assertNull(shown(R.id.container_downloading, FILE));
        assertNotNull(shown(R.id.container_downloading, activity.getString(R.string.status_no_downloading)));
        assertNull(shown(R.id.container_downloaded, activity.getString(R.string.status_no_downloads)));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(FILE_ID);
        assertNotNull(done);
        // The finished notification's title puts 100%| before the name.
        assertEquals("100%| " + FILE, done.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void downloadingTheSameFileAgainIsRefused() throws Exception {
        openPost("1007");
        tapDownload(FILE);
        runUntil("file saved", () -> savedFile().exists());
        // Fetches from the first download, so the second tap can be shown to fetch nothing more.
        long fetches = server.requests().stream().filter(r -> r.startsWith("GET /download/")).count();

        tapDownload(FILE);
        runUntil("refused", () -> activity.getString(R.string.already_downloaded).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals(fetches, server.requests().stream().filter(r -> r.startsWith("GET /download/")).count());
    }

    @Test
    public void deletingADownloadRemovesItsRowAndFile() throws Exception {
        downloadAndOpenDownloads();

        ((View) shown(R.id.container_downloaded, FILE).getParent().getParent()).findViewById(R.id.card_remove_download).performClick();
        confirmDelete();

        runUntil("row removed", () -> shown(R.id.container_downloaded, FILE) == null);
        // Both the row and the saved file must go.
        assertFalse(savedFile().exists());
    }

    @Test
    public void tappingTheDownloadNotificationOpensProfilesDownloads() throws Exception {
        downloadAndOpenDownloads();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent of the notification's PendingIntent is what a tap would send.
        Intent tapped = shadowOf(shadowOf(notifications).getNotification(FILE_ID).contentIntent).getSavedIntent();
        assertEquals("fromNotificationCompletedDownload", tapped.getStringExtra("isFromNotification"));

        // A new activity built from that intent plays the app opening from the tap; it must land
        // on Profile with the finished row visible.
        activity = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        runUntil("Profile's downloads shown", () -> shown(R.id.container_downloaded, FILE) != null);
        assertEquals(R.id.profileFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertTrue(shown(R.id.container_downloaded, FILE).isShown());
    }

    @Test
    public void theDownloadingTabShowsProgressAndPausesAndResumes() throws Exception {
        // A 150 ms delay keeps the download running long enough to see progress and pause it.
        server.setDownloadDelayMillis(150);
        openPost("1007");
        tapDownload(FILE);
        runUntil("download service started", () -> downloadService != null);
        AppHarness.openTab(activity, R.id.profileFragment);
        runUntil("row in the Downloading tab", () -> shown(R.id.container_downloading, FILE) != null);
        View row = (View) shown(R.id.container_downloading, FILE).getParent();
        ProgressBar progress = row.findViewById(R.id.progress_download);
        runUntil("progress shown", () -> progress.getProgress() > 0);

        row.findViewById(R.id.image_download_state).performClick();
        // FileDownloader's id comes from the URL and save path, so the same pair the app used
        // finds this task's status.
        runUntil("paused", () -> FileDownloader.getImpl().getStatusIgnoreCompleted(FileDownloadUtils.generateId(downloadUrl(), savedFile().getPath())) == FileDownloadStatus.paused);
        assertTrue(progress.getProgress() < 100);
        Thread.sleep(500); // a person's second tap comes after the downloader's thread has stopped

        row.findViewById(R.id.image_download_state).performClick();
        // After resuming, the file must finish with the full bytes.
        runUntil("finished after resuming", () -> shown(R.id.container_downloaded, FILE) != null);
        assertArrayEquals(server.fileBytes(FILE_ID), Files.readAllBytes(savedFile().toPath()));
        assertNull(shown(R.id.container_downloading, FILE));
    }

    @Test
    public void openingAFinishedDownloadHandsItsBytesToAViewer() throws Exception {
        downloadAndOpenDownloads();
        // Registers one activity that views application/pdf so the app's open action resolves to
        // it.
        ComponentName viewer = new ComponentName("viewer.example", "viewer.example.PdfViewer");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, pdf);

        ((View) shown(R.id.container_downloaded, FILE).getParent().getParent()).findViewById(R.id.view_open_download).performClick();
        Intent opened;
        // Skips other started activities until the VIEW intent the open tap sends, or until none
        // are left.
        do {
            opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        } while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction()));
        assertNotNull(opened);
        assertEquals("application/pdf", opened.getType());
        // The URI handed over must lead to the same bytes the server sent.
        try (InputStream in = activity.getContentResolver().openInputStream(opened.getData())) {
            assertArrayEquals(server.fileBytes(FILE_ID), in.readAllBytes());
        }
    }

    @Test
    public void removingARunningDownloadDropsItsRowAndPartialFile() throws Exception {
        server.setDownloadDelayMillis(150);
        openPost("1007");
        tapDownload(FILE);
        runUntil("download service started", () -> downloadService != null);
        AppHarness.openTab(activity, R.id.profileFragment);
        runUntil("row in the Downloading tab", () -> shown(R.id.container_downloading, FILE) != null);
        View row = (View) shown(R.id.container_downloading, FILE).getParent().getParent();
        // Waits until the temp file holds data, so the removal hits a download in progress.
        runUntil("bytes arriving", () -> new File(FileDownloadUtils.getTempPath(savedFile().getPath())).length() > 0);

        row.findViewById(R.id.layout_download_remove).performClick();
        confirmDelete();
        runUntil("row removed", () -> shown(R.id.container_downloading, FILE) == null);
        // The sleep and one more run let late FileDownloader callbacks finish, so a temp file
        // written after the removal would be caught.
        Thread.sleep(300);
        runUntil("late callbacks run", () -> true);
        assertFalse(new File(FileDownloadUtils.getTempPath(savedFile().getPath())).exists());
        assertFalse(savedFile().exists());
        assertNull(shown(R.id.container_downloaded, FILE));
    }

    @Test
    public void aFailedDownloadSaysSoAndStaysInTheDownloadingTab() throws Exception {
        // The server fails requests matching download/, so the fetch fails.
        server.failRequests("download/");
        openPost("1007");
        tapDownload(FILE);
        runUntil("failure told", () -> activity.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification says downloading_error while the toast says download_error.
        assertEquals(activity.getString(R.string.downloading_error), shadowOf(notifications).getNotification(FILE_ID).extras.getString(Notification.EXTRA_TEXT));

        AppHarness.openTab(activity, R.id.profileFragment);
        runUntil("row in the Downloading tab", () -> shown(R.id.container_downloading, FILE) != null);
        // A failed download keeps its row among the unfinished ones and leaves no saved file.
        assertFalse(savedFile().exists());
    }

    /** Answers yes to the delete question the Profile's download lists ask. */
    private void confirmDelete() {
        AppHarness.idle();
        // The dialog may be in any nested fragment manager, so the whole tree is searched.
        DialogFragment confirm = (DialogFragment) find(activity.getSupportFragmentManager(), "dialogTypeDownload");
        assertEquals(activity.getString(R.string.delete_alert), ((TextView) confirm.requireView().findViewById(R.id.label_message)).getText().toString());
        confirm.requireView().findViewById(R.id.button_ok).performClick();
    }

    private static Fragment find(FragmentManager manager, String tag) {
        // Depth-first: the manager's own match wins, children are searched only until one matches,
        // and null comes back if none does.
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment child : manager.getFragments()) {
            if (found == null) found = find(child.getChildFragmentManager(), tag);
        }
        return found;
    }

    private String downloadUrl() {
        // Must be the URL the app downloads from, since the pause check builds FileDownloader's id
        // from it.
        return server.baseUrl() + "/download/" + FILE_ID + "/" + FILE;
    }
}

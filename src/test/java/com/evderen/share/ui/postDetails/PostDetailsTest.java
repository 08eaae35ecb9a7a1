/*
 * Drives the post-details screen in Robolectric through MainActivity, with a StandInServer created
 * in setUp and stopped in tearDown for every test. Each test opens a post by id through openPost,
 * waits for texts with AppHarness, clicks views, then checks both the screen and the server's
 * recorded counts, follows or request paths. tinted reads a button's colour filter to tell on from
 * off. postDetails reaches the fragment on top of the nav host so that dialogs it shows can be
 * found.
 */
package com.evderen.share.ui.postDetails;

import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.share.services.DownloadService;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import standin.server.StandInServer;

/** A post's details from the app's start: its files, like, favourite, follow, category chips, and the warning before an infected file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PostDetailsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Runs before each test, so every test queries its own server for likes, favourites,
        // follows and requests.
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed.
        server.stop();
    }

    /**
     * Launches signed out; tests that need a user pass the activity from AppHarness.signIn to the
     * other overload instead.
     */
    static MainActivity openPost(String postId) {
        return openPost(AppHarness.launchMain().get(), postId);
    }

    /** Opens the post's details as a post tap does. */
    static MainActivity openPost(MainActivity activity, String postId) {
        Bundle args = new Bundle();
        // The id travels as a string under "fileID", e.g. "1003", and navigation goes straight to
        // postDetailsFragment without going through a list.
        args.putString("fileID", postId);
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.postDetailsFragment, args);
        // Lets navigation and the first load run before the caller starts looking for views.
        AppHarness.idle();
        return activity;
    }

    private static boolean tinted(ImageView button) {
        int on = ContextCompat.getColor(button.getContext(), R.color.colorGrey90);
        // Reads as on only when the filter equals an SRC_IN filter of colorGrey90, relying on
        // PorterDuffColorFilter equality of colour and mode; no filter, or any other colour or
        // mode, reads as off.
        return new PorterDuffColorFilter(on, PorterDuff.Mode.SRC_IN).equals(button.getColorFilter());
    }

    @Test
    public void detailsShowThePostsTitleAndFiles() {
        MainActivity activity = openPost("1003");
        waitForText(activity, "Night Market Season 1 Episodes 1-4");
        // Waiting on each name separately makes a missing file fail with that name before the "4
        // files" line is checked.
        for (String file : new String[]{"night.market.s01e01.mp4", "night.market.s01e02.mp4", "night.market.s01e03.mp4", "night.market.s01e04.mp4"}) {
            waitForText(activity, file);
        }
        waitForText(activity, "4 files");
    }

    @Test
    public void likeAndFavouriteChangeOnTheServerAndASecondTapUndoesThem() {
        MainActivity activity = openPost(AppHarness.signIn(), "1003");
        // Count texts are the number, a space and R.string.likes; post 1003 starts with one like.
        waitForText(activity, "1 " + activity.getString(R.string.likes));
        ImageView like = activity.findViewById(R.id.button_post_like);
        ImageView favourite = activity.findViewById(R.id.button_post_favourite);
        // Checked before any click, so the tint seen later comes from the tap.
        assertFalse(tinted(like));

        like.performClick();
        waitForText(activity, "2 " + activity.getString(R.string.likes));
        // Read only after the text changed, so the like has reached the server.
        assertEquals(2, server.likesCount(1003));
        assertTrue(tinted(like));
        like.performClick();
        waitForText(activity, "1 " + activity.getString(R.string.likes));
        assertEquals(1, server.likesCount(1003));
        assertFalse(tinted(like));

        favourite.performClick();
        // Favourite has no count text, so the wait is on the tint itself before the server's
        // favourites are checked.
        idleUntil("favourite shown", () -> tinted(favourite));
        assertTrue(server.favouritesOf(StandInServer.SEED_USER_ID).contains(1003));
        favourite.performClick();
        idleUntil("favourite undone", () -> !tinted(favourite));
        assertFalse(server.favouritesOf(StandInServer.SEED_USER_ID).contains(1003));
    }

    @Test
    public void afterASubFileDownloadALikeStillGoesToThePost() {
        MainActivity activity = openPost(AppHarness.signIn(), "1003");
        // The download icon sits in the same row as the file name, reached through the name's
        // parent.
        TextView name = waitForText(activity, "night.market.s01e02.mp4");
        ((View) name.getParent()).findViewById(R.id.image_sub_file_download).performClick();
        ShadowApplication app = shadowOf(activity.getApplication());
        // peek leaves the intent queued; waiting here makes sure the download began before the
        // like is tapped.
        idleUntil("download service started", () -> app.peekNextStartedService() != null);

        activity.findViewById(R.id.button_post_like).performClick();
        waitForText(activity, "2 " + activity.getString(R.string.likes));
        // The like must still raise post 1003 from 1 to 2, not go to the sub-file.
        assertEquals(2, server.likesCount(1003));
    }

    @Test
    public void followShowsTheStateFromTheServerAndFlipsIt() {
        MainActivity activity = openPost(AppHarness.signIn(), "1003");
        // The seed user already follows this poster, so the button first reads unfollow; one tap
        // must flip it and drop u-nadia from the server's follows.
        TextView follow = waitForText(activity, activity.getString(R.string.unfollow));
        follow.performClick();
        waitForText(activity, activity.getString(R.string.follow));
        assertFalse(server.follows(StandInServer.SEED_USER_ID, "u-nadia"));
    }

    @Test
    public void aCategoryChipOpensThatSubCategorysPosts() {
        MainActivity activity = openPost("1003");
        waitForText(activity, "English").performClick();
        AppHarness.idle();
        // Tapping the English chip must land on subCategoriesFragment, headed by trending_posts
        // plus the chip name.
        assertEquals(R.id.subCategoriesFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        waitForText(activity, activity.getString(R.string.trending_posts) + " English");
        waitForText(activity, "Night Market Season 1 Episodes 1-4");
        // A null result shows a post outside that sub-category is left out.
        assertNull(AppHarness.findText(activity.getWindow().getDecorView(), "Desert Caravan (2019) 1080p"));
    }

    @Test
    public void likeWhenSignedOutAsksToLogInAndSendsNothing() {
        MainActivity activity = openPost("1003");
        waitForText(activity, "1 " + activity.getString(R.string.likes));
        activity.findViewById(R.id.button_post_like).performClick();
        waitForText(activity, activity.getString(R.string.login_request));
        assertEquals(1, server.likesCount(1003));
        // Signed out, the tap only shows login_request: the count stays 1 and no recorded request
        // path contains "/likes".
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("/likes")));
    }

    @Test
    public void anInfectedFileAsksBeforeDownloading() {
        MainActivity activity = openPost("1010");
        TextView name = waitForText(activity, "tilerunner.apk");
        ((View) name.getParent()).findViewById(R.id.image_sub_file_download).performClick();
        AppHarness.idle();
        ShadowApplication app = shadowOf(activity.getApplication());
        // Checked right after idling, so a service started straight from the tap would be caught
        // here.
        assertNull("nothing starts before the answer", app.getNextStartedService());
        // The warning lives in the post-details fragment's parent manager under the tag
        // "dialogTypeInfected".
        DialogFragment dialog = (DialogFragment) postDetails(activity).getParentFragmentManager().findFragmentByTag("dialogTypeInfected");
        assertEquals(activity.getString(R.string.infected_file), ((TextView) dialog.requireView().findViewById(R.id.label_message)).getText().toString());

        // Only OK starts the download, and the wait accepts nothing but an intent for
        // DownloadService.
        dialog.requireView().findViewById(R.id.button_ok).performClick();
        idleUntil("download service started", () -> {
            Intent started = app.peekNextStartedService();
            return started != null && started.getComponent().getClassName().equals(DownloadService.class.getName());
        });
    }

    private static Fragment postDetails(MainActivity activity) {
        // Goes from the nav host fragment to the primary navigation fragment of its child manager,
        // the destination currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}

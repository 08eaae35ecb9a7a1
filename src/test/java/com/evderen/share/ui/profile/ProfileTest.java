/*
 * Drives the profile screens in Robolectric through MainActivity: the signed-in header and counts,
 * the favourites, my-files and uploads tabs, follower and following lists, another user's files,
 * the picture change and the signed-out prompt. Each test gets a StandInServer from setUp, stopped
 * in tearDown, mostly signs in through AppHarness, then taps views and waits with idleUntil or
 * waitForText until the screen or the server's state and recorded requests match. titles trims
 * shown texts down to known titles so their order can be compared, and currentScreen returns the
 * fragment on top of the nav host so its child fragments and dialogs can be found. favourite calls
 * the server's HTTP API directly to change favourites outside the app.
 */
package com.evderen.share.ui.profile;

import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.textsShown;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evderen.share.AppHarness;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;
import com.google.android.material.tabs.TabLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** Profile, favourites, followers and user files from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ProfileTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Runs before each test, so every test reads its own server's requests and state.
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the profile tab without signing in, giving the guest state.
     */
    private static MainActivity openProfile() {
        MainActivity activity = AppHarness.launchMain().get();
        AppHarness.openTab(activity, R.id.profileFragment);
        return activity;
    }

    /** The titles among the texts shown under the view, in the order shown. */
    private static List<String> titles(View view, String... known) {
        List<String> texts = textsShown(view);
        // retainAll keeps the shown order and any duplicates and drops every other text, e.g.
        // shown ["lina", "Follow", "nadia_up"] with known "nadia_up", "lina" gives ["lina",
        // "nadia_up"].
        texts.retainAll(List.of(known));
        return texts;
    }

    private static Fragment currentScreen(MainActivity activity) {
        // The primary navigation fragment of the nav host's child manager is the destination
        // currently on screen.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void signedInProfileShowsTheUsersNameAndCountsFromTheServer() {
        MainActivity activity = AppHarness.signIn();
        waitForText(activity, "Test User");
        assertEquals("tester", ((TextView) activity.findViewById(R.id.text_profile_username)).getText().toString());
        // The counts are awaited on the files count; once it reads 2 the followers and followings
        // counts are read directly.
        idleUntil("counts shown", () -> "2".contentEquals(((TextView) activity.findViewById(R.id.text_profile_files_count)).getText()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_profile_followers_count)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_profile_followings_count)).getText().toString());
        // Requests are recorded as method, space, path, so exact strings can be matched.
        assertTrue(server.requests().contains("GET /users/u-tester/stat"));
        // A fresh sign-in sends the profile decoded from the access token (a JWT) to the file API.
        assertTrue(server.requests().contains("POST /Users"));
    }

    @Test
    public void aFailingProfileRequestIsNotRepeatedAtOnce() {
        // Makes requests to the stat path fail.
        server.failRequests("users/u-tester/stat");
        AppHarness.signIn();
        idleUntil("profile asked for", () -> server.requests().contains("GET /users/u-tester/stat"));
        // Keeps the looper idling for one wall-clock second so a retry fired soon after the
        // failure would be sent and recorded.
        long end = System.currentTimeMillis() + 1_000;
        idleUntil("a second passed", () -> System.currentTimeMillis() > end);
        // Sign-in loads the profile twice (login state and token change); a failure is not asked again within the second.
        long asked = server.requests().stream().filter("GET /users/u-tester/stat"::equals).count();
        // Two loads are allowed, one per trigger; a third means the failure was retried.
        assertTrue("asked " + asked + " times", asked <= 2);
    }

    @Test
    public void favouritesTabListsThePostsFavouritedOnTheServer() {
        MainActivity activity = AppHarness.signIn();
        ((TabLayout) activity.findViewById(R.id.tab_layout_profile)).getTabAt(1).select();
        // Tab 1 is favourites; waiting for the last expected title lets the list fill before the
        // order is read.
        waitForText(activity, "Harbor Lights 720p");
        View list = activity.findViewById(R.id.sub_view_container);
        // "Pocket Notes 3.2" is passed only so that its absence is checked along with the order.
        assertEquals(List.of("Paper Cranes Complete Series.mp4", "Harbor Lights 720p"),
                titles(list, "Paper Cranes Complete Series.mp4", "Harbor Lights 720p", "Pocket Notes 3.2"));
    }

    @Test
    public void followersOpensTheServersFollowersAndARowOpensThatUsersFilesInEachOrder() {
        MainActivity activity = AppHarness.signIn();
        waitForText(activity, "Test User");
        // Tapping the followers count opens the followers list.
        activity.findViewById(R.id.text_profile_followers_count).performClick();
        waitForText(activity, "lina");
        // Only nadia_up and lina follow, in that order; omar.files and karim77 must not appear.
        assertEquals(List.of("nadia_up", "lina"), titles(activity.findViewById(R.id.recycler_view), "nadia_up", "lina", "omar.files", "karim77"));
        waitForText(activity, "nadia_up").performClick();
        AppHarness.idle();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.userFilesFragment, navController.getCurrentDestination().getId());
        ViewPager pager = activity.findViewById(R.id.user_files_viewpager);
        String[] nadias = {"Desert Caravan (2019) 1080p", "Night Market Season 1 Episodes 1-4", "Quiet Strings OST Lossless"};
        // One expected order per tab; tab 1 lists only two of the three posts.
        List<List<String>> expected = List.of(
                List.of(nadias[0], nadias[1], nadias[2]),
                List.of(nadias[0], nadias[1]),
                List.of(nadias[1], nadias[0], nadias[2]));
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            AppHarness.idle();
            // An effectively final copy, because the lambda cannot capture the loop counter.
            int position = tab;
            Fragment userFiles = currentScreen(activity);
            idleUntil("tab " + tab + " listed", () -> {
                // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" +
                // position; the page or its view may still be null while it is being built.
                Fragment page = userFiles.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
                return page != null && page.getView() != null && titles(page.getView(), nadias).equals(expected.get(position));
            });
        }
    }

    @Test
    public void userFilesShowsThatUserAndItsButtonFollowsOnTheServer() {
        MainActivity activity = AppHarness.signIn();
        waitForText(activity, "Test User");
        activity.findViewById(R.id.text_profile_followers_count).performClick();
        waitForText(activity, "lina").performClick();
        AppHarness.idle();
        TextView follow = activity.findViewById(R.id.button_user_files_follow);
        // The button is read only after the header shows lina, so it reflects that user's state.
        idleUntil("header shown", () -> "lina".contentEquals(((TextView) activity.findViewById(R.id.text_user_files_name)).getText()));
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The screen reloads after the tap, so the wait is on unfollow before the server's follow
        // is checked.
        idleUntil("followed and reloaded", () -> activity.getString(R.string.unfollow).contentEquals(follow.getText()));
        assertTrue(server.follows("u-tester", "u-lina"));
    }

    @Test
    public void signedOutProfileShowsTheSignInPrompt() {
        MainActivity activity = openProfile();
        waitForText(activity, "Guest");
        waitForText(activity, activity.getString(R.string.tap_to_login));
        // Signed out, the tabs are gone as well as showing the prompt.
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout_profile).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureChangeUploadsThePickedImageToTheAccountServer() throws Exception {
        MainActivity activity = AppHarness.signIn();
        // Kept to prove the upload changed the account's stored picture.
        String before = (String) server.accountInfo("tester").get("PictureSmall");
        activity.findViewById(R.id.button_profile_picture).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Only the low 16 bits of the request code are compared, so bits set above them are
        // ignored.
        assertEquals(2312, request.requestCode & 0xffff);
        // An 8x8 PNG is written to external storage and shared through the app's FileProvider
        // authority, giving a content URI like a picker returns.
        File image = new File(Environment.getExternalStorageDirectory(), "avatar.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        Uri uri = FileProvider.getUriForFile(activity, "com.evderen.shareapp.provider", image);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Done only when PictureSmall has changed and the last userinfo request came after the
        // picture PUT, so user info was reloaded following the upload.
        idleUntil("picture uploaded and user info reloaded", () -> !before.equals(server.accountInfo("tester").get("PictureSmall"))
                && server.requests().lastIndexOf("GET /core/connect/userinfo") > server.requests().indexOf("PUT /core/api/account/picture"));
    }

    @Test
    public void followingsListsTheFolloweesAndItsButtonUnfollowsOnTheServer() {
        MainActivity activity = AppHarness.signIn();
        waitForText(activity, "Test User");
        activity.findViewById(R.id.text_profile_followings_count).performClick();
        waitForText(activity, "omar.files");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(List.of("nadia_up", "omar.files"), titles(list, "nadia_up", "omar.files", "lina", "karim77"));
        // The button is taken from omar's own row, reached through the name's parent.
        View omarRow = (View) waitForText(activity, "omar.files").getParent();
        TextView button = omarRow.findViewById(R.id.button_follow);
        // Compared with a literal, not R.string.unfollow.
        assertEquals("Unfollow", button.getText().toString());
        button.performClick();
        idleUntil("unfollowed on the server", () -> !server.follows("u-tester", "u-omar"));
        // Only omar was dropped; nadia stays followed.
        assertTrue(server.follows("u-tester", "u-nadia"));
    }

    @Test
    public void favouritesLoadTheNextPageAtTheEndAndRefreshFromTheServer() throws Exception {
        // These favourites are added through the API before sign-in; the waits below expect 10
        // items on the first page and 11 in all.
        for (int post : new int[]{1001, 1003, 1004, 1006, 1007, 1008, 1009, 1010, 1011}) {
            favourite("PUT", post);
        }
        MainActivity activity = AppHarness.signIn();
        ((TabLayout) activity.findViewById(R.id.tab_layout_profile)).getTabAt(1).select();
        AppHarness.idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to position 9, the last of the first page, must fetch the next page.
        list.smoothScrollToPosition(9);
        idleUntil("second page", () -> list.getAdapter().getItemCount() == 11);

        // Removing 1011 on the server brings the total to 10, so the refresh must reload from the
        // server rather than keep 11 items.
        favourite("DELETE", 1011);
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipe_refresh);
        AppHarness.pullToRefresh(swipeRefresh);
        idleUntil("refreshed list", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void myFilesTabListsTheUsersPostsAndUploadsTabOpensTheUploadSheet() {
        MainActivity activity = AppHarness.signIn();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_profile);
        // Tab 2 lists the user's own posts.
        tabs.getTabAt(2).select();
        waitForText(activity, "Weekend Trip Clip");
        // Tab 3 holds the new-upload entry.
        tabs.getTabAt(3).select();
        waitForText(activity, activity.getString(R.string.new_upload)).performClick();
        AppHarness.idle();
        FragmentManager profile = currentScreen(activity).getChildFragmentManager();
        // The sheet is found in the profile fragment's child manager under the tag "upload".
        DialogFragment sheet = (DialogFragment) profile.findFragmentByTag("upload");
        assertTrue(sheet.getDialog().isShowing());
        sheet.getView().findViewById(R.id.image_upload_close).performClick();
        // Closing must remove the sheet's fragment, not just hide its dialog.
        idleUntil("upload sheet closed", () -> profile.findFragmentByTag("upload") == null);
    }

    private void favourite(String method, int post) throws Exception {
        // PUT adds and DELETE removes the post from u-tester's favposts; getResponseCode sends the
        // request, and anything but 200 stops the test during setup.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/users/u-tester/favposts/" + post).openConnection();
        connection.setRequestMethod(method);
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}

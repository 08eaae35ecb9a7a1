/*
 * Each test starts a fresh StandInServer, launches MainActivity under Robolectric, follows the
 * Recently added section's see-all link and checks that navigation reaches customListFragment. It
 * then drives the list's RecyclerView through paging and pull-to-refresh. Paging is judged by the
 * adapter's item count: 10 for the first page and 12 once the second is appended. The server's
 * request log gives a second check. openRecentlyAdded must run first, because it sets the activity
 * field and returns only once the first page is bound.
 */
package com.evderen.share.ui.customList;

import static com.evderen.share.AppHarness.findText;
import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.AppHarness;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** The custom list, opened by a Home section's "see all", against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CustomListFragmentTest {
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void seeAllOpensTheCustomListAndScrollingLoadsTheSecondPage() {
        RecyclerView list = openRecentlyAdded();
        // 12 public, approved posts: the second page holds the two oldest (seed.json)
        scrollToEnd(list);
        // Scrolling alone does not add items; the next page is fetched and appended
        // asynchronously, so this waits for the count to reach 12.
        idleUntil("second page", () -> list.getAdapter().getItemCount() == 12);
        // The last row has to be scrolled into view and laid out before findText can find its text
        // among the attached children.
        list.scrollToPosition(11);
        AppHarness.idle();
        assertNotNull(findText(list, "Weekend Trip Clip"));
        // Counting the matching requests, instead of only finding one, also fails when the same
        // second page is asked for twice.
        assertEquals(1, server.requests().stream().filter(r -> r.contains("offset=10&")).count());
    }

    @Test
    public void refreshShowsTheFirstPageAgain() throws Exception {
        RecyclerView list = openRecentlyAdded();
        scrollToEnd(list);
        idleUntil("second page", () -> list.getAdapter().getItemCount() == 12);
        AppHarness.pullToRefresh(activity.findViewById(R.id.swipe_refresh));
        // A count back at 10 means the refresh replaced the loaded pages instead of appending to
        // them.
        idleUntil("first page only", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        AppHarness.idle();
        waitForText(activity, "Desert Caravan (2019) 1080p");
    }

    private RecyclerView openRecentlyAdded() {
        activity = AppHarness.launchMain().get();
        // The title's parent is the section's own view, so the see-all lookup stays inside
        // Recently added and cannot hit another section's link.
        View section = (View) waitForText(activity, activity.getString(R.string.recently_added)).getParent();
        section.findViewById(R.id.text_section_see_all).performClick();
        AppHarness.idle();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.customListFragment, nav.getCurrentDestination().getId());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Aiming at the last bound item, position 9 for a first page of 10, reaches the list's
        // end.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // A smooth scroll runs as main-looper animation frames, so three seconds of looper time
        // are advanced to let it finish and reach the end.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
}

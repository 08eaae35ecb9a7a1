/*
 * Launches MainActivity under Robolectric against a fresh StandInServer for each test and checks
 * what Home shows. Each test checks something different: section contents, the uploaders' period
 * chips, navigation from a tapped post or uploader, a failed section, refresh after a server-side
 * change, and the slider's play and download links. section and row are public so that other
 * screen tests can reuse them. section scrolls Home until a title is bound. row climbs from any
 * view to the list row that holds it. Most checks wait with idleUntil, because each section fills
 * from its own asynchronous request.
 */
package com.evderen.share.ui.home;

import static com.evderen.share.AppHarness.findText;
import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.textsShown;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.AppHarness;
import com.evderen.share.services.DownloadService;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** Home from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeFragmentTest {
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
    public void homeListsTheSectionsWithPostsFromTheServer() {
        activity = AppHarness.launchMain().get();
        // each section's title, then a post only that section's answer brings first or alone (seed.json)
        String[][] sections = {
                {activity.getString(R.string.recently_added), "Learn Programming from Scratch"},
                {activity.getString(R.string.share_s_top_posts), "Pocket Notes 3.2"},
                {activity.getString(R.string.trending_posts_of_movies), "Weekend Trip Clip"},
                {activity.getString(R.string.recent_posts_of_android), "Tile Runner Game"},
                {activity.getString(R.string.trending_posts_of_tv_series), "City Sketches Episode 12"},
                {activity.getString(R.string.trending_posts_of_tv_animation), "Frame by Frame AMV Pack"},
                {activity.getString(R.string.trending_posts_of_tutorial_learning), "Responsive Layouts Workshop"},
                {activity.getString(R.string.popular_files), "Tile Runner Game"},
                {activity.getString(R.string.featured_files), "Night Market Season 1 Episodes 1-4"},
                {activity.getString(R.string.txt_top_uploaders), "nadia_up"},
        };
        for (String[] section : sections) {
            // section scrolls Home to the title first. The condition is then re-checked until that
            // section's answer has arrived and shows the expected post.
            idleUntil(section[0], () -> textsShown((View) section(activity, section[0]).getParent()).contains(section[1]));
        }
        // the slider: the first post of the first slider list
        TextView play = section(activity, activity.getString(R.string.play));
        // row climbs from the play link to its slider card, so the title is looked for only in
        // that card.
        assertTrue(textsShown(row(play)).contains("Paper Cranes Complete Series.mp4"));
        // its title's video extension shows the card's Download link
        assertEquals(View.VISIBLE, row(play).findViewById(R.id.text_slider_download).getVisibility());
    }

    @Test
    public void aPeriodChipShowsTheUploadersOfThatPeriod() {
        activity = AppHarness.launchMain().get();
        String title = activity.getString(R.string.txt_top_uploaders);
        // Comparing lists checks rank order as well as membership.
        idleUntil("this week's uploaders", () -> uploadersShown(section(activity, title)).equals(List.of("nadia_up", "omar.files", "karim77")));
        // The period chip is searched inside this section only, so a chip with the same label
        // elsewhere on Home is not clicked.
        findText((View) section(activity, title).getParent(), activity.getString(R.string.this_month)).performClick();
        // this month: karim77 3 posts, nadia_up 2, omar.files 2 (seed.json)
        idleUntil("this month's uploaders", () -> uploadersShown(section(activity, title)).equals(List.of("karim77", "nadia_up", "omar.files")));
    }

    @Test
    public void tappingAPostOpensItsDetails() {
        activity = AppHarness.launchMain().get();
        // The click goes to the whole row, which is where a list item's click listener sits, not
        // to the title text.
        row(waitForText(activity, "Learn Programming from Scratch")).performClick();
        AppHarness.idle();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.postDetailsFragment, nav.getCurrentDestination().getId());
        // The post's id travels to the details screen as the fileID argument.
        assertEquals("1007", nav.getCurrentBackStackEntry().getArguments().getString("fileID"));
    }

    @Test
    public void aFailedSectionLeavesTheOthersFilled() {
        // Requests matching popularposts now fail at the server, so exactly one section's load
        // fails while the others succeed.
        server.failRequests("popularposts");
        activity = AppHarness.launchMain().get();
        List<String> others = new ArrayList<>();
        for (int title : new int[]{R.string.recently_added, R.string.share_s_top_posts, R.string.trending_posts_of_movies,
                R.string.recent_posts_of_android, R.string.trending_posts_of_tv_series, R.string.trending_posts_of_tv_animation,
                R.string.trending_posts_of_tutorial_learning, R.string.featured_files, R.string.txt_top_uploaders}) {
            others.add(activity.getString(title));
        }
        // Only sections near the screen are bound at any time, so texts are gathered across every
        // scroll position and re-gathered until all nine titles appear.
        idleUntil("the other sections filled", () -> textsWhileScrolling(activity).containsAll(others));
        Set<String> shown = textsWhileScrolling(activity);
        // The failed section's title must be absent altogether, not shown above an empty list.
        assertFalse(shown.contains(activity.getString(R.string.popular_files)));
    }

    @Test
    public void pullToRefreshShowsTheServersNewAnswer() throws Exception {
        activity = AppHarness.launchMain().get();
        String topPosts = activity.getString(R.string.share_s_top_posts);
        // The baseline is read before the likes, so the later change can only come from the
        // refresh.
        assertEquals("Pocket Notes 3.2", firstPostOf(section(activity, topPosts)));
        // four likes put this post first among the top posts (most liked first)
        for (String user : new String[]{"u-nadia", "u-omar", "u-lina", "u-karim"}) {
            // The likes go straight to the server over HTTP, bypassing the app, so nothing on
            // screen changes until the app asks again.
            HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "/posts/1011/likes?userId=" + user).openConnection();
            put.setRequestMethod("PUT");
            assertEquals(200, put.getResponseCode());
        }
        AppHarness.pullToRefresh(activity.findViewById(R.id.swipe_refresh));
        // The refresh reloads asynchronously; the row may be rebinding meanwhile, and firstPostOf
        // then returns null, which keeps the wait going.
        idleUntil("top posts reloaded", () -> "Quiet Strings OST Lossless".equals(firstPostOf(section(activity, topPosts))));
    }

    @Test
    public void anUploaderOpensTheirFiles() {
        activity = AppHarness.launchMain().get();
        TextView title = section(activity, activity.getString(R.string.txt_top_uploaders));
        // Searching inside the uploaders section avoids matching the same name shown elsewhere on
        // Home.
        row(findText((View) title.getParent(), "omar.files")).performClick();
        AppHarness.idle();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.userFilesFragment, nav.getCurrentDestination().getId());
        // The uploader's id travels to the files screen as the userID argument.
        assertEquals("u-omar", nav.getCurrentBackStackEntry().getArguments().getString("userID"));
    }

    @Test
    public void sliderPlayOpensTheFileUrlAndDownloadStartsADownload() {
        activity = AppHarness.launchMain().get();
        TextView play = section(activity, activity.getString(R.string.play));
        String url = server.baseUrl() + "/download/5009/paper.cranes.complete.zip";
        play.performClick();
        Intent[] player = new Intent[1];
        idleUntil("player opened", () -> {
            // getNextStartedActivity removes each intent it returns, so the loop drains everything
            // started so far. It keeps the latest ACTION_VIEW intent, because other activities may
            // have been started before it.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                player[0] = Intent.ACTION_VIEW.equals(started.getAction()) ? started : player[0];
            }
            return player[0] != null;
        });
        assertEquals(url, player[0].getDataString());
        // the download link shows only for titles with a video extension; its tap is what is tested
        row(play).findViewById(R.id.text_slider_download).performClick();
        // peekNextStartedService leaves the intent in place, so the assertion below can still take
        // it.
        idleUntil("download started", () -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        assertEquals(DownloadService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** The title of a Home section once it is shown, scrolling Home to it. */
    public static TextView section(Activity activity, String title) {
        // Home's outer list, whose items are the sections.
        RecyclerView sections = activity.findViewById(R.id.recycler_view);
        View root = activity.getWindow().getDecorView();
        idleUntil("section " + title, () -> {
            // Positions are visited one by one and the walk stops as soon as the title is bound. A
            // section whose answer has not arrived yet makes the whole pass repeat through
            // idleUntil.
            for (int i = 0; i < sections.getAdapter().getItemCount() && findText(root, title) == null; i++) {
                sections.scrollToPosition(i);
                AppHarness.idle();
            }
            return findText(root, title) != null;
        });
        return findText(root, title);
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    public static View row(View view) {
        // The walk assumes some ancestor is a RecyclerView; the loop has no other exit.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Set<String> textsWhileScrolling(Activity activity) {
        RecyclerView sections = activity.findViewById(R.id.recycler_view);
        // The same text appears at many scroll positions. The set keeps each text once, in the
        // order first seen.
        Set<String> texts = new LinkedHashSet<>();
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            sections.scrollToPosition(i);
            AppHarness.idle();
            texts.addAll(textsShown(sections));
        }
        return texts;
    }

    private static String firstPostOf(TextView sectionTitle) {
        // The section's inner horizontal list, found through the title's parent so that only this
        // section is read.
        RecyclerView posts = ((View) sectionTitle.getParent()).findViewById(R.id.recycler_section);
        posts.scrollToPosition(0);
        AppHarness.idle();
        // findViewHolderForAdapterPosition returns null when position 0 is not bound at this
        // moment.
        RecyclerView.ViewHolder first = posts.findViewHolderForAdapterPosition(0);
        // while a refresh rebinds it, the row may show no texts yet
        List<String> texts = first == null ? List.of() : textsShown(first.itemView);
        // The second text in the row is taken as the post's title. A row with fewer than two texts
        // gives null instead of throwing.
        return texts.size() > 1 ? texts.get(1) : null;
    }

    private static List<String> uploadersShown(TextView sectionTitle) {
        RecyclerView list = ((View) sectionTitle.getParent()).findViewById(R.id.top_uploaders_recycler_view);
        List<String> names = new ArrayList<>();
        // Only attached children are read, so the list holds the uploaders currently laid out.
        // Each one's first text is taken as its name.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(textsShown(list.getChildAt(i)).get(0));
        }
        return names;
    }
}

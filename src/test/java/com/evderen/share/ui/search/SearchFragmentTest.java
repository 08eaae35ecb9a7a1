/*
 * Exercises the search tab of MainActivity under Robolectric against a StandInServer seeded with
 * posts. It covers typed queries, debouncing, filter and sort sheets, pickers opened for a result,
 * search history, navigation from results and pull to refresh. Each test starts the server,
 * launches MainActivity, empties the Room search history and opens the search tab. Results are
 * judged in two ways: postTitlesShown keeps the seeded titles in screen order, and the server's
 * recorded GET /posts requests show which query parameters reached it. Sheets are found by tag in
 * the search fragment's parent fragment manager.
 */
package com.evderen.share.ui.search;

import static com.evderen.share.AppHarness.findText;
import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.textsShown;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.share.data.database.FileRepository;
import com.evderen.share.data.database.LocalDatabase;
import com.evderen.share.helpers.FileUtils;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.share.ui.search.searchFilter.categories.SelectCategoryActivity;
import com.evderen.share.ui.search.searchFilter.extension.SelectExtensionActivity;
import com.evderen.shareapp.R;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** Search from the bottom navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SearchFragmentTest {
    /**
     * Every seeded post title; screen texts are filtered against this list, so a title missing
     * from it is never counted as a result.
     */
    private static final List<String> SEEDED_TITLES = Arrays.asList("Desert Caravan (2019) 1080p", "Harbor Lights 720p", "Night Market Season 1 Episodes 1-4", "City Sketches Episode 12", "Paper Cranes Complete Series.mp4", "Frame by Frame AMV Pack", "Learn Programming from Scratch", "Responsive Layouts Workshop", "Pocket Notes 3.2", "Tile Runner Game", "Quiet Strings OST Lossless", "Unreviewed Upload", "Private Backup", "Weekend Trip Clip");
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        activity = AppHarness.launchMain().get();
        // The app's database outlives each test's application: start every test without history.
        LocalDatabase.Companion.getInstance().getSearchHistoryDao().deleteAll().subscribeOn(Schedulers.io()).blockingAwait();
        AppHarness.openTab(activity, R.id.searchFragment);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the query without submitting it, so the search goes through the view's text-change path
     * and its debounce.
     */
    private void type(String text) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(text, false);
    }

    /**
     * The fragment the nav host currently shows, which is the search fragment while its tab is
     * open.
     */
    private Fragment searchFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the shown view with this text in the sheet shown under the tag. */
    private void clickInSheet(String tag, String text) {
        // Waits until the sheet exists, has a dialog and shows the text, because sheets and their
        // contents appear only after the click's work runs.
        idleUntil(tag + " sheet shows " + text, () -> {
            DialogFragment sheet = (DialogFragment) searchFragment().getParentFragmentManager().findFragmentByTag(tag);
            return sheet != null && sheet.getDialog() != null && findText(sheet.getDialog().getWindow().getDecorView(), text) != null;
        });
        // Looks the sheet up again after the wait, because the lambda keeps no reference to it.
        DialogFragment sheet = (DialogFragment) searchFragment().getParentFragmentManager().findFragmentByTag(tag);
        findText(sheet.getDialog().getWindow().getDecorView(), text).performClick();
        AppHarness.idle();
    }

    /** The seeded posts' titles shown, in their order on the screen. */
    private List<String> postTitlesShown() {
        List<String> shown = textsShown(activity);
        // retainAll keeps screen order and drops every text that is not a seeded title; a title
        // shown twice is kept twice.
        shown.retainAll(SEEDED_TITLES);
        return shown;
    }

    @Test
    public void aQueryShowsOnlyTheMatchingPosts() {
        type("harbor");
        waitForText(activity, "Harbor Lights 720p");
        assertEquals(List.of("Harbor Lights 720p"), postTitlesShown());
    }

    @Test
    public void typingIsDebouncedSoOnlyTheLastTextIsSearched() {
        type("h");
        type("har");
        type("harbor");
        waitForText(activity, "Harbor Lights 720p");
        // Only requests that carry postTitle= count as typed searches.
        List<String> searches = postsRequests().stream().filter(r -> r.contains("postTitle=")).collect(Collectors.toList());
        assertEquals(1, searches.size());
        // Three quick queries produce one request, for harbor, the text that outlasted the
        // debounce.
        assertTrue(searches.get(0), searches.get(0).contains("searchParamsDto.postTitle=harbor&"));
    }

    @Test
    public void aCategoryFromThePickerAndASizeNarrowTheResults() {
        type("i");
        waitForText(activity, "Tile Runner Game");
        waitForText(activity, activity.getString(R.string.filter)).performClick();
        AppHarness.idle();
        // The "..." entry in the filter sheet opens the category picker.
        clickInSheet("filter", "...");

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectCategoryActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker runs as its own activity built from the captured intent; its result is passed
        // back by hand below.
        SelectCategoryActivity picker = Robolectric.buildActivity(SelectCategoryActivity.class, request.intent).setup().get();
        ((View) waitForText(picker, "Movies").getParent()).performClick();
        AppHarness.idle();
        waitForText(picker, picker.getString(R.string.done)).performClick();
        AppHarness.idle();
        assertTrue(picker.isFinishing());
        ShadowActivity pickerShadow = shadowOf(picker);
        // Hands the picker's result code and intent to MainActivity as if the picker had returned.
        shadowOf(activity).receiveResult(request.intent, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        AppHarness.idle();

        clickInSheet("filter", activity.getString(R.string.mb100_gb1));
        clickInSheet("filter", activity.getString(R.string.apply));

        idleUntil("results narrowed", () -> findText(activity.getWindow().getDecorView(), "Weekend Trip Clip") != null);
        // With the query i, the Movies category and the mb100_gb1 size range, two posts remain, in
        // this order.
        assertEquals(List.of("Harbor Lights 720p", "Weekend Trip Clip"), postTitlesShown());
    }

    @Test
    public void sortBySizeAscendingOrdersTheResults() {
        type("er");
        waitForText(activity, "Tile Runner Game");
        // The default order of the three results for er, before any sort.
        assertEquals(List.of("Desert Caravan (2019) 1080p", "Tile Runner Game", "Paper Cranes Complete Series.mp4"), postTitlesShown());

        activity.findViewById(R.id.button_search_sort).performClick();
        AppHarness.idle();
        clickInSheet("sort", activity.getString(R.string.total_size));
        clickInSheet("sort", activity.getString(R.string.apply));

        List<String> ascending = List.of("Tile Runner Game", "Paper Cranes Complete Series.mp4", "Desert Caravan (2019) 1080p");
        // Sorting by total size in ascending order reverses these three, with Tile Runner Game the
        // smallest.
        idleUntil("results sorted", () -> postTitlesShown().equals(ascending));
    }

    @Test
    public void theQueryIsInTheHistoryForABlankQueryAndClearingEmptiesIt() {
        type("harbor");
        waitForText(activity, "Harbor Lights 720p");
        // A blank query shows the history instead of results, so harbor appears as an entry.
        type("");
        waitForText(activity, "harbor");
        waitForText(activity, activity.getString(R.string.clear_history)).performClick();
        AppHarness.idle();
        idleUntil("history emptied", () -> findText(activity.getWindow().getDecorView(), "harbor") == null);
        // Clearing must reach Room as well; this is checked with a blocking read on an io thread.
        idleUntil("history emptied in Room", () -> new FileRepository().getSearchHistory().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    @Test
    public void tappingAHistoryEntrySearchesItAgain() {
        type("harbor");
        waitForText(activity, "Harbor Lights 720p");
        type("");
        ((View) waitForText(activity, "harbor").getParent()).performClick();
        AppHarness.idle();
        // The history row's click runs the harbor search again.
        waitForText(activity, "Harbor Lights 720p");
        assertEquals(List.of("Harbor Lights 720p"), postTitlesShown());
    }

    @Test
    public void extensionFromItsPickerDateAndUploaderReachTheRequest() {
        waitForText(activity, activity.getString(R.string.filter)).performClick();
        AppHarness.idle();
        clickInSheet("filter", activity.getString(R.string.more_extensions));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        SelectExtensionActivity picker = Robolectric.buildActivity(SelectExtensionActivity.class, request.intent).setup().get();
        // Picking an extension finishes the picker at once, without a done step.
        waitForText(picker, "mp4").performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHarness.idle();
        clickInSheet("filter", activity.getString(R.string.this_year));
        // The uploader name is a text field inside the sheet, so it is set directly before apply
        // is clicked.
        DialogFragment sheet = (DialogFragment) searchFragment().getParentFragmentManager().findFragmentByTag("filter");
        ((EditText) sheet.getDialog().findViewById(R.id.edit_filter_uploader_name)).setText("omar");
        clickInSheet("filter", activity.getString(R.string.apply));

        waitForText(activity, "Responsive Layouts Workshop");
        assertEquals(List.of("Responsive Layouts Workshop"), postTitlesShown());
        // The last request must carry all three filters; this_year becomes a minimum post date 365
        // days back, computed by the same FileUtils helper.
        String last = postsRequests().get(postsRequests().size() - 1);
        assertTrue(last, last.contains("searchParamsDto.fileExtension=mp4") && last.contains("searchParamsDto.username=omar")
                && last.contains("searchParamsDto.postDateMin=" + FileUtils.INSTANCE.getDateDaysAgo(365)));
    }

    @Test
    public void resetClearsTheFilterAndSearchesAgain() {
        type("er");
        waitForText(activity, "Tile Runner Game");
        waitForText(activity, activity.getString(R.string.filter)).performClick();
        AppHarness.idle();
        clickInSheet("filter", activity.getString(R.string.less_than_5mb));
        clickInSheet("filter", activity.getString(R.string.apply));
        // er under the smallest size returns nothing, so the title list is empty and the no-result
        // state shows.
        idleUntil("filtered", () -> postTitlesShown().isEmpty() && findText(activity.getWindow().getDecorView(), activity.getString(R.string.status_no_result)) != null);

        // The applied size filter is shown on the search screen, and tapping it opens the filter
        // sheet again, where reset is.
        waitForText(activity, activity.getString(R.string.less_than_5mb)).performClick();
        AppHarness.idle();
        clickInSheet("filter", activity.getString(R.string.reset));
        waitForText(activity, "Tile Runner Game");
        // Reset brings back all three er results and removes the filter text.
        assertEquals(3, postTitlesShown().size());
        assertNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.less_than_5mb)));
    }

    @Test
    public void aResultOpensPostDetailsAndItsUploaderUserFiles() {
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        type("harbor");
        ((View) waitForText(activity, "Harbor Lights 720p").getParent()).performClick();
        AppHarness.idle();
        assertEquals(R.id.postDetailsFragment, navController.getCurrentDestination().getId());
        // The post is passed by its fileID argument, which is 1002 for Harbor Lights.
        assertEquals("1002", navController.getBackStackEntry(R.id.postDetailsFragment).getArguments().getString("fileID"));

        navController.popBackStack();
        AppHarness.idle();
        // The uploader text on the result row leads to that user's files, with the userID argument
        // u-omar.
        waitForText(activity, "omar.files").performClick();
        AppHarness.idle();
        assertEquals(R.id.userFilesFragment, navController.getCurrentDestination().getId());
        assertEquals("u-omar", navController.getBackStackEntry(R.id.userFilesFragment).getArguments().getString("userID"));
    }

    @Test
    public void aCategorySearchAfterATypedOneShowsTheCategoryAndAFreshTabShowsTheHistory() throws InterruptedException {
        type("harbor");
        waitForText(activity, "Harbor Lights 720p");
        AppHarness.openTab(activity, R.id.categoriesFragment);
        AppHarness.clickRow(waitForText(activity, "Animation"));
        activity.findViewById(R.id.button_search_in_category).performClick();
        AppHarness.idle();
        waitForText(activity, "Frame by Frame AMV Pack");
        // The search view's first blank text passes the one-second debounce and leaves the results.
        Thread.sleep(1500);
        AppHarness.idle();
        // The category search for Animation with no title returns these two posts.
        assertEquals(List.of("Paper Cranes Complete Series.mp4", "Frame by Frame AMV Pack"), postTitlesShown());
        String last = postsRequests().get(postsRequests().size() - 1);
        // The newest request is a first page, offset 0, with no title filter, so the earlier
        // harbor query was not carried into it.
        assertTrue(last, last.contains("offset=0") && !last.contains("postTitle="));

        // A newly launched MainActivity shows harbor in the blank search's history, because the
        // history lives in the shared database.
        MainActivity fresh = AppHarness.launchMain().get();
        AppHarness.openTab(fresh, R.id.searchFragment);
        waitForText(fresh, "harbor");
    }

    @Test
    public void anEmptyResultShowsTheNoResultState() {
        type("no such post");
        // A query that matches nothing ends in the no-result state.
        waitForText(activity, activity.getString(R.string.status_no_result));
    }

    @Test
    public void theFilterOutlivesAPostsDetailsAndPullToRefreshSearchesWithIt() {
        type("i");
        waitForText(activity, "Tile Runner Game");
        waitForText(activity, activity.getString(R.string.filter)).performClick();
        AppHarness.idle();
        clickInSheet("filter", activity.getString(R.string.mb100_gb1));
        clickInSheet("filter", activity.getString(R.string.apply));
        // Under the size filter Tile Runner Game drops out while Harbor Lights stays.
        idleUntil("filtered", () -> findText(activity.getWindow().getDecorView(), "Tile Runner Game") == null);
        ((View) waitForText(activity, "Harbor Lights 720p").getParent()).performClick();
        AppHarness.idle();
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
        AppHarness.idle();
        // After returning from post details the size filter is still shown.
        waitForText(activity, activity.getString(R.string.mb100_gb1));

        // Counts the posts requests before the refresh so the wait can detect a new one.
        long searches = postsRequests().size();
        AppHarness.pullToRefresh(activity.findViewById(R.id.swipe_refresh));
        idleUntil("searched again", () -> postsRequests().size() > searches);
        String last = postsRequests().get(postsRequests().size() - 1);
        // The refresh sends the title and the 100 to 1024 size bounds, so the filter survived the
        // trip to details.
        assertTrue(last, last.contains("searchParamsDto.postTitle=i") && last.contains("searchParamsDto.fileSizeMin=100")
                && last.contains("searchParamsDto.fileSizeMax=1024"));
        waitForText(activity, "Harbor Lights 720p");
        assertNull(findText(activity.getWindow().getDecorView(), "Tile Runner Game"));
    }

    private List<String> postsRequests() {
        // Only GET requests to the posts endpoint, in the order the server recorded them.
        return server.requests().stream().filter(r -> r.startsWith("GET /posts?")).collect(Collectors.toList());
    }
}

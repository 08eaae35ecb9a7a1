/*
 * Robolectric UI tests that launch MainActivity, switch to the categories tab and drive the
 * category list, category detail and navigation flows against a server started per test through
 * AppHarness. The helpers share one pattern: act, then idle the looper until the expected texts
 * appear, because data arrives from the network asynchronously. openCategory and clickChip wrap
 * the steps most tests repeat. Destinations and their arguments are checked through the
 * NavController of nav_host_fragment. The 2000dp-tall screen lets more rows of each list be laid
 * out at once for textsShown.
 */
package com.evderen.share.ui.categories;

import static com.evderen.share.AppHarness.clickRow;
import static com.evderen.share.AppHarness.findText;
import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.textsShown;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.AppHarness;
import com.evderen.share.data.model.Category;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/** Categories and sub-categories from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CategoriesTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MainActivity openCategories() {
        MainActivity activity = AppHarness.launchMain().get();
        AppHarness.openTab(activity, R.id.categoriesFragment);
        return activity;
    }

    /** Opens the category of that name from the categories list; returns its recent list. */
    private static RecyclerView openCategory(MainActivity activity, String name, String aRecentPost) {
        // waitForText returns the view once the name is on screen, and clickRow clicks its row,
        // which opens the category's detail.
        clickRow(waitForText(activity, name));
        RecyclerView recent = activity.findViewById(R.id.recycler_recent);
        // The recent list fills asynchronously, so this returns only once aRecentPost is among its
        // shown texts.
        idleUntil("recent posts of " + name, () -> textsShown(recent).contains(aRecentPost));
        return recent;
    }

    /** Clicks the level chip of that name (the toolbar title may show the same text). */
    private static void clickChip(MainActivity activity, String name) {
        // Level one is searched first, and level two only when level one has no match, so a name
        // present in both groups always hits level one.
        View chip = findText(activity.findViewById(R.id.chip_group_level1), name);
        (chip != null ? chip : findText(activity.findViewById(R.id.chip_group_level2), name)).performClick();
        AppHarness.idle();
    }

    private static boolean hintShown(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // The hint is detected as a MaterialShowcaseView added directly to the window's decor
            // view, not inside the content.
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void categoriesShowsTheServersCategoriesWithAllFirst() {
        MainActivity activity = openCategories();
        waitForText(activity, "Audio");
        List<String> names = textsShown(activity.findViewById(R.id.recycler_view));
        // Both the list and its order are compared, with "All" in first place.
        assertEquals(List.of("All", "Movies", "TV Series", "Animation", "Tutorials", "Phones | Smart devices", "Audio"), names);
    }

    @Test
    public void aSubCategoryChipShowsOnlyThatSubCategorysRecentPosts() {
        MainActivity activity = openCategories();
        RecyclerView recent = openCategory(activity, "Movies", "Desert Caravan (2019) 1080p");
        clickChip(activity, "English");
        // Both conditions are needed: waiting only for the English post could pass while the wider
        // Movies list is still shown.
        idleUntil("recent posts of English", () -> textsShown(recent).contains("Weekend Trip Clip")
                && !textsShown(recent).contains("Desert Caravan (2019) 1080p"));
        assertTrue(textsShown(recent).contains("Harbor Lights 720p"));
        RecyclerView trending = activity.findViewById(R.id.recycler_trending);
        idleUntil("trending posts of English", () -> textsShown(trending).contains("Weekend Trip Clip")
                && !textsShown(trending).contains("Desert Caravan (2019) 1080p"));
    }

    @Test
    public void seeAllOpensTheCustomListOfTheChosenCategory() {
        MainActivity activity = openCategories();
        openCategory(activity, "Movies", "Desert Caravan (2019) 1080p");
        clickChip(activity, "English");
        activity.findViewById(R.id.text_recent_see_all).performClick();
        AppHarness.idle();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.customListFragment, navController.getCurrentDestination().getId());
        waitForText(activity, "Weekend Trip Clip");
        waitForText(activity, "Harbor Lights 720p");
        // Desert Caravan is a Movies post but not an English one, so its absence shows that the
        // custom list opened for the chip's category.
        assertFalse(textsShown(activity).contains("Desert Caravan (2019) 1080p"));
    }

    @Test
    public void theFirstRunHintShowsOnTheFirstVisitOnly() {
        MainActivity activity = openCategories();
        clickRow(waitForText(activity, "Movies"));
        // idleFor advances the looper's clock by 300 ms, running anything posted with a delay up
        // to that point before the hint is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(hintShown(activity));

        // A second MainActivity opens the same category, and the hint no longer appears, so the
        // first visit is remembered beyond the first activity.
        activity = openCategories();
        clickRow(waitForText(activity, "Movies"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(hintShown(activity));
    }

    @Test
    public void aSecondCategoryOpensWithItsOwnChipsAndPosts() {
        MainActivity activity = openCategories();
        openCategory(activity, "Movies", "Desert Caravan (2019) 1080p");
        clickChip(activity, "English");
        // Popping the back stack returns to the categories list, so a second category can be
        // opened in the same activity.
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
        AppHarness.idle();
        RecyclerView recent = openCategory(activity, "Tutorials", "Learn Programming from Scratch");
        // Only Tutorials' own chips appear at level one, and a Movies post is absent from its
        // recent list, so nothing from the first category's chip selection carried over.
        assertEquals(List.of("Programming", "Web design"), textsShown(activity.findViewById(R.id.chip_group_level1)));
        assertFalse(textsShown(recent).contains("Harbor Lights 720p"));
    }

    @Test
    public void uncheckingALevelTwoChipGoesBackToItsLevelOneCategory() {
        MainActivity activity = openCategories();
        RecyclerView recent = openCategory(activity, "Phones | Smart devices", "Tile Runner Game");
        // Mobile (level one) then Mobile apps (level two) narrow the list to apps; clicking Mobile
        // apps again unchecks it and Tile Runner Game returns.
        clickChip(activity, "Mobile");
        clickChip(activity, "Mobile apps");
        idleUntil("Mobile apps only", () -> textsShown(recent).contains("Pocket Notes 3.2")
                && !textsShown(recent).contains("Tile Runner Game"));
        clickChip(activity, "Mobile apps");
        idleUntil("Mobile again", () -> textsShown(recent).contains("Tile Runner Game"));
        assertTrue(textsShown(recent).contains("Pocket Notes 3.2"));
    }

    @Test
    public void searchAPostAndAnUploaderOpenTheirScreens() {
        MainActivity activity = openCategories();
        openCategory(activity, "Tutorials", "Learn Programming from Scratch");
        clickChip(activity, "Programming");
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);

        activity.findViewById(R.id.button_search_in_category).performClick();
        AppHarness.idle();
        Bundle args = navController.getCurrentBackStackEntry().getArguments();
        assertEquals(R.id.searchFragment, navController.getCurrentDestination().getId());
        // The search screen receives the checked chip's category, 130 for Programming, as the
        // serializable categoryObject argument.
        assertEquals(Integer.valueOf(130), ((Category) args.getSerializable("categoryObject")).getId());
        navController.popBackStack();
        AppHarness.idle();

        clickRow(waitForText(activity, "Learn Programming from Scratch"));
        assertEquals(R.id.postDetailsFragment, navController.getCurrentDestination().getId());
        // Post 1007 opens post details with its id passed as the string argument fileID.
        assertEquals("1007", navController.getCurrentBackStackEntry().getArguments().getString("fileID"));
        navController.popBackStack();
        AppHarness.idle();

        RecyclerView recent = activity.findViewById(R.id.recycler_recent);
        // findText returns null until the name is shown, so the uploader row is polled for before
        // it is clicked.
        idleUntil("uploader shown", () -> findText(recent, "omar.files") != null);
        clickRow(findText(recent, "omar.files"));
        assertEquals(R.id.userFilesFragment, navController.getCurrentDestination().getId());
        // The uploader row passes the user id u-omar as userID, not the displayed name omar.files.
        assertEquals("u-omar", navController.getCurrentBackStackEntry().getArguments().getString("userID"));
    }
}

/*
 * Opens the top uploaders screen from Home's uploaders section, against a fresh StandInServer, and
 * checks that it starts on a shorter period than all time. Switching the chip to all time brings
 * in uploaders who were missing before. Tapping one of them opens the files screen with that
 * uploader's id and display name as arguments. The test reuses HomeFragmentTest.section and row,
 * so it depends on their scrolling and parent-walking behaviour.
 */
package com.evderen.share.ui.home.topUploaders;

import static com.evderen.share.AppHarness.findText;
import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.share.ui.home.HomeFragmentTest;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** The top uploaders screen, opened from Home's uploaders section, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TopUploadersFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPeriodChipListsThatPeriodsUploadersAndAnUploaderOpensTheirFiles() {
        MainActivity activity = AppHarness.launchMain().get();
        // section scrolls Home until the uploaders title is bound; its parent is the section that
        // holds the show-all link.
        View section = (View) HomeFragmentTest.section(activity, activity.getString(R.string.txt_top_uploaders)).getParent();
        section.findViewById(R.id.text_show_all_uploaders).performClick();
        AppHarness.idle();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.topUploadersFragment, nav.getCurrentDestination().getId());
        waitForText(activity, "nadia_up");
        // Before the chip changes, an uploader who appears only under all time must not be shown
        // anywhere on screen.
        assertEquals(null, findText(activity.getWindow().getDecorView(), "lina"));

        waitForText(activity, activity.getString(R.string.all_time)).performClick();
        // all time adds lina (2 posts) and tester (1 post) (seed.json)
        waitForText(activity, "tester");
        // row lifts the found name to its clickable list row.
        HomeFragmentTest.row(waitForText(activity, "lina")).performClick();
        AppHarness.idle();
        assertEquals(R.id.userFilesFragment, nav.getCurrentDestination().getId());
        assertEquals("u-lina", nav.getCurrentBackStackEntry().getArguments().getString("userID"));
        // The display name is passed along too, as userFilesTitle, for the files screen's title.
        assertEquals("lina", nav.getCurrentBackStackEntry().getArguments().getString("userFilesTitle"));
    }
}

/*
 * Each test starts the main activity against its own StandInServer, created in setUp and stopped
 * in tearDown, so no server outlives a test and every request log starts empty. The tests switch
 * bottom navigation tabs, compare the server's update version with the app's, and count the IP
 * report posts across two launches of the same app.
 */
package com.evderen.share.ui.main;

import static com.evderen.share.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.shareapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The app's start: ShareApplication and MainActivity from the manifest, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MainActivityTest {
    /**
     * Replaced before every test, so each test sees the server's starting data and a request log
     * of its own.
     */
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
    public void bottomNavigationOpensEachTab() {
        MainActivity activity = AppHarness.launchMain().get();
        BottomNavigationView bottomNavigation = activity.findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Each selection is followed by an idle so the navigation has committed before the
        // destination is read; the list ends on homeFragment so every tab is reached by a real
        // change.
        for (int tab : new int[]{R.id.categoriesFragment, R.id.searchFragment, R.id.profileFragment, R.id.homeFragment}) {
            bottomNavigation.setSelectedItemId(tab);
            AppHarness.idle();
            assertEquals(tab, navController.getCurrentDestination().getId());
        }
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() throws Exception {
        server.setUpdateVersion("1.0.0", 1);
        AppHarness.launchMain();
        // The wait only shows the update data was requested, so the sleep and idle give the
        // response time to be handled and any dialog it would raise time to appear before the null
        // check.
        idleUntil("update JSON read", () -> server.requests().stream().anyMatch(r -> r.contains("/api/apps/5")));
        Thread.sleep(300);
        AppHarness.idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Version 2.0.0 with code 2 must count as newer, and the second launch reads it again from
        // the server.
        server.setUpdateVersion("2.0.0", 2);
        MainActivity activity = AppHarness.launchMain().get();
        idleUntil("update dialog shown", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.title_available_update), title.getText().toString());
    }

    @Test
    public void ipReportIsPostedOnceWhileTheAnswersStayTheSame() throws Exception {
        AppHarness.launchMain();
        idleUntil("IP report posted", () -> server.userInfoReportCount() == 1);

        AppHarness.launchMain();
        // Two /clip requests mean the second launch has fetched the IP answers too; the sleep
        // gives any second report time to reach the server before the count must still be 1.
        idleUntil("IP answers fetched again", () -> server.requests().stream().filter(r -> r.contains("/clip")).count() == 2);
        Thread.sleep(500);
        assertEquals(1, server.userInfoReportCount());
    }
}

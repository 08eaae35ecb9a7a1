/*
 * Opens Settings through Profile in MainActivity under Robolectric and checks that theme and
 * language choices are saved and applied again on a new launch. It also checks that logout removes
 * the account. The theme and AppCompat's delegates are static process state, so setUp empties
 * AppCompat's delegate set by reflection and tearDown resets the default night mode. This lets
 * each test behave like a fresh process. openSettings navigates and asserts the destination, and
 * checkedIndex reads which radio button of a group is checked by its position.
 */
package com.evderen.share.ui.profile.settings;

import static com.evderen.share.AppHarness.findText;
import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** Settings, opened from Profile after the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SettingsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        // AppCompat keeps every live activity's delegate in a static set, which here outlives the tests that
        // made them; a night-mode switch would recreate those too. A new process holds only its own.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void tearDown() {
        // The night mode is process state; a new process starts without it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        server.stop();
    }

    private static MainActivity openSettings(MainActivity activity) {
        // Settings is reached through the Profile tab's edit chip; the assertion fails early if
        // that chip leads anywhere else.
        AppHarness.openTab(activity, R.id.profileFragment);
        activity.findViewById(R.id.chip_profile_edit).performClick();
        AppHarness.idle();
        assertEquals(R.id.settingsFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        return activity;
    }

    private static int checkedIndex(MainActivity activity, int group) {
        RadioGroup radioGroup = activity.findViewById(group);
        // Maps the checked button's id to its position in the group, so the first option reads as
        // 0.
        return radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
    }

    @Test
    public void darkThemeIsAppliedAndKeptAfterRestart() {
        MainActivity activity = openSettings(AppHarness.launchMain().get());
        waitForText(activity, activity.getString(R.string.theme_dark)).performClick();
        AppHarness.idle();
        // Choosing Dark sets the process-wide default night mode at once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Clearing the mode in memory mimics a new process, so a YES read after the relaunch can
        // only come from the saved setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        MainActivity restarted = openSettings(AppHarness.launchMain().get());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The masked uiMode bits show that the relaunched activity's resources really use night
        // mode, not just the stored flag.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Each group shows its own saved value: theme Dark, language still the system's.
        assertEquals(1, checkedIndex(restarted, R.id.group_theme));
        assertEquals(0, checkedIndex(restarted, R.id.group_language));
    }

    @Test
    public void languageIsSavedAndAppliedAfterTheRestartDialog() {
        MainActivity activity = openSettings(AppHarness.launchMain().get());
        waitForText(activity, activity.getString(R.string.language_arabic)).performClick();
        AppHarness.idle();
        // The restart prompt is a DialogFragment held by the nav host's child fragment manager
        // under the tag dialogTypeSettings.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().findFragmentByTag("dialogTypeSettings");
        findText(dialog.getDialog().getWindow().getDecorView(), activity.getString(R.string.restart_now)).performClick();
        AppHarness.idle();

        // Restart now finishes the activity and starts MainActivity again. Robolectric only
        // records the started intent, so the test launches the new MainActivity itself.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity restarted = openSettings(AppHarness.launchMain().get());
        assertEquals("ar", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Arabic is written right to left, so the layout direction follows the locale.
        assertEquals(View.LAYOUT_DIRECTION_RTL, restarted.getResources().getConfiguration().getLayoutDirection());
        // Language option 2 matches the Arabic click above, and the theme group stays on its first
        // option.
        assertEquals(2, checkedIndex(restarted, R.id.group_language));
        assertEquals(0, checkedIndex(restarted, R.id.group_theme));
        // Texts from resources now come from values-ar: the Language title and the Home tab's label.
        waitForText(restarted, "اللغة");
        assertTrue(AppHarness.textsShown(restarted).contains("الرئيسية"));
    }

    @Test
    public void logoutSignsOutAndReturnsToTheSignInPrompt() {
        MainActivity activity = openSettings(AppHarness.signIn());
        waitForText(activity, activity.getString(R.string.logout)).performClick();
        // Advances the main looper by a full second of virtual time so that delayed work after
        // logout runs before the navigation check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        idleUntil("back on Profile", () -> navController.getCurrentDestination().getId() == R.id.profileFragment);

        // Logout removes the app's account type from AccountManager.
        assertEquals(0, AccountManager.get(activity).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);
        waitForText(activity, activity.getString(R.string.tap_to_login));
        openSettings(activity);
        // Once the user is signed out, Settings no longer shows a logout entry.
        assertNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.logout)));
    }
}

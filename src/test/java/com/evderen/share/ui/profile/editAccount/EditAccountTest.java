package com.evderen.share.ui.profile.editAccount;

import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** Edit account, opened from the signed-in Profile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class EditAccountTest {
    private StandInServer server;
    private MainActivity main;
    private NavController navController;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        main = AppHarness.signIn();
        navController = Navigation.findNavController(main, R.id.nav_host_fragment);
        main.findViewById(R.id.button_profile_edit).performClick();
        AppHarness.idle();
        assertEquals(R.id.editAccountFragment, navController.getCurrentDestination().getId());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savingAChangedNameStoresItOnTheAccountServerAndTheFileApi() {
        waitForText(main, "Test");
        waitForText(main, "Baghdad");
        ((EditText) main.findViewById(R.id.edit_first_name)).setText("Tessa");
        main.findViewById(R.id.button_save).performClick();
        idleUntil("back on Profile", () -> navController.getCurrentDestination().getId() == R.id.profileFragment);

        assertEquals("Tessa", server.accountInfo(StandInServer.SEED_USERNAME).get("FirstName"));
        assertEquals("Baghdad", server.accountInfo(StandInServer.SEED_USERNAME).get("City"));
        assertEquals("Tessa User", server.fileUser(StandInServer.SEED_USER_ID).get("Name"));
        main.findViewById(R.id.button_profile_edit).performClick();
        waitForText(main, "Tessa");
    }
}

/*
 * Drives the edit-account screen of MainActivity under Robolectric against a StandInServer, then
 * checks what the server recorded. setUp starts the server, signs in, opens the screen from
 * Profile and waits until both user-info loads have finished, so a late load cannot overwrite a
 * test's edits. Each test changes fields, a date or a picture, then saves or returns a picker
 * result. It then reads back the server's account record and its file API user record. tearDown
 * stops the server after every test.
 */
package com.evderen.share.ui.profile.editAccount;

import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.util.Map;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evderen.share.AppHarness;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;
import com.google.android.material.chip.Chip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Edit account, opened from the signed-in Profile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class EditAccountTest {
    private StandInServer server;
    private MainActivity main;
    private NavController navController;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        main = AppHarness.signIn();
        navController = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Counts the user-info requests before navigating, so the wait below looks for two new
        // ones rather than a total.
        long loads = userInfoRequests();
        main.findViewById(R.id.button_profile_edit).performClick();
        AppHarness.idle();
        assertEquals(R.id.editAccountFragment, navController.getCurrentDestination().getId());
        // The screen loads the user info twice (view model init, then onViewCreated); edits come after both.
        idleUntil("user info loaded twice", () -> userInfoRequests() >= loads + 2);
        waitForText(main, "Baghdad");
        // Ten rounds of a 20 ms sleep followed by idling give background results that arrive after
        // the text appears time to reach the main thread before a test types.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            AppHarness.idle();
        }
    }

    /**
     * Counts the recorded server requests whose text contains the user-info path.
     */
    private long userInfoRequests() {
        return server.requests().stream().filter(r -> r.contains("core/connect/userinfo")).count();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savingChangedFieldsStoresThemOnTheAccountServerAndTheFileApi() {
        waitForText(main, "Test");
        waitForText(main, "Baghdad");
        assertTrue("the loaded gender is shown", ((Chip) waitForText(main, main.getString(R.string.male))).isChecked());
        ((EditText) main.findViewById(R.id.edit_first_name)).setText("Tessa");
        waitForText(main, main.getString(R.string.female)).performClick();
        main.findViewById(R.id.text_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 5 is June and the server receives
        // 2000-6-9 below.
        picker.updateDate(2000, 5, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        main.findViewById(R.id.button_save).performClick();
        idleUntil("back on Profile", () -> navController.getCurrentDestination().getId() == R.id.profileFragment);

        assertEquals("Tessa", server.accountInfo(StandInServer.SEED_USERNAME).get("FirstName"));
        assertEquals("female", server.accountInfo(StandInServer.SEED_USERNAME).get("Gender"));
        assertEquals("2000-6-9", server.accountInfo(StandInServer.SEED_USERNAME).get("DateOfBirth"));
        // City was not edited, so it must come through the save unchanged.
        assertEquals("Baghdad", server.accountInfo(StandInServer.SEED_USERNAME).get("City"));
        // The file API's Name carries the new first name followed by the seeded surname, which
        // shows the save reached both services.
        assertEquals("Tessa User", server.fileUser(StandInServer.SEED_USER_ID).get("Name"));
        // Reopening the screen checks that a fresh load shows the saved first name.
        main.findViewById(R.id.button_profile_edit).performClick();
        waitForText(main, "Tessa");
    }

    @Test
    public void aRejectedSaveShowsTheFailureAndStays() {
        waitForText(main, "Test");
        ((EditText) main.findViewById(R.id.edit_phone)).setText("not a phone");
        main.findViewById(R.id.button_save).performClick();
        waitForText(main, main.getString(R.string.update_account_info_fail));

        assertEquals(R.id.editAccountFragment, navController.getCurrentDestination().getId());
        // The seeded phone number is still stored, so the rejected value never replaced it.
        assertEquals("07700000001", server.accountInfo(StandInServer.SEED_USERNAME).get("PhoneNumber"));
    }

    @Test
    public void aPickedPictureIsUploadedAndTheFileApiRecordFollows() {
        waitForText(main, "Test");
        main.findViewById(R.id.chip_change_picture).performClick();
        // The picture chip starts a chooser for a result; the test answers it with RESULT_OK and a
        // picked image URI as the user's choice.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(AppHarness.pickedImage(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5})));
        waitForText(main, main.getString(R.string.upload_completed));

        String picture = server.accountInfo(StandInServer.SEED_USERNAME).get("PictureSmall").toString();
        // After this first upload the account's small-picture URL ends in a version parameter of
        // 1.
        assertTrue(picture.endsWith("&v=1"));
        // The file API record can change after the upload message appears, so it is polled until
        // its UserPicUrl equals the account's URL.
        idleUntil("file API user record updated", () -> picture.equals(((Map<?, ?>) server.fileUser(StandInServer.SEED_USER_ID).get("UserStatistics")).get("UserPicUrl")));
    }
}

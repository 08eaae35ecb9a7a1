/*
 * Covers sign-in and registration in IdentitiyActivity, which Profile starts for a result.
 * openIdentity captures that intent and builds the activity by hand, because Robolectric records
 * started activities without running them. Email and password login, registration validation and
 * submission, Facebook and Google sign-in and the forgot-password link are each checked. Success
 * is judged by RESULT_OK, by accounts of StandInServer.ACCOUNT_TYPE in AccountManager, and by what
 * the server recorded. The last test calls the account authenticator service the way the system
 * would, and checks that it answers with the sign-in screen's intent.
 */
package com.evderen.share.ui.identity;

import static com.evderen.share.AppHarness.idleUntil;
import static com.evderen.share.AppHarness.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.EditText;

import com.evderen.share.AppHarness;
import com.evderen.share.services.AccountAuthenticatorService;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** The sign-in screens, opened from Profile after the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class IdentityTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        // A device creates the manifest's providers at the process start; Robolectric only on first use.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.evderen.shareapp.FacebookInitProvider");
        // Every test starts from a launched MainActivity, which openIdentity and the authenticator
        // test both rely on.
        main = AppHarness.launchMain().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Profile's sign-in prompt starts IdentitiyActivity for a result; this runs it. */
    private IdentitiyActivity openIdentity() {
        AppHarness.openTab(main, R.id.profileFragment);
        main.findViewById(R.id.button_profile_edit).performClick();
        AppHarness.idle();
        // The recorded intent is consumed here, so a later getNextStartedActivityForResult sees
        // only newer starts.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(IdentitiyActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps the extras Profile put in it.
        IdentitiyActivity identity = Robolectric.buildActivity(IdentitiyActivity.class, intent).setup().get();
        AppHarness.idle();
        return identity;
    }

    @Test
    public void loginWithGoodCredentialsFinishesWithSuccessAndStoresTheAccount() {
        IdentitiyActivity identity = openIdentity();
        ((EditText) identity.findViewById(R.id.text_email)).setText(StandInServer.SEED_USERNAME);
        ((EditText) identity.findViewById(R.id.text_password)).setText(StandInServer.SEED_PASSWORD);
        identity.findViewById(R.id.button_login).performClick();
        // Login runs asynchronously; the activity finishing marks the end of the flow.
        idleUntil("identity finished", identity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        // Exactly one account must be stored, so a duplicate add would fail the test.
        assertEquals(1, AccountManager.get(identity).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);
    }

    @Test
    public void afterTheRegistrationFormAWrongPasswordShowsTheErrorAndTheRightOneSignsIn() {
        IdentitiyActivity identity = openIdentity();
        identity.findViewById(R.id.text_to_register).performClick();
        AppHarness.idle();
        // Going to the registration form and back checks that the login form works again
        // afterwards.
        identity.onBackPressed();
        AppHarness.idle();
        ((EditText) identity.findViewById(R.id.text_email)).setText(StandInServer.SEED_USERNAME);
        ((EditText) identity.findViewById(R.id.text_password)).setText("Wrong123");
        identity.findViewById(R.id.button_login).performClick();
        waitForText(identity, identity.getString(R.string.error_login));
        // A failed login shows its error but keeps the screen open and stores no account.
        assertFalse(identity.isFinishing());
        assertEquals(0, AccountManager.get(identity).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);

        ((EditText) identity.findViewById(R.id.text_password)).setText(StandInServer.SEED_PASSWORD);
        identity.findViewById(R.id.button_login).performClick();
        idleUntil("identity finished", identity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        // Robolectric does not return the result to the caller by itself, so it is handed to main
        // explicitly. main then shows the signed-in user's name.
        shadowOf(main).receiveResult(identity.getIntent(), shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        waitForText(main, "Test User");
    }

    /** Opens registration from the login form and fills its four fields. */
    private IdentitiyActivity register(String username, String email, String password) {
        IdentitiyActivity identity = openIdentity();
        identity.findViewById(R.id.text_to_register).performClick();
        AppHarness.idle();
        ((EditText) identity.findViewById(R.id.input_username)).setText(username);
        ((EditText) identity.findViewById(R.id.input_email)).setText(email);
        ((EditText) identity.findViewById(R.id.input_password)).setText(password);
        ((EditText) identity.findViewById(R.id.input_confirm_password)).setText(password);
        // Idling lets the field validation react to the new texts before the caller checks errors
        // or the button.
        AppHarness.idle();
        return identity;
    }

    @Test
    public void forgotPasswordOpensTheBrowser() {
        IdentitiyActivity identity = openIdentity();
        identity.findViewById(R.id.text_forgot_password).performClick();

        // The forgot-password link leaves the app through an ACTION_VIEW intent for a browser.
        Intent browser = shadowOf(identity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://accounts.example/core/account/forgotpassword", browser.getDataString());
    }

    @Test
    public void invalidRegistrationFieldsShowTheirErrorsAndKeepSubmitOff() {
        IdentitiyActivity identity = register("abc", "not-an-email", "short");
        ((EditText) identity.findViewById(R.id.input_confirm_password)).setText("other");
        AppHarness.idle();

        assertEquals(identity.getString(R.string.validation_short_username), ((TextInputLayout) identity.findViewById(R.id.text_username)).getError().toString());
        assertEquals(identity.getString(R.string.invalid_email), ((TextInputLayout) identity.findViewById(R.id.text_email)).getError().toString());
        assertEquals(identity.getString(R.string.validation_short_password), ((TextInputLayout) identity.findViewById(R.id.text_password)).getError().toString());
        assertEquals(identity.getString(R.string.password_not_matched), ((TextInputLayout) identity.findViewById(R.id.text_confirm_password)).getError().toString());
        // Any invalid field keeps the register button disabled.
        assertFalse(identity.findViewById(R.id.button_register).isEnabled());
    }

    @Test
    public void registeringANewUserWithAPictureCreatesItAndSignsIn() throws Exception {
        IdentitiyActivity identity = register("newcomer", "newcomer@users.example", "Newcomer1");
        identity.findViewById(R.id.text_register_avatar).performClick();
        // The picture chooser's recorded intent is needed to deliver a matching result to it.
        Intent chooser = shadowOf(identity).getNextStartedActivityForResult().intent;
        Uri picture = AppHarness.pickedImage(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Delivering the picked image as the chooser's result is what enables the register button,
        // as the next assertion checks.
        shadowOf(identity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(identity.findViewById(R.id.button_register).isEnabled());
        identity.findViewById(R.id.button_register).performClick();
        idleUntil("identity finished", identity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        Map<String, Object> created = server.accountInfo("newcomer");
        assertEquals("newcomer@users.example", created.get("email"));
        // The stored small picture link ending in &v=1 shows the server received the uploaded
        // picture.
        assertTrue("picture stored", created.get("PictureSmall").toString().endsWith("&v=1"));
        Account[] accounts = AccountManager.get(identity).getAccountsByType(StandInServer.ACCOUNT_TYPE);
        assertEquals(1, accounts.length);
        assertEquals("newcomer", accounts[0].name);
    }

    @Test
    public void registeringATakenUsernameShowsTheUsernameError() {
        // The seed user's name is already registered, so the server must reject it.
        IdentitiyActivity identity = register(StandInServer.SEED_USERNAME, "other@users.example", "Newcomer1");
        identity.findViewById(R.id.button_register).performClick();
        TextInputLayout usernameLayout = identity.findViewById(R.id.text_username);
        idleUntil("username error shown", () -> usernameLayout.getError() != null);

        assertEquals(identity.getString(R.string.validation_username_taken), usernameLayout.getError().toString());
        // Only the username field gets an error; the email field stays clear.
        assertNull(((TextInputLayout) identity.findViewById(R.id.text_email)).getError());
        assertFalse(identity.isFinishing());
        // The server holds no account info for the email that was submitted.
        assertNull(server.accountInfo("other@users.example"));
    }

    @Test
    public void aFacebookTokenHandedToTheAppSignsInThroughTheServer() {
        IdentitiyActivity identity = openIdentity();
        identity.findViewById(R.id.button_facebook_login).performClick();
        AppHarness.idle();
        // The Facebook button only starts the SDK's login activity; its result is never delivered
        // in this test.
        assertNotNull("the Facebook SDK's login was started", shadowOf(identity).getNextStartedActivityForResult());

        // Setting the SDK's current token is the only sign of success, so the app must pick up the
        // token change itself.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1",
                null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        idleUntil("identity finished", identity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        // One grant of the facebook kind means the token was exchanged with the server once.
        assertEquals(1, server.grantCount("facebook"));
        assertEquals(1, AccountManager.get(identity).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);
    }

    @Test
    public void googleSignInsServerAuthCodeIsExchangedAndSignsInThroughTheServer() throws Exception {
        IdentitiyActivity identity = openIdentity();
        identity.findViewById(R.id.button_google_login).performClick();
        AppHarness.idle();
        Intent signIn = shadowOf(identity).getNextStartedActivityForResult().intent;
        // The Google button starts the Play services sign-in activity for a result.
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());

        // What the SDK's sign-in screen returns: the account with the server auth code the app asked for.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-1\",\"email\":\"g1@mail.example\",\"serverAuthCode\":\"code-1\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[\"email\"]}");
        // The account built above expires an hour after now, counted in seconds, so it is not
        // treated as expired. It is returned under the googleSignInAccount extra.
        shadowOf(identity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        idleUntil("identity finished", identity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        // The request log must show the Google connect call carrying the server auth code,
        // confirming the code was exchanged.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("core/connect/google") && r.contains("outside.code-1")));
        assertEquals(1, AccountManager.get(identity).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);
    }

    @Test
    public void accountAuthenticatorsAddAccountAnswersWithTheSignInScreen() throws Exception {
        // What the system's account service does: bind the app's authenticator service and ask it to add an account.
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(main.getPackageName());
        // The manifest must resolve the authenticator intent to AccountAuthenticatorService.
        assertEquals(AccountAuthenticatorService.class.getName(), main.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.name);
        // The authenticator's binder calls check that the caller holds ACCOUNT_MANAGER, so it is
        // granted first.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        IBinder binder = Robolectric.buildService(AccountAuthenticatorService.class, bind).create().get().onBind(bind);
        AtomicReference<Bundle> answer = new AtomicReference<>();
        // answer is read right after the call, so addAccount has to reply through onResult before
        // returning.
        IAccountAuthenticator.Stub.asInterface(binder).addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { answer.set(value); }
            @Override public void onRequestContinued() { }
            @Override public void onError(int errorCode, String errorMessage) { }
        }, StandInServer.ACCOUNT_TYPE, null, null, null);

        // The reply carries, under KEY_INTENT, the intent that opens the sign-in screen.
        Intent intent = answer.get().getParcelable(AccountManager.KEY_INTENT);
        assertEquals(IdentitiyActivity.class.getName(), intent.getComponent().getClassName());
        IdentitiyActivity identity = Robolectric.buildActivity(IdentitiyActivity.class, intent).setup().get();
        // A label from the login form appearing proves the intent opens the sign-in screen.
        waitForText(identity, identity.getString(R.string.login_with_google));
    }
}

/*
 * Tests UserManagement end to end under Robolectric against one StandInServer shared by the class,
 * which pointAppHere makes the app's network calls go to. setUp wires UserManagement by hand from
 * the same factories a Dagger component uses. Each factory is wrapped in DoubleCheck so every
 * dependency is a single instance, and a login callback records each result. Tests call login,
 * register or logout, or send requests through an OkHttp client built with the app's interceptor.
 * They then use await to run the main looper until the background work reports back, and check
 * AccountManager and the values UserManagement exposes.
 */
package com.evderen.usermanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;

import com.evderen.share.di.ContextFactory;
import com.evderen.share.di.HttpClientFactory;
import com.evderen.share.di.NetworkModule;
import com.evderen.share.di.OAuthConfigFactory;
import com.evderen.share.di.OAuthConfigModule;
import com.evderen.usermanagement.data.api.UserApi;
import com.evderen.usermanagement.data.api.UserNetworkManager;
import com.evderen.usermanagement.data.model.ClientInformation;
import com.evderen.usermanagement.data.model.domain.RegistrationErrors;
import com.evderen.usermanagement.data.model.domain.RegistrationErrorsTypes;
import com.evderen.usermanagement.di.ApiFactory;
import com.evderen.usermanagement.di.AppModule;
import com.evderen.usermanagement.di.InteractorFactory;
import com.evderen.usermanagement.di.ManagerFactory;
import com.evderen.usermanagement.di.NetworkManagerFactory;
import com.evderen.usermanagement.di.UserManagementFactory;
import com.evderen.usermanagement.mapping.AuthInterceptor;
import com.evderen.usermanagement.repository.AccountRepository;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** Sign-in, registration, token refresh and logout through UserManagement against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class UserManagementTest {

    private static StandInServer server;

    private Context context;
    private UserManagement userManagement;
    private Provider<AuthInterceptor> interceptor;
    /**
     * Null until the login callback fires, so tests wait for a non-null value before asserting;
     * JUnit gives every test a new instance with a fresh reference.
     */
    private final AtomicReference<Boolean> loginResult = new AtomicReference<>();

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Builds UserManagement the way ShareComponent wires it. */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppModule module = new AppModule();
        // DoubleCheck.provider caches the first get, so the repository, network manager and
        // UserManagement all share one instance of each input.
        Provider<Context> appContext = DoubleCheck.provider(ContextFactory.create(new com.evderen.share.di.AppModule(context)));
        Provider<ClientInformation> clientInformation = DoubleCheck.provider(OAuthConfigFactory.create(new OAuthConfigModule()));
        Provider<UserApi> api = DoubleCheck.provider(ApiFactory.create(module));
        Provider<AccountRepository> repository = DoubleCheck.provider(ManagerFactory.create(module, api, clientInformation, appContext));
        Provider<UserNetworkManager> networkManager = DoubleCheck.provider(NetworkManagerFactory.create(module, repository));
        Provider<UserManagement> management = DoubleCheck.provider(UserManagementFactory.create(module, appContext, clientInformation, networkManager));
        // The interceptor stays a provider and is only built when the refresh test creates its
        // client.
        interceptor = DoubleCheck.provider(InteractorFactory.create(module, management));
        userManagement = management.get();
        // Every login outcome lands in loginResult as true or false.
        userManagement.setLoginCallback(loginResult::set);
    }

    @Test
    public void loginWithGoodPasswordStoresAccountAndReportsSuccess() {
        userManagement.login(StandInServer.SEED_USERNAME, StandInServer.SEED_PASSWORD);
        await(() -> loginResult.get() != null);

        assertEquals(Boolean.TRUE, loginResult.get());
        assertTrue(userManagement.isLoggedIn());
        assertEquals(StandInServer.SEED_USER_ID, userManagement.getUserId());
        assertEquals(StandInServer.SEED_EMAIL, userManagement.getUserEmail());
        assertEquals(StandInServer.SEED_USERNAME, userManagement.getUserName());
        assertFalse(userManagement.getToken().isEmpty());
        assertFalse(userManagement.getRefreshToken().isEmpty());
        // A successful login adds exactly one account of the app's type.
        assertEquals(1, AccountManager.get(context).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);
    }

    @Test
    public void loginWithWrongPasswordReportsFailure() {
        // Wrong123 differs from the seeded password, so the server rejects the grant.
        userManagement.login(StandInServer.SEED_USERNAME, "Wrong123");
        await(() -> loginResult.get() != null);

        assertEquals(Boolean.FALSE, loginResult.get());
        assertFalse(userManagement.isLoggedIn());
        assertEquals(0, AccountManager.get(context).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);
    }

    @Test
    public void registrationWithTakenUsernameReportsUsernameError() {
        AtomicReference<Boolean> success = new AtomicReference<>();
        AtomicReference<RegistrationErrors> errors = new AtomicReference<>();
        // The username is already seeded while the email is new. The callback stores errors before
        // success, so errors is already set once the wait on success ends.
        userManagement.register(StandInServer.SEED_USERNAME, "newcomer@users.example", "Newcomer1", "Newcomer1", null,
                (ok, e) -> { errors.set(e); success.set(ok); });
        await(() -> success.get() != null);

        assertFalse(success.get());
        assertNotNull(errors.get());
        // A taken username reports both the general and the specific username error, and no email
        // error.
        assertTrue(errors.get().getErrorTypes().contains(RegistrationErrorsTypes.USERNAME_ERROR));
        assertTrue(errors.get().getErrorTypes().contains(RegistrationErrorsTypes.USERNAME_ALREADY_TAKEN));
        assertFalse(errors.get().getErrorTypes().contains(RegistrationErrorsTypes.EMAIL_ERROR));
    }

    @Test
    public void unauthorizedOnExpiredTokenRefreshesAndNextCallSucceeds() throws IOException {
        userManagement.login(StandInServer.SEED_USERNAME, StandInServer.SEED_PASSWORD);
        await(() -> loginResult.get() != null);
        String oldToken = userManagement.getToken();
        // Makes the server reject the current access token; the refresh-grant count read next is
        // the baseline for the check below.
        server.expireAccessTokens();
        int refreshes = server.grantCount("refresh_token");
        // Builds the app's HTTP client with the real interceptor and UserManagement, so a rejected
        // call goes down the token refresh path.
        OkHttpClient client = HttpClientFactory.provide(new NetworkModule(), interceptor.get(), userManagement);
        Request userInfo = new Request.Builder().url(server.baseUrl() + "/core/connect/userinfo").build();

        // The first call may end with a non-200 code or with an exception; either is accepted,
        // because only the refresh that follows is checked.
        try (Response first = client.newCall(userInfo).execute()) {
            assertNotEquals(200, first.code());
        } catch (IOException tooManyFollowUps) {
            // the authenticator's retries may give up before the refreshed token is stored
        }
        // The new token is stored asynchronously, so the test waits until it differs from the old
        // one.
        await(() -> !userManagement.getToken().equals(oldToken));

        // At least one new refresh_token grant reached the server.
        assertTrue(server.grantCount("refresh_token") > refreshes);
        // With the refreshed token the same request now succeeds and returns the seeded user.
        try (Response next = client.newCall(userInfo).execute()) {
            assertEquals(200, next.code());
            assertTrue(next.body().string().contains(StandInServer.SEED_USER_ID));
        }
    }

    @Test
    public void logoutClearsTheAccount() {
        userManagement.login(StandInServer.SEED_USERNAME, StandInServer.SEED_PASSWORD);
        await(() -> loginResult.get() != null);
        assertTrue(userManagement.isLoggedIn());

        userManagement.logout();
        // Reads the login-state stream's first value on each round until it reports false.
        await(() -> Boolean.FALSE.equals(userManagement.getLoginState().blockingFirst()));

        assertFalse(userManagement.isLoggedIn());
        // After logout the user id reads as an empty string.
        assertEquals("", userManagement.getUserId());
        assertEquals(0, AccountManager.get(context).getAccountsByType(StandInServer.ACCOUNT_TYPE).length);
    }

    /** Runs the main looper until the condition holds (requests run on io threads, results on main). */
    private static void await(BooleanSupplier condition) {
        // The 15-second limit is wall-clock time; each round idles the main looper, then sleeps 20
        // ms so the io threads can progress.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}

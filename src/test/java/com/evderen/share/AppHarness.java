/*
 * Test helpers that run the app under Robolectric against a StandInServer. Helpers that act end
 * with idle() so posted work has run before the test inspects the screen, while idleUntil also
 * waits in real time for work off the main thread; signIn chains launchMain, openTab and the login
 * form.
 */
package com.evderen.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.share.ui.identity.IdentitiyActivity;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.shareapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** Test support: the app as it starts (ShareApplication from the manifest, then MainActivity) against a stand-in server. */
public final class AppHarness {
    private AppHarness() {
    }

    /** Starts a stand-in server and points the app's server settings at it. */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.start();
        server.pointAppHere();
        // A device has an ANDROID_ID (IpInfoReporter sends it); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c1e2d3a4b6c7d");
        return server;
    }

    public static ActivityController<MainActivity> launchMain() {
        // setup() carries the activity through create, start, resume and visible; idle() then runs
        // what those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Runs every task already due on the paused main looper, including ones they post, without
        // moving the clock forward to delayed tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // Wall-clock time, since the awaited work may run on other threads; at 25 ms per round, 15
        // s allows about 600 rounds.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("not reached: " + what);
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the TextViews shown under the view. */
    public static List<String> textsShown(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> textsShown(Activity activity) {
        // Starts at the window's decor view, so views in other windows, such as dialogs, are not
        // included.
        return textsShown(activity.getWindow().getDecorView());
    }

    /** The shown TextView whose text is exactly the given one, or null. */
    public static TextView findText(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares characters only, so styled text matches its plain string; a
        // partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first match wins when several views show the
                // same text.
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView waitForText(Activity activity, String text) {
        // The search repeats because the condition's result is not kept; nothing runs between the
        // two, so it finds the same view.
        idleUntil("text \"" + text + "\" shown", () -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the nearest clickable view holding the given one. */
    public static void clickRow(View view) {
        // Expects the view or an ancestor to be clickable; the walk stops at the first one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // performClick runs the listener at once; idle() then runs what it posted.
        idle();
    }

    /** Picks a tab of the bottom navigation, as a tap on it does. */
    public static MainActivity openTab(MainActivity activity, int destinationId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(destinationId);
        // setSelectedItemId notifies the item-selected listener as a tap would; idle() lets the
        // resulting navigation finish.
        idle();
        return activity;
    }

    /** What a finished pull on the layout does: the refresh listener the screen gave it runs. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // mListener is where setOnRefreshListener stores the listener; only onRefresh runs,
            // and this helper does not touch the refreshing indicator.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches the app, opens Profile and signs in as the seeded account through its sign-in prompt and
     * IdentitiyActivity's login form, handing the result back to MainActivity as the app does.
     */
    public static MainActivity signIn() {
        MainActivity activity = openTab(launchMain().get(), R.id.profileFragment);
        // While signed out, this click must start IdentitiyActivity for a result, which the next
        // two asserts check.
        activity.findViewById(R.id.button_profile_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IdentitiyActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, since a request started from a fragment carries extra
        // bits above the code the screen passed.
        assertEquals(911, request.requestCode & 0xffff);
        Intent intent = request.intent;
        // Robolectric only records started activities, so IdentitiyActivity is built by hand from
        // the captured Intent, keeping its extras.
        IdentitiyActivity identity = Robolectric.buildActivity(IdentitiyActivity.class, intent).setup().get();
        ((EditText) identity.findViewById(R.id.text_email)).setText(StandInServer.SEED_USERNAME);
        ((EditText) identity.findViewById(R.id.text_password)).setText(StandInServer.SEED_PASSWORD);
        identity.findViewById(R.id.button_login).performClick();
        // Runs the looper and waits until the activity finishes after login, for up to 15 s.
        idleUntil("signed in", identity::isFinishing);
        // The result is handed to MainActivity by hand; the original request Intent lets
        // Robolectric match it to the request code.
        shadowOf(activity).receiveResult(intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        idle();
        return activity;
    }

    /**
     * A picture as an image picker returns it: a content URI of a picker's provider that tells its type
     * and serves these bytes.
     */
    public static Uri pickedImage(byte[] bytes) {
        // Registers Gallery under the authority gallery.test, so type lookups on the returned URI
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // The byte count goes into the path, so different sizes get distinct URIs: 3 bytes gives
        // images/3.
        Uri uri = Uri.parse("content://gallery.test/images/" + bytes.length);
        // The supplier makes a new stream per open, so the image can be read again from its start.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** The picker's provider behind {@link #pickedImage}. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Only getType answers anything; query gives no cursor, so no name or size can be read
         * from it.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }
}

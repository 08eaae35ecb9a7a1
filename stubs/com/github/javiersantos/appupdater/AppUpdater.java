// Stand-in for the AppUpdater library (not served). It reads the update JSON
// ({"latestVersion": "1.2.0", "url": "..."}), compares latestVersion with the app's versionName and,
// when the JSON's version is newer, shows a dialog with the configured title and buttons.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AppUpdater {
    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.JSON;
    private Display display = Display.DIALOG;
    private int titleOnUpdateAvailable;
    private int buttonUpdate;
    private int buttonDismiss;
    private String updateJson;
    private String buttonDoNotShowAgain;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(int title) {
        this.titleOnUpdateAvailable = title;
        return this;
    }

    public AppUpdater setButtonUpdate(int text) {
        this.buttonUpdate = text;
        return this;
    }

    public AppUpdater setButtonDismiss(int text) {
        this.buttonDismiss = text;
        return this;
    }

    /** An empty text hides the "do not show again" button. */
    public AppUpdater setButtonDoNotShowAgain(String text) {
        this.buttonDoNotShowAgain = text;
        return this;
    }

    public AppUpdater setUpdateJSON(String url) {
        this.updateJson = url;
        return this;
    }

    /**
     * setUpdateFrom and setDisplay are kept but never read, so start always fetches the JSON URL
     * and shows a dialog. The library supports other update sources and can show a snackbar or
     * notification instead.
     */
    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(updateJson).openStream(), StandardCharsets.UTF_8)) {
                JsonObject update = JsonParser.parseReader(reader).getAsJsonObject();
                String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                String latest = update.get("latestVersion").getAsString();
                String url = update.has("url") ? update.get("url").getAsString() : null;
                if (isNewer(latest, installed)) {
                    main.post(() -> show(url));
                }
            } catch (Exception ignored) {
                // no update information: nothing to show
            }
        }).start();
    }

    private void show(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleOnUpdateAvailable)
                .setNegativeButton(buttonDismiss, null)
                .setPositiveButton(buttonUpdate, (dialog, which) -> {
                    if (url != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        if (buttonDoNotShowAgain != null && !buttonDoNotShowAgain.isEmpty()) {
            // This button only closes the dialog here, while in the library it also turns off
            // later update dialogs.
            builder.setNeutralButton(buttonDoNotShowAgain, null);
        }
        builder.show();
    }

    static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}

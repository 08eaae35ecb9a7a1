/*
 * Runs the whole app for a fixed wall-clock span, then renders the decor view into a bitmap, saves
 * it as PNG and prints every shown text. The span comes from the show.millis system property, 6000
 * ms by default; with 50 ms sleeps between looper rounds that is about 120 rounds.
 */
package com.evderen.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evderen.share.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.server.StandInServer;

/**
 * The start command, not a test (surefire's default pattern does not pick it): starts the stand-in
 * server, lets Robolectric create ShareApplication and launch MainActivity from the manifest, then
 * writes target/start-screen.png and prints the texts shown. Run: mvn -B test -Dtest=ShowApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
public class ShowApp {

    @Test
    public void show() throws Exception {
        StandInServer server = AppHarness.startServer();
        MainActivity activity = AppHarness.launchMain().get();
        long until = System.currentTimeMillis() + Long.getLong("show.millis", 6000);
        while (System.currentTimeMillis() < until) {
            AppHarness.idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; the w400dp-h780dp-xhdpi qualifiers, at xhdpi's
        // factor of 2, make the screen 800 by 1560 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png; texts shown:");
        for (String text : AppHarness.textsShown(root)) {
            System.out.println("  " + text);
        }
        server.stop();
    }
}

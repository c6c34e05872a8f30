package me.velritix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here (see README): the application and the launcher
 * activity from the manifest, against the stub server. It follows the screens the app opens until
 * one settles, prints that activity and its visible texts, and writes target/screenshot.png.
 * Its name keeps it out of `mvn test`; run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity shown = AppDriver.launch();
        // A screen has settled when it has started no other screen for a few seconds.
        for (Intent next; (next = settle(shown)) != null; ) {
            shown = AppDriver.start(next);
        }

        final View decor = shown.getWindow().getDecorView();
        System.out.println("activity: " + shown.getClass().getName());
        for (String text : AppDriver.visibleTexts(decor)) {
            System.out.println("  text: " + text);
        }
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        final File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static Intent settle(Activity activity) {
        final long end = System.currentTimeMillis() + 3000;
        final Intent[] next = new Intent[1];
        AppDriver.until("the screen to settle", () -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null || System.currentTimeMillis() > end;
        });
        return next[0];
    }
}

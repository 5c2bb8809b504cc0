/*
 * Builds the splash from the package's launch intent, saves its picture, then lets 1500 ms pass so
 * the splash opens its next screen. It then builds whatever activity that intent names and saves
 * it too. Native graphics mode makes drawing produce real pixels.
 */
package com.obtelor.cn200.dalink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does: Robolectric plays the head unit, launches the launcher
 * activity, follows the screen that it opens, and writes a PNG of each screen under target/screens.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.obtelor.cn200.dalink");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shot(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the started intent, so the second shot follows whichever screen the
        // splash chose.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        shot(Robolectric.buildActivity(screen, next).setup().get(), "2-" + screen.getSimpleName());
    }

    private static void shot(Activity activity, String name) throws Exception {
        // Idles first so posted layout work is finished before the decor view's size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, 800x480 pixels at mdpi for the
        // configured screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing, so the first run does not fail on opening the
        // file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file + " (" + activity.getClass().getSimpleName() + ")");
    }
}

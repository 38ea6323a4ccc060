/*
 * Starts a screen as a launcher would: it queries this package's MAIN/LAUNCHER activities and
 * picks the one whose class name ends with the screen name. It then builds that activity with
 * Robolectric from the same intent and idles the main looper. ScreenTest calls launch before each
 * of its tests. start() renders the launched window's decor view into a PNG under target and
 * prints the file's absolute path.
 */
package com.zenlalix.gayatrimantra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the screen named by -Dscreen as a launcher does, and renders its window to
 * target/SCREEN.png. Not a test; the normal test run leaves it out (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Finds the screen among the app's MAIN/LAUNCHER entries and starts it from that entry. */
    static Activity launch(String screen) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own entries.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String name = info.activityInfo.name;
            // Matching "." + screen needs a whole class-name segment, so "english" does not match
            // a class named "xenglish".
            if (name.endsWith("." + screen)) {
                // The resolved class goes on the same intent, so the activity gets the launcher's
                // action and category.
                intent.setClassName(context, name);
                Activity activity = Robolectric.buildActivity(
                        Class.forName(name).asSubclass(Activity.class), intent).setup().get();
                // setup drives the activity through its startup lifecycle; idling then runs posted
                // work before callers inspect views.
                shadowOf(Looper.getMainLooper()).idle();
                return activity;
            }
        }
        // Reached when no entry matches, for example with a misspelled -Dscreen.
        throw new IllegalArgumentException("no launcher entry for " + screen);
    }

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "english");
        View window = launch(screen).getWindow().getDecorView();
        // The bitmap takes the decor view's current size; under NATIVE graphics mode, draw fills
        // it with rendered pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target", screen + ".png").getAbsoluteFile();
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png);
    }
}

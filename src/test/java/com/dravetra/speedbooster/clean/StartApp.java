/*
 * Opens the splash screen as a launch would and lets two seconds of main-looper time pass, so its
 * delayed steps and animations play out. It then draws the window's decor view into a bitmap and
 * saves it as a PNG, printing the file's absolute path. The NATIVE graphics mode is what lets the
 * drawing produce real pixels.
 */
package com.dravetra.speedbooster.clean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dravetra.speedbooster.clean.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as its host does: the launcher activity, its entrance played out, and what the
 * screen shows written to target/start-screen.png. Not a test; run it by name:
 * mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has measured. A zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Start screen: " + out);
    }
}

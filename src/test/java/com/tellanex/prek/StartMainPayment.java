/*
 * Renders MainPayment off-device as an image. NATIVE graphics mode makes Robolectric draw real
 * pixels, so the saved bitmap shows the laid-out views and their images.
 */
package com.tellanex.prek;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric stands for the device. Opens MainPayment on the screen that
 * -Dqualifiers names (a 1080 x 1920 px phone when none is given) and writes what the window
 * shows to target/MainPayment.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainPayment {
    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xxhdpi"));
        MainPayment activity = Robolectric.buildActivity(MainPayment.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size as setup laid it out; createBitmap throws if
        // either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist yet.
        File png = new File("target/MainPayment.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Printing the pixel size actually used lets the qualifiers be checked against the image.
        System.out.println("MainPayment on " + dm.widthPixels + " x " + dm.heightPixels + " px: " + png.getAbsolutePath());
    }
}

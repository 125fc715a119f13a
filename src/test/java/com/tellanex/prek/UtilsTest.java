/*
 * Checks that the dp-to-pixel helpers in Utils and MainPayment.size agree on truncation and on a
 * null context, and that ratioScreen divides height by width.
 */
package com.tellanex.prek;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    // 25 dp at 420 dpi is 65.625 px, truncated to 65; without a context the dp value comes back.
    @Test
    @Config(qualifiers = "420dpi")
    public void dpToPxTruncates() {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is only built, not set up, because size works from the context passed to
        // it.
        MainPayment payment = Robolectric.buildActivity(MainPayment.class).get();
        assertEquals(65, Utils.dpToPx(context, 25));
        assertEquals(65, Utils.convertDpToPixel(context, 25));
        assertEquals(65, payment.size(context, 25));
        assertEquals(25, Utils.dpToPx(null, 25));
        assertEquals(25, Utils.convertDpToPixel(null, 25));
        assertEquals(25, payment.size(null, 25));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void ratioScreenIsHeightOverWidth() {
        // xxhdpi is 3 px per dp, so 360 x 640 dp is 1080 x 1920 px, and the ratio is 1920 / 1080,
        // about 1.778.
        assertEquals(1920f / 1080f, Utils.ratioScreen(RuntimeEnvironment.getApplication()), 1e-6f);
    }
}

/*
 * Robolectric tests that MainPayment sizes its views by screen height, sends each pack button's
 * product id to the billing service, and leaves only through the close image, for MainActivity.
 * Each test builds the activity through open, so the screen is chosen before the activity exists.
 */
package com.tellanex.prek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peneywise.chapter202.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainPaymentTest {

    /**
     * Setting the qualifiers before building means the activity is created and laid out on that
     * screen.
     */
    private static MainPayment open(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return Robolectric.buildActivity(MainPayment.class).setup().get();
    }

    /**
     * The height is compared in px, not dp, and a background image must also have been set.
     */
    private static void assertHeightPx(int px, View view) {
        assertEquals(px, view.getLayoutParams().height);
        assertNotNull(view.getBackground());
    }

    // xhdpi: 1 dp is 2 px. 2000 px is not above 2000, so it gets the 1x sizes; 2160 px gets 2x.
    @Test
    public void screenHeightPicksLayout() {
        // Each row gives the px heights of the banner, the bottom view, each pack button and the
        // close image, which is also square; the first row is for the first screen.
        int[][] expected = {{560, 180, 130, 50}, {690, 220, 160, 60}};
        String[] screens = {"w540dp-h1000dp-xhdpi", "w540dp-h1080dp-xhdpi"};
        for (int i = 0; i < 2; i++) {
            MainPayment activity = open(screens[i]);
            // This checks the premise first: 1000 dp and 1080 dp at xhdpi must come to 2000 and
            // 2160 px.
            assertEquals(i == 0 ? 2000 : 2160, activity.getResources().getDisplayMetrics().heightPixels);
            // The banner must be a direct child of rootView.
            assertSame(activity.rootView, activity.bannerView.getParent());
            assertHeightPx(expected[i][0], activity.bannerView);
            assertHeightPx(expected[i][1], activity.view_bottom);
            for (View button : new View[] {activity.btn_1, activity.btn_2, activity.btn_3}) {
                assertHeightPx(expected[i][2], button);
            }
            assertHeightPx(expected[i][3], activity.btn_close);
            assertEquals(expected[i][3], activity.btn_close.getLayoutParams().width);
        }
    }

    @Test
    public void eachButtonBuysItsPack() {
        MainPayment activity = open("w360dp-h640dp-xxhdpi");
        String[] ids = {"iap.penny.19.99", "iap.penny.9.99", "iap.penny.3"};
        View[] buttons = {activity.btn_1, activity.btn_2, activity.btn_3};
        for (int i = 0; i < 3; i++) {
            // Clearing the log makes get(0) the entry from this click alone.
            ShadowLog.clear();
            assertTrue(buttons[i].performClick());
            String logged = ShadowLog.getLogsForTag("StoreBilling").get(0).msg;
            // The stub logs the product id with the calling activity's class, so this shows that
            // the request is made for MainPayment.
            assertTrue(logged, logged.contains(ids[i] + " for " + MainPayment.class.getName()));
            assertTrue(logged, logged.endsWith("not paid"));
        }
        // An unpaid purchase must leave the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyCloseLeavesForMainActivity() {
        MainPayment activity = open("w360dp-h640dp-xxhdpi");
        // Back is expected to do nothing: no finish and no new activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(activity.btn_close.performClick());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The return to MainActivity must start without an animation.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }
}

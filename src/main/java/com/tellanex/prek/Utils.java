/*
 * Static helpers for screen measurements: dpToPx delegates to convertDpToPixel, which uses the
 * same densityDpi * dp / 160 formula as MainPayment.size, and ratioScreen reports the display's
 * height-to-width ratio.
 */
package com.tellanex.prek;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Utils {
    public static int dpToPx(Context c, int dp) {
        return convertDpToPixel(c, dp);
    }

    public static int convertDpToPixel(Context context, int dp) {
        try {
            Resources r = context.getResources();
            DisplayMetrics metrics = r.getDisplayMetrics();
            return metrics.densityDpi * dp / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
            return dp;
        }
    }

    public static float ratioScreen(Context c) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        // Casting before dividing keeps the fraction: 2340 / 1080 gives about 2.17 rather than 2.
        return (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
    }
}

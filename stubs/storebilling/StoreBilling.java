/*
 * Stand-in for the store's billing service and its client library, which can't be had here.
 * It logs each purchase request and answers unpaid: no purchase ever goes through.
 */
package storebilling;

import android.app.Activity;
import android.util.Log;

public class StoreBilling {
    /** Returns whether the product was paid for, which here is never. */
    public static boolean purchase(Activity activity, String productId) {
        Log.i("StoreBilling", "purchase " + productId + " for " + activity.getClass().getName() + ": not paid");
        return false;
    }
}

package app.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in an app store. Each call answers whether a store took the request, so
 * callers tell the user when no store is installed.
 */
public final class MarketUtils {

    private MarketUtils() {
    }

    static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the app's store page; false when no store can show it. */
    public static boolean openMarket(Context context) {
        try {
            context.startActivity(marketIntent(context));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the store page, answering whether a store is installed to show it. */
    public static boolean isMarketInstalled(Context context) {
        return openMarket(context);
    }

    /** Same as isMarketInstalled, for the channel that rates through its own store. */
    public static boolean isMarketAvailable(Context context) {
        return openMarket(context);
    }
}

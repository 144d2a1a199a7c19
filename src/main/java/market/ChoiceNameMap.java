package market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app store's page of a package.
 */
public class ChoiceNameMap {

    /** Opens the store page of the package; throws ActivityNotFoundException when no store is installed. */
    public static void openPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

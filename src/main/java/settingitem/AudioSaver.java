/*
 * Settings row whose click opens this app's store page through a market: view intent built from
 * the package name.
 */
package settingitem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import aboutus.AboutUsItem;

/**
 * Settings row "给我们评分".
 */
public class AudioSaver extends AboutUsItem {

    public AudioSaver(Activity activity) {
        super(activity, "给我们评分");
    }

    @Override
    protected void onClick() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Without a store app no activity resolves, and the click then does nothing instead of
        // throwing ActivityNotFoundException.
        if (market.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(market);
        }
    }
}

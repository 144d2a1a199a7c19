/*
 * Builds a centered vertical column of logo, app name, slogan and version once, in the
 * constructor, and getView returns that same layout each time. Branding comes from
 * AboutConfigProvider's shared instance; when it has none, the logo, name and slogan stay empty
 * and only the version line is filled. The logo is loaded from its URL through GlideHelper into
 * the ImageView. versionName reads the installed package's version, with an empty string as
 * fallback.
 */
package aboutus;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvilix.biz.app.sdk.about.AboutConfigProvider;
import com.solvilix.biz.common.glide.GlideHelper;

import item.AboutUsItem;

/**
 * The top of the "about us" page: the app's logo, name and slogan as configured at start, and its
 * version.
 */
public class AboutUsHeaderView implements AboutUsItem {

    private final LinearLayout root;

    public AboutUsHeaderView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * density);
        root.setPadding(padding, padding, padding, padding);

        ImageView logo = new ImageView(context);
        // A square logo 72dp on each side: at density 2.0 that is 144 pixels.
        int logoSize = (int) (72 * density);
        // Children are stacked in the order they are added, so the logo sits above the name,
        // slogan and version.
        root.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));
        TextView name = new TextView(context);
        name.setTextSize(20);
        root.addView(name);
        TextView slogan = new TextView(context);
        root.addView(slogan);
        TextView version = new TextView(context);
        root.addView(version);

        AboutConfigProvider.AboutBranding branding = AboutConfigProvider.instance.getBranding();
        if (branding != null) {
            name.setText(branding.getAppName());
            slogan.setText(branding.getSlogan());
            GlideHelper.with(Glide.with(context)).url(branding.getLogoUrl()).into(logo).start();
        }
        version.setText("版本 " + versionName(context));
    }

    static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The package info's versionName can be null, and an empty string keeps the label from
            // ending in "null".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public View getView() {
        return root;
    }
}

/*
 * Plugs into LayoutInflater to replace plain ImageView tags with NightThemeImageView unless the
 * tag sets the app attribute ignore_night_theme to true. Returning null for every other tag lets
 * the inflater build that view itself.
 */
package app.nightmode2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.solvilix.nightmode.cview.NightThemeImageView;

public class NightThemeInflater implements LayoutInflater.Factory2 {

    /**
     * Missing attributes count as not ignored, so the view is still replaced.
     */
    private static boolean isNightThemeIgnored(AttributeSet attrs) {
        if (attrs == null) {
            return false;
        } else {
            return attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "ignore_night_theme", false);
        }
    }

    @Override
    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        // Matches only the bare tag, so fully qualified names and ImageView subclasses pass
        // through unchanged.
        if (TextUtils.equals(s, "ImageView") && !isNightThemeIgnored(attributeSet))
            return new NightThemeImageView(context, attributeSet);
        return null;
    }

    @Override
    public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
        // The parent is ignored and both factory paths apply the same rule.
        return onCreateView(s, context, attributeSet);
    }
}

/*
 * Settings row whose click starts the app's web screen on the fixed widget page, with
 * DefaultWebViewListener as its listener, through an intent built by WebIntentBuilder.
 */
package settingitem;

import android.app.Activity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import aboutus.AboutUsItem;

/**
 * Settings row "桌面小组件".
 */
public class EntrySettingItem extends AboutUsItem {

    private static final String WIDGET_URL =
            "https://web.learning.example/postgraduate/camp/pg-app/widget?solvilix_immersive_mode=true&bay_is_oinwv=true";

    public EntrySettingItem(Activity activity) {
        super(activity, "桌面小组件");
    }

    @Override
    protected void onClick() {
        // A new builder is made on each click, so nothing from an earlier click carries over.
        activity.startActivity(new WebIntentBuilder(activity).url(WIDGET_URL).listener(DefaultWebViewListener.class).build());
    }
}

/*
 * Settings row whose click builds an intent with WebIntentBuilder for the fixed feedback address
 * and DefaultWebViewListener, then starts it from the host activity, so feedback opens in the
 * app's web screen.
 */
package settingentry;

import android.app.Activity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import aboutus.AboutUsItem;

/**
 * Settings row "意见反馈".
 */
public class WordErrorBinder extends AboutUsItem {

    private static final String FEEDBACK_URL =
            "https://web.example/postgraduate/camp/pg-app/feedbacks?solvilix_immersive_mode=true";

    public WordErrorBinder(Activity activity) {
        super(activity, "意见反馈");
    }

    @Override
    protected void onClick() {
        activity.startActivity(new WebIntentBuilder(activity).url(FEEDBACK_URL).listener(DefaultWebViewListener.class).build());
    }
}

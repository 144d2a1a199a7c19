/*
 * Robolectric tests of WidgetJumpActivity, the activity a widget tap starts. The same tap intent,
 * carrying a page URI and a "track_widget_name" extra, sends the user to the launcher when no user
 * is saved, and to the web page when one is. Each test only creates the activity, then reads the
 * next started activity from its shadow.
 */
package com.solvilix.kaoyan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.model.User;
import com.solvilix.biz.web.WebIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetJumpActivityTest {

    private static final String PAGE = "https://web.example/postgraduate/camp/plan/home";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The data URI is the page the widget wants opened, and the extra names the widget that was
     * tapped.
     */
    private Intent tap() {
        return new Intent(context, WidgetJumpActivity.class)
                .setData(Uri.parse(PAGE))
                .putExtra("track_widget_name", "考研计划");
    }

    @Test
    public void aSignedOutTapGoesToTheLauncherAndEnds() {
        // Only create() runs, so the redirect and the finish both happen inside onCreate.
        WidgetJumpActivity activity = Robolectric.buildActivity(WidgetJumpActivity.class, tap()).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // With no saved user, the next start is a main-action intent, and the activity finishes
        // itself instead of staying behind it.
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSignedInTapOpensTheWidgetsPage() {
        User user = new User();
        user.id = "42";
        // Saving a user with an id through UserUtils is what lets the tap through. The page URL
        // must then reach the web screen unchanged as the WebIntentBuilder URL extra.
        UserUtils.saveUser(context, user);

        WidgetJumpActivity activity = Robolectric.buildActivity(WidgetJumpActivity.class, tap()).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PAGE, next.getStringExtra(WebIntentBuilder.EXTRA_URL));
    }
}

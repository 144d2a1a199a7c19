/*
 * Routes taps on home-screen widgets. The factories build PendingIntents that open this activity
 * with the widget name and, optionally, a target URL. onCreate records an enter event, then opens
 * the URL in a web page for a logged-in user or otherwise goes to a fallback screen. When the web
 * page returns, the activity opens the main screen and finishes.
 */
package com.solvilix.kaoyan.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import navigation.IntentFactory;

public class WidgetJumpActivity extends BizActivity {

    /**
     * Both factories use request code 0 and FLAG_UPDATE_CURRENT. Extras are not part of intent
     * matching, so the name-only factory puts widgetName in the action to give each widget its
     * own PendingIntent.
     */
    public static PendingIntent createPendingIntent(Context context, String widgetName) {
        final Intent intent = new Intent(context, WidgetJumpActivity.class);
        intent.setAction(widgetName);
        intent.putExtra("track_widget_name", widgetName);
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * No action is set here, so intents from this factory differ only by their data URI. Two
     * widgets that pass the same URL share one PendingIntent, and the later call's widget name
     * replaces the earlier extra.
     */
    public static PendingIntent createPendingIntent(Context context, String url, String widgetName) {
        final Intent intent = new Intent(context, WidgetJumpActivity.class);
        // An empty url string gives an empty URI, which onCreate sends to the fallback screen.
        intent.setData(Uri.parse(url));
        intent.putExtra("track_widget_name", widgetName);
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs for any result, including a cancelled one, because this activity starts only one
        // request.
        super.onActivityResult(requestCode, resultCode, data);
        final Intent i = IntentFactory.createMainIntent(this);
        // CLEAR_TOP closes activities above an existing main screen instead of stacking a new one
        // on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri uri = getIntent().getData();
        String widgetName = getIntent().getStringExtra("track_widget_name");
        // The enter event is sent on every launch, including launches that end on the fallback
        // screen.
        WidgetEventTracker.trackWidgetEnter(widgetName);
        //未登录或没有跳转地址时
        if (!UserUtils.isLoggedIn(this)
                || uri == null
                || TextUtils.isEmpty(uri.toString())) {
            // Logged-out users, and intents from the name-only factory, which set no data, end up
            // here.
            startActivity(IntentFactory.createFallbackIntent(this));
            finish();
        } else {
            final Intent i = new WebIntentBuilder(this)
                    .url(uri.toString())
                    .listener(DefaultWebViewListener.class)
                    .build();
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This activity stays open under the web page and waits in onActivityResult to
            // redirect to the main screen.
            startActivityForResult(i, 0);
        }
    }
}

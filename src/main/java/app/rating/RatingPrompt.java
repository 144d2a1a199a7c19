/*
 * Limits a rating prompt to one per 30 days for each app version code, provided callers check
 * shouldPromptRating before promptRating. The check compares now with a time stored under a
 * version-keyed preference, and promptRating stores the current time before showing the dialog.
 * The dialog's buttons open the app market, close the dialog, or open a feedback web page, and the
 * dialog is dismissed when the host is destroyed. Separate helpers post a page event and map page
 * keys to titles.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.lib.runtime.ui.Renderable;

import prefs.PrefsHelper;
import bus.EventBus;
import app.market.MarketUtils;
import page.ListenHost;

public class RatingPrompt {
    /**
     * Falls back to 0 on any failure, so all such cases share one preference key.
     */
    private static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Throwable e) {
            return 0;
        }
    }
    public static void promptRating(final ListenHost host, String from) {
        recordPromptTime(host.getActivity());
        showRatingDialog(host);
    }

    /**
     * Back press and outside touches cannot close the dialog, so only its buttons do; the DESTROY
     * binding also dismisses it so it does not outlive the activity.
     */
    private static void showRatingDialog(final ListenHost host) {
        final Activity activity = host.getActivity();
        final RatingDialog dialog = new RatingDialog(activity, true,
                new RatingDialog.Listener() {
                    @Override
                    public void onRate(RatingDialog dialog) {
                        // When openMarket returns false, a hint toast is shown; the dialog closes
                        // either way.
                        if (!MarketUtils.openMarket(activity)) {
                            Toast.makeText(activity, "请在应用市场中下载", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onLater(RatingDialog dialog) {
                        dialog.dismiss();
                    }


                    @Override
                    public void onFeedback(RatingDialog dialog) {
                        Intent intent = new WebIntentBuilder(activity)
                                .url("https://web.wordapp.example/words/app/feedback/ticket?utm_term=%E5%A5%BD%E8%AF%84%E5%BC%B9%E7%AA%97")
                                .listener(DefaultWebViewListener.class)
                                .build();
                        host.startActivity(intent);
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        host.bindState(Renderable.State.DESTROY, new Renderable.StateListener() {
            @Override
            public void onStateChanged(Renderable.State state) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 30 days, which is 2,592,000,000 ms.
     */
    private static final long ONE_MONTH = TimeUnit.DAYS.toMillis(30);

    /**
     * With no stored time, the default 0 makes the difference huge, so the first check for a
     * version returns true. A prompt recorded 10 days ago gives 10 < 30 days and returns false. A
     * new version code reads a fresh key and starts over.
     */
    public static boolean shouldPromptRating(Context context) {
        long last = PrefsHelper.getLong(
                context, "market.rating.dialog.last." + getVersionCode(context), 0L);
        long diff = System.currentTimeMillis() - last;
        return diff >= ONE_MONTH;
    }

    /**
     * Uses the same key format as shouldPromptRating; the two must stay in step.
     */
    private static void recordPromptTime(Context context) {
        PrefsHelper.putLong(
                context,
                "market.rating.dialog.last." + getVersionCode(context), System.currentTimeMillis());
    }

    public static void postPageEvent(String page) {
        EventBus.post(new PageEvent(page));
    }

    /**
     * Null and unrecognised keys both return "unknown".
     */
    public static String getPageTitle(String page) {
        if (TextUtils.equals(page, "continuousCheckin")) {
            return "连续打卡页";
        } else if (TextUtils.equals(page, "badge")) {
            return "领取徽章";
        } else if (TextUtils.equals(page, "deskmate")) {
            return "结成同桌，后进入同桌界面";
        } else if (TextUtils.equals(page, "crossLearning")) {
            return "完成词文串学";
        } else if (TextUtils.equals(page, "exportList")) {
            return "导出词表";
        }
        return "unknown";
    }

}

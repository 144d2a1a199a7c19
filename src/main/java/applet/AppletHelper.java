/*
 * Maps a word-feature type ("roots", "affixes", "synonym", "phrase") to a user-facing status
 * label, and refreshes the stored applet list. getStatusText checks the type, getAppletStatus
 * reads the raw status from the registered FeatureFlags, and describeStatus turns that raw value
 * into a label. loadApplets fetches the user's applets off the main thread and saves them through
 * the same FeatureFlags before calling back on the main thread.
 */
package applet;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.biz.market.applet.sdk.UserAppletList;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import registry.ComponentRegistryImpl;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import features.FeatureFlags;

public final class AppletHelper {
    @Nullable
    private static String getAppletStatus(Context context, String type) {
        FeatureFlags featureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
        String status = null;
        if (context != null && featureFlags != null) {
            String statusText;
            switch (type) {
                case "synonym":
                    statusText = featureFlags.getSynonymStatus(context);
                    break;
                case "affixes":
                    statusText = featureFlags.getAffixStatus(context);
                    break;
                case "phrase":
                    statusText = featureFlags.getPhraseStatus(context);
                    break;
                case "roots":
                    statusText = featureFlags.getRootStatus(context);
                    break;
                default:
                    return null;
            }
            if (!TextUtils.isEmpty(statusText)) {
                status = statusText;
            }
        }
        return status;
    }

    public static String getStatusText(Context context, @Nullable String type) {
        // Unknown or null types get an empty label here, whereas a known type with no stored
        // status gets 未开通 from describeStatus.
        if (!isValidType(type)) {
            return "";
        }
        return describeStatus(getAppletStatus(context, type));
    }

    private static boolean isValidType(@Nullable String type) {
        return "roots".equals(type) || "affixes".equals(type) || "synonym".equals(type) || "phrase".equals(type);
    }

    public interface Callback {
        void onComplete();
    }

    @Nullable
    public static Subscription loadApplets(Context context, Callback callback) {
        FeatureFlags featureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
        if (context == null || featureFlags == null) {
            return null;
        }
        return featureFlags.fetchUserApplets(context).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(SubscriberFactory.create(context, new ResultCallback<UserAppletList>() {
            @Override
            public void onSuccess(UserAppletList result) {
                featureFlags.saveUserApplets(context, result);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }));
    }

    public static String describeStatus(@Nullable String status) {
        // Null and UNUSED give 未开通, SUSPENDED gives 已过期, and enabled values (IN_TRIAL, IN_USE,
        // DISABLED) or any unrecognised string give an empty label.
        if (status == null) {
            return "未开通";
        }
        if (AppletStatusUtils.isEnabled(status)) {
            return "";
        }
        if (AppletStatusUtils.isSuspended(status)) {
            return "已过期";
        }
        if (AppletStatusUtils.isUnused(status)) {
            return "未开通";
        }
        return "";
    }
}

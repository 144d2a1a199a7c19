/*
 * Interprets the string status values of word applets, and copies all five per-feature statuses
 * from FeatureFlags into an AppletStatus. The predicates compare fixed constants against the
 * argument with equals, so a null status matches none of them.
 */
package applet;

import android.content.Context;

import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;

import features.FeatureFlags;

public final class AppletStatusUtils {
    public static boolean isAllEnabled(AppletStatus status) {
        // Only four fields are checked; phraseStatus, which buildStatus also fills, takes no part.
        return isEnabled(status.collinsStatus) && isEnabled(status.affixStatus) && isEnabled(status.rootStatus) && isEnabled(status.synonymStatus);
    }

    public static AppletStatus buildStatus(Context context, FeatureFlags featureFlags) {
        AppletStatus status = new AppletStatus();
        status.collinsStatus = featureFlags.getCollinsStatus(context);
        status.affixStatus = featureFlags.getAffixStatus(context);
        status.rootStatus = featureFlags.getRootStatus(context);
        status.synonymStatus = featureFlags.getSynonymStatus(context);
        status.phraseStatus = featureFlags.getPhraseStatus(context);
        return status;
    }

    public static boolean isInTrialOrInUse(String status) {
        return "IN_TRIAL".equals(status) || "IN_USE".equals(status);
    }

    public static boolean isEnabled(String status) {
        // Unlike isInTrialOrInUse, this also counts DISABLED as enabled.
        return "IN_TRIAL".equals(status) || "IN_USE".equals(status) || "DISABLED".equals(status);
    }

    public static boolean isUnused(String status) {
        return "UNUSED".equals(status);
    }

    public static boolean isSuspended(String status) {
        return "SUSPENDED".equals(status);
    }
}

package privacy;

import android.content.Context;

/**
 * Tells the start's modules whether the user has agreed to the privacy policy, from the consent
 * that PrivacyHelper keeps.
 */
public final class AppPrivacyChecker {

    private AppPrivacyChecker() {
    }

    public static boolean isPrivacyAccepted(Context context) {
        return PrivacyHelper.isAgreed(context);
    }
}

package privacylinks;

import android.content.Context;

import device.DeviceHelper;

/**
 * The addresses of the privacy pages, on the web host of the privacy policy (DeviceHelper).
 */
public final class PrivacyLinkGenerator {

    private static final String HOST = "https://web.learnapp.example/web/app/";

    private PrivacyLinkGenerator() {
    }

    public static String privacyPolicyUrl(Context context) {
        return DeviceHelper.getPrivacyPolicyUrl(context);
    }

    public static String childPrivacyPolicyUrl() {
        return HOST + "childprivacypolicy";
    }

    public static String thirdPartySharingUrl(Context context) {
        return HOST + "thirdpartysharing";
    }
}

package privacylinks;

import android.content.Context;

import device.DeviceHelper;

/**
 * The privacy pages, on the web host of the privacy policy (DeviceHelper).
 */
public class PrivacyLinkGenerator {

    private static final String HOST = "https://web.learnapp.example/web/app/";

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

package privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy-policy consent of the start. checkPrivacy answers at once for a user who agreed before; otherwise it
 * shows the policy dialog, which cannot be dismissed without a choice, and keeps an agreement.
 */
public final class PrivacyHelper {

    private static final String PREFS = "privacy_policy";
    private static final String KEY_AGREED = "agreed";

    private PrivacyHelper() {
    }

    public static void init(Context context) {
        prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Whether the user has agreed to the policy on this device.
     */
    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void checkPrivacy(Activity activity, final PrivacyCallback callback) {
        final SharedPreferences prefs = prefs(activity);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            callback.onAlreadyAgreed();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).commit();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onDisagree())
                .create();
        dialog.show();
        callback.onShow();
    }

    public interface PrivacyCallback {
        void onAgree();

        void onDisagree();

        void onShow();

        void onAlreadyAgreed();
    }
}

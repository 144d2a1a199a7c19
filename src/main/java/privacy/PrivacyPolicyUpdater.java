package privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks a user who agreed to an earlier privacy policy to agree to the current one. The version the
 * user last agreed to is kept; a user seen for the first time has just agreed at start.
 */
public final class PrivacyPolicyUpdater {

    /** Raised whenever the privacy policy text changes. */
    static final int CURRENT_POLICY_VERSION = 1;

    private static final String PREFS_NAME = "privacy_policy";
    private static final String KEY_AGREED_VERSION = "agreed_version";

    public interface Callback {
        void onAgree();

        void onDisagree();

        void onDismiss();

        void onClose();
    }

    private PrivacyPolicyUpdater() {
    }

    public static void checkAndShow(Activity activity, Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int agreed = prefs.getInt(KEY_AGREED_VERSION, 0);
        if (agreed == 0) {
            prefs.edit().putInt(KEY_AGREED_VERSION, CURRENT_POLICY_VERSION).apply();
            return;
        }
        if (agreed >= CURRENT_POLICY_VERSION || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策更新")
                .setMessage("我们更新了隐私政策，请阅读并同意后继续使用。")
                .setPositiveButton("同意", (d, which) -> {
                    prefs.edit().putInt(KEY_AGREED_VERSION, CURRENT_POLICY_VERSION).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onDisagree())
                .setOnCancelListener(d -> callback.onClose())
                .create();
        dialog.setOnDismissListener(d -> callback.onDismiss());
        dialog.show();
    }
}

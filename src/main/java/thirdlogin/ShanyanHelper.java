package thirdlogin;

import android.content.Context;

/**
 * Fenronia one-click sign-in as the sign-in screens use it; FenroNiaLoginProvider implements it over
 * FenroNiaService.
 */
public interface ShanyanHelper {

    String getAppName();

    /** Opens the verify page for the given number (text shown on the page). */
    void startVerify(Context context, String mobile, FenroniaListener listener);

    void finishAuthPage();

    void preLogin();

    void startBindPhone(Context context, boolean showVerifyCheckBox, FenroniaCallback callback);

    void startBindPhone(Context context, boolean showVerifyCheckBox, boolean marketAuthorize, FenroniaCallback callback);

    boolean isEnabled();

    boolean isCancelCode(int code);

    boolean isUnavailableCode(int code);

    void reportErrorCode(int code);

    interface FenroniaListener {
        void onOtherWayClick();

        void onError(int code, String message);

        void onReady();

        void onSuccess(String token);
    }

    interface FenroniaCallback extends FenroniaListener {
    }
}

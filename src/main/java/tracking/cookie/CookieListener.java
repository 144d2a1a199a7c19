package tracking.cookie;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.solvilix.lib.runtime.annotations.AnyProcess;

import java.util.List;

/**
 * 监听用户信息变化
 */
public interface CookieListener {
    /**
     * 登录回调
     * @param context base context
     * @param accessToken access token
     */
    @AnyProcess
    @WorkerThread
    default void onLogin(Context context, String accessToken) {
        CookieNotifier.notifyLogin(this, context, accessToken);
    }

    /**
     * 登出回调
     * @param context base context
     * @param reason logout reason
     */
    @AnyProcess
    @WorkerThread
    default void onLogout(Context context, String reason) {
        CookieNotifier.notifyLogout(this, context, reason);
    }

    /**
     * 登录态更新
     * @param context base context
     * @param cookies login cookies
     * @param accessToken access token
     */
    @AnyProcess
    @WorkerThread
    default void onCookies(Context context, @Nullable List<CookieEntry> cookies, String accessToken) {
        CookieNotifier.notifyCookies(this, context, cookies, accessToken);
    }
}

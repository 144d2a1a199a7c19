/*
 * Contract for social sharing. The init methods receive the three platform SDK clients, and the
 * setters install an auth listener and a share callback. The remaining methods check app
 * installation, give an Activity's share action, create a share request for a named channel and
 * return a share client for a context.
 */
package sharing.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.lifecycle.ActivityHandlerFactory;
import app.plugin.PluginProvider;
import com.solvilix.biz.sharing.sdk.qq.QqShareClient;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareClient;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareClient;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareHandler;

import share.ShareAction;
import share.ShareHandler;

public interface SharingService {

    void initQqSdk(@NonNull QqShareClient client);

    void initWeiboSdk(@NonNull WeiboShareClient client);

    void initWechatSdk(@NonNull WechatShareHandler client);

    void setAuthListener(@NonNull PluginProvider pluginProvider);

    void setShareCallback(@NonNull ActivityHandlerFactory shareCallback);

    boolean isAppInstalled(Context context);

    ShareAction getShareAction(Activity activity);

    ShareHandler createShareRequest(Activity activity, String sharing_channel);

    WechatShareClient getWechatShareClient(Context context);

}

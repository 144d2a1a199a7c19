/*
 * Holds the share SDK clients and the two callbacks handed in through the init and set methods,
 * then builds one ShareHandler per activity from whatever is held at that moment. An init or set
 * call must come before createShareRequest for its value to reach that handler. A client not yet
 * set is passed on as null, and the plugin provider falls back to a DefaultPluginProvider.
 */
package sharing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.lifecycle.ActivityHandlerFactory;
import app.plugin.DefaultPluginProvider;
import app.plugin.PluginProvider;
import com.solvilix.biz.sharing.sdk.qq.QqShareClient;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareClient;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareClient;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareHandler;

import share.ShareAction;
import share.ShareHandler;
import sharing.api.SharingService;

/**
 * The app's SharingService, registered by the share module at start: each activity's share request
 * gets the WeChat, QQ and Weibo shares, a plugin from the plugin provider that was set, and a handler
 * for its channel from the share callback that was set.
 */
public class SharingServiceImpl implements SharingService {

    private QqShareClient qqClient;
    private WeiboShareClient weiboClient;
    private WechatShareHandler wechatHandler;
    /**
     * Starts as the default, so createShareRequest has a provider even when setAuthListener was
     * never called.
     */
    private PluginProvider pluginProvider = new DefaultPluginProvider();
    private ActivityHandlerFactory shareCallback;

    @Override
    public void initQqSdk(@NonNull QqShareClient client) {
        qqClient = client;
    }

    @Override
    public void initWeiboSdk(@NonNull WeiboShareClient client) {
        weiboClient = client;
    }

    @Override
    public void initWechatSdk(@NonNull WechatShareHandler client) {
        wechatHandler = client;
    }

    @Override
    public void setAuthListener(@NonNull PluginProvider pluginProvider) {
        this.pluginProvider = pluginProvider;
    }

    @Override
    public void setShareCallback(@NonNull ActivityHandlerFactory shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public boolean isAppInstalled(Context context) {
        return getWechatShareClient(context).isInstalled();
    }

    @Override
    public ShareAction getShareAction(Activity activity) {
        // Delegates to createShareRequest without a named channel.
        return createShareRequest(activity, "");
    }

    @Override
    public ShareHandler createShareRequest(Activity activity, String sharing_channel) {
        // A fresh plugin is made on every request through the provider's factory; the channel
        // handler is null when no share callback was set.
        return new ShareHandler(activity, wechatHandler, qqClient, weiboClient, pluginProvider.createFactory().create(),
                shareCallback == null ? null : shareCallback.getCreator().create(activity, sharing_channel));
    }

    @Override
    public WechatShareClient getWechatShareClient(Context context) {
        // A new client wraps the given context on each call, so isAppInstalled checks through a
        // fresh one every time.
        return new WechatShareClient(context);
    }
}

package app.share5;

import android.content.Context;

import app.share.XhsShareProvider;
import com.solvilix.biz.sharing.sdk.qq.QqShareClient;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareHandler;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareClient;
import initializer.ModuleInitializer;
import registry.ComponentRegistryImpl;
import sharing.ShareClientProvider;
import sharing.api.SharingService;

/**
 * The share SDK's place in the start, after the share module has registered the SharingService:
 * it hands the service the app's WeChat, QQ and Weibo registrations, the Xiaohongshu plugin and the
 * Douyin share clients.
 */
public class ShareSdkInitializer implements ModuleInitializer {

    @Override
    public void init(Context context) {
        SharingService sharing = ComponentRegistryImpl.getInstance().get(SharingService.class);
        sharing.initWechatSdk(new WechatShareHandler(context, "YOUR_WECHAT_APP_ID"));
        sharing.initQqSdk(new QqShareClient(context, "YOUR_QQ_APP_ID"));
        sharing.initWeiboSdk(new WeiboShareClient(context, "YOUR_WEIBO_APP_KEY"));
        sharing.setAuthListener(new XhsShareProvider("YOUR_XHS_APP_KEY"));
        sharing.setShareCallback(new ShareClientProvider("YOUR_DOUYIN_CLIENT_KEY"));
    }
}

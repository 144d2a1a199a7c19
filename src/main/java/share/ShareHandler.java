/*
 * Bundles the share objects one activity uses and forwards the activity's callbacks to them. The
 * constructor wraps each SDK registration with the activity in its own share object and keeps the
 * plugin and channel handler as given, and the getters hand these objects to callers. onCreate and
 * onSaveInstanceState go to the channel handler alone, activity results reach all three SDK
 * shares, new intents reach the Weibo share alone, and release frees the QQ share and the channel
 * handler.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.lifecycle.ActivityHandler;
import app.plugin.Plugin;
import com.solvilix.biz.sharing.sdk.qq.QqShare;
import com.solvilix.biz.sharing.sdk.qq.QqShareClient;
import com.solvilix.biz.sharing.sdk.wechat.WechatShare;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareHandler;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShare;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareClient;
import sharekit.ImageProcessor;

/**
 * One activity's share request (from SharingService.createShareRequest): the WeChat, QQ and Weibo
 * shares, the plugin share (Xiaohongshu), the image preparation, and the channel's own handler, each
 * told of the activity's lifecycle.
 */
public class ShareHandler implements ShareAction {

    private final WechatShare wechatShare;
    private final QqShare qqShare;
    private final WeiboShare weiboShare;
    private final Plugin plugin;
    /**
     * May be null; each call to it below is guarded.
     */
    private final ActivityHandler channelHandler;
    private final ImageProcessor imageProcessor;

    /** The SDK registrations are those handed to the SharingService at init, null where none was. */
    public ShareHandler(Activity activity, WechatShareHandler wechat, QqShareClient qq, WeiboShareClient weibo,
                        Plugin plugin, ActivityHandler channelHandler) {
        // The wrappers are built whether or not a registration was given, so their getters never
        // return null.
        this.wechatShare = new WechatShare(activity, wechat);
        this.qqShare = new QqShare(activity, qq);
        this.weiboShare = new WeiboShare(activity, weibo);
        this.plugin = plugin;
        this.channelHandler = channelHandler;
        this.imageProcessor = new ImageProcessor(activity);
    }

    public WechatShare getWechatShare() {
        return wechatShare;
    }

    public QqShare getQqShare() {
        return qqShare;
    }

    public WeiboShare getWeiboShare() {
        return weiboShare;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public ImageProcessor getImageProcessor() {
        return imageProcessor;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (channelHandler != null) {
            channelHandler.onCreate(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (channelHandler != null) {
            channelHandler.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to all three shares, with no filtering by request code here.
        wechatShare.onActivityResult(requestCode, resultCode, data);
        qqShare.onActivityResult(requestCode, resultCode, data);
        weiboShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the Weibo share is given new intents.
        weiboShare.onNewIntent(intent);
    }

    @Override
    public void release() {
        qqShare.release();
        if (channelHandler != null) {
            channelHandler.release();
        }
    }
}

/*
 * Gathers the per-activity sharing helpers and forwards activity lifecycle events to them. The
 * constructor asks ShareFactory for each helper, passing the same activity and partner, and
 * creates the storage directly. Any factory result may be null, so every forwarding call checks it
 * first. Lifecycle events reach the helpers only through these forwarding methods, and release
 * frees them together with the storage.
 */
package app.share2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.init3.ShareFactory;
import app.lifecycle.ActivityHandler;
import app.plugin.Plugin;

import com.solvilix.biz.sharing.sdk.qq.QqShare;
import com.solvilix.biz.sharing.sdk.wechat.WechatShare;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShare;

import app.sharestorage.ShareStorageImpl;
import app.shareapi.ShareHandler;
import app.shareapi.ShareStorage;

public class SocialShareDelegate implements ShareHandler {

    protected Activity activity;

    private final WechatShare wechatShare;

    private final WeiboShare weiboShare;

    private final QqShare qqShare;

    private final ActivityHandler moreShare;

    private final Plugin pendingShare;

    /**
     * Built directly rather than by the factory, so it is not null-checked and release always
     * calls it.
     */
    private ShareStorage storage;

    /**
     * Every factory call receives the same activity and partner string.
     */
    public SocialShareDelegate(Activity activity, String partner) {
        this.activity = activity;
        storage = new ShareStorageImpl(activity);
        weiboShare = ShareFactory.getInstance().createWeibo(activity, partner);
        wechatShare = ShareFactory.getInstance().createWechat(activity, partner);
        qqShare = ShareFactory.getInstance().createQq(activity, partner);
        moreShare = ShareFactory.getInstance().createActivityHandler(activity, partner);
        pendingShare = ShareFactory.getInstance().createPlugin(activity, partner);
    }

    /**
     * Only qqShare and weiboShare receive activity results; wechatShare, moreShare and
     * pendingShare do not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getQqShare() != null) {
            getQqShare().onActivityResult(requestCode, resultCode, data);
        }
        if (getWeiboShare() != null) {
            getWeiboShare().onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * moreShare receives onCreate here, unlike activity results and new intents. pendingShare
     * receives no lifecycle call from this class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (qqShare != null) {
            qqShare.onCreate(savedInstanceState);
        }
        if (wechatShare != null) {
            wechatShare.onCreate(savedInstanceState);
        }
        if (weiboShare != null) {
            weiboShare.onCreate(savedInstanceState);
        }
        if (moreShare != null) {
            moreShare.onCreate(savedInstanceState);
        }
    }

    /**
     * Goes to the same four helpers, in the same order, as onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (qqShare != null) {
            qqShare.onSaveInstanceState(outState);
        }
        if (wechatShare != null) {
            wechatShare.onSaveInstanceState(outState);
        }
        if (weiboShare != null) {
            weiboShare.onSaveInstanceState(outState);
        }
        if (moreShare != null) {
            moreShare.onSaveInstanceState(outState);
        }
    }

    @Override
    public WechatShare getWechatShare() {
        return wechatShare;
    }

    @Override
    public WeiboShare getWeiboShare() {
        return weiboShare;
    }

    @Override
    public ActivityHandler getActivityHandler() {
        return moreShare;
    }

    @Override
    public ShareStorage getStorage() {
        return storage;
    }

    @Override
    public QqShare getQqShare() {
        return qqShare;
    }

    /**
     * pendingShare is only exposed here; this class never forwards events to it or releases it.
     */
    @Override
    public Plugin getPlugin() {
        return pendingShare;
    }

    /**
     * Only weiboShare takes new intents.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (getWeiboShare() != null) {
            getWeiboShare().onNewIntent(intent);
        }
    }

    /**
     * Releases four helpers and then the storage; pendingShare is not released here. The fields
     * keep their references afterwards, so the getters still return the released objects.
     */
    @Override
    public void release() {
        if (getWeiboShare() != null) {
            getWeiboShare().release();
        }
        if (getWechatShare() != null) {
            getWechatShare().release();
        }
        if (getQqShare() != null) {
            getQqShare().release();
        }
        if (getActivityHandler() != null) {
            getActivityHandler().release();
        }
        storage.release();
    }

}

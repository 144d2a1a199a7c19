/*
 * Wraps a ShareHandler from the component registry to share images from a BizActivity through
 * QqShare, WechatShare and WeiboShare. The constructor attaches one listener per platform, and
 * each listener reports results as toasts on the activity. Each share method first turns the
 * Bitmap into what its platform takes, through the handler's ImageProcessor: a saved file path for
 * QQ and WeChat, or compressed bytes for Weibo. The share itself is started from that callback.
 * onActivityResult, onNewIntent and release pass the activity's lifecycle on to the handler.
 */
package share.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.sharing.sdk.qq.QZoneShareData;
import com.solvilix.biz.sharing.sdk.qq.QqShare;
import com.solvilix.biz.sharing.sdk.wechat.WechatShare;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareData;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShare;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareData;

import app.share4.ShareUtils;
import registry.ComponentRegistryImpl;
import sharekit.ImageProcessor;
import share.ShareHandler;
import sharing.api.SharingService;

/**
 * 分享集成
 */
public class ShareController {

    /**
     * Obtained once in bindController and used by every method, so every call depends on the
     * constructor having succeeded.
     */
    private ShareHandler shareController;
    /**
     * 1024 * 1024 - 4 = 1,048,572; passed to ImageProcessor.compress as the limit for Weibo
     * images.
     */
    private final int imageMaxSize = 1024 * 1024 - 4;

    /**
     * The listeners read the activity field when they fire, not when they are created, so it does
     * not matter that the field is assigned after them.
     */
    private WeiboShare.Listener weiboListener = new WeiboShare.Listener() {
        @Override
        public void onSuccess(WeiboShareData request) {
            activity.showToast("");
        }

        @Override
        public void onCancel(WeiboShareData request) {
            activity.showToast("");
        }

        @Override
        public void onFailure(WeiboShareData request) {
            activity.showToast("");
        }
    };

    private QqShare.Listener qqListener = new QqShare.Listener() {
        @Override
        public void onError(QZoneShareData request, int errorCode, String errorMessage, String rawJson) {
            // The error message from the QQ SDK is appended to the toast text.
            activity.showToast("" + errorMessage);
        }

        @Override
        public void onSuccess(QZoneShareData request) {
            activity.showToast("");
        }

        @Override
        public void onCancel(QZoneShareData request) {
            activity.showToast("");
        }
    };

    private WechatShare.Listener wechatListener = new WechatShare.Listener() {
        @Override
        public void onError(WechatShareData request, boolean isTimeLine, int code, String errorMsg) {
            activity.showToast("" + errorMsg);
        }

        @Override
        public void onSuccess(WechatShareData request, boolean isTimeLine) {
            activity.showToast("");
        }

        @Override
        public void onCancel(WechatShareData request, boolean isTimeLine) {
            activity.showToast("");
        }
    };

    private BizActivity activity;

    public ShareController(BizActivity activity) {
        this.bindController(activity);
    }

    /**
     * Listeners are attached before any share can start, and activity is stored last; the
     * callbacks use it only once a share result arrives.
     */
    private void bindController(final BizActivity activity) {
        shareController = ComponentRegistryImpl.getInstance().get(SharingService.class).createShareRequest(activity, "");
        shareController.getWeiboShare().setListener(weiboListener);
        shareController.getQqShare().setListener(qqListener);
        shareController.getWechatShare().setListener(wechatListener);
        this.activity = activity;
    }

    /**
     * @return whether QQ share is available
     */
    public boolean isQqReady() {
        // QQ counts as ready when either the main client or the alternative client is installed.
        return shareController.getQqShare().isInstalled() || shareController.getQqShare().isAlternativeClientInstalled();
    }

    /**
     * @return whether Wechat share is available
     */
    public boolean isWechatReady() {
        return shareController.getWechatShare().isInstalled();
    }

    /**
     * Passes results returned to the activity on to the ShareHandler, which owns the per-platform
     * share clients.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareController.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        shareController.onNewIntent(intent);
    }

    public void release() {
        shareController.release();
    }

    /**
     * QQ空间分享图片文件
     */
    public void shareQzoneImage(final Bitmap bitmap, final String text, final boolean singleLine) {
        // When QQ is not ready, a toast is shown and nothing is saved or shared.
        if (!isQqReady()) {
            activity.showToast("");
            return;
        }
        // Saving runs through ImageProcessor, and the QZone share is built only in onSuccess, from
        // the saved path plus text and singleLine.
        shareController.getImageProcessor().saveToFile(bitmap, new ImageProcessor.PathCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                activity.showToast("" + throwable.getMessage());
            }

            @Override
            public void onSuccess(String path) {
                QZoneShareData shareData = QZoneShareData.createImageShare(text, path, singleLine);
                shareController.getQqShare().share(shareData);
            }
        });
    }

    /**
     * 微信分享图片文件
     */
    public void shareWechatImage(Bitmap bitmap, boolean isSession) {
        if (!isWechatReady()) {
            activity.showToast("");
            return;
        }
        shareController.getImageProcessor().saveToFile(bitmap, new ImageProcessor.PathCallback() {
            @Override
            public void onSuccess(String path) {
                // buildSharePath produces the reference WeChat receives, based on whether the
                // installed client supports FileProvider. A null result stops the share with a
                // toast.
                String extractRef = ShareUtils.buildSharePath(activity, path, shareController.getWechatShare().supportsFileProvider());
                if (extractRef == null) {
                    activity.showToast("");
                    return;
                }
                WechatShareData shareData = WechatShareData.createImageShare(extractRef, isSession);
                shareController.getWechatShare().share(shareData);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure, the stack trace is printed as well as a toast shown.
                throwable.printStackTrace();
                activity.showToast("");
            }
        });
    }

    /**
     * 微博分享图片文件，转byte[]
     */
    public void shareWeiboImageBytes(final Bitmap bitmap, final String title, final String description) {

        // Unlike the QQ and WeChat methods, this one does no installed-client check. The bitmap is
        // compressed with imageMaxSize as the limit, then decoded back into a Bitmap for
        // WeiboShareData.
        shareController.getImageProcessor().compress(bitmap, imageMaxSize, new ImageProcessor.BytesCallback() {
            @Override
            public void onSuccess(byte[] bytes) {
                Bitmap compressedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                WeiboShareData data = WeiboShareData.create("", title, description, compressedBitmap);
                shareController.getWeiboShare().share(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                activity.showToast("" + throwable.getMessage());
            }
        });
    }

}

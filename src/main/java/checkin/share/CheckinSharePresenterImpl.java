/*
 * Runs the check-in share page. It loads share info from the model and shows it. It then sends
 * either the image at the path given to init or a link to WeChat (friend or moments), Weibo or
 * QZone. The constructor attaches one listener per channel to the ShareHandler, and those
 * listeners route results to onShareFailed, onShareCancelled or reportShare, each of which closes
 * the progress dialog. shareData stays null until a fetch succeeds, url is set by init, and
 * useLinkShare follows the selected page. bindView must run before init, because init calls the
 * view.
 */
package checkin.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.mvp.BaseMvpFragment;

import appicon.AppIconProvider;
import checkinapi.CheckinApi;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.checkin.sdk.CheckinShareInfo;
import com.solvilix.biz.checkin.utils.ShareImageUtils;
import com.solvilix.biz.sharing.sdk.qq.QZoneListenerDefaults;
import com.solvilix.biz.sharing.sdk.qq.QZoneShareData;
import com.solvilix.biz.sharing.sdk.qq.QZoneSharing;
import com.solvilix.biz.sharing.sdk.wechat.WechatListenerDefaults;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareData;
import com.solvilix.biz.sharing.sdk.wechat.WechatSharing;
import com.solvilix.biz.sharing.sdk.weibo.WeiboListenerDefaults;
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareData;
import com.solvilix.biz.sharing.sdk.weibo.WeiboSharing;

import errorhandling.CommonErrorHandler;
import logging.Logger;
import retry.RetryListener;
import rx.Subscription;
import rx.schedulers.Schedulers;
import share.BitmapCompressor;
import share.ShareHandler;
import sharedata.CheckinShareData;
import sharemodel.CheckinShareModel;
import shareview.CheckinShareView;
import scheduler.MainThreadScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享页的presenter，负责数据的加载，view的更新，分享操作的处理
 */
public class CheckinSharePresenterImpl extends BaseMvpFragment<CheckinShareModel, CheckinShareView> implements SharePresenter {

    // save and restore key
    private static final String KEY_LAST_URL = "KEY_LAST_URL";

    /**
     * Supplies the WeChat, Weibo and QZone sharing objects and the bitmap compressor; the
     * constructor sets a listener on each of the three channels.
     */
    private ShareHandler shareManager;

    private CheckinShareView view;
    /**
     * URL of the channel picked by the share in progress: set just before a share is sent, reset
     * to null by the failure, cancel and report handlers, and carried across saveState and
     * restoreState.
     */
    private String lastUrl = null;

    // 待分享图片的路径
    private String url;

    public CheckinSharePresenterImpl(Activity activity, ShareHandler shareHandler) {
        this.activity = activity;
        this.shareManager = shareHandler;
        // The isWechatUser flag in each callback chooses between the WECHAT_USER and WECHAT
        // channel names when a success is reported.
        shareManager.getWechat().setListener(new WechatSharing.Listener() {

            @Override
            public void onShareFailure(WechatShareData wechatShareData, boolean isWechatUser, int errCode, String errStr) {
                onShareFailed(errStr);
            }

            @Override
            public void onShareSuccess(WechatShareData wechatShareData, boolean isWechatUser) {
                reportShare(isWechatUser ? "WECHAT_USER" : "WECHAT");
            }

            @Override
            public void onShareCancel(WechatShareData wechatShareData, boolean isWechatUser) {
                onShareCancelled();
            }

            @Override
            public void onShareStarted(WechatShareData wechatShareData, boolean isWechatUser) {
                WechatListenerDefaults.onShareStarted(this, wechatShareData, isWechatUser);
            }
        });

        shareManager.getWeibo().setListener(new WeiboSharing.Listener() {
            @Override
            public void onShareSuccess(WeiboShareData weiboShareData) {
                reportShare("WEIBO");
            }

            @Override
            public void onShareFailure(WeiboShareData weiboShareData) {
                // The Weibo failure callback carries no message, so the toast shows the failure
                // prefix with nothing after it.
                onShareFailed("");
            }

            @Override
            public void onShareCancel(WeiboShareData weiboShareData) {
                onShareCancelled();
            }

            @Override
            public void onShareStarted(WeiboShareData weiboShareData) {
                WeiboListenerDefaults.onShareStarted(this, weiboShareData);
            }
        });
        shareManager.getQZone().setListener(new QZoneSharing.Listener() {

            @Override
            public void onShareFailure(QZoneShareData qZoneShareData, int errorCode, String errorDetail, String errorMsg) {
                // Only errorDetail reaches the toast; errorCode and errorMsg are not used.
                onShareFailed(errorDetail);
            }

            @Override
            public void onShareSuccess(QZoneShareData qZoneShareData) {
                reportShare("QZONE");
            }

            @Override
            public void onShareStarted(QZoneShareData qZoneShareData) {
                QZoneListenerDefaults.onShareStarted(this, qZoneShareData);
            }

            @Override
            public void onShareCancel(QZoneShareData qZoneShareData) {
                // QQ 取消时同样上报分享
                reportShare("QZONE");
            }
        });

    }

    /**
     * Null until fetchShareData gets data; each share method checks it through checkShareData
     * before reading its URLs and texts.
     */
    private CheckinShareData shareData;
    /**
     * Only the report request is kept here so unbindView can cancel it; the fetch is handed to
     * addSubscription instead.
     */
    private Subscription shareSubscription;

    private Activity activity;


    // 选中第二页时分享链接，否则分享图片
    private boolean useLinkShare;

    /**
     * With no share data it logs, toasts and returns false before any progress dialog is shown or
     * lastUrl is touched.
     */
    private boolean checkShareData() {
        if (shareData == null) {
            Logger.error("CheckinSharePresenterImpl", "mShareData is null in share");
            view.showToast("没有分享信息，请退出并重试~");
            return false;
        }
        return true;
    }

    private void fetchShareData() {
        // 分享页可能已经销毁
        if (view == null) {
            return;
        }
        view.hideLoading();
        // The model request runs on the IO scheduler and delivers on the main thread; each
        // callback rechecks view because unbindView may have cleared it while the request was
        // running.
        addSubscription(getModel().getShareData().subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SBRespHandler<CheckinShareData>() {
                    @Override
                    public void onSuccess(CheckinShareData data) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        shareData = data;
                        // A successful response can still carry null; then shareData stays null
                        // and later share taps are stopped by checkShareData.
                        if (shareData != null) {
                            view.showShareInfo(shareData.imageUrl, shareData.content, shareData.title);
                        } else {
                            Logger.error("CheckinSharePresenterImpl", "mShareData is null in fetch");
                            view.showToast("分享数据出现错误，请联系管理员~");
                        }
                    }

                    @Override
                    public void onFailure(RespException error) {
                        if (view == null) {
                            return;
                        }
                        // The retry listener set in init calls this method again; when
                        // CommonErrorHandler.handle returns false the raw error message is shown
                        // instead.
                        view.showRetryView();
                        // 尝试处理错误
                        if (!CommonErrorHandler.handle(error)) {
                            CommonErrorHandler.showError(error.getMessage());
                        }
                    }
                }));
    }

    /**
     * 分享失败，这里统一处理
     *
     * @param errMsg 获取不同的回调上对应的参数不同，因此由调用方自行填充
     */
    private void onShareFailed(String errMsg) {
        view.dismissProgressDialog();
        view.showToast("分享失败: " + errMsg);
        lastUrl = null;
    }

    /**
     * 取消分享
     */
    private void onShareCancelled() {
        view.dismissProgressDialog();
        view.showToast("分享取消");
        lastUrl = null;
    }

    /**
     * 上报分享结果
     *
     * @param channel 不同的回调对应的分享渠道不同，由调用方自行填写
     */
    private void reportShare(String channel) {
        // The dialog closes at once, but the success toast appears only when posting the channel
        // to CheckinApi succeeds; a failed post shows a failure toast.
        view.dismissProgressDialog();
        CheckinShareInfo shareInfo = new CheckinShareInfo();
        shareInfo.channel = channel;
        // Stored so unbindView can unsubscribe; a second report before the first completes
        // overwrites the reference.
        shareSubscription = CheckinApi.getInstance(activity).postShareInfo(shareInfo).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SBRespHandler<JsonElement>() {

                    @Override
                    public void onSuccess(JsonElement data) {
                        view.showToast("分享成功");
                        lastUrl = null;
                    }

                    @Override
                    public boolean on401(com.solvilix.base.http.resp.v3.RespException error) {
                        lastUrl = null;
                        return false;
                    }

                    @Override
                    public void onFailure(RespException error) {
                        view.showToast("分享失败: " + error.getMessage());
                        lastUrl = null;
                    }

                });
    }

    // --------------------------------------------------------------------------
    //    分享的事件
    // --------------------------------------------------------------------------

    private void shareToQzone(String filePath) {
        if (!checkShareData()) {
            return;
        }

        // The share is blocked only when QQ is not installed and also reports no share support;
        // passing either check lets it through.
        if (!shareManager.getQZone().isInstalled() && !shareManager.getQZone().isShareSupported()) {
            view.showToast("请安装最新版QQ");
            return;
        }
        // lastUrl and the dialog are set before the asynchronous share call so the listener's
        // result handlers can close the dialog and clear lastUrl.
        lastUrl = shareData.qzoneUrl;
        view.showProgressDialog();
        // On the link page the QZone URL is shared with title and description; otherwise the image
        // file at filePath is shared with the title.
        if (useLinkShare) {
            QZoneShareData shareData2 =
                    QZoneShareData.createLinkShare(shareData.title, shareData.description, shareData.qzoneUrl, null, true);
            shareManager.getQZone().share(shareData2);
        } else {
            QZoneShareData shareData2 =
                    QZoneShareData.createImageShare(shareData.title, filePath, true);
            shareManager.getQZone().share(shareData2);
        }
    }

    private void shareToWechat(String filePath, boolean toUser) {
        if (!checkShareData()) {
            return;
        }

        // Unlike QZone, WeChat is checked only for installation.
        if (!shareManager.getWechat().isInstalled()) {
            view.showToast("请安装最新版微信");
            return;
        }
        // onWechatShare passes toUser as true and onWechatMomentsShare passes false, so each picks
        // a different URL.
        if (toUser) {
            lastUrl = shareData.wechatUserUrl;
        } else {
            lastUrl = shareData.wechatUrl;
        }
        view.showProgressDialog();
        if (useLinkShare) {
            // 获取缩略图资源id
            int thumbRes = AppIconProvider.getIconResId(activity);
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), thumbRes);
            // The icon bitmap is compressed asynchronously, and the link share is sent only from
            // onSuccess; a compression failure goes through onShareFailed, which closes the dialog
            // and clears lastUrl.
            shareManager.getBitmapCompressor().compress(bitmap, 32768, new BitmapCompressor.Callback() {
                @Override
                public void onSuccess(byte[] imgBytes) {
                    WechatShareData shareData2 =
                            WechatShareData.createLinkShare(
                                    shareData.title,
                                    shareData.description,
                                    toUser ? shareData.wechatUserUrl : shareData.wechatUrl,
                                    imgBytes,
                                    toUser);
                    shareManager.getWechat().share(shareData2);
                }

                @Override
                public void onFailure(Throwable e) {
                    onShareFailed(e.getMessage());
                }
            });
        } else {
            // The image is first saved by ShareImageUtils, which is told whether WeChat supports
            // FileProvider; a null path means the save failed, so the dialog closes and lastUrl is
            // cleared without calling WeChat.
            String path = ShareImageUtils.saveForWechat(activity, filePath, shareManager.getWechat().supportsFileProvider());
            if (path == null) {
                Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
                view.dismissProgressDialog();
                lastUrl = null;
                return;
            }
            WechatShareData shareData2 =
                    WechatShareData.createImageShare(path, toUser);
            shareManager.getWechat().share(shareData2);
        }
    }

    /**
     * Weibo has no install check and ignores useLinkShare: it always sends one message (content),
     * the title, weiboUrl and one picture Uri built from filePath.
     */
    private void shareToWeibo(String filePath) {
        if (!checkShareData()) {
            return;
        }
        lastUrl = shareData.weiboUrl;
        view.showProgressDialog();
        List<String> messageList = new ArrayList<>();
        messageList.add(shareData.content);

        List<Uri> pictureList = new ArrayList<>();
        pictureList.add(WeiboShareData.getUriFromFile(activity, new File(filePath)));

        WeiboShareData shareData2 = WeiboShareData.create(messageList, shareData.title, shareData.weiboUrl, pictureList);
        shareManager.getWeibo().share(shareData2);
    }

    // --------------------------------------------------------------------------
    //    overrides
    // --------------------------------------------------------------------------

    @Override
    public void saveState(Bundle outState) {
        // Only lastUrl is saved; shareData, url and useLinkShare are not.
        outState.putString(KEY_LAST_URL, lastUrl);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A missing key yields null, leaving lastUrl unset.
        lastUrl = savedInstanceState.getString(KEY_LAST_URL);
    }

    @Override
    public void init(String path) {
        // Must follow bindView because the lines below use view; the path is kept in url for the
        // share handlers.
        this.url = path;
        // 设置需要分享的图片的url
        view.setUrl(path);
        // 加载失败时重试
        view.setRetryListener(
                new RetryListener() {
                    @Override
                    public void onRetry() {
                        fetchShareData();
                    }
                });

        // 获取分享所需的信息
        fetchShareData();
    }

    @Override
    protected void bindView() {
        view = findView(CheckinShareView.class);
        // Each share button passes the url stored by init; the two WeChat buttons differ only in
        // the toUser flag.
        view.setEventListener(new ShareEventListener() {

            @Override
            public void onQzoneShare() {
                shareToQzone(url);
            }

            @Override
            public void onWechatShare() {
                shareToWechat(url, true);
            }

            @Override
            public void onWeiboShare() {
                shareToWeibo(url);
            }

            @Override
            public void onWechatMomentsShare() {
                shareToWechat(url, false);
            }

            // Page index 1 switches to link sharing, and any other index switches back to image
            // sharing.
            @Override
            public void onPageSelected(int position) {
                useLinkShare = (position == 1);
            }

            // Page views exist only for indices 0 and 1; any other index gets null.
            @Override
            public View getPageView(int pageIndex) {
                if (pageIndex == 0) {
                    return view.getFirstPage();
                } else if (pageIndex == 1) {
                    return view.getSecondPage();
                }
                return null;
            }
        });

    }

    @Override
    protected void unbindView() {
        // Only the report subscription is cancelled here; clearing view makes fetchShareData and
        // its callbacks return early.
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        view = null;
    }

}

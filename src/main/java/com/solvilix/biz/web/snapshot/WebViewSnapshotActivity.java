/*
 * Loads a page into a WebPageView, waits until the page reports that it has rendered (or until an
 * optional timeout passes), then captures one snapshot image and returns its file path or an error
 * message to the caller. The two factory methods pack the options into intent extras, and onCreate
 * reads them back, sizes and configures the web view, starts loading and schedules the timeout.
 * The render listener and the timeout runnable both funnel into startSnapshot, where a flag lets
 * only the first trigger start a capture. The capture callback sets the result and finishes the
 * activity, and onDestroy releases the web view and cancels any pending timeout.
 */
package com.solvilix.biz.web.snapshot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvilix.biz.common.BizActivity;

import java.io.File;

import webview.WebPageView;

import app.resources.IdRes2;
import app.resources.LayoutRes2;

public class WebViewSnapshotActivity extends BizActivity {

    private static final String TAG = "WebViewSnapshotActivity";

    public static final String RESULT_INTENT_SUCCESS_FILE_PATH = "RESULT_INTENT_SUCCESS_FILE_PATH";
    public static final String RESULT_INTENT_FAILED_ERROR_MSG = "RESULT_INTENT_FAILED_ERROR_MSG";
    /**
     * Callers compare resultCode against these two values, not against the platform RESULT_OK or
     * RESULT_CANCELED.
     */
    public static final int RESULT_CODE_SUCCESS = 200;
    public static final int RESULT_CODE_FAILED = 400;

    /**
     * The extra keys are private, so callers must build the intent through the factory methods
     * below.
     */
    private static final String INTENT_SNAPSHOT_URL = "INTENT_SNAPSHOT_URL";
    private static final String INTENT_MAX_IMAGE_SIZE = "INTENT_MAX_IMAGE_SIZE";
    private static final String INTENT_WEBVIEW_WIDTH = "INTENT_WEBVIEW_WIDTH";
    private static final String INTENT_WEBVIEW_HEIGHT = "INTENT_WEBVIEW_HEIGHT";
    private static final String INTENT_SNAPSHOT_TIMEOUT = "INTENT_SNAPSHOT_TIMEOUT";
    private WebPageView webView;
    private Handler handler;
    /**
     * Byte limit passed straight to captureSnapshot; onCreate defaults it to 2 * 1024 * 1024 =
     * 2097152 when the extra is absent.
     */
    private int maxImageSize;
    /**
     * Delay in seconds before a forced snapshot; 0 or negative means no timeout is scheduled.
     */
    private int snapshotTimeout;

    /**
     * 截取指定 url 的网页快照
     *
     * 返回参数： <br/>
     * 成功时 resultCode = 200 并且 resultIntent 增加 RESULT_INTENT_SUCCESS_FILE_PATH 返回文件绝对路径<br/>
     * 失败时 resultCode = 400 并且 resultIntent 增加 RESULT_INTENT_FAILED_ERROR_MSG 返回错误信息
     *
     * @param url 要截取的网页地址
     * @param maxImageSize 最大的图片尺寸
     * @param webViewWidthPx 截图网页宽度，大于 0 时才生效
     * @param webViewHeightPx 截图网页高度，大于 0 时才生效
     */
    @Deprecated
    public static Intent createIntent(Context context, String url, int maxImageSize, int webViewWidthPx, int webViewHeightPx) {
        // No timeout extra is written here, so onCreate reads 0 and the snapshot starts only when
        // the page sends its render-finished signal.
        Intent intent = new Intent(context, WebViewSnapshotActivity.class);
        intent.putExtra(INTENT_SNAPSHOT_URL, url);
        intent.putExtra(INTENT_MAX_IMAGE_SIZE, maxImageSize);
        intent.putExtra(INTENT_WEBVIEW_WIDTH, webViewWidthPx);
        intent.putExtra(INTENT_WEBVIEW_HEIGHT, webViewHeightPx);
        return intent;
    }

    /**
     * 截取指定 url 的网页快照
     *
     * 返回参数： <br/>
     * 成功时 resultCode = 200 并且 resultIntent 增加 RESULT_INTENT_SUCCESS_FILE_PATH 返回文件绝对路径<br/>
     * 失败时 resultCode = 400 并且 resultIntent 增加 RESULT_INTENT_FAILED_ERROR_MSG 返回错误信息
     *
     * @param url 要截取的网页地址
     * @param maxImageSize 最大的图片尺寸
     * @param webViewWidthPx 截图网页宽度，大于 0 时才生效
     * @param webViewHeightPx 截图网页高度，大于 0 时才生效
     * @param snapshotTimeoutSec 截图超时时间，单位秒。如传入 10 表示 10秒后自动截图，0 表示不限制。
     */
    public static Intent createIntentWithTimeout(Context context, String url, int maxImageSize, int webViewWidthPx, int webViewHeightPx, int snapshotTimeoutSec) {
        Intent intent = new Intent(context, WebViewSnapshotActivity.class);
        intent.putExtra(INTENT_SNAPSHOT_URL, url);
        intent.putExtra(INTENT_MAX_IMAGE_SIZE, maxImageSize);
        intent.putExtra(INTENT_WEBVIEW_WIDTH, webViewWidthPx);
        intent.putExtra(INTENT_WEBVIEW_HEIGHT, webViewHeightPx);
        // For example, 10 forces a capture 10 seconds after onCreate if the page has not signalled
        // by then.
        intent.putExtra(INTENT_SNAPSHOT_TIMEOUT, snapshotTimeoutSec);
        return intent;
    }

    /**
     * Set once and never reset, so each activity instance captures at most one snapshot.
     */
    private boolean snapshotRequested = false;

    /**
     * Both the render listener and the timeout runnable call this; synchronized plus the flag
     * means whichever arrives first starts the capture and the later one only logs and returns.
     */
    private synchronized void startSnapshot() {
        if (snapshotRequested) {
            Log.i(TAG, "snapshot already requested, skipped");
            // 开始截图标志（去重）
            return;
        }
        Log.i(TAG, "start snapshot");
        this.snapshotRequested = true;
        // Both callback branches finish the activity, so the result is delivered once per capture.
        webView.captureSnapshot(maxImageSize, new WebPageView.SnapshotCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Closes the progress dialog opened in onCreate before the activity goes away.
                dismissProgressDialog();
                Intent intent = new Intent();
                intent.putExtra(RESULT_INTENT_SUCCESS_FILE_PATH, file.getAbsolutePath());
                setResult(RESULT_CODE_SUCCESS, intent);
                WebViewSnapshotActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Intent intent = new Intent();
                // The Throwable is not passed on; the caller always gets this fixed message.
                intent.putExtra(RESULT_INTENT_FAILED_ERROR_MSG, "获取截图失败");
                setResult(RESULT_CODE_FAILED, intent);
                WebViewSnapshotActivity.this.finish();
            }
        });
    }

    /**
     * The page signals completion by navigating to a reserved URL; returning true consumes that
     * navigation so the web view does not try to load it, while returning false lets other URLs
     * load normally.
     */
    private final WebPageView.WebViewListener renderListener = new WebPageView.WebViewListener() {

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            if (isRenderFinished(url)) {
                Log.i(TAG, "receive render-finished, try start snapshot");
                // 收到 render-finished 之后开始截图
                WebViewSnapshotActivity.this.startSnapshot();
                return true;
            }
            return false;
        }

        private boolean isRenderFinished(String url) {
            // 是否为页面渲染完成的通知 url
            return "solvilix.native.app://webview/render-finished".equals(url);
        }
    };

    /**
     * Posted only when snapshotTimeout > 0; it covers pages that never send the render-finished
     * URL.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "loading timeout, try start snapshot");
            // 超时情况下开始截图
            WebViewSnapshotActivity.this.startSnapshot();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.biz_webview_activity_web_snapshot);

        String url = getIntent().getStringExtra(INTENT_SNAPSHOT_URL);
        maxImageSize = getIntent().getIntExtra(INTENT_MAX_IMAGE_SIZE, 2 * 1024 * 1024);// 1024*1024 是恰好 1M
        // The MATCH_PARENT default (-1) fails the > 0 test below, so without explicit sizes the
        // layout from XML is kept.
        int webViewWidth = getIntent().getIntExtra(INTENT_WEBVIEW_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT);
        int webViewHeight = getIntent().getIntExtra(INTENT_WEBVIEW_HEIGHT, ViewGroup.LayoutParams.MATCH_PARENT);
        snapshotTimeout = getIntent().getIntExtra(INTENT_SNAPSHOT_TIMEOUT, 0);// 默认不加逻辑

        webView = findViewById(IdRes2.biz_webview_snapshot_webview);
        webView.setListener(renderListener);
        // Enables the view's drawing cache before any capture is requested.
        webView.getView().setDrawingCacheEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setUseWideViewPort(true);// 与 loadWithOverviewMode 一起使用，扩大比例的缩放
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // Both sizes must be positive; e.g. width 1080 with height 0 leaves the inflated layout
        // unchanged. The cast requires the web view's parent to supply FrameLayout.LayoutParams.
        if (webViewHeight > 0 && webViewWidth > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getView().getLayoutParams();
            params.width = webViewWidth;
            params.height = webViewHeight;
            webView.getView().setLayoutParams(params);
        }

        this.showProgressDialog("正在获取分享图片");

        // 软渲染模式，供特别页面进行特殊处理
        try {
            // A null or unparsable URL throws here and is caught, so loading still goes ahead
            // without the soft-rendering step.
            Uri mUri = Uri.parse(url);
            boolean softRendering = mUri.getBooleanQueryParameter("soft_r", false);
            if (softRendering) {
                webView.getRawWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // 去掉软渲染参数
                url = url.replace("soft_r=true", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadUrl(url);

        // Bound to the main looper, so timeoutRunnable runs on the UI thread. onDestroy
        // dereferences this without a null check.
        handler = new Handler(Looper.getMainLooper());
        if (snapshotTimeout > 0) {

            // Seconds to milliseconds in long arithmetic; e.g. 10 becomes 10000L.
            handler.postDelayed(timeoutRunnable, snapshotTimeout * 1000L);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.release();
        }
        // Removing the pending runnable keeps a late timeout from calling startSnapshot on a
        // destroyed activity.
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }
}

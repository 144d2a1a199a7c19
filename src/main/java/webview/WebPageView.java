package webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.lib.webview.BayWebView;
import com.solvilix.lib.webview.SimpleWebViewListener;
import com.solvilix.lib.webview.core.IWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's web page view: a {@link BayWebView}, whose page events go to one {@link Listener}, and which can run scripts in the page and save what it shows as an image.
 */
public class WebPageView extends FrameLayout {

    /**
     * Told about the page; every method has a default.
     */
    public interface Listener {
        /** True when the URL was handled, so the page does not load it. */
        default boolean shouldOverrideUrlLoading(String url) {
            return false;
        }

        default void onPageStarted(String url) {
        }

        default void onPageFinished(String url) {
        }

        default void onReceivedError(int errorCode, String description, String failingUrl) {
        }

        default void onReceivedTitle(String title) {
        }
    }

    /** The same listener under the name some pages use. */
    public interface WebViewListener extends Listener {
    }

    public interface SnapshotCallback {
        void onStart();

        void onSuccess(File file);

        default void onError(Throwable e) {
        }

        default void onFailure(Throwable e) {
            onError(e);
        }
    }

    private final BayWebView page;
    private final WebView webView;
    @Nullable
    private Listener listener;

    public WebPageView(Context context) {
        this(context, null);
    }

    public WebPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, new BayWebView(context));
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A view over {@code page}, a page view that another holder shows (such as a container's). */
    public WebPageView(BayWebView page) {
        this(page.getContext(), null, page);
    }

    private WebPageView(Context context, @Nullable AttributeSet attrs, BayWebView page) {
        super(context, attrs);
        this.page = page;
        webView = page.getRawWebView();
        page.addListener(new SimpleWebViewListener() {
            @Override
            public boolean onUrlLoading(String url) {
                return listener != null && listener.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(String url) {
                if (listener != null) {
                    listener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(IWebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onReceivedError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                if (listener != null) {
                    listener.onReceivedTitle(title);
                }
            }
        });
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setWebViewListener(@Nullable Listener listener) {
        setListener(listener);
    }

    /** The view that shows the page. */
    public View getView() {
        return webView;
    }

    public WebView getRawWebView() {
        return webView;
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Nullable
    public String getUrl() {
        return webView.getUrl();
    }

    @Nullable
    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goBack() {
        webView.goBack();
    }

    public void reload() {
        webView.reload();
    }

    /** Runs {@code script} in the page, ignoring its result. */
    public void evaluateJs(String script) {
        evaluateJavascript(script, null);
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void evaluateJavascript(String script, @Nullable ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void runScript(String script) {
        evaluateJs(script);
    }

    public void loadJs(String script) {
        evaluateJs(script);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void registerJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    /**
     * Draws the page as it is shown into a PNG in the cache folder, scaled down until it is at most
     * {@code maxImageSize} bytes of pixels, and hands the file to {@code callback}.
     */
    public void captureSnapshot(int maxImageSize, @NonNull SnapshotCallback callback) {
        capture(0, 0, webView.getWidth(), webView.getHeight(), maxImageSize, callback);
    }

    /** As {@link #captureSnapshot}, the whole page from its top to the end of its content. */
    public void captureContent(int maxImageSize, @NonNull SnapshotCallback callback) {
        int contentHeight = Math.round(webView.getContentHeight() * getResources().getDisplayMetrics().density);
        capture(0, 0, webView.getWidth(), Math.max(webView.getHeight(), contentHeight), maxImageSize, callback);
    }

    /** As {@link #captureSnapshot}, the region of the page given in the page's (CSS) pixels. */
    public void captureRegion(int left, int top, int width, int height, int maxImageSize,
                              @NonNull SnapshotCallback callback) {
        float density = getResources().getDisplayMetrics().density;
        capture(Math.round(left * density), Math.round(top * density), Math.round(width * density),
                Math.round(height * density), maxImageSize, callback);
    }

    private void capture(int left, int top, int width, int height, int maxImageSize, SnapshotCallback callback) {
        callback.onStart();
        if (width <= 0 || height <= 0 || left < 0 || top < 0) {
            callback.onFailure(new IllegalStateException("the page has no size yet, or the region is outside it"));
            return;
        }
        float scale = 1f;
        while (maxImageSize > 0 && (long) (width * scale) * (long) (height * scale) * 4 > maxImageSize && scale > 0.05f) {
            scale /= 2f;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(scale, scale);
        canvas.translate(-left, -top);
        webView.draw(canvas);
        File file = new File(getContext().getCacheDir(), "web_snapshot_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        } finally {
            bitmap.recycle();
        }
        callback.onSuccess(file);
    }

    /** Fires a DOM event of this name on the page's window. */
    public void dispatchEvent(String eventName) {
        page.dispatchEvent(eventName);
    }

    public void release() {
        listener = null;
        removeView(page);
        page.destroy();
    }
}

/*
 * Follows the web page's two capture routes. For a snapshot, a page opened on a native
 * save-to-album call starts WebViewSnapshotActivity for result. The test runs that activity, then
 * hands the page a failure result and a success result, checking the script the page evaluates
 * each time. For screen captures, Images answers as the media store while change notifications for
 * image ids arrive.
 */
package com.solvilix.biz.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.solvilix.biz.web.container.BayWebViewContainerTest.request;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.biz.web.activity.BayWebViewActivity;
import com.solvilix.biz.web.snapshot.WebViewSnapshotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * The web page's capture handlers that every default page builds: saving a snapshot of another url to the album
 * (SnapshotListener through WebViewSnapshotActivity), and telling the page of a screen capture (ScreenshotListener).
 */
@RunWith(RobolectricTestRunner.class)
public class PageCaptureTest {

    @Before
    public void holdTheApplication() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication());
    }

    private static ActivityController<BayWebViewActivity> openPage(String url) {
        Intent intent = new WebIntentBuilder(RuntimeEnvironment.getApplication()).setUrl(url).build();
        return Robolectric.buildActivity(BayWebViewActivity.class, intent).setup();
    }

    /**
     * Reads the last JavaScript passed to the raw WebView for evaluation; it is null until the
     * page has evaluated any.
     */
    private static String lastScript(BayWebViewActivity page) {
        return shadowOf(page.getWebPageView().getRawWebView()).getLastEvaluatedJavascript();
    }

    @Test
    public void aUrlSnapshotIsTakenWhenThePageHasRenderedAndSavedToTheAlbum() throws Exception {
        BayWebViewActivity page = openPage("solvilix.native.app://webview/capture_url/save_to_album"
                + "?url=https%3A%2F%2Fexample.com%2Fposter&width=300&height=400").get();
        Intent snapshot = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WebViewSnapshotActivity.class.getName(), snapshot.getComponent().getClassName());

        // Robolectric does not launch started activities, so the snapshot activity is built from
        // the very intent the page started.
        WebViewSnapshotActivity snapper = Robolectric.buildActivity(WebViewSnapshotActivity.class, snapshot).setup().get();
        WebView raw = ((webview.WebPageView) snapper.findViewById(com.solvilix.kaoyan.R.id.biz_webview_snapshot_webview))
                .getRawWebView();
        assertEquals("https://example.com/poster", shadowOf(raw).getLastLoadedUrl());
        assertEquals(300, raw.getLayoutParams().width);
        // Robolectric's WebView takes no size, so the capture that the render-finished call starts fails here.
        shadowOf(raw).getWebViewClient().shouldOverrideUrlLoading(raw,
                request("solvilix.native.app://webview/render-finished"));
        assertTrue(snapper.isFinishing());
        assertEquals(WebViewSnapshotActivity.RESULT_CODE_FAILED, shadowOf(snapper).getResultCode());
        // The result is delivered by hand, with the request intent the page started, so the page
        // can match it to its snapshot request.
        shadowOf(page).receiveResult(snapshot, WebViewSnapshotActivity.RESULT_CODE_FAILED, shadowOf(snapper).getResultIntent());
        // A failure reaches the page as code 1 with a message; the script text is the assertion
        // message, to show what ran instead.
        assertTrue(lastScript(page), lastScript(page).contains("onWebViewCaptureSaveToAlbum(1, \"保存失败\")"));

        File image = new File(page.getCacheDir(), "snapshot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Intent saved = new Intent().putExtra(WebViewSnapshotActivity.RESULT_INTENT_SUCCESS_FILE_PATH, image.getPath());
        shadowOf(page).receiveResult(snapshot, WebViewSnapshotActivity.RESULT_CODE_SUCCESS, saved);
        // Saving to the album shows up as an insert into the external images table through the
        // content resolver.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(page.getContentResolver()).getInsertStatements().get(0).getUri());
        // A success reaches the page as code 0 with an empty message.
        assertTrue(lastScript(page), lastScript(page).contains("onWebViewCaptureSaveToAlbum(0, \"\")"));
    }

    /** The media store as far as the capture watcher asks it: each image's name. */
    public static class Images extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with one row holding a display name chosen by the uri's last
         * segment: ids of 7 or more get a screenshot-style name, lower ids an ordinary photo name.
         * A last segment that is not a number makes parseInt throw.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{Integer.parseInt(uri.getLastPathSegment()) >= 7 ? "Screenshot_20261216.png" : "IMG_1.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aScreenCaptureWhileThePageShowsIsToldToThePageOnly() {
        // Registers Images under the media store's authority, so queries about changed images are
        // answered by it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        ActivityController<BayWebViewActivity> controller = openPage("https://example.com/article");
        BayWebViewActivity page = controller.get();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.withAppendedPath(images, "3"), null);
        ShadowLooper.idleMainLooper();
        // Id 3 yields IMG_1.jpg, which is not taken as a screen capture, so the page is told
        // nothing; the last script may even be null.
        assertTrue(String.valueOf(lastScript(page)), lastScript(page) == null || !lastScript(page).contains("onScreenCapture"));

        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.withAppendedPath(images, "7"), null);
        ShadowLooper.idleMainLooper();
        // Id 7 yields the screenshot-style name, and the page is told through its native bridge.
        assertTrue(String.valueOf(lastScript(page)), lastScript(page).contains("window.nativeBridge.onScreenCapture()"));

        controller.pause().stop();
        // This marker script comes after stop: if the stopped page still reacted to id 8, whose
        // name is screenshot-style too, the last script would no longer be the marker.
        page.getWebPageView().evaluateJs("after-stop");
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.withAppendedPath(images, "8"), null);
        ShadowLooper.idleMainLooper();
        assertEquals("after-stop", lastScript(page));
    }
}

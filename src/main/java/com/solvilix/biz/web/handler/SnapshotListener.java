/*
 * Saves page snapshots to the image album from three native-app URLs: one for the whole content,
 * one for a region given by x, y, width and height, and one for another url rendered by
 * WebViewSnapshotActivity and returned through onActivityResult. Each capture's file path goes to
 * saveImage, which copies it into the media store and reports code 0, 1 for failure or -1 for
 * denied permission. Before API 29 a missing write permission is requested through
 * PermissionDisclosure while the path waits in pendingRetryPath. A snapshot returned while the
 * activity is not resumed waits in pendingPath until onResume; onPause, onPageStarted and
 * onDestroy drop it.
 */
package com.solvilix.biz.web.handler;

import permission.PermissionDisclosure;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import app.activity.lifecycle.ActivityHost;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.web.snapshot.WebViewSnapshotActivity;

import ioutils.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.regex.Pattern;

import webview.WebPageView;

import logging.Logger;

/**
 * Saves a snapshot of the web page, a region of it, or another url to the album, and reports the
 * result through {@code window.nativeBridge.onWebViewCaptureSaveToAlbum(code, message)}.
 *
 * @see com.solvilix.biz.web.snapshot.WebViewSnapshotActivity
 */
public class SnapshotListener extends WebViewListenerAdapter {

  private static final int REQUEST_CODE_CAPTURE_SNAPSHOT = 0xDD00;
  /**
   * Has the same value as the capture request code; the two are told apart by the hook they arrive
   * in, activity result versus permission result.
   */
  private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = REQUEST_CODE_CAPTURE_SNAPSHOT;
  /**
   * 2097152 is 2 × 1024 × 1024. It is passed as the size limit to every capture path, in-page or
   * through WebViewSnapshotActivity.
   */
  private static final int MAX_FILE_SIZE = 2097152;

  // for tests
  @VisibleForTesting static final Pattern contentSavePattern =
      Pattern.compile("^solvilix.native.app://webview/capture_content/save_to_album$");
  /**
   * Only the content pattern ends in $, so the region and url patterns also match URLs that carry
   * query parameters, which their handlers read.
   */
  static final Pattern regionSavePattern =
      Pattern.compile("^solvilix.native.app://webview/capture_region/save_to_album");
  @VisibleForTesting static final Pattern urlSavePattern =
      Pattern.compile("^solvilix.native.app://webview/capture_url/save_to_album");

  private WebPageView host;
  private PermissionDisclosure permissionRequester;
  /**
   * The same instance is posted from onResume and removed in cancelPendingSave, so it must not be
   * recreated.
   */
  private final Runnable pendingSaveTask = () -> savePendingSnapshot();
  private final BizActivity activity;
  /**
   * Holds the path of a snapshot returned while the activity was not resumed; it is set only in
   * onActivityResult and cleared when saved or cancelled.
   */
  private String pendingPath;
  /**
   * Holds the last path that needed storage permission; it is saved again when the permission
   * result comes back granted.
   */
  private String pendingRetryPath;

  protected SnapshotListener(ActivityHost webViewHost) {
    super(webViewHost);
    activity = (BizActivity) webViewHost.getActivity();
    webViewHost.registerCallbacks(new ActivityHost.ActivityCallbacks() {
      @Override public void onResume() {
        // The save runs in a later message, and savePendingSnapshot checks again at that point
        // that the activity is still resumed.
        if (pendingPath != null) {
          activity.getWindow().getDecorView().post(pendingSaveTask);
        }
      }

      @Override public void onPause() {
        cancelPendingSave();
      }

      @Override public void onActivityResult(int requestCode, int resultCode,
          @Nullable Intent data) {
        if (requestCode != REQUEST_CODE_CAPTURE_SNAPSHOT) {
          return;
        }
        // A result code of 400 or an absent intent is reported to the page as failure code 1.
        if (resultCode == 400 || data == null) {
          reportSaveFailed();
          return;
        }
        String snapshotPath = data.getStringExtra("RESULT_INTENT_SUCCESS_FILE_PATH");
        // The save is deferred only when a permission prompt would be needed and the activity is
        // not resumed; with the permission already held, the save runs at once.
        if (host != null && needsStoragePermission() && !isActivityResumed()) {
          pendingPath = snapshotPath;
          return;
        }
        saveImage(snapshotPath);
      }

      @Override public boolean onRequestPermissionsResult(int requestCode,
          @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A result for this code that arrives with no requester, or that finishRequest does not
        // accept, is consumed without any report to the page.
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE && (permissionRequester == null
            || !permissionRequester.finishRequest(requestCode))) {
          return true;
        }
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE && activity != null) {
          // The grant is read from the system again rather than from grantResults.
          int hasWriteExternalStoragePermission = ContextCompat
              .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
          if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            logInfo("permission denied");
            notifyResult(-1, "没有访问相册的权限");
          } else {
            logInfo("try to save img again");
            // Calls saveImage again with the stored path; the permission check there now passes.
            if (!TextUtils.isEmpty(pendingRetryPath)) saveImage(pendingRetryPath);
          }
          return true;
        }
        // Other request codes are left unhandled and return false.
        return false;
      }
    });
  }

  @Override
  public boolean checkNativeCall(String url) {
    // For example, capture_region/save_to_album?x=1 matches the region pattern, while
    // capture_content/save_to_album?x=1 matches none because of the $ anchor.
    return contentSavePattern.matcher(url).find()
        || regionSavePattern.matcher(url).find()
        || urlSavePattern.matcher(url).find();
  }

  @Override
  public void onCreate(WebPageView fragment, @Nullable Bundle savedInstanceState) {
    this.host = fragment;
  }

  @Override
  public void onDestroy() {
    cancelPendingSave();
    host = null;
    if (permissionRequester != null) permissionRequester.onDestroy();
    super.onDestroy();
  }

  @Override public void onPageStarted(String url) {
    cancelPendingSave();
    if (permissionRequester != null) permissionRequester.onStop();
    super.onPageStarted(url);
  }

  @Override
  public boolean onUrlLoading(String url) {
    if (contentSavePattern.matcher(url).find()) {
      captureContent();
      return true;
    }
    if (regionSavePattern.matcher(url).find()) {
      // Example: x=10.7&y=0&width=300 with no height gives captureRegion(10, 0, 300, -1), since
      // parseIntOrDefault truncates decimals and turns a missing value into -1. Any exception here
      // returns false, so the URL is not consumed.
      try {
        Uri uri = Uri.parse(url);
        captureRegion(
            parseIntOrDefault(uri.getQueryParameter("x")),
            parseIntOrDefault(uri.getQueryParameter("y")),
            parseIntOrDefault(uri.getQueryParameter("width")),
            parseIntOrDefault(uri.getQueryParameter("height"))
        );
        return true;
      } catch (Exception e) {
        return false;
      }
    }
    if (urlSavePattern.matcher(url).find()) {
      captureUrl(url);
      return true;
    }
    return false;
  }

  private boolean needsStoragePermission() {
    if (activity == null) return false;
    // From API 29 (Q) on, no write permission is checked; saveToAlbum then writes through
    // RELATIVE_PATH and IS_PENDING.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return false;
    return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED;
  }

  private void reportSaveFailed() {
    notifyResult(1, "保存失败");
  }

  private void notifyResult(int code, String message) {
    if (host != null) {
      // The code goes in as a bare number and the message inside double quotes, so the page
      // receives calls such as (0, "") or (1, "...").
      String js = String.format("if (window.nativeBridge && window.nativeBridge.onWebViewCaptureSaveToAlbum)"
              + " window.nativeBridge.onWebViewCaptureSaveToAlbum(%s, \"%s\")",
          code, message);
      host.evaluateJs(js);
    }
  }

  private void savePendingSnapshot() {
    // pendingPath is cleared first, so a second posted run or a later onResume cannot save the
    // same file twice. If the activity has left the resumed state by now, the path is dropped.
    String snapshotPath = pendingPath;
    pendingPath = null;
    if (isActivityResumed()) {
      saveImage(snapshotPath);
    }
  }

  // Copies the image file into the shared images collection of the media store
  private static boolean saveToAlbum(Context context, String filePath) {
    final File imgFile = new File(filePath);
    if (!imgFile.exists()) return false;
    ContentValues values = new ContentValues();
    long timeMillis = System.currentTimeMillis();
    // A random UUID plus the current milliseconds makes name clashes between saves unlikely;
    // DATE_ADDED and DATE_MODIFIED take the same time in seconds.
    String displayName = "acmeapp_" + UUID.randomUUID().toString() + "_" + timeMillis;
    values.put(MediaStore.Images.ImageColumns.TITLE, displayName);
    values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "acmeapp网页截图");
    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
    values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeMillis / 1000);
    values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeMillis / 1000);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // On API 29 and above the row is inserted as pending under a DCIM subfolder, and it only
      // becomes visible once the copy below finishes.
      values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
      values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
          Environment.DIRECTORY_DCIM + "/acmeapp");
    }
    final ContentResolver resolver = context.getContentResolver();
    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    if (uri == null) return false;

    logInfo("path: " + imgFile.getAbsolutePath() + " uri: " + uri);

    InputStream inputStream = null;
    OutputStream outputStream = null;

    try {
      inputStream = new BufferedInputStream(new FileInputStream(imgFile));
      outputStream = resolver.openOutputStream(uri);
      if (outputStream == null) return false;
      final byte[] buf = new byte[4096];
      int len;
      while ((len = inputStream.read(buf)) != -1) {
        outputStream.write(buf, 0, len);
      }
      outputStream.flush();
    } catch (Throwable throwable) {
      // On any write error the half-written media row is deleted, so no broken entry stays in the
      // album.
      logInfo("write snapshot failed, delete: " + resolver.delete(uri, null, null));
      logError(throwable);
      return false;
    } finally {
      IoUtils.closeOutput(outputStream);
      IoUtils.closeInput(inputStream);
    }

    // Clearing IS_PENDING publishes the finished image; the update count is only logged, not
    // checked.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      values.clear();
      values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
      final int updated = resolver.update(uri, values, null, null);
      logInfo("update: " + updated);
    }
    return true;
  }


  private void captureContent() {
    if (host == null) return;
    // Both in-page captures use the same callback: a progress dialog on start, then saveImage on
    // success or failure code 1 on error.
    host.captureContent(MAX_FILE_SIZE, snapshotCallback());
  }

  private void captureRegion(int left, int top, int width, int height) {
    if (host == null) return;
    host.captureRegion(left, top, width, height, MAX_FILE_SIZE, snapshotCallback());
  }

  private void openSnapshotPage(String targetUrl, int pageWidth, int pageHeight) {
    if (activity != null) {
      Intent intent = WebViewSnapshotActivity.createIntent(activity, targetUrl, MAX_FILE_SIZE,
          pageWidth, pageHeight);
      // The result comes back through the onActivityResult callback registered in the constructor,
      // with the file path under RESULT_INTENT_SUCCESS_FILE_PATH.
      activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE_SNAPSHOT);
    }
  }

  private void captureUrl(String urlStr) {
    try {
      Uri uri = Uri.parse(urlStr);
      String targetUrl = uri.getQueryParameter("url");
      // Without a url query value nothing is opened, and the page gets no result.
      if (TextUtils.isEmpty(targetUrl)) return;
      String widthStr = uri.getQueryParameter("width");
      String heightStr = uri.getQueryParameter("height");
      int pageWidth = parseIntOrDefault(widthStr);
      int pageHeight = parseIntOrDefault(heightStr);
      openSnapshotPage(targetUrl, pageWidth, pageHeight);
    } catch (Throwable throwable) {
      logError(throwable);
    }
  }

  private static int parseIntOrDefault(String intStr) {
    try {
      // Parsing through Double accepts values such as "12.9", which gives 12; null or non-numeric
      // text throws and yields -1.
      return Double.valueOf(intStr).intValue();
    } catch (Throwable throwable) {
      return -1;
    }
  }

  private static void logError(Throwable err) {
    Logger.error("SnapshotListener", err);
  }

  private void cancelPendingSave() {
    pendingPath = null;
    if (activity != null) {
      activity.getWindow().getDecorView().removeCallbacks(pendingSaveTask);
    }
  }

  @NonNull
  private WebPageView.SnapshotCallback snapshotCallback() {
    return new WebPageView.SnapshotCallback() {

      @Override public void onStart() {
        if (activity != null) {
          activity.showProgressDialog();
        }
      }

      @Override public void onSuccess(File imageFile) {
        logInfo("on snapshot success");
        if (activity != null) {
          activity.dismissProgressDialog();
        }
        saveImage(imageFile.getAbsolutePath());
      }

      @Override public void onFailure(Throwable throwable) {
        logInfo("on snapshot failed");
        logError(throwable);
        if (activity != null) {
          activity.dismissProgressDialog();
        }
        reportSaveFailed();
      }
    };
  }

  private void saveImage(String filePath) {
    if (TextUtils.isEmpty(filePath)) return;
    if (activity == null) return;
    if (host == null) return;
    if (needsStoragePermission()) {
      // While a permission request is already open, a second save is dropped rather than queued,
      // and no result is sent for it.
      if (permissionRequester != null && permissionRequester.hasPendingRequest()) return;
      pendingRetryPath = filePath;
      if (permissionRequester == null) {
        permissionRequester = new PermissionDisclosure(activity);
      }
      permissionRequester.requestPermissions(
          REQUEST_CODE_WRITE_EXTERNAL_STORAGE,
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          Collections.singletonMap(
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              "\u5B58\u50A8\u6743\u9650\uFF1A\u7528\u4E8E\u4FDD\u5B58\u5F53\u524D\u622A\u56FE\uFF1B\u62D2\u7EDD\u540E\u65E0\u6CD5\u4FDD\u5B58\u622A\u56FE\u3002"),
          (permissions, requestCode) -> requestStoragePermission(permissions, requestCode),
          () -> onPermissionDenied()
      );
      return;
    }
    // Any exception from the media store copy is reported as failure code 1, the same as a false
    // return.
    try {
      if (!saveToAlbum(activity, filePath)) {
        reportSaveFailed();
        return;
      }
      notifyResult(0, "");
    } catch (Throwable err) {
      reportSaveFailed();
    }
  }

  private static void logInfo(String info) {
    Logger.info("SnapshotListener", info);
  }

  private boolean isActivityResumed() {
    // Decides whether a snapshot result may be saved now or must wait for onResume.
    return activity != null
        && !activity.isFinishing()
        && !activity.isDestroyed()
        && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
  }

  private void requestStoragePermission(String[] permissions, int requestCode) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode);
  }

  private void onPermissionDenied() {
    // Sends the same code and message as a denial reported through onRequestPermissionsResult.
    notifyResult(-1, "没有访问相册的权限");
  }
}

/*
 * Downloads a file from an ordered list of candidate URLs, trying each in turn until one succeeds,
 * and reports through an optional DownloadCallback. enqueue filters the request and records the
 * list in pendingRequests. downloadWithFallback then recurses with the next index on each failure.
 * It removes the list once a download succeeds or no candidate is left.
 */
package app.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.concurrent.ThreadSafe;

import com.solvilix.base.android.AndroidAppHolder;

import app.api.AudioDownloader;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

/**
 * 负责校验并控制下载过程的单例
 */
@ThreadSafe
public class DownloadManager {
  private static DownloadManager instance;
  //保存正在下载中的条目
  private final Set<List<String>> pendingRequests = new HashSet<>();

  private DownloadManager() {
  }

  public static DownloadManager getInstance() {
    if (instance == null) {
      synchronized (DownloadManager.class) {
        if (instance == null) {
          instance = new DownloadManager();
        }
      }
    }
    return instance;
  }

  /**
   * 返回指定位置的地址，越界时返回 null
   *
   * @param urls  候选地址列表
   * @param index 地址位置
   * @return 对应地址或 null
   */
  @Nullable
  private String getUrlAt(List<String> urls, int index) {
    // An index at or past the end means every candidate was tried, and the null returned here
    // stops the fallback chain.
    if (index >= urls.size()) {
      return null;
    }
    return urls.get(index);
  }

  //按顺序尝试各个地址，当前地址失败后回退到下一个
  private void downloadWithFallback(@NonNull final List<String> urls, @NonNull final String fileName, @NonNull final String dirPath, final DownloadCallback callback, final int index) {
    String url = getUrlAt(urls, index);
    // A null or empty entry ends the chain, so an empty string stops it even when later URLs
    // exist. With urls [a, b] where both fail, index 2 lands here: the list is released from
    // pendingRequests and onError is called.
    if (TextUtils.isEmpty(url)) {
      synchronized (this) {
        pendingRequests.remove(urls);
      }
      if (callback != null) {
        callback.onError(new Exception("get url failed"));
      }
      return;
    }
    // The download runs on the Rx io scheduler, and both result methods below run on the scheduler
    // from MainThreadScheduler.
    AudioDownloader.getInstance(AndroidAppHolder.getApp()).downloadAudioFile(url, fileName, dirPath)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.scheduler())
            .subscribe(SubscriberFactory.create(AndroidAppHolder.getApp(), new ResultCallback<String>() {
              @Override
              public void onSuccess(String data) {
                synchronized (DownloadManager.this) {
                  pendingRequests.remove(urls);
                }
                if (callback != null) {
                  callback.onSuccess4();
                }
              }

              @Override
              public void onFailure(Throwable e) {
                // The list stays in pendingRequests while the next candidate is tried.
                downloadWithFallback(urls, fileName, dirPath, callback, index + 1);
              }
            }));

  }

  private boolean isPending(@NonNull List<String> urls) {
    for (List<String> item : pendingRequests) {
      if (isSameKey(item, urls)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Two lists are equal when their lengths match and the strings at each position are equal;
   * TextUtils.equals treats two nulls as equal.
   */
  private boolean isSameKey(@NonNull List<String> key, @NonNull List<String> item) {
    if (key.size() != item.size()) {
      return false;
    }

    int size = key.size();
    for (int i = 0; i < size; i++) {
      if (!TextUtils.equals(key.get(i), item.get(i))) {
        return false;
      }
    }

    return true;
  }


  /**
   * 入队，下载文件
   *
   * @param urls     多个url形成降级
   * @param destFile 本地存储全路径
   * @param callback 结果回调，可为 null
   */
  public synchronized void enqueue(@NonNull final List<String> urls, @NonNull final String destFile, DownloadCallback callback) {
    // The duplicate check runs first, so a repeat of an in-flight list returns without calling the
    // callback at all.
    boolean isPending = isPending(urls);
    if (isPending) {
      return;
    }
    if (urls == null || urls.size() == 0 || TextUtils.isEmpty(destFile)) {
      if (callback != null) {
        callback.onError(new IllegalArgumentException("download url or dest file path are invalid"));
      }
      return;
    }
    // An existing file counts as success without downloading and without touching pendingRequests.
    File file = new File(destFile);
    if (file.exists()) {
      if (callback != null) {
        callback.onSuccess4();
      }
      return;
    }
    String fileName = file.getName();
    String dirPath = file.getParent();
    // The list is marked before the asynchronous download starts, so an equal list enqueued
    // meanwhile is dropped.
    pendingRequests.add(urls);
    downloadWithFallback(urls, fileName, dirPath, callback, 0);

  }

  public interface DownloadCallback {
    void onSuccess4();

    void onError(Throwable e);
  }

}

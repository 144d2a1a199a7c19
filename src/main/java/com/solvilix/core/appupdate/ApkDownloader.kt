/*
 * Downloads an update package: the request for the package URL is subscribed on an IO thread, and
 * a successful response body is streamed into a file under the update directory. Start, progress,
 * success and failure are reported to an optional listener. enqueueDownload passes the body to
 * download, which fixes the main-thread scheduler and hands it to downloadApk. Every event goes
 * through a post/dispatch pair that schedules the listener call on a fresh worker of that
 * scheduler. A null listener drops every event, but the file is still written. The file name comes
 * from ApkStorage, built from the package name and the URL.
 */
package com.solvilix.core.appupdate

import android.content.Context
import com.solvilix.base.http.resp.v3.sb.SBRespController
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.core.appupdate.api.AppUpdateApi
import com.solvilix.core.appupdate.api.AppUpdateClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import logging.Logger
import okhttp3.ResponseBody
import rx.Scheduler
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

/**
 * APK 下载器，负责从服务器下载应用安装包并回调下载进度与结果。
 *
 * <p>支持分块读写以减少内存占用，下载进度在主线程上回调，
 * 适用于应用更新流程中的 APK 下载任务。
 */
object ApkDownloader {

    private const val TAG = "APP_UPDATER"

    /**
     * 下载事件回调接口，用于通知下载进度和结果。
     */
    interface DownloadListener {
        /** 下载开始 */
        fun onStart()

        /**
         * 下载进度回调
         *
         * @param percent 0-100 的完成百分比
         */
        fun onProgress(percent: Int)

        /**
         * 下载成功
         *
         * @param apkFile 下载完成的 APK 文件
         */
        fun onSuccess(apkFile: File)

        /**
         * 下载失败
         *
         * @param error 导致失败的异常
         */
        fun onFailure(error: Throwable)
    }

    /**
     * 异步下载安装包。
     *
     * @param context 应用上下文
     * @param packageInfo 应用安装包信息（内含下载 URL）
     * @param listener 下载进度和结果回调
     */
    fun enqueueDownload(
        context: Context,
        packageInfo: AppUpdateApi.PackageInfo,
        listener: DownloadListener?
    ) {
        // No observeOn is applied here, so any thread switch for the listener happens only through
        // the post helpers. The file write itself runs wherever the handler's onSuccess is called.
        AppUpdateClient
            .getInstance(context)
            .downloadApk(packageInfo.url)
            .subscribeOn(Schedulers.io())
            .subscribe(SBRespController.create(context, object : SBRespHandler<ResponseBody>() {
                // From here downloadApk owns the response body and closes it, either directly when
                // no directory is available or through closeStreams.
                override fun onSuccess(data: ResponseBody) {
                    val packageName = context.packageName
                    // The name is the package name, an underscore, then the URL's hashCode with
                    // any minus sign removed. URLs hashing to -42 and 42 both give
                    // "<package>_42.apk", so they share one file.
                    val apkFileName =
                        ApkStorage.buildApkFileName(packageName, packageInfo.url)
                    download(context, apkFileName, data, listener)
                }

                // Request errors are posted like write errors, but onStart is never posted on this
                // path.
                override fun onFailure(throwable: Throwable) {
                    val mainThread = MainThreadScheduler.mainThread()
                    postFailure(listener, mainThread, throwable)
                }
            }))
    }

    private fun download(context: Context, apkName: String, ok: ResponseBody, listener: DownloadListener?) {
        val mainThread = MainThreadScheduler.mainThread()
        downloadApk(context, apkName, ok, listener, mainThread)
    }

    /**
     * 执行实际的 APK 文件写入操作，使用 8KB 缓冲区。
     */
    private fun downloadApk(
        context: Context, apkName: String, ok: ResponseBody,
        listener: DownloadListener?, mainThread: Scheduler
    ) {
        // With no external files directory, the body's stream is never opened, so the body is
        // closed here. Failure is then posted without any start event.
        val updateDir = ApkStorage.getUpdateDir(context)
        if (updateDir == null) {
            Logger.warn(TAG, "Cannot get update apk directory")
            ok.close()
            postFailure(listener, mainThread,
                IOException("Cannot create update directory"))
            return
        }

        val apkFile = File(updateDir, apkName)
        // 如果已存在该版本的 APK 文件，删除后重新下载
        if (apkFile.exists()) {
            Logger.info(TAG, "apk exist, delete it")
            apkFile.delete()
        }

        Logger.info(TAG, "start download apk")
        // Start is scheduled before the initial onProgress(0) and before the first read.
        postStart(listener, mainThread)

        // OkHttp reports -1 when the length is unknown. Only 0 is special-cased below, so a -1
        // length makes every computed percent negative and no progress after the initial 0 is
        // posted.
        val totalBytes = ok.contentLength()
        val inputStream = ok.byteStream()
        var outputStream: FileOutputStream? = null

        try {
            outputStream = FileOutputStream(apkFile)
            val buffer = ByteArray(8 * 1024)
            var percentComplete = 0
            postProgress(listener, mainThread, 0)
            var writeBytes = 0L
            var previous = 0

            while (true) {
                val len = inputStream.read(buffer)
                if (len == -1) {
                    break
                }
                outputStream.write(buffer, 0, len)
                writeBytes = writeBytes + len.toLong()

                // 计算下载进度百分比
                percentComplete = if (totalBytes == 0L) {
                    0
                } else {
                    (writeBytes.toDouble() / totalBytes * 100).toInt()
                }

                // 相比上次回调的进度提升至少 1% 时才回调
                val percentDelta = percentComplete - previous
                // Progress is posted only when it has risen by at least one point since the last
                // post, so a jump of several points gives one call. Example: with totalBytes
                // 1,000,000, ten 8 KB chunks make writeBytes 81,920, which is 8.192% and truncates
                // to 8. The delta from 0 is 8, so 8 is posted and becomes previous.
                if (percentDelta >= 1) {
                    postProgress(listener, mainThread, percentComplete)
                    previous = percentComplete
                }
            }
        } catch (e: IOException) {
            // Only IOException is handled. The finally block still closes both streams before this
            // return, and the return skips the success post.
            Logger.error(TAG, "download apk failed", e)
            postFailure(listener, mainThread, e)
            return
        } finally {
            closeStreams(inputStream, outputStream)
        }

        Logger.info(TAG, "download apk success")
        postSuccess(listener, mainThread, apkFile)
    }

    /**
     * Close errors are only logged, so a failed close never turns a finished download into a
     * failure. outputStream is null when the FileOutputStream constructor threw.
     */
    private fun closeStreams(inputStream: InputStream, outputStream: FileOutputStream?) {
        try {
            inputStream.close()
        } catch (e: IOException) {
            Logger.error(TAG, "Failed to close input stream", e)
        }
        if (outputStream != null) {
            try {
                outputStream.close()
            } catch (e: IOException) {
                Logger.error(TAG, "Failed to close file output stream", e)
            }
        }
    }

    /**
     * 在主线程（或指定的调度器）上分发下载失败回调。
     *
     * @param listener 下载回调监听器
     * @param scheduler Rx 调度器，用于切换到目标线程
     * @param error 导致失败的异常
     */
    private fun postFailure(listener: DownloadListener?, scheduler: Scheduler, error: Throwable) {
        if (listener != null) {
            scheduler.createWorker().schedule { dispatchFailure(listener, error) }
        }
    }

    /**
     * 实际分发失败事件到监听器。
     *
     * @param listener 下载回调监听器
     * @param error 导致失败的异常
     */
    private fun dispatchFailure(listener: DownloadListener, error: Throwable) {
        listener.onFailure(error)
    }

    /**
     * 在主线程（或指定的调度器）上分发下载成功回调。
     *
     * @param listener 下载回调监听器
     * @param scheduler Rx 调度器，用于切换到目标线程
     * @param apkFile 下载完成的 APK 文件
     */
    private fun postSuccess(listener: DownloadListener?, scheduler: Scheduler, apkFile: File) {
        if (listener != null) {
            scheduler.createWorker().schedule { dispatchSuccess(listener, apkFile) }
        }
    }

    /**
     * 实际分发成功事件到监听器。
     *
     * @param listener 下载回调监听器
     * @param apkFile 下载完成的 APK 文件
     */
    private fun dispatchSuccess(listener: DownloadListener, apkFile: File) {
        listener.onSuccess(apkFile)
    }

    /**
     * 在主线程（或指定的调度器）上分发下载进度回调。
     *
     * @param listener 下载回调监听器
     * @param scheduler Rx 调度器，用于切换到目标线程
     * @param percent 当前下载百分比
     */
    private fun postProgress(listener: DownloadListener?, scheduler: Scheduler, percent: Int) {
        if (listener != null) {
            scheduler.createWorker().schedule { dispatchProgress(listener, percent) }
        }
    }

    /**
     * 实际分发下载进度事件到监听器。
     *
     * @param listener 下载回调监听器
     * @param percent 当前下载百分比
     */
    private fun dispatchProgress(listener: DownloadListener, percent: Int) {
        listener.onProgress(percent)
    }

    /**
     * 在主线程（或指定的调度器）上分发下载开始事件。
     *
     * @param listener 下载回调监听器
     * @param scheduler Rx 调度器，用于切换到目标线程
     */
    private fun postStart(listener: DownloadListener?, scheduler: Scheduler) {
        if (listener != null) {
            scheduler.createWorker().schedule { dispatchStart(listener) }
        }
    }

    /**
     * 实际分发下载开始事件到监听器。
     *
     * @param listener 下载回调监听器
     */
    private fun dispatchStart(listener: DownloadListener) {
        listener.onStart()
    }

}

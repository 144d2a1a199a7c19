/*
 * Downloads a PDF from an https URL into the import-words PDF directory and reports the outcome
 * through DownloadCallback on the main thread. download rejects empty URLs. downloadIfNeeded
 * derives the local file name from the URL path and answers from the cached file if it is present.
 * Otherwise it records the URL in currentUrl before startDownload subscribes on the io scheduler.
 * currentUrl is shared state: it holds the URL in flight, and DownloadSubscriber resets it to
 * "empty" when the download emits or fails.
 */
package com.solvilix.bay.biz.words.speed.lexicon.common.download

import com.solvilix.biz.common.utils.StorageUtils
import rx.Subscriber
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import java.io.File
import java.util.regex.Pattern

internal object PdfDownloader {

    private var currentUrl: String = "empty"

    private val urlPattern: Pattern = Pattern.compile("https://(.*?)/(.*).pdf")

    private fun setCurrentUrl(newUrl: String) {
        currentUrl = newUrl
    }

    private fun downloadIfNeeded(url: String, downloadCallback: DownloadCallback?) {
        // A second request for the URL already in flight returns without calling any callback;
        // only the first caller's callback receives the result.
        if (currentUrl == url) return
        // 匹配关键字
        val matcher = urlPattern.matcher(url)
        // 匹配失败
        if (matcher.find() == false || matcher.groupCount() != 2) {
            downloadCallback?.onError(IllegalArgumentException("download url is invalid"))
            return
        }
        // 用 url 中域名之后的路径部分作为文件名
        val fileName = matcher.group(2)
        val filePath = getFilePath("$fileName.pdf")
        if (filePath.isEmpty()) {
            downloadCallback?.onError(IllegalArgumentException("download url or dest file path is invalid"))
            return
        }

        val destFile = File(filePath)
        if (destFile.exists()) {
            // 缓存文件已存在
            downloadCallback?.onSuccess(destFile)
            return
        }
        // 记录下载的 url
        setCurrentUrl(url)
        startDownload(destFile.name, destFile.parent, downloadCallback)
    }

    private fun getFilePath(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        return StorageUtils.getImportWordsPdfDirPath(8).toString() + File.separator + name
    }

    /**
     * 开始下载
     */
    @Synchronized
    private fun startDownload(name: String, dir: String, downloadCallback: DownloadCallback?) {
        PdfDownloadApiService.getInstance().downloadPdf(currentUrl, name, dir)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                DownloadSubscriber(
                    downloadCallback
                )
            )
    }

    fun download(resourceUrl: String, downloadCallback: DownloadCallback?) {
        if (resourceUrl.isEmpty()) {
            downloadCallback?.onError(Exception("resource url is empty"))
        } else {
            downloadIfNeeded(resourceUrl, downloadCallback)
        }
    }

    internal interface DownloadCallback {
        fun onError(throwable: Throwable)
        fun onStart()
        fun onSuccess(pdfFile: File)
        fun onComplete()
    }

    private class DownloadSubscriber constructor(private val downloadCallback: DownloadCallback?) :
        Subscriber<String>() {
        override fun onCompleted() {
            downloadCallback?.onComplete()
        }

        override fun onError(e: Throwable) {
            // Clearing currentUrl lets the same URL be requested again after a failure or a
            // success.
            setCurrentUrl("empty")
            downloadCallback?.onError(e)
        }

        override fun onNext(filePath: String) {
            setCurrentUrl("empty")
            downloadCallback?.onSuccess(File(filePath))
        }

        override fun onStart() {
            downloadCallback?.onStart()
        }

    }
}

package com.solvilix.bay.biz.words.v2.setting.font

import android.content.Context
import com.solvilix.biz.common.utils.StorageUtils
import logging.Logger
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import scheduler.MainThreadScheduler
import java.io.File

/**
 * Font Downloader
 *
 * Batch downloads font files with progress tracking and partial failure handling.
 *
 * Usage:
 * ```
 * val downloader = FontDownloader(context)
 * downloader.batchDownloadFonts(fonts, object : FontDownloader.BatchDownloadCallback {
 *     override fun onStart(totalCount: Int) { }
 *     override fun onItemSucceeded(fontDescriptor: FontDescriptor, index: Int, totalCount: Int) { }
 *     override fun onItemFailed(fontDescriptor: FontDescriptor, index: Int, totalCount: Int, throwable: Throwable) { }
 *     override fun onAllSucceeded(totalSucceededCount: Int) { }
 *     override fun onPartiallyFailed(totalSucceededCount: Int, totalFailedCount: Int, failedFonts: List<FontDescriptor>) { }
 * })
 * ```
 */
class FontDownloader(private val context: Context) {

    /**
     * This holds every batch started here so cancelAll can stop them together.
     */
    private val subscriptions = CompositeSubscription()
    private val apiService = FontDownloadApiService.getInstance()

    /**
     * Get the font storage directory
     */
    val fontDir: File
        get() {
            // Every read of fontDir checks and creates the directory, so callers can use the path
            // straight away.
            val storagePath = StorageUtils.getStoragePath(8)
            val fontDir = File(storagePath, "fonts")
            if (!fontDir.exists()) {
                fontDir.mkdirs()
            }
            return fontDir
        }

    /**
     * Batch download callback
     */
    interface BatchDownloadCallback {
        /**
         * Called when batch download starts
         */
        fun onStart(totalCount: Int)

        /**
         * Called when a single item download succeeds
         */
        fun onItemSucceeded(fontDescriptor: FontDescriptor, index: Int, totalCount: Int)

        /**
         * Called when a single item download fails
         */
        fun onItemFailed(fontDescriptor: FontDescriptor, index: Int, totalCount: Int, throwable: Throwable)

        /**
         * Called with download progress for a single item
         */
        fun onItemProgress(
            fontDescriptor: FontDescriptor,
            index: Int,
            totalCount: Int,
            progress: Int,
            bytesRead: Long,
            contentLength: Long
        ) {
            // Default empty implementation
        }

        /**
         * Called when all items succeeded
         */
        fun onAllSucceeded(totalSucceededCount: Int)

        /**
         * Called when some items failed
         * @param totalSucceededCount Number of fonts that succeeded
         * @param totalFailedCount Number of fonts that failed
         * @param failedFonts List of fonts that failed
         */
        fun onPartiallyFailed(totalSucceededCount: Int, totalFailedCount: Int, failedFonts: List<FontDescriptor>)
    }

    /**
     * Callback for downloading a single font
     */
    interface DownloadCallback

    /**
     * Batch download multiple fonts
     */
    fun batchDownloadFonts(fontDescriptors: List<FontDescriptor>, callback: BatchDownloadCallback) {
        // These counters belong to a single batch call and are updated only in the subscriber
        // below.
        val totalCount = fontDescriptors.size
        var processedCount = 0
        var succeededCount = 0
        var failedCount = 0
        val failedFonts = mutableListOf<FontDescriptor>()

        // onStart always fires before any work. For an empty list, onCompleted then sees
        // failedCount 0 and reports onAllSucceeded(0).
        callback.onStart(totalCount)

        // Counted in the mapper itself, which concatMap calls for one item at a time.
        var mappedCount = 0

        Observable.from(fontDescriptors)
            .concatMap { fontDescriptor ->
                val index = mappedCount++

                // Check if file already exists
                if (isDownloaded(fontDescriptor)) {
                    return@concatMap Observable.just(Pair(fontDescriptor, true))
                }

                val progressListener = object : ProgressResponseBody.ProgressListener {
                    override fun onProgress(bytesRead: Long, contentLength: Long) {
                        // An unknown length (zero or negative) skips progress and avoids dividing
                        // by zero. Multiplying first keeps the Long math from truncating. For
                        // example, 524288 of 2097152 bytes gives 100*524288/2097152 = 25.
                        if (contentLength > 0) {
                            val progress = (100 * bytesRead / contentLength).toInt()
                            Observable.just(progress)
                                .observeOn(MainThreadScheduler.get())
                                .subscribe { progressVal ->
                                    callback.onItemProgress(fontDescriptor, index, totalCount, progressVal, bytesRead, contentLength)
                                }
                        }
                    }
                }

                apiService.downloadFont(
                    fontDescriptor.url,
                    fontDescriptor.fileName,
                    fontDir.absolutePath,
                    progressListener
                )
                    .map { Pair(fontDescriptor, true) }
                    .onErrorReturn { throwable ->
                        Logger.error(TAG, "Failed to download ${fontDescriptor.postscriptName}: ${throwable.message}")
                        Pair(fontDescriptor, false)
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(object : Subscriber<Pair<FontDescriptor, Boolean>>() {
                override fun onStart() {
                    subscriptions.add(this)
                }

                override fun onNext(pair: Pair<FontDescriptor, Boolean>) {
                    val (fontDescriptor, success) = pair
                    // The index passed to callbacks is processedCount - 1. That is the order
                    // results arrive, not the font's position in the input list.
                    processedCount++

                    if (success) {
                        succeededCount++
                        callback.onItemSucceeded(fontDescriptor, processedCount - 1, totalCount)
                    } else {
                        failedCount++
                        failedFonts.add(fontDescriptor)
                        // Callers get a generic exception, not the download's original error.
                        callback.onItemFailed(
                            fontDescriptor,
                            processedCount - 1,
                            totalCount,
                            Exception("Download failed")
                        )
                    }
                }

                override fun onCompleted() {
                    subscriptions.remove(this)
                    // failedCount alone decides between the all-succeeded and partial callbacks.
                    if (failedCount == 0) {
                        callback.onAllSucceeded(succeededCount)
                    } else {
                        callback.onPartiallyFailed(succeededCount, failedCount, failedFonts)
                    }
                }

                override fun onError(throwable: Throwable) {
                    subscriptions.remove(this)
                    Logger.error(TAG, "Batch download error: ${throwable.message}")
                    // The batch-level error reports counts so far. Fonts never processed appear in
                    // neither the succeeded count nor failedFonts.
                    callback.onPartiallyFailed(succeededCount, failedCount, failedFonts)
                }
            })
    }

    /**
     * Cancel all download tasks
     */
    fun cancelAll() {
        subscriptions.clear()
        Logger.info(TAG, "All download tasks cancelled")
    }

    /**
     * Get list of downloaded fonts
     */
    fun getDownloadedFonts(): List<FontDescriptor> {
        // Only fonts in FontDescriptor.descriptors are considered, not arbitrary files in fontDir.
        return FontDescriptor.descriptors.filter { isDownloaded(it) }
    }

    /**
     * Get font file path
     */
    fun getFontPath(fontDescriptor: FontDescriptor): String {
        return File(fontDir, fontDescriptor.fileName).absolutePath
    }

    /**
     * Check if font is already downloaded
     */
    fun isDownloaded(fontDescriptor: FontDescriptor): Boolean {
        val file = File(getFontPath(fontDescriptor))
        // An empty file counts as not downloaded, so it is fetched again on the next batch.
        return file.exists() && file.length() > 0
    }

    companion object {
        private const val TAG = "FontDownloader"
    }
}

/*
 * Answers the page's request for a log media key. The page loads LOG_URL; the call is accepted
 * only while the base class advertises a bound session. It then runs one upload per document on an
 * io thread: fetch a media token, zip recent log files, upload the zip and delete it. The token's
 * key, or an empty string on any failure or after 30 seconds, is delivered to
 * window.onAppGetMediaKey on the main thread. The key is delivered only if the page and owned
 * session are unchanged. Page starts and destroy cancel a pending upload.
 */
package com.solvilix.kaoyan.feedback

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import app.api.MediaTokenProvider
import com.google.gson.Gson
import com.solvilix.biz.common.utils.AliYunClientUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import app.activity.lifecycle.ActivityHost
import logging.Logger
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

/**
 * Uploads a zip of recent log files when the page asks for a log media key.
 */
@Keep
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
internal class ScreenshotLogListener(host: ActivityHost) : BoundScreenshotListener(host) {

    /**
     * Set on the first accepted request and cleared on page start, so each document triggers at
     * most one upload.
     */
    private var requested = false

    private var upload: Subscription? = null

    override fun checkNativeCall(url: String?): Boolean {
        return url == LOG_URL && advertised
    }

    override fun onDestroy() {
        upload?.unsubscribe()
        upload = null
        super.onDestroy()
    }

    /**
     * Cancels a pending upload and clears requested, so a new document can ask again and never
     * gets the old key.
     */
    override fun onPageStarted(url: String?) {
        super.onPageStarted(url)
        upload?.unsubscribe()
        upload = null
        requested = false
    }

    override fun onUrlLoading(url: String?): Boolean {
        if (url != LOG_URL) {
            return false
        }
        // Returns true even when not owned, so the URL is consumed as a native call but the page
        // gets no reply.
        val session = owned() ?: return true
        // A repeated request, while the upload is pending or after it finished, gets no second
        // reply.
        if (requested) {
            return true
        }
        requested = true
        // For example, start is 3; if the page restarts before the upload ends, document becomes 4
        // and the key is dropped.
        val start = document
        val app = host.activity.applicationContext
        upload = Observable
            .defer {
                MediaTokenProvider
                    .getInstance(app)
                    .fetchToken("feedback-log", "zip")
            }
            .flatMap { token ->
                Observable.fromCallable {
                    // Building, uploading and deleting the archive all run inside fromCallable on
                    // the io scheduler; finally deletes the zip whether the upload returns or
                    // throws.
                    val zip = createLogArchive(app)
                    try {
                        AliYunClientUtil.uploadFile(app, token, zip.absolutePath)
                        // An empty string is returned when the token has no key, the same value
                        // the page gets on failure.
                        token.key ?: ""
                    } finally {
                        zip.delete()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS)
            .onErrorReturn { "" }
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { key ->
                    if (start == document && owned() === session) {
                        // Gson writes the key as a quoted, escaped JSON string literal for the
                        // script argument.
                        val payload = Gson().toJson(key)
                        try {
                            web?.evaluateJavascript("window.onAppGetMediaKey&&window.onAppGetMediaKey($payload)")
                        } catch (e: Throwable) {
                        }
                    }
                },
                { }
            )
        return true
    }

    companion object {

        private const val LOG_URL = "solvilix.native.app://feedback/log_media_key"

        private const val LOG_RETENTION_MS = 691_200_000L

        /**
         * 52,428,800 is 50 × 1024 × 1024, a 50 MiB cap on the uncompressed bytes read across all
         * files.
         */
        private const val MAX_LOG_BYTES = 52_428_800L

        /**
         * Zips the dated log files from the last eight days into the app cache
         * directory; fails if there are none or the total size is too large.
         */
        @Throws(IOException::class)
        private fun createLogArchive(context: Context): File {
            Logger.flush(true)

            val logRoot = File(context.cacheDir, "screenshot-feedback-logs")
            // The archive is written under the app cache directory, created if missing; failing to
            // create it aborts.
            if (!logRoot.isDirectory && !logRoot.mkdirs()) error("Check failed.")

            val archive = File(logRoot, "${java.util.UUID.randomUUID()}.zip")

            try {
                val logDir = Logger.logDirectory()?.takeIf { it.isNotBlank() } ?: error("No logs")
                val pattern = SimpleDateFormat("yyyyMMdd", Locale.US)
                    .also { it.isLenient = false }
                // Only names ending in an underscore, eight digits and .xlog qualify; non-lenient
                // parsing rejects impossible dates, such as month 13.
                val dateFile = Regex(""".*_(\d{8})\.xlog""")
                val now = System.currentTimeMillis()

                val files = File(logDir)
                    .listFiles()
                    .orEmpty()
                    .filter { file ->
                        val fileDate = dateFile.matchEntire(file.name)
                            ?.groupValues
                            ?.get(1)
                            ?.let { value -> runCatching { pattern.parse(value)?.time }.getOrNull() }
                        fileDate != null &&
                            file.isFile &&
                            now - fileDate in 0L until LOG_RETENTION_MS
                    }

                if (files.isEmpty()) error("Check failed.")

                var written = 0L
                ZipOutputStream(BufferedOutputStream(FileOutputStream(archive), 8192))
                    .use { zip ->
                        for (file in files) {
                            // Interruption is checked per file and per buffer, so a cancelled
                            // upload stops zipping early.
                            if (Thread.currentThread().isInterrupted) error("Check failed.")
                            zip.putNextEntry(ZipEntry(file.name))
                            file.inputStream().use { input ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val length = input.read(buffer)
                                    if (length < 0) break
                                    // written is summed before the chunk is written, so the chunk
                                    // that crosses the cap is never added to the zip.
                                    written += length
                                    if (
                                        written > MAX_LOG_BYTES ||
                                        Thread.currentThread().isInterrupted
                                    ) {
                                        error("Check failed.")
                                    }
                                    zip.write(buffer, 0, length)
                                }
                            }
                            zip.closeEntry()
                        }
                    }

                return archive
            } catch (t: Throwable) {
                archive.delete() // Remove any partial file before rethrowing.
                throw t
            }
        }
    }
}

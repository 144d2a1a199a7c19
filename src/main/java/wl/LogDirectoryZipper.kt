/*
 * Returns a cold Observable: each subscription flushes the logger, then copies every regular file
 * under its log directory into a new uniquely named zip in the cache, keyed by relative path, and
 * emits that archive.
 */
package wl

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import logging.Logger
import rx.Observable

/**
 * Zips every file of the log directory into a fresh archive under the cache directory.
 */
class LogDirectoryZipper : FeedbackLogZipper {

    override fun zip(context: Context): Observable<File> = Observable.fromCallable {
        Logger.flush(true)
        // A missing log directory throws here, and through fromCallable it reaches the subscriber
        // as onError instead of crashing the caller.
        val logDir = File(Logger.logDirectory() ?: error("No log directory"))
        val outDir = File(context.cacheDir, "feedback-logs").apply { mkdirs() }
        val archive = File(outDir, "${UUID.randomUUID()}.zip")
        ZipOutputStream(FileOutputStream(archive)).use { zip ->
            logDir.walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(logDir).path))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        archive
    }
}

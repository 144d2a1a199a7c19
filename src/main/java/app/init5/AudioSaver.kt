package app.init5

import android.content.Context
import applog.LogService
import feedback.LogFileProvider
import registry.ComponentRegistry
import rx.Observable
import wl.LogDirectoryZipper
import java.io.File

/**
 * Registers the log SDK's services for the feedback and automatic log uploads: the app's logs
 * zipped into one file (LogDirectoryZipper does the packing). The channel is the caller's SDK
 * channel; nothing here depends on it.
 */
class AudioSaver(channel: Int) : LogService, LogFileProvider {

    private val zipper = LogDirectoryZipper()

    fun register(registry: ComponentRegistry) {
        registry.register(LogService::class.java, this)
        registry.register(LogFileProvider::class.java, this)
    }

    override fun exportLogs(context: Context): Observable<File> = zipper.zip(context)

    override fun getLogFile(context: Context): Observable<File> = zipper.zip(context)
}

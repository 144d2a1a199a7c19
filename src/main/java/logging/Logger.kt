/*
 * Every log call funnels into write, which prints to logcat at once. While logging is enabled,
 * write also appends a timestamped line to a shared in-memory buffer. flush takes and clears the
 * buffer under its lock, then appends the text to the current day's file outside the lock, so
 * callers can keep logging during the disk write. A line that pushes the buffer past MAX_BUFFER
 * makes that caller flush; otherwise lines wait for an explicit flush. Each date format has its
 * own lock because SimpleDateFormat is not thread-safe.
 */
package logging

import android.app.ActivityThread
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log: every line goes to logcat and, while enabled, into a daily file
 * `<files>/log/app_yyyyMMdd.xlog` that the feedback upload collects. Lines are buffered and written on
 * flush, or once the buffer grows past a few kilobytes.
 */
object Logger {
    /**
     * Counted in characters: a buffer longer than 8192 chars after an append triggers a flush.
     */
    private const val MAX_BUFFER = 8 * 1024
    private val buffer = StringBuilder()
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    /**
     * Turning this off stops new lines reaching the buffer and the file. Logcat output continues,
     * and lines already buffered stay until the next flush.
     */
    @Volatile
    private var enabled = true

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The folder that holds the log files, or null before the app exists. */
    @JvmStatic
    fun logDirectory(): String? {
        // Reads the current application through a hidden platform class. Any failure there is
        // treated as no app yet.
        val app = try {
            ActivityThread.currentApplication()
        } catch (e: Throwable) {
            null
        } ?: return null
        return File(app.filesDir, "log").absolutePath
    }

    @JvmStatic fun d(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)
    @JvmStatic fun debug(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null)
    @JvmStatic fun verbose(tag: String?, message: String?) = write(Log.VERBOSE, tag, message, null)
    @JvmStatic fun i(tag: String?, message: String?) = write(Log.INFO, tag, message, null)
    @JvmStatic fun info(tag: String?, message: String?) = write(Log.INFO, tag, message, null)
    @JvmStatic fun log(tag: String?, message: String?) = write(Log.INFO, tag, message, null)
    @JvmStatic fun logMessage(tag: String?, message: String?) = write(Log.INFO, tag, message, null)
    @JvmStatic fun logEvent(tag: String?, message: String?) = write(Log.INFO, tag, message, null)
    @JvmStatic fun report(tag: String?, message: String?) = write(Log.INFO, tag, message, null)

    @JvmStatic @JvmOverloads
    fun w(tag: String?, message: String?, cause: Throwable? = null) = write(Log.WARN, tag, message, cause)

    @JvmStatic @JvmOverloads
    fun warn(tag: String?, message: String?, cause: Throwable? = null) = write(Log.WARN, tag, message, cause)

    @JvmStatic @JvmOverloads
    fun e(tag: String?, message: String?, cause: Throwable? = null) = write(Log.ERROR, tag, message, cause)

    @JvmStatic @JvmOverloads
    fun f(tag: String?, message: String?, cause: Throwable? = null) = write(Log.ERROR, tag, message, cause)

    @JvmStatic @JvmOverloads
    fun error(tag: String?, message: String?, cause: Throwable? = null) = write(Log.ERROR, tag, message, cause)

    @JvmStatic
    fun error(tag: String?, cause: Throwable?) = write(Log.ERROR, tag, cause?.message, cause)

    @JvmStatic @JvmOverloads
    fun logError(tag: String?, message: String?, cause: Throwable? = null) = write(Log.ERROR, tag, message, cause)

    @JvmStatic
    fun errorWithCause(tag: String?, message: String?, cause: Throwable?) = write(Log.ERROR, tag, message, cause)

    @JvmStatic
    fun logException(tag: String?, message: String?, cause: Throwable?) = write(Log.ERROR, tag, message, cause)

    @JvmStatic
    fun exception(tag: String?, cause: Throwable?) = write(Log.ERROR, tag, cause?.message, cause)

    @JvmStatic
    fun logThrowable(tag: String?, cause: Throwable?) = write(Log.ERROR, tag, cause?.message, cause)

    /** Writes the buffered lines to today's file; [sync] is accepted for callers that ask for it, writing is always done at once. */
    @JvmStatic @JvmOverloads
    fun flush(sync: Boolean = false) {
        val text: String
        synchronized(buffer) {
            // An empty buffer returns at once without touching the disk.
            if (buffer.isEmpty()) return
            text = buffer.toString()
            buffer.setLength(0)
        }
        val dir = logDirectory() ?: return
        try {
            val folder = File(dir)
            folder.mkdirs()
            // The file is picked by the date at flush time, so lines buffered before midnight and
            // flushed after it land in the next day's file.
            val name = synchronized(dayFormat) { "app_" + dayFormat.format(Date()) + ".xlog" }
            // The file is opened in append mode, so each flush adds to the day's file. use closes
            // the writer even when write throws.
            FileWriter(File(folder, name), true).use { it.write(text) }
        } catch (e: Exception) {
            // A failed write is reported to logcat directly, not through write, so the failure
            // cannot loop back into the buffer.
            Log.w("Logger", "log file write failed", e)
        }
    }

    private fun write(priority: Int, tag: String?, message: String?, cause: Throwable?) {
        val safeTag = tag ?: "App"
        // A cause adds its stack trace on the line after the message, and a null message becomes
        // empty.
        val text = if (cause == null) message.orEmpty() else message.orEmpty() + '\n' + Log.getStackTraceString(cause)
        Log.println(priority, safeTag, text)
        if (!enabled) return
        val full: Boolean
        synchronized(buffer) {
            val time = synchronized(timeFormat) { timeFormat.format(Date()) }
            // priority is clamped to 2..7 (VERBOSE to ASSERT) and shifted down by 2 to index
            // LEVELS. For example, Log.WARN (5) gives index 3, which is 'W'.
            buffer.append(time).append(' ').append(LEVELS[priority.coerceIn(2, 7) - 2]).append('/')
                .append(safeTag).append(": ").append(text).append('\n')
            full = buffer.length > MAX_BUFFER
        }
        // Flushed outside the buffer lock, so the disk write does not block other threads that are
        // appending.
        if (full) flush()
    }

    /**
     * One letter per priority from 2 to 7, in that order.
     */
    private val LEVELS = charArrayOf('V', 'D', 'I', 'W', 'E', 'A')
}

/*
 * Formats a Date as text with a SimpleDateFormat pattern, defaulting to yyyy-MM-dd.
 */
package app.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun Date.formatDate(pattern: String = "yyyy-MM-dd"): String {
    // A new formatter per call means no instance is shared between threads; it uses the default
    // locale and time zone.
    return SimpleDateFormat(pattern).format(this)
}

/** formatDate in the static form `DateExt.formatDate(date)`. */
object DateExt {
    /**
     * JvmOverloads gives Java a one-argument overload using the default pattern.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Date, pattern: String = "yyyy-MM-dd"): String = date.formatDate(pattern)
}

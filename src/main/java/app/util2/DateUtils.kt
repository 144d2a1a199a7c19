/*
 * Holds shared SimpleDateFormat patterns and converts date strings between them. Since
 * SimpleDateFormat keeps mutable state, each parse or format locks on the formatter instance. Any
 * failure comes back as null rather than an exception.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    private val fullDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val englishDateFormat = SimpleDateFormat("MMMM d.yyyy", Locale.ENGLISH)
    private val chineseDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val monthDayTimeFormat = SimpleDateFormat("MM月dd日HH:mm", Locale.CHINA)
    private val englishWeekdayFormat = SimpleDateFormat("MMM d, EEEE", Locale.ENGLISH)
    @JvmStatic
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA)
    @JvmStatic
    val chineseDateTimeFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
    private val englishMonthDayYearFormat = SimpleDateFormat("MMMM dd yyyy", Locale.ENGLISH)

    @JvmStatic
    fun convertDate(
        fromSdf: SimpleDateFormat, toSdf: SimpleDateFormat, dateString: String?
    ): String? {
        // A null or unparsable input yields null here, so no formatting is attempted.
        val date = parseDate(fromSdf, dateString)
        return if (date == null) null else try {
            synchronized(toSdf) { toSdf.format(date) }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun parseDate(sdf: SimpleDateFormat, dateString: String?): Date? = try {
        synchronized(sdf) { sdf.parse(dateString) }
    } catch (e: Exception) {
        null
    }
}

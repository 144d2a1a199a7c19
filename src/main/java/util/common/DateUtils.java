/*
 * Date helpers built on SimpleDateFormat and Calendar, each creating new formatters on every call.
 * ISO timestamps with a positive offset are first cut down to seconds plus offset by
 * extractIsoDateTime and then parsed in UTC; daysAgo and formatIsoToDotted build on that path.
 * Month helpers take yyyy-MM strings and day helpers take yyyy-MM-dd; everything else uses the
 * device's default time zone.
 */
package util.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String convertDateFormat(String strDate, String fromFormat, String toFormat) throws ParseException {
        return (new SimpleDateFormat(toFormat)).format((new SimpleDateFormat(fromFormat)).parse(strDate));
    }

    /**
     * Keeps the first 19 characters and re-appends the text after the first '+', so
     * yyyy-MM-ddTHH:mm:ss.SSS+hh:mm becomes yyyy-MM-ddTHH:mm:ss+hh:mm. Input without a '+', such
     * as a trailing Z or a negative offset, or shorter than 19 characters, yields null.
     */
    private static String extractIsoDateTime(String isoDateTime) {
        try {
            return isoDateTime.substring(0, 19) + "+" + isoDateTime.split("[+]")[1];
        } catch (Exception e) {
            return null;
        }
    }

    public static int daysAgo(String isoDateTime) {
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");
        String correctProgressUpdateTime = extractIsoDateTime(isoDateTime);
        // -1 also covers parse failures below, so callers cannot tell the two cases apart.
        if (correctProgressUpdateTime == null) {
            return -1;
        }
        try {
            // Both instants are cut to local midnight by formatting and reparsing with the
            // default-zone date format, so the result counts calendar days rather than 24-hour
            // spans.
            Date lastUpdate = reformatDate(utcFormat.parse(correctProgressUpdateTime), dateOnlyFormat);
            Date now = reformatDate(new Date(), dateOnlyFormat);
            // Rounding absorbs daylight-saving days: a 23-hour gap gives 0.958, which rounds to 1.
            return (int) Math.round((now.getTime() - lastUpdate.getTime()) / 86400000.0);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getMaxDayOfMonth(String yyyyMM) throws ParseException {
        DateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        // Parsing yyyy-MM gives the first of the month at local midnight; the maximum is then read
        // for that month, so a leap-year February gives 29.
        date = dateOnlyFormat.parse(yyyyMM);
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getNextMonth(String yyyyMM) throws ParseException {
        DateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        date = dateOnlyFormat.parse(yyyyMM);
        calendar.setTime(date);
        // Starting from the first of the month, adding one month never clamps the day, and a
        // December input rolls into January of the next year.
        calendar.add(Calendar.MONTH, 1);
        return dateOnlyFormat.format(calendar.getTime());
    }

    public static String getPreviousMonth(String yyyyMM) throws ParseException {
        DateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        date = dateOnlyFormat.parse(yyyyMM);
        calendar.setTime(date);
        // Likewise, a January input rolls back into December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        return dateOnlyFormat.format(calendar.getTime());
    }

    /** Days from one yyyy-MM-dd date to another: positive when {@code to} is later. */
    public static long daysBetween(String from, String to) throws ParseException {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates parse to local midnight, and rounding absorbs the hour gained or lost at
        // daylight-saving changes.
        return Math.round((format.parse(to).getTime() - format.parse(from).getTime()) / 86400000.0);
    }

    public static String getToday() {
        DateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        return dateOnlyFormat.format(calendar.getTime());
    }

    /**
     * Splits the string by hand instead of parsing it; a part that is not a number throws
     * NumberFormatException and a missing '-' throws an index exception.
     */
    public static int getFirstWeekdayOfMonth(String yyyyMM) {
        String[] arr = yyyyMM.split("-");
        int year = Integer.parseInt(arr[0]);
        int month = Integer.parseInt(arr[1]);
        // Calendar months are zero-based, so input month 1 becomes 0.
        month--;
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result runs from 0 for
        // Sunday to 6 for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Compares the year, month and day fields in the default zone; any parse failure returns
     * false.
     */
    public static boolean isToday(String yyyyMMdd) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(yyyyMMdd);

            Calendar signInCalendar = Calendar.getInstance();
            signInCalendar.setTime(date);

            Calendar nowCalendar = Calendar.getInstance();
            return nowCalendar.get(Calendar.YEAR) == signInCalendar.get(Calendar.YEAR)
                    && nowCalendar.get(Calendar.MONTH) == signInCalendar.get(Calendar.MONTH)
                    && nowCalendar.get(Calendar.DAY_OF_MONTH) == signInCalendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Formatting and reparsing with a date-only pattern drops the time of day, leaving local
     * midnight.
     */
    private static Date reformatDate(Date date, SimpleDateFormat formatter) throws ParseException {
        String formatted = formatter.format(date);
        return formatter.parse(formatted);
    }

    public static String formatIsoToDotted(String isoDateTime) {
        String isoFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
        String dottedFormat = "yyyy.MM.dd";
        return reformatWithZone(isoDateTime, isoFormat, dottedFormat);
    }

    /**
     * Parses the normalized timestamp in UTC with the from pattern and formats it with the to
     * pattern in the default zone, so the result shows the local date. On any failure, including a
     * null from extractIsoDateTime, the input is returned unchanged.
     */
    public static String reformatWithZone(String isoDateTime, String from, String to) {
        DateFormat utcFormat = new SimpleDateFormat(from);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = utcFormat.parse(extractIsoDateTime(isoDateTime));
        } catch (Exception e) {
            e.printStackTrace();
            return isoDateTime;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(to);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date.getTime());
    }
}

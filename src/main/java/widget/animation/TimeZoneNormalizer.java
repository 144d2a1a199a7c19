/*
 * Maps a listed zone ID, compared case-insensitively, to "Asia/Beijing" and returns any other ID
 * unchanged; e.g. "ASIA/SHANGHAI" maps, and "Europe/Paris" passes through.
 */
package widget.animation;

import java.util.Arrays;
import java.util.List;

public class TimeZoneNormalizer {

    public static String normalize(String timezoneId) {
        List<String> cnTimezones = Arrays.asList(
                "Asia/Hong_Kong".toLowerCase(),
                "Asia/Macao".toLowerCase(),
                "Asia/Macau".toLowerCase(),
                "Asia/Taipei".toLowerCase(),
                "Asia/Shanghai".toLowerCase(),
                "CTT".toLowerCase());
        // A null ID throws NullPointerException here.
        return cnTimezones.contains(timezoneId.toLowerCase()) ?
                "Asia/Beijing" : timezoneId;
    }
}

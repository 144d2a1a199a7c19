package util;

import java.util.Arrays;

/**
 * Joins ids into the comma separated form that the word APIs take.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concatByComma(String[] values) {
        return values == null ? "" : join(Arrays.asList(values));
    }

    public static String concatByComma(Iterable<?> values) {
        return join(values);
    }

    /** The values' text joined by commas, "" for null or none. */
    public static String join(Iterable<?> values) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }
}

/*
 * Replaces each Unicode line separator, U+2028, with a newline.
 */
package util;

public class StringUtils2 {

    public static String normalizeLineSeparators(String str) {
        return str.replace("\u2028", "\n");
    }
}

/*
 * Splits strings at their first hyphen and joins two strings with one.
 */
package app.text2;

import java.util.ArrayList;
import java.util.List;

public final class HyphenUtil {
    public static String beforeHyphen(String text) {
        // The text needs a hyphen, or indexOf gives -1 and substring throws; "a-b-c" gives "a".
        return text.substring(0, text.indexOf("-"));
    }

    public static String joinWithHyphen(String head, String tail) {
        return new StringBuilder(head.length() + 1 + tail.length())
                .append(head).append("-")
                .append(tail).toString();
    }

    public static List<String> prefixEach(String prefix, List<String> words) {
        List<String> result = new ArrayList<>();
        for (String word : words) {
            // e.g. prefix "re" with ["do"] gives ["re-do"].
            result.add(joinWithHyphen(prefix, word));
        }
        return result;
    }

    public static String afterHyphen(String text) {
        // "a-b-c" gives "b-c"; with no hyphen, -1 plus 1 is 0, so the whole text comes back.
        return text.substring(text.indexOf("-") + 1);
    }
}

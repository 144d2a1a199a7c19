package ids;

import java.util.Arrays;
import java.util.List;

/**
 * Joins ids into the comma-separated form that the word APIs take in one query parameter.
 */
public final class IdsJoiner {

    private IdsJoiner() {
    }

    /** "a,b,c" for [a, b, c]; an empty or null list gives "". */
    public static String joinList(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public static String joinArray(String... ids) {
        return ids == null ? "" : joinList(Arrays.asList(ids));
    }
}

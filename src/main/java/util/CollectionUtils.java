/*
 * Two list helpers: a prefix capped at a given size, and a null-or-empty test.
 */
package util;

import java.util.List;

public final class CollectionUtils {

    public static <T> List<T> take(List<T> list, int size) {
        return list.subList(0, list.size() < size ? list.size() : size);
    }

    public static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty());
    }
}

/*
 * Re-exports two string resource ids from R as constants; the class cannot be instantiated.
 */
package ui.res;

public final class StringIds {

    private StringIds() {
    }

    public static final int biz_words_base_permission_desc_storage = R.string.biz_words_base_permission_desc_storage;

    public static final int biz_words_base_permission_reason_seven = R.string.biz_words_base_permission_reason_seven;
}

/*
 * Re-exports three layout resource ids from R as int constants in a class that cannot be
 * instantiated.
 */
package ui.res;

public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int biz_words_base_market_rating_dialog = R.layout.biz_words_base_market_rating_dialog;
    public static final int biz_words_base_market_rating_cutey_dialog = R.layout.biz_words_base_market_rating_cutey_dialog;

    public static final int layout_popup_example = R.layout.layout_popup_example;
}

/*
 * Collects eight layout identifiers as integer constants; the two biz_words_ fields hold lower
 * values than the six biz_words_widget_ fields that follow.
 */
package words.widget.res;

public final class WordsWidgetLayoutIds {
    private WordsWidgetLayoutIds() {}

    public static final int biz_words_dialog_pay = 2131558904;
    public static final int biz_words_layout_image_note = 2131558938;
    public static final int biz_words_widget_activity_upload_result = 2131559421;
    /**
     * Jumps from 2131559421 to 2131559423, after which the remaining widget fields run
     * consecutively up to 2131559427.
     */
    public static final int biz_words_widget_dialog_word_edit = 2131559423;
    public static final int biz_words_widget_item_upload_result_failed = 2131559424;
    public static final int biz_words_widget_item_upload_result_section = 2131559425;
    public static final int biz_words_widget_item_upload_result_suggestion = 2131559426;
    public static final int biz_words_widget_layout_expansion_pack_pay_item = 2131559427;
}

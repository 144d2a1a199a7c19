/*
 * Lists integer drawable identifiers as public compile-time constants in a final class with a
 * private constructor. Two fields, 2131232259 and 2131232285, lie outside the main block, and the
 * other 42 biz_words_widget_ fields take every value from 2131233293 to 2131233334 in name order.
 * Because the constants are inlined into reading classes at compile time, renumbering one requires
 * those classes to be rebuilt.
 */
package words.widget.res;

public final class WordsWidgetDrawables {
    private WordsWidgetDrawables() {}

    public static final int biz_words_icon_vip_soup = 2131232259;
    /**
     * Its value is 26 above the previous field's, so the two fields before the widget block are
     * not neighbours.
     */
    public static final int biz_words_image_note_test = 2131232285;
    public static final int biz_words_widget_bg_gradient_btn = 2131233293;
    public static final int biz_words_widget_bg_gray_11 = 2131233294;
    public static final int biz_words_widget_bg_gray_8 = 2131233295;
    /**
     * Ordering is by characters, not by number: green_1 (2131233296) precedes green_14
     * (2131233297), and green_2 (2131233301) comes after green_19 (2131233300).
     */
    public static final int biz_words_widget_bg_green_1 = 2131233296;
    public static final int biz_words_widget_bg_green_14 = 2131233297;
    public static final int biz_words_widget_bg_green_15 = 2131233298;
    public static final int biz_words_widget_bg_green_17 = 2131233299;
    public static final int biz_words_widget_bg_green_19 = 2131233300;
    public static final int biz_words_widget_bg_green_2 = 2131233301;
    public static final int biz_words_widget_bg_green_22 = 2131233302;
    public static final int biz_words_widget_bg_green_23 = 2131233303;
    /**
     * green_selected follows green_23 because a letter sorts after a digit.
     */
    public static final int biz_words_widget_bg_green_selected = 2131233304;
    public static final int biz_words_widget_bg_main = 2131233305;
    public static final int biz_words_widget_bg_main_dark = 2131233306;
    public static final int biz_words_widget_bg_orange_5 = 2131233307;
    public static final int biz_words_widget_bg_pure_btn = 2131233308;
    public static final int biz_words_widget_bg_rounded_1 = 2131233309;
    public static final int biz_words_widget_bg_so_f2f3f6 = 2131233310;
    public static final int biz_words_widget_bg_study_finish = 2131233311;
    public static final int biz_words_widget_bg_study_finish_dark = 2131233312;
    public static final int biz_words_widget_bg_upload_adopt = 2131233313;
    public static final int biz_words_widget_bg_upload_adopted = 2131233314;
    public static final int biz_words_widget_bg_upload_card = 2131233315;
    public static final int biz_words_widget_bg_upload_modify = 2131233316;
    public static final int biz_words_widget_bg_upload_submit = 2131233317;
    public static final int biz_words_widget_bg_white_1 = 2131233318;
    public static final int biz_words_widget_bg_white_3 = 2131233319;
    public static final int biz_words_widget_bg_white_5 = 2131233320;
    public static final int biz_words_widget_bg_word_edit_clear = 2131233321;
    public static final int biz_words_widget_bg_word_edit_input = 2131233322;
    /**
     * The _error variant comes right after its base name, 2131233322 then 2131233323.
     */
    public static final int biz_words_widget_bg_word_edit_input_error = 2131233323;
    public static final int biz_words_widget_dotted_line = 2131233324;
    public static final int biz_words_widget_ic_upload_check = 2131233325;
    public static final int biz_words_widget_icon_part_loading = 2131233326;
    public static final int biz_words_widget_icon_select = 2131233327;
    public static final int biz_words_widget_icon_selected = 2131233328;
    public static final int biz_words_widget_icon_unselected = 2131233329;
    public static final int biz_words_widget_selector_btn_effect = 2131233330;
    /**
     * The four spell_kb fields close the list with the consecutive values 2131233331 to
     * 2131233334.
     */
    public static final int biz_words_widget_spell_kb_backspace = 2131233331;
    public static final int biz_words_widget_spell_kb_check = 2131233332;
    public static final int biz_words_widget_spell_kb_shift = 2131233333;
    public static final int biz_words_widget_spell_kb_shift_active = 2131233334;
}

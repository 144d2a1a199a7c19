/*
 * Declares integer layout identifiers as public compile-time constants in a final class that
 * cannot be instantiated from outside. Values rise with the alphabetical order of the names, and
 * no two fields share a value, so a new entry placed by name should keep both properties.
 */
package app.ui;

public final class WordsTestLayoutIds {
    /**
     * The private constructor leaves the class as a holder of static fields only, since no code
     * outside it can create an instance.
     */
    private WordsTestLayoutIds() {}

    /**
     * Because each field is static final with a constant initializer, Java copies its value into
     * every class that reads it at compile time, so a changed number here only takes effect in
     * those classes once they are recompiled.
     */
    public static final int biz_words_test_activity_integration_test = 2131559284;
    public static final int biz_words_test_activity_link_test = 2131559285;
    public static final int biz_words_test_activity_test_enter_v2 = 2131559286;
    public static final int biz_words_test_activity_test_enter_w360 = 2131559287;
    public static final int biz_words_test_activity_test_result = 2131559288;
    public static final int biz_words_test_activity_test_result_v2 = 2131559289;
    public static final int biz_words_test_activity_today_test = 2131559290;
    public static final int biz_words_test_activity_today_test_v2 = 2131559291;
    public static final int biz_words_test_change_mode_popup = 2131559292;
    public static final int biz_words_test_dialog_speak_trial_vip = 2131559293;
    public static final int biz_words_test_dialog_words_test_open_vip = 2131559294;
    public static final int biz_words_test_empty_item = 2131559295;
    public static final int biz_words_test_game_activity_link = 2131559296;
    public static final int biz_words_test_game_member_banner = 2131559297;
    public static final int biz_words_test_game_summary = 2131559298;
    public static final int biz_words_test_game_summary_item = 2131559299;
    public static final int biz_words_test_game_switch_confirm = 2131559300;
    public static final int biz_words_test_item_spell_sense = 2131559301;
    public static final int biz_words_test_layout_listen_test_view = 2131559302;
    public static final int biz_words_test_layout_read_cn_test_view = 2131559303;
    public static final int biz_words_test_layout_read_en_test_view = 2131559304;
    public static final int biz_words_test_layout_study_spell_word = 2131559305;
    public static final int biz_words_test_layout_study_spell_word_pad = 2131559306;
    public static final int biz_words_test_layout_today_test_answer_scroll_view = 2131559307;
    public static final int biz_words_test_layout_today_test_choose_container = 2131559308;
    public static final int biz_words_test_layout_today_test_view_spell = 2131559309;
    /**
     * Sorting by name puts the _v2 entry right after its base name, so view_spell is 2131559309
     * and view_spell_v2 is 2131559310.
     */
    public static final int biz_words_test_layout_today_test_view_spell_v2 = 2131559310;
    public static final int biz_words_test_link_content = 2131559311;
    public static final int biz_words_test_link_content_item = 2131559312;
    public static final int biz_words_test_link_quit_confirm = 2131559313;
    public static final int biz_words_test_link_sense_item = 2131559314;
    public static final int biz_words_test_link_summary_activity = 2131559315;
    public static final int biz_words_test_link_summary_item = 2131559316;
    public static final int biz_words_test_mode = 2131559317;
    public static final int biz_words_test_quit_word_test_dialog = 2131559318;
    public static final int biz_words_test_view_answer = 2131559319;
    public static final int biz_words_test_view_answer_v2 = 2131559320;
    public static final int biz_words_test_view_answer_v3 = 2131559321;
    public static final int biz_words_test_view_cn_vocab = 2131559322;
    /**
     * Values are unique but need not be consecutive: this field follows 2131559322 with
     * 2131559324.
     */
    public static final int biz_words_test_view_double_side_progress = 2131559324;
    public static final int biz_words_test_view_error_summary = 2131559325;
    public static final int biz_words_test_view_error_summary_v2 = 2131559326;
    public static final int biz_words_test_view_listen_vocab = 2131559327;
    public static final int biz_words_test_view_listen_vocab_v2 = 2131559328;
    public static final int biz_words_test_view_speak_vocab = 2131559329;
    public static final int biz_words_test_view_summary = 2131559330;
    public static final int biz_words_test_view_summary_item = 2131559331;
    public static final int biz_words_test_view_summary_item_new = 2131559332;
    public static final int biz_words_test_view_summary_v2 = 2131559333;
    public static final int biz_words_test_widget_simple_vocab = 2131559334;
    /**
     * Closes the range at 2131559335; from 2131559284 that spans 52 values for the 51 fields,
     * leaving out 2131559323.
     */
    public static final int biz_words_test_widget_simple_vocab_v2 = 2131559335;
}

/*
 * Maps eighty-nine layout-style names to int constants whose values run without gaps from
 * 2131558972 to 2131559060, one per line in the order written. The names are in ASCII order, so a
 * constant's value is the first value plus its position in the list. Every field is a compile-time
 * constant, so javac copies the number into each class that reads it, and a changed value reaches
 * those classes only after they are recompiled.
 */
package app.lexicon.resource;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated;
 * callers read the static fields directly.
 */
public final class LexiconLayoutIds {

    /**
     * Position 0 of the list, so 2131558972 plus 0. The last field sits at position 88, giving
     * 2131559060, which is why the list holds 89 entries.
     */
    public static final int biz_words_lexicon_activity_batch_add_simple = 2131558972;
    /**
     * The _v2 suffix sorts after the bare name because the shorter string is a prefix of it, so
     * this entry takes the next value, 2131558973.
     */
    public static final int biz_words_lexicon_activity_batch_add_simple_v2 = 2131558973;
    public static final int biz_words_lexicon_activity_batch_mark_simple = 2131558974;
    public static final int biz_words_lexicon_activity_custom_favorite_add_word = 2131558975;
    public static final int biz_words_lexicon_activity_favorite_book = 2131558976;
    public static final int biz_words_lexicon_activity_favorites = 2131558977;
    public static final int biz_words_lexicon_activity_lexicon = 2131558978;
    public static final int biz_words_lexicon_activity_unit_preview = 2131558979;
    /**
     * The calendar2 and calendar_new variants follow this name because both extend it, and '2'
     * (0x32) precedes '_' (0x5F), giving 2131558980, 2131558981 and 2131558982.
     */
    public static final int biz_words_lexicon_activity_word_list_filter_by_calendar = 2131558980;
    public static final int biz_words_lexicon_activity_word_list_filter_by_calendar2 = 2131558981;
    public static final int biz_words_lexicon_activity_word_list_filter_by_calendar_new = 2131558982;
    public static final int biz_words_lexicon_activity_word_list_filter_by_familiar = 2131558983;
    /**
     * The dialog_ names precede dict_list_dialog and dict_list_item because, after the shared
     * 'di', 'a' sorts before 'c'.
     */
    public static final int biz_words_lexicon_dialog_favorite_remove_item_tip = 2131558984;
    public static final int biz_words_lexicon_dialog_favorites_count_choose = 2131558985;
    public static final int biz_words_lexicon_dialog_speed_words_content = 2131558986;
    public static final int biz_words_lexicon_dict_list_dialog = 2131558987;
    public static final int biz_words_lexicon_dict_list_item = 2131558988;
    public static final int biz_words_lexicon_edit_book_name_bottom_dialog = 2131558989;
    public static final int biz_words_lexicon_edit_book_name_dialog = 2131558990;
    public static final int biz_words_lexicon_familiar_filter_layout_content = 2131558991;
    /**
     * All favorite_ names sort before favorites_action_menu because '_' (0x5F) precedes 's' (0x73)
     * right after "favorite".
     */
    public static final int biz_words_lexicon_favorite_book_create_item = 2131558992;
    public static final int biz_words_lexicon_favorite_book_item = 2131558993;
    public static final int biz_words_lexicon_favorite_book_more_dialog = 2131558994;
    public static final int biz_words_lexicon_favorite_book_section_header = 2131558995;
    public static final int biz_words_lexicon_favorite_confirm_dialog = 2131558996;
    public static final int biz_words_lexicon_favorites_action_menu = 2131558997;
    public static final int biz_words_lexicon_invalid_vocabs_content = 2131558998;
    public static final int biz_words_lexicon_item_calendar_day = 2131558999;
    public static final int biz_words_lexicon_item_favorits_count = 2131559000;
    public static final int biz_words_lexicon_item_unit = 2131559001;
    public static final int biz_words_lexicon_item_unit_loading = 2131559002;
    public static final int biz_words_lexicon_item_unit_preview = 2131559003;
    /**
     * item_word_in_unit sorts before the item_wordlist_ names because '_' (0x5F) precedes 'l'
     * (0x6C), so it takes 2131559004 and they follow from 2131559005.
     */
    public static final int biz_words_lexicon_item_word_in_unit = 2131559004;
    public static final int biz_words_lexicon_item_wordlist_created_at = 2131559005;
    public static final int biz_words_lexicon_item_wordlist_familiarity = 2131559006;
    public static final int biz_words_lexicon_item_wordlist_unit_info = 2131559007;
    public static final int biz_words_lexicon_item_wordlist_unknown_count = 2131559008;
    public static final int biz_words_lexicon_item_wordlist_vocab_tag = 2131559009;
    public static final int biz_words_lexicon_layout_calendar = 2131559010;
    public static final int biz_words_lexicon_layout_favorite_delete_all_words_tip = 2131559011;
    public static final int biz_words_lexicon_layout_favorite_delete_words_tip = 2131559012;
    /**
     * Of the three normal_filter_item names, the bare one sorts first, then the '2' form, then
     * '_v2', giving 2131559013, 2131559014 and 2131559015.
     */
    public static final int biz_words_lexicon_layout_normal_filter_item = 2131559013;
    public static final int biz_words_lexicon_layout_normal_filter_item2 = 2131559014;
    public static final int biz_words_lexicon_layout_normal_filter_item_v2 = 2131559015;
    public static final int biz_words_lexicon_layout_remove_simple_guide_step_1 = 2131559016;
    public static final int biz_words_lexicon_layout_select_all_loading = 2131559017;
    public static final int biz_words_lexicon_layout_shelter_setting_item = 2131559018;
    public static final int biz_words_lexicon_layout_simple_guide_step_1 = 2131559019;
    public static final int biz_words_lexicon_layout_simple_guide_step_2 = 2131559020;
    public static final int biz_words_lexicon_layout_simple_guide_v2_step_1 = 2131559021;
    public static final int biz_words_lexicon_layout_simple_guide_v2_step_2 = 2131559022;
    public static final int biz_words_lexicon_layout_wordlist = 2131559023;
    public static final int biz_words_lexicon_layout_wordlist2 = 2131559024;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar = 2131559025;
    /**
     * controller_bar2 precedes controller_bar_all_tab because '2' (0x32) sorts before '_' (0x5F).
     */
    public static final int biz_words_lexicon_layout_wordlist_controller_bar2 = 2131559026;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_all_tab = 2131559027;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_item = 2131559028;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_learning_tab = 2131559029;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_learning_tab2 = 2131559030;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_simple_tab = 2131559031;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_simple_tab2 = 2131559032;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_unlearned_tab = 2131559033;
    /**
     * controller_content follows every controller_bar_ name because 'c' sorts after 'b'.
     */
    public static final int biz_words_lexicon_layout_wordlist_controller_content = 2131559034;
    public static final int biz_words_lexicon_layout_wordlist_filter_view = 2131559035;
    public static final int biz_words_lexicon_learn_filter_layout_controller_content = 2131559036;
    public static final int biz_words_lexicon_listen_rights_view = 2131559037;
    public static final int biz_words_lexicon_mark_simple_sure_dialog = 2131559038;
    public static final int biz_words_lexicon_preview_word_item = 2131559039;
    public static final int biz_words_lexicon_remove_word_dialog = 2131559040;
    /**
     * The sense_menu_layout versions take consecutive values, from the bare name at 2131559041 to
     * _v4 at 2131559044.
     */
    public static final int biz_words_lexicon_sense_menu_layout = 2131559041;
    public static final int biz_words_lexicon_sense_menu_layout_v2 = 2131559042;
    public static final int biz_words_lexicon_sense_menu_layout_v3 = 2131559043;
    public static final int biz_words_lexicon_sense_menu_layout_v4 = 2131559044;
    public static final int biz_words_lexicon_simple_filter_layout_controller_content = 2131559045;
    public static final int biz_words_lexicon_simple_word_exit = 2131559046;
    public static final int biz_words_lexicon_simple_word_item = 2131559047;
    public static final int biz_words_lexicon_simple_word_sure = 2131559048;
    public static final int biz_words_lexicon_today_layout_controller_content = 2131559049;
    public static final int biz_words_lexicon_view_container_words_item = 2131559050;
    public static final int biz_words_lexicon_view_favorites_count_choose = 2131559051;
    public static final int biz_words_lexicon_view_favorites_upload = 2131559052;
    public static final int biz_words_lexicon_view_menu = 2131559053;
    /**
     * summary_item_right_v2 comes before summary_item_v2 because 'r' precedes 'v', so the right
     * variant takes the lower value.
     */
    public static final int biz_words_lexicon_view_summary_item_right_v2 = 2131559054;
    public static final int biz_words_lexicon_view_summary_item_v2 = 2131559055;
    public static final int biz_words_lexicon_view_word_and_ipa = 2131559056;
    public static final int biz_words_lexicon_view_word_list_filter_by_calendar = 2131559057;
    public static final int biz_words_lexicon_view_word_list_filter_by_calendar2 = 2131559058;
    public static final int biz_words_lexicon_view_word_list_filter_by_calendar_item = 2131559059;
    /**
     * Last entry, at position 88: 2131558972 plus 88 is 2131559060.
     */
    public static final int biz_words_lexicon_view_word_list_filter_by_calendar_item_right = 2131559060;

    /**
     * Private and empty, so the class cannot be instantiated; nothing here needs an instance.
     */
    private LexiconLayoutIds() {
    }
}

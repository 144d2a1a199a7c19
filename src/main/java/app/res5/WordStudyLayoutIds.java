/*
 * Binds 199 names to int constants and has no methods or mutable state, so nothing depends on call
 * order. A caller reads a field statically and gets the same number every time. Names run in
 * character-code order, and values climb with them from 2131559079 to 2131559283, one step per
 * constant. The only break is a gap of six unused values after
 * biz_words_study_popup_favorite_book.
 */
package app.res5;

/**
 * The class is final and its only constructor is private, so outside code can neither subclass nor
 * instantiate it. Static field access is therefore the only use, for example
 * WordStudyLayoutIds.biz_words_study_layout_error evaluates to 2131559142.
 */
public final class WordStudyLayoutIds {

    /**
     * Declaring this constructor stops the compiler from adding its implicit public no-argument
     * one. Without it, other code could write new WordStudyLayoutIds() and get an object with no
     * instance state.
     */
    private WordStudyLayoutIds() {
    }

    /**
     * Every field is static final int with a literal initializer, which makes it a compile-time
     * constant that javac copies into each class reading it. Editing a value here has no effect on
     * already-compiled callers until they are recompiled too. This name, spelled stduy, sorts
     * before every study name because d precedes u, which is why it holds the lowest value.
     */
    public static final int biz_words_stduy_empty_item = 2131559079;
    /**
     * From here each constant is exactly one more than the one above it, so 2131559079 plus one
     * gives 2131559080. The pattern holds without a break through
     * biz_words_study_popup_favorite_book.
     */
    public static final int biz_words_study_action_bar_v2 = 2131559080;
    public static final int biz_words_study_action_summary_shelter = 2131559081;
    public static final int biz_words_study_activity_affix_detail = 2131559082;
    public static final int biz_words_study_activity_affix_detail_v2 = 2131559083;
    /**
     * Values follow name order and this stretch has no unused numbers, so two alphabetical
     * neighbours leave no free value between them. For example,
     * biz_words_study_activity_affix_detail_v2 is 2131559083 and this constant is 2131559084, with
     * no integer left in between.
     */
    public static final int biz_words_study_activity_new_study = 2131559084;
    public static final int biz_words_study_activity_root = 2131559085;
    public static final int biz_words_study_activity_root_v2 = 2131559086;
    public static final int biz_words_study_activity_study_new = 2131559087;
    public static final int biz_words_study_activity_temp_spell = 2131559088;
    public static final int biz_words_study_activity_word_issue_v2 = 2131559089;
    public static final int biz_words_study_affix_sense_item_v2 = 2131559090;
    /**
     * As constant expressions, these fields are legal case labels in a switch over an int. All 199
     * values are distinct, since they strictly increase down the class, so a switch listing
     * several of them never hits a duplicate-label compile error.
     */
    public static final int biz_words_study_ask_ai_feedback_dialog = 2131559091;
    public static final int biz_words_study_ask_ai_item = 2131559092;
    public static final int biz_words_study_ask_ai_widget = 2131559093;
    public static final int biz_words_study_bottom_sheet_font_size = 2131559094;
    public static final int biz_words_study_checkin_reward_item = 2131559095;
    public static final int biz_words_study_cover_note_sure = 2131559096;
    public static final int biz_words_study_cover_view = 2131559097;
    public static final int biz_words_study_create_favorite_book_dialog = 2131559098;
    public static final int biz_words_study_data_expire_tip_dialog_v2 = 2131559099;
    public static final int biz_words_study_delete_favorite_book_dialog = 2131559100;
    public static final int biz_words_study_dialog_ai_ask_guide = 2131559101;
    public static final int biz_words_study_dialog_ai_detail = 2131559102;
    public static final int biz_words_study_dialog_applet_content_order_quick_setting = 2131559103;
    public static final int biz_words_study_dialog_applet_info = 2131559104;
    public static final int biz_words_study_dialog_applet_trial = 2131559105;
    public static final int biz_words_study_dialog_ask_ai = 2131559106;
    public static final int biz_words_study_dialog_ask_ai_content = 2131559107;
    public static final int biz_words_study_dialog_clean_draft = 2131559108;
    public static final int biz_words_study_dialog_customize_favorite = 2131559109;
    public static final int biz_words_study_dialog_leave_draft = 2131559110;
    public static final int biz_words_study_dialog_notification_permission = 2131559111;
    public static final int biz_words_study_dialog_quick_ask_config = 2131559112;
    /**
     * Variant families share a stem and differ by suffix, and each variant is a separate constant:
     * quick_setting is 2131559113, its _v2 is 2131559114 and its _v3 is 2131559115. Reading one
     * variant never yields another's value.
     */
    public static final int biz_words_study_dialog_quick_setting = 2131559113;
    public static final int biz_words_study_dialog_quick_setting_v2 = 2131559114;
    public static final int biz_words_study_dialog_quick_setting_v3 = 2131559115;
    public static final int biz_words_study_dialog_reading_gif = 2131559116;
    public static final int biz_words_study_dialog_relax_popup = 2131559117;
    public static final int biz_words_study_dialog_search = 2131559118;
    public static final int biz_words_study_dialog_summary_shelter_setting = 2131559119;
    public static final int biz_words_study_dialog_vip_trial_and_monthly = 2131559120;
    public static final int biz_words_study_exam_frequency_tip = 2131559121;
    public static final int biz_words_study_favorite_book_dialog = 2131559122;
    public static final int biz_words_study_favorite_book_item = 2131559123;
    /**
     * Underscore sorts before every letter, so a bare stem comes first and longer suffixes follow.
     * Here finish_activity is 2131559124, finish_activity_v2 is 2131559125 and
     * finish_activity_v2_new is 2131559126.
     */
    public static final int biz_words_study_finish_activity = 2131559124;
    public static final int biz_words_study_finish_activity_v2 = 2131559125;
    public static final int biz_words_study_finish_activity_v2_new = 2131559126;
    public static final int biz_words_study_guide_favorite_popup = 2131559127;
    public static final int biz_words_study_history_word_item = 2131559128;
    public static final int biz_words_study_item_affix_detail = 2131559129;
    public static final int biz_words_study_item_affix_detail_v2 = 2131559130;
    public static final int biz_words_study_item_collins_sense_new_v2 = 2131559131;
    public static final int biz_words_study_item_spell_sense = 2131559132;
    public static final int biz_words_study_item_synonym_v2 = 2131559133;
    public static final int biz_words_study_item_web_word = 2131559134;
    public static final int biz_words_study_item_word_label = 2131559135;
    public static final int biz_words_study_layout_ai_review_content = 2131559136;
    public static final int biz_words_study_layout_ask_ai_vip_introduce = 2131559137;
    public static final int biz_words_study_layout_default_word_searching = 2131559138;
    public static final int biz_words_study_layout_default_word_searching_v2 = 2131559139;
    public static final int biz_words_study_layout_detail_not_kown_guide = 2131559140;
    public static final int biz_words_study_layout_detail_temp_spell_guide = 2131559141;
    public static final int biz_words_study_layout_error = 2131559142;
    public static final int biz_words_study_layout_example_panel = 2131559143;
    public static final int biz_words_study_layout_example_panel_v2 = 2131559144;
    public static final int biz_words_study_layout_issue_example_v2 = 2131559145;
    public static final int biz_words_study_layout_issue_ext_example_v2 = 2131559146;
    public static final int biz_words_study_layout_issue_related_phrase = 2131559147;
    public static final int biz_words_study_layout_issue_related_phrase_example = 2131559148;
    public static final int biz_words_study_layout_issue_report_v2 = 2131559149;
    public static final int biz_words_study_layout_issue_smart_translation_sort_v2 = 2131559150;
    public static final int biz_words_study_layout_issue_vocabulary_v2 = 2131559151;
    public static final int biz_words_study_layout_learn_button_control_guide = 2131559152;
    public static final int biz_words_study_layout_market_dialog_desc = 2131559153;
    public static final int biz_words_study_layout_notebook = 2131559154;
    public static final int biz_words_study_layout_notebook_v2 = 2131559155;
    public static final int biz_words_study_layout_read_easy_guide = 2131559156;
    public static final int biz_words_study_layout_read_example_guide = 2131559157;
    public static final int biz_words_study_layout_study_spell_sense_item = 2131559158;
    public static final int biz_words_study_layout_study_spell_v2 = 2131559159;
    public static final int biz_words_study_layout_study_spell_word = 2131559160;
    /**
     * A name that extends another sorts immediately after it. So
     * biz_words_study_layout_study_spell_word_pad takes 2131559161, right after the 2131559160 of
     * the shorter name above.
     */
    public static final int biz_words_study_layout_study_spell_word_pad = 2131559161;
    public static final int biz_words_study_layout_summary_shelter_item = 2131559162;
    public static final int biz_words_study_layout_word_panel = 2131559163;
    public static final int biz_words_study_layout_word_panel_collins = 2131559164;
    public static final int biz_words_study_layout_word_panel_info = 2131559165;
    public static final int biz_words_study_layout_word_panel_issue = 2131559166;
    public static final int biz_words_study_layout_word_panel_labels = 2131559167;
    public static final int biz_words_study_layout_word_panel_normal = 2131559168;
    public static final int biz_words_study_layout_word_panel_v2 = 2131559169;
    public static final int biz_words_study_menu_item_temp_spell = 2131559170;
    public static final int biz_words_study_more_setting_action_menu = 2131559171;
    public static final int biz_words_study_note_empty_note_v2 = 2131559172;
    public static final int biz_words_study_note_item_note_v2 = 2131559173;
    public static final int biz_words_study_note_panel_new = 2131559174;
    public static final int biz_words_study_note_panel_upgrade = 2131559175;
    public static final int biz_words_study_note_type_chip_item = 2131559176;
    public static final int biz_words_study_note_type_setting_sheet = 2131559177;
    public static final int biz_words_study_note_widget_note_v2 = 2131559178;
    public static final int biz_words_study_pg_sense_popup = 2131559179;
    public static final int biz_words_study_phrase_item_phrase_v2 = 2131559180;
    public static final int biz_words_study_popup_ask_ai = 2131559181;
    public static final int biz_words_study_popup_favorite = 2131559182;
    /**
     * This is the last constant of the first unbroken run. Its value 2131559183 is 104 above the
     * first constant's 2131559079, matching the 105 constants from the top through here.
     */
    public static final int biz_words_study_popup_favorite_book = 2131559183;
    /**
     * The value jumps by seven here, from 2131559183 to 2131559190, so 2131559184 through
     * 2131559189 belong to no constant in this class. Code that maps a number back to a name by
     * scanning these fields finds nothing for those six. From this constant on, values again rise
     * by exactly one to the end of the class.
     */
    public static final int biz_words_study_quick_easy_sure = 2131559190;
    public static final int biz_words_study_quick_finish_activity = 2131559191;
    public static final int biz_words_study_quick_learn_activity = 2131559192;
    public static final int biz_words_study_quick_learn_entrance_activity = 2131559193;
    public static final int biz_words_study_quick_learn_simple_activity = 2131559194;
    public static final int biz_words_study_quick_quit_confirm = 2131559195;
    public static final int biz_words_study_quick_summary_activity = 2131559196;
    public static final int biz_words_study_quick_word_item = 2131559197;
    public static final int biz_words_study_quit_confirm_for_new_dialog = 2131559198;
    public static final int biz_words_study_quit_confirm_new = 2131559199;
    public static final int biz_words_study_quit_reason_tag_item = 2131559200;
    public static final int biz_words_study_save_favorite_popup = 2131559201;
    /**
     * Comparing word_ with words, the underscore (code 95) comes before s (code 115). So
     * simple_word_item takes 2131559202, one below simple_words at 2131559203.
     */
    public static final int biz_words_study_simple_word_item = 2131559202;
    public static final int biz_words_study_simple_words = 2131559203;
    public static final int biz_words_study_stop_mnemonic_popup = 2131559204;
    public static final int biz_words_study_temp_spell_guide = 2131559205;
    /**
     * Within a family, disable sorts before enable. Both disable forms (2131559206, 2131559207)
     * therefore sit below both enable forms (2131559208, 2131559209), with each _v2 one above its
     * base.
     */
    public static final int biz_words_study_view_affix_disable = 2131559206;
    public static final int biz_words_study_view_affix_disable_v2 = 2131559207;
    public static final int biz_words_study_view_affix_enable = 2131559208;
    public static final int biz_words_study_view_affix_enable_v2 = 2131559209;
    public static final int biz_words_study_view_affix_new_bayer_use = 2131559210;
    public static final int biz_words_study_view_affix_part_use = 2131559211;
    public static final int biz_words_study_view_applet_advert = 2131559212;
    public static final int biz_words_study_view_applet_trial = 2131559213;
    /**
     * The collins state names pair each base with a _v2 twin. Across disable, enable, need_retry
     * and not_include, this gives eight consecutive values, 2131559214 through 2131559221,
     * alternating base then _v2.
     */
    public static final int biz_words_study_view_collins_disable = 2131559214;
    public static final int biz_words_study_view_collins_disable_v2 = 2131559215;
    public static final int biz_words_study_view_collins_enable = 2131559216;
    public static final int biz_words_study_view_collins_enable_v2 = 2131559217;
    public static final int biz_words_study_view_collins_need_retry = 2131559218;
    public static final int biz_words_study_view_collins_need_retry_v2 = 2131559219;
    public static final int biz_words_study_view_collins_not_include = 2131559220;
    public static final int biz_words_study_view_collins_not_include_v2 = 2131559221;
    public static final int biz_words_study_view_detail_scheduler_top_v2 = 2131559222;
    public static final int biz_words_study_view_detail_v2 = 2131559223;
    public static final int biz_words_study_view_detail_v3 = 2131559224;
    public static final int biz_words_study_view_draft_undo_toast = 2131559225;
    public static final int biz_words_study_view_note_report = 2131559226;
    public static final int biz_words_study_view_note_report_menu_v2 = 2131559227;
    public static final int biz_words_study_view_past_exam_example_item_v2 = 2131559228;
    public static final int biz_words_study_view_past_exam_example_item_v3 = 2131559229;
    public static final int biz_words_study_view_phrase_disable_v2 = 2131559230;
    public static final int biz_words_study_view_phrase_enable_v2 = 2131559231;
    public static final int biz_words_study_view_phrase_new_bayer_use = 2131559232;
    public static final int biz_words_study_view_phrase_part_use = 2131559233;
    /**
     * The read group interleaves version and _magic suffix: read_v2 is 2131559234, read_v2_magic
     * 2131559235, read_v3 2131559236 and read_v3_magic 2131559237.
     */
    public static final int biz_words_study_view_read_v2 = 2131559234;
    public static final int biz_words_study_view_read_v2_magic = 2131559235;
    public static final int biz_words_study_view_read_v3 = 2131559236;
    public static final int biz_words_study_view_read_v3_magic = 2131559237;
    public static final int biz_words_study_view_root_detail_extension_item_v2 = 2131559238;
    public static final int biz_words_study_view_root_detail_extension_vocab_item_v2 = 2131559239;
    public static final int biz_words_study_view_root_detail_extension_wrapper_item_v2 = 2131559240;
    public static final int biz_words_study_view_root_disable = 2131559241;
    public static final int biz_words_study_view_root_disable_v2 = 2131559242;
    public static final int biz_words_study_view_root_enable = 2131559243;
    public static final int biz_words_study_view_root_enable_v2 = 2131559244;
    public static final int biz_words_study_view_root_item = 2131559245;
    public static final int biz_words_study_view_root_item_v2 = 2131559246;
    public static final int biz_words_study_view_root_new_bayer_use = 2131559247;
    public static final int biz_words_study_view_root_part_use = 2131559248;
    public static final int biz_words_study_view_shelter_selector = 2131559249;
    /**
     * Three study_status constants sit back to back, from 2131559250 to 2131559252, with the bare
     * name first and its _v2_magic form last.
     */
    public static final int biz_words_study_view_study_status = 2131559250;
    public static final int biz_words_study_view_study_status_v2 = 2131559251;
    public static final int biz_words_study_view_study_status_v2_magic = 2131559252;
    public static final int biz_words_study_view_summary_item_new = 2131559253;
    public static final int biz_words_study_view_summary_v2 = 2131559254;
    public static final int biz_words_study_view_sys_example_v2 = 2131559255;
    public static final int biz_words_study_view_tp_vip = 2131559256;
    public static final int biz_words_study_view_word_freq_v2 = 2131559257;
    public static final int biz_words_study_widget_affix_v2 = 2131559258;
    public static final int biz_words_study_widget_applet_advert = 2131559259;
    public static final int biz_words_study_widget_applet_trial_v2 = 2131559260;
    public static final int biz_words_study_widget_applet_trial_v3 = 2131559261;
    public static final int biz_words_study_widget_collins_v2 = 2131559262;
    public static final int biz_words_study_widget_content = 2131559263;
    /**
     * widget_default_dict_v2 (2131559264) and widget_dict_default (2131559267) are distinct
     * constants, so the same words in a different order give a different value.
     */
    public static final int biz_words_study_widget_default_dict_v2 = 2131559264;
    public static final int biz_words_study_widget_default_sense_v2 = 2131559265;
    public static final int biz_words_study_widget_dict_collins = 2131559266;
    public static final int biz_words_study_widget_dict_default = 2131559267;
    public static final int biz_words_study_widget_dict_wrapper_v2 = 2131559268;
    public static final int biz_words_study_widget_original_example_v2 = 2131559269;
    public static final int biz_words_study_widget_past_exam_example_v2 = 2131559270;
    public static final int biz_words_study_widget_phrase_v2 = 2131559271;
    public static final int biz_words_study_widget_root_v2 = 2131559272;
    public static final int biz_words_study_widget_scene = 2131559273;
    public static final int biz_words_study_widget_synonym = 2131559274;
    public static final int biz_words_study_widget_synonym_v2 = 2131559275;
    public static final int biz_words_study_widget_vocab_v2 = 2131559276;
    public static final int biz_words_study_widget_vocab_v3 = 2131559277;
    /**
     * The largest value in the class, 2131559283, stays 15924364 below Integer.MAX_VALUE, so every
     * constant is a positive int. The full range spans 205 integers, and taking away the six
     * unused ones leaves exactly the 199 constants declared.
     */
    public static final int biz_words_study_ws_indicator_v2 = 2131559278;
    public static final int biz_words_study_ws_item_base_v2 = 2131559279;
    public static final int biz_words_study_ws_item_collins = 2131559280;
    public static final int biz_words_study_ws_item_collins_v2 = 2131559281;
    public static final int biz_words_study_ws_item_example = 2131559282;
    /**
     * This is the highest value in the class. The next integer, 2131559284, lies above every value
     * here and matches no existing constant.
     */
    public static final int biz_words_study_ws_item_example_v2 = 2131559283;

}

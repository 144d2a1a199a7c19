/*
 * Holds integer identifiers for the drawables used by the words test screens, as public static
 * final int constants that callers read directly, so the class keeps no state and runs no logic.
 * Every field is a compile-time constant, and the Java compiler copies such values into each class
 * that reads them, so a changed value here reaches callers only after they are recompiled too. In
 * most of the list each value is one more than the one before, with the breaks in that run noted
 * where they occur.
 */
package app.ui;

/**
 * Drawable resource ids used by the words test screens.
 */
public final class WordsTestDrawables {

    /**
     * A private constructor means no instance can be created and no subclass can call it. Since
     * every member is static, an instance would hold nothing anyway.
     */
    private WordsTestDrawables() {
    }

    /**
     * Starts the run: this value is 2131233017, and each field through the game icons below adds
     * one, so the last of them, biz_words_test_game_ic_swap, is 2131233075.
     */
    public static final int biz_words_test_bg_again_study = 2131233017;

    /**
     * Five answer-state backgrounds: correct, a second correct variant, incorrect, normal and not
     * sure. No method here maps an answer state to one of them, so each caller picks the field for
     * the state it is drawing.
     */
    public static final int biz_words_test_bg_answer_correct = 2131233018;
    public static final int biz_words_test_bg_answer_correct_v2 = 2131233019;
    public static final int biz_words_test_bg_answer_incorrect = 2131233020;
    public static final int biz_words_test_bg_answer_normal = 2131233021;
    public static final int biz_words_test_bg_answer_not_sure = 2131233022;

    /**
     * Buttons, layout panels, dialogs and link items continue the same run, one value apart, from
     * 2131233023 at this line up to the change icons.
     */
    public static final int biz_words_test_bg_btn_next = 2131233023;
    public static final int biz_words_test_bg_gradient_00ffffff_fdfdfd = 2131233024;
    public static final int biz_words_test_bg_gray = 2131233025;
    public static final int biz_words_test_bg_green_selected = 2131233026;
    public static final int biz_words_test_bg_green_selector = 2131233027;
    public static final int biz_words_test_bg_head_study_finish = 2131233028;
    public static final int biz_words_test_bg_layout_study_finish_content = 2131233029;
    public static final int biz_words_test_bg_layout_study_result_content = 2131233030;
    public static final int biz_words_test_bg_layout_switch = 2131233031;
    public static final int biz_words_test_bg_link_error = 2131233032;
    public static final int biz_words_test_bg_link_item = 2131233033;
    public static final int biz_words_test_bg_link_vip = 2131233034;
    public static final int biz_words_test_bg_phase = 2131233035;
    public static final int biz_words_test_bg_quit_word_test_dialog = 2131233036;
    public static final int biz_words_test_bg_speak_test_recoder = 2131233037;
    public static final int biz_words_test_bg_speak_trial_dialog = 2131233038;
    public static final int biz_words_test_bg_summary_shelter = 2131233039;
    public static final int biz_words_test_bg_test_ad_placeholder = 2131233040;
    public static final int biz_words_test_bg_test_no_error = 2131233041;
    public static final int biz_words_test_bg_test_result = 2131233042;
    public static final int biz_words_test_bg_today = 2131233043;
    public static final int biz_words_test_bg_trial_vip = 2131233044;
    public static final int biz_words_test_bg_vocab_size_test = 2131233045;
    public static final int biz_words_test_bg_words_test_open_vip = 2131233046;
    public static final int biz_words_test_button_words_test_open_vip = 2131233047;
    /**
     * The selected and unselected change icons are separate fields, so a view that toggles between
     * them has to swap the id itself.
     */
    public static final int biz_words_test_change_selected_icon = 2131233048;
    public static final int biz_words_test_change_tip = 2131233049;
    public static final int biz_words_test_change_unselect_icon = 2131233050;
    /**
     * The game group keeps its own name prefix but stays inside the same run: 2131233051 here,
     * rising by one up to the swap icon.
     */
    public static final int biz_words_test_game_bg_back_btn = 2131233051;
    public static final int biz_words_test_game_bg_banner = 2131233052;
    public static final int biz_words_test_game_bg_btn_ghost = 2131233053;
    public static final int biz_words_test_game_bg_btn_primary = 2131233054;
    public static final int biz_words_test_game_bg_combo = 2131233055;
    public static final int biz_words_test_game_bg_dialog = 2131233056;
    public static final int biz_words_test_game_bg_dialog_ghost = 2131233057;
    public static final int biz_words_test_game_bg_gem = 2131233058;
    public static final int biz_words_test_game_bg_idx_bad = 2131233059;
    public static final int biz_words_test_game_bg_idx_ok = 2131233060;
    public static final int biz_words_test_game_bg_pill = 2131233061;
    public static final int biz_words_test_game_bg_scroll_fade = 2131233062;
    public static final int biz_words_test_game_bg_settings_panel = 2131233063;
    public static final int biz_words_test_game_bg_srow = 2131233064;
    public static final int biz_words_test_game_bg_summary = 2131233065;
    public static final int biz_words_test_game_bg_tip = 2131233066;
    public static final int biz_words_test_game_bg_toast = 2131233067;
    /**
     * Decoration shapes. The triangle fields are numbered 1 and 3 with no 2 field in this class,
     * so a loop over triangle numbers cannot rely on a consecutive set.
     */
    public static final int biz_words_test_game_deco_diamond = 2131233068;
    public static final int biz_words_test_game_deco_ring = 2131233069;
    public static final int biz_words_test_game_deco_triangle_1 = 2131233070;
    public static final int biz_words_test_game_deco_triangle_3 = 2131233071;
    public static final int biz_words_test_game_ic_back = 2131233072;
    public static final int biz_words_test_game_ic_member_identity = 2131233073;
    public static final int biz_words_test_game_ic_settings = 2131233074;
    public static final int biz_words_test_game_ic_swap = 2131233075;
    public static final int biz_words_study_quick_bg_back = 2131232879;

    /**
     * Picks up the run again at 2131233076, one past the game swap icon. Going by where it stands,
     * 2131233075 + 1 = 2131233076.
     */
    public static final int biz_words_test_icon_answer_error = 2131233076;
    public static final int biz_words_test_icon_answer_right = 2131233077;
    public static final int biz_words_test_icon_answer_right_v2 = 2131233078;
    /**
     * The audio icons come numbered 0, 1 and 2, in big and small sizes and in blue and v2
     * variants, and not every pairing exists. There is no big 0 blue, for example. With no array
     * here, code that steps through these numbers must map each index to a field on its own.
     */
    public static final int biz_words_test_icon_audio_big_0_v2 = 2131233079;
    public static final int biz_words_test_icon_audio_big_1_blue = 2131233080;
    public static final int biz_words_test_icon_audio_big_1_v2 = 2131233081;
    public static final int biz_words_test_icon_audio_big_2_blue = 2131233082;
    public static final int biz_words_test_icon_audio_big_2_v2 = 2131233083;
    public static final int biz_words_test_icon_audio_small_0_blue = 2131233084;
    public static final int biz_words_test_icon_audio_small_1_blue = 2131233085;
    public static final int biz_words_test_icon_audio_small_2_blue = 2131233086;
    public static final int biz_words_test_icon_change_mode = 2131233087;
    public static final int biz_words_test_icon_close_dialog = 2131233088;
    public static final int biz_words_test_icon_link_summary_header_left = 2131233089;
    public static final int biz_words_test_icon_link_summary_header_middle = 2131233090;
    public static final int biz_words_test_icon_link_summary_header_right = 2131233091;
    public static final int biz_words_test_icon_listen_rights_vip = 2131233092;
    public static final int biz_words_test_icon_listen_rights_vip_v2 = 2131233093;
    public static final int biz_words_test_icon_more = 2131233094;
    /**
     * Play-audio icons in big and small sizes, with a separate big 0 blue variant alongside the
     * numbered set above.
     */
    public static final int biz_words_test_icon_play_audio_big = 2131233095;
    public static final int biz_words_test_icon_play_audio_big_0_blue = 2131233096;
    public static final int biz_words_test_icon_play_audio_big_blue = 2131233097;
    public static final int biz_words_test_icon_play_audio_small_blue = 2131233098;
    public static final int biz_words_test_icon_quit_word_test = 2131233099;
    public static final int biz_words_test_icon_read_cn_gray = 2131233100;
    public static final int biz_words_test_icon_read_cn_phase = 2131233101;
    public static final int biz_words_test_icon_read_cn_today = 2131233102;
    public static final int biz_words_test_icon_read_gray = 2131233103;
    public static final int biz_words_test_icon_read_phase = 2131233104;
    public static final int biz_words_test_icon_read_today = 2131233105;
    public static final int biz_words_test_icon_sound_inactive = 2131233106;
    public static final int biz_words_test_icon_speaker = 2131233107;
    public static final int biz_words_test_icon_speaker_stop = 2131233108;
    /**
     * The stop speaker icon has a separate pressed field, so whatever shows the pressed look reads
     * this id rather than a state list.
     */
    public static final int biz_words_test_icon_speaker_stop_pressed = 2131233109;
    public static final int biz_words_test_icon_spell_gray = 2131233110;
    public static final int biz_words_test_icon_spell_phase = 2131233111;
    public static final int biz_words_test_icon_spell_today = 2131233112;
    public static final int biz_words_test_icon_test_spell_not_know = 2131233113;
    public static final int biz_words_test_icon_today_listen = 2131233114;
    public static final int biz_words_test_icon_today_read_en_cn = 2131233115;
    /**
     * The name is spelled sepll, not spell, so a search for spell will not find this field.
     */
    public static final int biz_words_test_icon_today_sepll = 2131233116;
    public static final int biz_words_test_icon_vocab_size_test_listen = 2131233117;
    public static final int biz_words_test_icon_vocab_size_test_read = 2131233118;
    public static final int biz_words_test_icon_vocab_test_listen = 2131233119;
    public static final int biz_words_test_icon_vocab_test_read = 2131233120;
    /**
     * Word spell icons come in plain and press pairs: play, submit and gray tip. Submit also has a
     * right form, and tip a light form with no press partner.
     */
    public static final int biz_words_test_icon_word_spell_play = 2131233121;
    public static final int biz_words_test_icon_word_spell_play_press = 2131233122;
    public static final int biz_words_test_icon_word_spell_submit = 2131233123;
    public static final int biz_words_test_icon_word_spell_submit_press = 2131233124;
    public static final int biz_words_test_icon_word_spell_submit_right = 2131233125;
    public static final int biz_words_test_icon_word_spell_tip_gray = 2131233126;
    public static final int biz_words_test_icon_word_spell_tip_gray_press = 2131233127;
    public static final int biz_words_test_icon_word_spell_tip_light = 2131233128;
    public static final int biz_words_test_icon_wrong_word_book = 2131233129;
    public static final int biz_words_test_icon_wrong_word_book_arrow = 2131233130;
    /**
     * Link-screen progress bars, in plain and rounded forms, followed by link buttons, icons and
     * item backgrounds.
     */
    public static final int biz_words_test_link_bg_progress = 2131233131;
    public static final int biz_words_test_link_bg_progress_rounded = 2131233132;
    public static final int biz_words_test_link_bottom_btn_bg = 2131233133;
    public static final int biz_words_test_link_icon = 2131233134;
    public static final int biz_words_test_link_item_bg = 2131233135;
    public static final int biz_words_test_link_item_error = 2131233136;
    public static final int biz_words_test_link_tun_right = 2131233138;
    public static final int biz_words_test_link_vip_bottom_arrow_icon = 2131233139;
    public static final int biz_words_test_link_vip_bottom_btn_bg = 2131233140;
    public static final int biz_words_test_link_vip_bottom_lock_icon = 2131233141;
    public static final int biz_words_test_mode_bg = 2131233142;
    public static final int biz_words_test_mode_question = 2131233143;
    public static final int biz_words_test_pic_shelter = 2131233144;
    public static final int biz_words_test_pic_shelter_night = 2131233145;
    public static final int biz_words_test_see_answer = 2131233146;
    /**
     * Selector drawables for the word spell pad: next, tip, delete, see, submit and play. The pad
     * and non-pad tip selectors are separate fields.
     */
    public static final int biz_words_test_selector_word_spell_next = 2131233147;
    public static final int biz_words_test_selector_word_spell_next_tip = 2131233148;
    public static final int biz_words_test_selector_word_spell_next_tip_pad = 2131233149;
    public static final int biz_words_test_selector_word_spell_pad_del = 2131233150;
    public static final int biz_words_test_selector_word_spell_pad_next = 2131233151;
    public static final int biz_words_test_selector_word_spell_pad_see = 2131233152;
    public static final int biz_words_test_selector_word_spell_pad_submit = 2131233153;
    public static final int biz_words_test_selector_word_spell_pad_tip = 2131233154;
    public static final int biz_words_test_selector_word_spell_play = 2131233155;
    public static final int biz_words_test_selector_word_spell_submit = 2131233156;
    public static final int biz_words_test_selector_word_spell_submit_green = 2131233157;
    public static final int biz_words_test_selector_word_spell_tip = 2131233158;
    public static final int biz_words_test_selector_word_spell_tip_gray = 2131233159;
    public static final int biz_words_test_short_icon = 2131233160;
    /**
     * Three speaking result images, named emm, good and excellent. Choosing one from a score is
     * left to the caller, since no thresholds appear here.
     */
    public static final int biz_words_test_speak_goal_emm = 2131233161;
    public static final int biz_words_test_speak_goal_excellent = 2131233162;
    public static final int biz_words_test_speak_goal_good = 2131233163;
    public static final int biz_words_test_speak_icon = 2131233164;
    /**
     * Floating spell panel pieces (button, handle and panel background), followed by spell pad
     * controls that again come in plain and press pairs.
     */
    public static final int biz_words_test_spell_float_btn_bg = 2131233165;
    public static final int biz_words_test_spell_float_handle = 2131233166;
    public static final int biz_words_test_spell_float_panel_bg = 2131233167;
    public static final int biz_words_test_spell_word_del_btn = 2131233168;
    public static final int biz_words_test_spell_word_del_btn_press = 2131233169;
    public static final int biz_words_test_spell_word_pad_control = 2131233170;
    public static final int biz_words_test_spell_word_pad_tip_btn_gray = 2131233171;
    public static final int biz_words_test_spell_word_pad_tip_btn_gray_press = 2131233172;
    public static final int biz_words_test_spell_word_pad_tip_btn_light = 2131233173;
    public static final int biz_words_test_spell_word_submit_btn = 2131233174;
    public static final int biz_words_test_spell_word_submit_btn_press = 2131233175;
    public static final int biz_words_test_spell_words_cursor = 2131233176;
    public static final int biz_words_test_tab_study_finish = 2131233177;
    /**
     * The two today read fields differ only in word order, cn_en against en_cn. Swapping them
     * would show the wrong direction label without any error.
     */
    public static final int biz_words_test_today_read_cn_en = 2131233178;
    public static final int biz_words_test_today_read_en_cn = 2131233179;
    public static final int biz_words_test_toolbar_back = 2131233180;
    /**
     * Listen icons in gray, phase and today variants, matching the read and spell sets above.
     */
    public static final int biz_words_test_wordtest_icon_listen_gray = 2131233181;
    public static final int biz_words_test_wordtest_icon_listen_phase = 2131233182;
    public static final int biz_words_test_wordtest_icon_listen_today = 2131233183;
    /**
     * Ends the run at 2131233184. Its name uses text rather than test, so lookups by the
     * biz_words_test prefix will skip it.
     */
    public static final int biz_words_text_icon_tip_guess = 2131233184;
}

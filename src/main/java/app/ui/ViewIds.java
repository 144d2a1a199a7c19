/*
 * Holds a fixed table of named int identifiers in a holder class that cannot be instantiated;
 * other code reads them only as static fields. Each field is a public static final int set from a
 * literal, so it is a compile-time constant that the compiler copies into every class that reads
 * it. A changed number here therefore reaches already compiled callers only after they are
 * recompiled. The values strictly increase in declaration order, from 2131361944 to 2131366813, so
 * no two names share a number and any of them can serve together as distinct case labels in one
 * switch. The class keeps no state and needs no call order.
 */
package app.ui;

/**
 * View ID constants.
 */
public final class ViewIds {
    /**
     * The constructor is private and the class is final, so outside code can neither create nor
     * subclass it. Reading one of these constant fields does not trigger initialization of the
     * class, because the value is already inlined at the reading site.
     */
    private ViewIds() {}
    /**
     * This is the lowest value in the table. The highest, word_input, is 2131366813, so the 280
     * names span a difference of only 4869, and int's maximum of 2147483647 leaves 16116834 above
     * the last. Because 280 names sit in a span of 4869, the numbers have gaps: adding one to a
     * name's value does not in general give the next name's value.
     */
    public static final int answer_container = 2131361944;
    public static final int answer_root = 2131361945;
    public static final int answer_view = 2131361946;
    /**
     * answer_view_v2 is exactly answer_view plus one (2131361947 against 2131361946). That
     * adjacency exists only in the numbers; nothing in this class links the two names.
     */
    public static final int answer_view_v2 = 2131361947;
    /**
     * This is an example of a gap: audio_hot_area jumps 31 above answer_view_v2 (2131361978
     * against 2131361947), so names declared next to each other need not have adjacent values.
     */
    public static final int audio_hot_area = 2131361978;
    public static final int bar_right = 2131362006;
    public static final int bar_right_num = 2131362008;
    public static final int bar_todo = 2131362009;
    public static final int bar_todo_num = 2131362011;
    public static final int bar_wrong = 2131362013;
    public static final int bar_wrong_num = 2131362015;
    public static final int biz_words_test_mode = 2131362136;
    public static final int bl_content = 2131362144;
    public static final int bl_finish_test = 2131362148;
    public static final int bl_next_group = 2131362155;
    public static final int bl_word_index = 2131362181;
    public static final int bottom_controller_group = 2131362217;
    public static final int btn_close = 2131362247;
    public static final int btn_control = 2131362253;
    public static final int btn_goto_vip = 2131362285;
    public static final int btn_next = 2131362296;
    public static final int choose_container = 2131362499;
    public static final int choose_stub = 2131362500;
    public static final int cl_content = 2131362505;
    public static final int cl_game = 2131362507;
    public static final int container_adv_image = 2131362597;
    public static final int container_last_one = 2131362670;
    public static final int container_last_second = 2131362671;
    public static final int container_layout = 2131362672;
    public static final int container_next = 2131362685;
    /**
     * The six container_phase_ values are consecutive, 2131362707 through 2131362712. The
     * iv_phase_ (2131363682–2131363687) and tv_phase_ (2131366101–2131366106) runs use the same
     * suffix order, so a given suffix has the same offset from _link in all three; for example,
     * _spell is _link plus 5 in each.
     */
    public static final int container_phase_link = 2131362707;
    public static final int container_phase_listen = 2131362708;
    public static final int container_phase_read_cn_en = 2131362709;
    public static final int container_phase_read_en_cn = 2131362710;
    public static final int container_phase_speak = 2131362711;
    public static final int container_phase_spell = 2131362712;
    public static final int container_tip = 2131362747;
    /**
     * container_today_ and iv_today_ each hold six consecutive values, with listen_new in the slot
     * that the phase runs give to speak. The tv_today_ run breaks this: 2131366437–2131366439,
     * then a gap of four, then 2131366444–2131366446. So _read_cn_en is _link plus 3 for
     * container_today_ but _link plus 7 for tv_today_.
     */
    public static final int container_today_link = 2131362750;
    public static final int container_today_listen = 2131362751;
    public static final int container_today_listen_new = 2131362752;
    public static final int container_today_read_cn_en = 2131362753;
    public static final int container_today_read_en_cn = 2131362754;
    public static final int container_today_spell = 2131362755;
    public static final int container_vocab_size_test_listen = 2131362770;
    public static final int container_vocab_size_test_read = 2131362771;
    public static final int container_words = 2131362779;
    public static final int control_wrapper = 2131362797;
    /**
     * The four cv_ values are consecutive, 2131362837 through 2131362840, and cv_phonetic_pad_land
     * is cv_phonetic plus one.
     */
    public static final int cv_more_test = 2131362837;
    public static final int cv_phonetic = 2131362838;
    public static final int cv_phonetic_pad_land = 2131362839;
    public static final int cv_wrong_word_book = 2131362840;
    public static final int empty_bottom_view = 2131362961;
    public static final int empty_view = 2131362965;
    public static final int error_summary_view = 2131363003;
    public static final int et_transparent = 2131363026;
    public static final int ev_input = 2131363030;
    public static final int fl_next_tip_pad = 2131363150;
    public static final int fl_root = 2131363153;
    public static final int fl_spell_float_panel = 2131363156;
    public static final int fl_summary = 2131363157;
    public static final int fl_switch_confirm = 2131363158;
    public static final int group_score_ivs = 2131363240;
    public static final int id_switch_btn = 2131363328;
    public static final int id_switch_btn_v2 = 2131363329;
    public static final int intercept_container = 2131363383;
    public static final int item_content = 2131363388;
    public static final int iv_adv_cover = 2131363416;
    public static final int iv_audio = 2131363431;
    public static final int iv_back = 2131363439;
    public static final int iv_background = 2131363440;
    public static final int iv_bg = 2131363443;
    public static final int iv_bottom_btn_bg = 2131363457;
    public static final int iv_del_pad = 2131363508;
    public static final int iv_dialog_close = 2131363515;
    public static final int iv_error = 2131363528;
    /**
     * The three iv_goal_ values are consecutive, 2131363559 through 2131363561.
     */
    public static final int iv_goal_emm = 2131363559;
    public static final int iv_goal_excellent = 2131363560;
    public static final int iv_goal_good = 2131363561;
    public static final int iv_know_more = 2131363598;
    /**
     * These four alternate between a base name and its _vip name: last_one 2131363601,
     * last_one_vip 2131363602, last_second 2131363603, last_second_vip 2131363604. Each _vip value
     * is its base plus one.
     */
    public static final int iv_last_one = 2131363601;
    public static final int iv_last_one_vip = 2131363602;
    public static final int iv_last_second = 2131363603;
    public static final int iv_last_second_vip = 2131363604;
    public static final int iv_link_summary_header_middle = 2131363614;
    public static final int iv_next = 2131363655;
    public static final int iv_next_pad = 2131363656;
    public static final int iv_not_know = 2131363664;
    public static final int iv_phase_link = 2131363682;
    public static final int iv_phase_listen = 2131363683;
    public static final int iv_phase_read_cn_en = 2131363684;
    public static final int iv_phase_read_en_cn = 2131363685;
    public static final int iv_phase_speak = 2131363686;
    public static final int iv_phase_spell = 2131363687;
    public static final int iv_play = 2131363690;
    /**
     * The _pad_land suffix does not imply a fixed offset. Here iv_play_pad_land is iv_play plus 3
     * (2131363693 against 2131363690), while cv_phonetic_pad_land, phonetic_wrapper_pad_land and
     * tv_phonetic_pad_land are each their base plus one.
     */
    public static final int iv_play_pad_land = 2131363693;
    public static final int iv_player_icon = 2131363698;
    public static final int iv_question = 2131363707;
    public static final int iv_quit_word_test = 2131363708;
    public static final int iv_shelter = 2131363754;
    public static final int iv_speaker = 2131363766;
    public static final int iv_status = 2131363778;
    public static final int iv_submit = 2131363781;
    public static final int iv_submit_pad = 2131363782;
    public static final int iv_tab_title = 2131363792;
    public static final int iv_test_ad = 2131363804;
    public static final int iv_tip = 2131363812;
    public static final int iv_tip_pad = 2131363815;
    public static final int iv_tip_player_icon = 2131363816;
    public static final int iv_today_link = 2131363829;
    public static final int iv_today_listen = 2131363830;
    public static final int iv_today_listen_new = 2131363831;
    public static final int iv_today_read_cn_en = 2131363832;
    public static final int iv_today_read_en_cn = 2131363833;
    public static final int iv_today_spell = 2131363834;
    public static final int iv_tun_great = 2131363842;
    public static final int lav_praise = 2131363887;
    public static final int lav_speaker = 2131363888;
    public static final int layout_audio = 2131363904;
    public static final int layout_container = 2131363925;
    public static final int layout_ctrl = 2131363941;
    public static final int layout_ctrl_from_test = 2131363942;
    public static final int layout_head = 2131363977;
    public static final int layout_result = 2131364039;
    public static final int layout_result_data = 2131364040;
    public static final int layout_sense = 2131364048;
    public static final int layout_sense_content = 2131364049;
    public static final int layout_switch = 2131364065;
    public static final int layout_switch_confirm = 2131364066;
    public static final int layout_word = 2131364099;
    /**
     * learnProgressBar through learnProgressBar4 are five consecutive values, 2131364103 to
     * 2131364107. The unsuffixed name sits one below learnProgressBar1, so the name ending in
     * digit n has the value learnProgressBar plus n for n from 1 to 4.
     */
    public static final int learnProgressBar = 2131364103;
    public static final int learnProgressBar1 = 2131364104;
    public static final int learnProgressBar2 = 2131364105;
    public static final int learnProgressBar3 = 2131364106;
    public static final int learnProgressBar4 = 2131364107;
    public static final int link_choose_view = 2131364148;
    public static final int ll_banner_card = 2131364175;
    public static final int ll_button = 2131364182;
    public static final int ll_count = 2131364201;
    public static final int ll_countdown = 2131364202;
    public static final int ll_double_side_progress = 2131364209;
    public static final int ll_first_word = 2131364226;
    /**
     * ll_new_group_1 and ll_new_group_2 are adjacent (2131364265, 2131364266), as are ll_sense and
     * ll_sense_1 (2131364311, 2131364312).
     */
    public static final int ll_new_group_1 = 2131364265;
    public static final int ll_new_group_2 = 2131364266;
    public static final int ll_phase_test_container = 2131364278;
    public static final int ll_sense = 2131364311;
    public static final int ll_sense_1 = 2131364312;
    public static final int ll_settings_panel = 2131364315;
    public static final int ll_sum_page = 2131364333;
    public static final int ll_switch_game = 2131364334;
    public static final int ll_today_test_container = 2131364344;
    public static final int ll_ver_pill = 2131364347;
    public static final int ll_ver_tip = 2131364348;
    public static final int ll_vip_bottom = 2131364349;
    public static final int ll_wrapper = 2131364356;
    public static final int next_group = 2131364520;
    public static final int pad_controller = 2131364603;
    public static final int past_exam_wrapper = 2131364614;
    public static final int phonetic_wrapper = 2131364663;
    public static final int phonetic_wrapper_pad_land = 2131364664;
    public static final int progress_bar = 2131364707;
    public static final int root_view = 2131364897;
    public static final int rv_link_summary = 2131364931;
    public static final int rv_senses = 2131364955;
    public static final int rv_sum_list = 2131364960;
    public static final int rv_vocab = 2131364967;
    public static final int rv_words = 2131364972;
    public static final int scroll_view = 2131365009;
    public static final int space_today_short_new = 2131365207;
    public static final int spell_word_view = 2131365219;
    public static final int spell_word_view_pad = 2131365220;
    public static final int summary_view = 2131365302;
    public static final int sv_board = 2131365307;
    /**
     * sw_sfx and sw_voice are adjacent, 2131365311 and 2131365312.
     */
    public static final int sw_sfx = 2131365311;
    public static final int sw_voice = 2131365312;
    public static final int switch_open_first_word = 2131365328;
    public static final int text_answer = 2131365403;
    public static final int toolbar_white = 2131365455;
    public static final int tv_answer = 2131365547;
    public static final int tv_banner_cta = 2131365568;
    public static final int tv_banner_sub = 2131365569;
    public static final int tv_choice = 2131365619;
    public static final int tv_cn = 2131365627;
    public static final int tv_combo = 2131365656;
    /**
     * tv_confirm_cancel and tv_confirm_ok are adjacent, and tv_content follows directly at
     * 2131365660.
     */
    public static final int tv_confirm_cancel = 2131365658;
    public static final int tv_confirm_ok = 2131365659;
    public static final int tv_content = 2131365660;
    public static final int tv_continue = 2131365667;
    /**
     * In the tv_count_ names, the _num value is its base plus one: error 2131365675 to 2131365676,
     * total 2131365680 to 2131365681. The matching bar_ pairs differ by two, so the _num suffix
     * has no fixed offset across the table.
     */
    public static final int tv_count_current = 2131365672;
    public static final int tv_count_error = 2131365675;
    public static final int tv_count_error_num = 2131365676;
    public static final int tv_count_total = 2131365680;
    public static final int tv_count_total_num = 2131365681;
    public static final int tv_countdown = 2131365682;
    public static final int tv_definition = 2131365715;
    public static final int tv_error = 2131365763;
    public static final int tv_error_tip = 2131365766;
    public static final int tv_finish = 2131365817;
    public static final int tv_finish_tip = 2131365821;
    public static final int tv_has_learned = 2131365871;
    public static final int tv_history_vocab_test = 2131365881;
    public static final int tv_index = 2131365892;
    public static final int tv_ipa = 2131365904;
    public static final int tv_last_one = 2131365919;
    public static final int tv_last_second = 2131365920;
    public static final int tv_learn = 2131365921;
    public static final int tv_learn_progress = 2131365932;
    public static final int tv_more = 2131366009;
    public static final int tv_more_test_1 = 2131366012;
    public static final int tv_more_test_2 = 2131366013;
    public static final int tv_next = 2131366034;
    public static final int tv_next_group = 2131366035;
    public static final int tv_next_tip_pad = 2131366037;
    public static final int tv_perfect = 2131366096;
    public static final int tv_perfect_blur = 2131366097;
    public static final int tv_phase = 2131366100;
    public static final int tv_phase_link = 2131366101;
    public static final int tv_phase_listen = 2131366102;
    public static final int tv_phase_read_cn_en = 2131366103;
    public static final int tv_phase_read_en_cn = 2131366104;
    public static final int tv_phase_speak = 2131366105;
    public static final int tv_phase_spell = 2131366106;
    public static final int tv_phonetic = 2131366108;
    public static final int tv_phonetic_pad_land = 2131366109;
    public static final int tv_pos = 2131366123;
    public static final int tv_quit = 2131366170;
    public static final int tv_ratio = 2131366172;
    public static final int tv_recorder_time = 2131366186;
    public static final int tv_score_ing = 2131366249;
    public static final int tv_see_answer = 2131366261;
    public static final int tv_sense = 2131366274;
    /**
     * tv_sense_1 and tv_sense_2 are adjacent at 2131366275 and 2131366276. tv_sense_part_1 and
     * tv_sense_part_2 sit at 2131366279 and 2131366280, and tv_sense_pos at 2131366282, leaving
     * 2131366278 and 2131366281 unnamed here.
     */
    public static final int tv_sense_1 = 2131366275;
    public static final int tv_sense_2 = 2131366276;
    public static final int tv_sense_cn = 2131366277;
    public static final int tv_sense_part_1 = 2131366279;
    public static final int tv_sense_part_2 = 2131366280;
    public static final int tv_sense_pos = 2131366282;
    public static final int tv_speaker_tip = 2131366317;
    public static final int tv_spell = 2131366327;
    public static final int tv_spell_title = 2131366331;
    public static final int tv_subtitle = 2131366350;
    /**
     * The seven tv_sum_ values are consecutive, 2131366357 through 2131366363, and increase in the
     * same order as the names are declared.
     */
    public static final int tv_sum_again = 2131366357;
    public static final int tv_sum_combo = 2131366358;
    public static final int tv_sum_finish = 2131366359;
    public static final int tv_sum_sub = 2131366360;
    public static final int tv_sum_title = 2131366361;
    public static final int tv_sum_total = 2131366362;
    public static final int tv_sum_wrong = 2131366363;
    /**
     * tv_switch_classic, at 2131366366, is three past tv_sum_wrong.
     */
    public static final int tv_switch_classic = 2131366366;
    public static final int tv_tip = 2131366411;
    public static final int tv_tip_close = 2131366414;
    public static final int tv_title = 2131366425;
    public static final int tv_toast = 2131366430;
    public static final int tv_today = 2131366431;
    public static final int tv_today_link = 2131366437;
    public static final int tv_today_listen = 2131366438;
    public static final int tv_today_listen_new = 2131366439;
    public static final int tv_today_read_cn_en = 2131366444;
    public static final int tv_today_read_en_cn = 2131366445;
    public static final int tv_today_spell = 2131366446;
    public static final int tv_word = 2131366498;
    public static final int tv_word_index = 2131366507;
    public static final int tv_wrong_word_num = 2131366522;
    public static final int v_bottom_line = 2131366549;
    public static final int v_fx = 2131366562;
    public static final int v_progress = 2131366585;
    public static final int v_settings_dismiss = 2131366588;
    public static final int v_settings_divider = 2131366589;
    public static final int v_spell_float_handle = 2131366590;
    public static final int v_wall = 2131366595;
    public static final int view_phase = 2131366673;
    public static final int view_spell_content = 2131366685;
    /**
     * view_stub_spell_v2 is view_stub_spell plus one (2131366728 against 2131366727).
     * id_switch_btn_v2 and answer_view_v2 show the same +1 pattern against their bases.
     */
    public static final int view_stub_spell = 2131366727;
    public static final int view_stub_spell_v2 = 2131366728;
    public static final int view_today = 2131366734;
    public static final int view_transparent = 2131366737;
    /**
     * The four vocab_widget values are consecutive, 2131366755 through 2131366758.
     */
    public static final int vocab_widget = 2131366755;
    public static final int vocab_widget_cn = 2131366756;
    public static final int vocab_widget_en = 2131366757;
    public static final int vocab_widget_listen = 2131366758;
    /**
     * This is the highest value in the table, 55 above vocab_widget_listen. A new entry that
     * repeats any existing number would still compile here, but a switch using both names as case
     * labels would then fail to compile on a duplicate label.
     */
    public static final int word_input = 2131366813;
}

/*
 * Keeps Android drawable resource ids as plain int constants, one public static final int per
 * drawable name, with no methods and no instance state. Each initializer is a literal, so every
 * field is a compile-time constant that javac copies into the classes that read it instead of
 * loading it from here at run time. Fields are listed in name order, and their values rise
 * strictly from 2131231726 to 2131233016, so no two names share an id, although the values skip in
 * a few places. An id here selects the intended drawable only while it matches the resource table
 * of the built app.
 */
package app.res5;

/**
 * 此模块硬编码 R.drawable 资源 id 引用。
 */
public final class StudyDrawableIds {

    /**
     * All members are static, so no instance is ever needed. The private constructor and the final
     * class together prevent outside code from creating an instance or extending the class.
     */
    private StudyDrawableIds() {}

    /**
     * Lowest id in the class. A reader compiled against this field holds its own copy of
     * 2131231726, so changing the value here reaches that reader only after the reader is
     * recompiled too. The next field jumps to 2131232250, so the 523 ids between the two belong to
     * no field here and cannot be inferred from either neighbor.
     */
    public static final int biz_words_bg_quick_learn_simple = 2131231726;

    /**
     * Holds 2131232250, and the next field holds 2131232251. After that the values jump to
     * 2131232515, leaving 263 ids that no field here carries.
     */
    public static final int biz_words_icon_study_guide_favorite = 2131232250;

    public static final int biz_words_icon_study_setting_question = 2131232251;

    /**
     * Starts a run in which each field is exactly one above the one before, ending at 2131232669
     * on biz_words_study_dotted_line, with 155 fields in all. Within the run, a field's value is
     * 2131232515 plus its position counted from zero. For example, biz_words_study_ai_ask_icon is
     * fourth in the run, so it gets 2131232515 + 3 = 2131232518.
     */
    public static final int biz_words_study_ai_ask_hot_add = 2131232515;

    public static final int biz_words_study_ai_ask_hot_add_custom = 2131232516;

    /**
     * The _active form sits one id above biz_words_study_ai_ask_hot_add_custom only because the
     * two names sort next to each other. Code that switches between them by state must name both
     * constants rather than add 1.
     */
    public static final int biz_words_study_ai_ask_hot_add_custom_active = 2131232517;

    public static final int biz_words_study_ai_ask_icon = 2131232518;

    public static final int biz_words_study_ai_ask_quick_setting = 2131232519;

    /**
     * The four send states take 2131232520 through 2131232523 in the spelling order active, empty,
     * inactive, loading. The id order therefore says nothing about which state follows which.
     */
    public static final int biz_words_study_ai_ask_send_active = 2131232520;

    public static final int biz_words_study_ai_ask_send_empty = 2131232521;

    public static final int biz_words_study_ai_ask_send_inactive = 2131232522;

    public static final int biz_words_study_ai_ask_send_loading = 2131232523;

    public static final int biz_words_study_ai_useless_bg = 2131232524;

    public static final int biz_words_study_ai_useless_tip_bg = 2131232525;

    public static final int biz_words_study_ai_useless_vip_btn_bg = 2131232526;

    public static final int biz_words_study_ai_vip_icon = 2131232527;

    public static final int biz_words_study_arrow_down_big = 2131232528;

    public static final int biz_words_study_ask_ai_config_close = 2131232529;

    public static final int biz_words_study_ask_ai_vip_introduce = 2131232530;

    public static final int biz_words_study_ask_ai_vip_introduce_close = 2131232531;

    /**
     * Thumbs down and its _active form take 2131232532 and 2131232533, and thumbs up and its
     * _active form take 2131232534 and 2131232535. Each constant must be chosen by name, because
     * only the sort order fixes these gaps.
     */
    public static final int biz_words_study_ask_ai_vip_thumbs_down = 2131232532;

    public static final int biz_words_study_ask_ai_vip_thumbs_down_active = 2131232533;

    public static final int biz_words_study_ask_ai_vip_thumbs_up = 2131232534;

    public static final int biz_words_study_ask_ai_vip_thumbs_up_active = 2131232535;

    /**
     * No field in the class holds 0, the id Android treats as no resource, so every constant here
     * passes a test against 0.
     */
    public static final int biz_words_study_bg_add_favorite = 2131232536;

    public static final int biz_words_study_bg_ai_ask = 2131232537;

    public static final int biz_words_study_bg_ai_ask_save_note = 2131232538;

    /**
     * Shares the d4f2ec suffix with biz_words_study_bg_d4f2ec but holds 2131232539, against that
     * field's 2131232561. The two are separate drawables, and neither id stands in for the other.
     */
    public static final int biz_words_study_bg_always_d4f2ec = 2131232539;

    public static final int biz_words_study_bg_applet_not_in_use = 2131232540;

    public static final int biz_words_study_bg_applet_not_in_use_v2 = 2131232541;

    public static final int biz_words_study_bg_ask_ai_content_ref = 2131232542;

    public static final int biz_words_study_bg_ask_ai_et = 2131232543;

    public static final int biz_words_study_bg_ask_ai_input = 2131232544;

    public static final int biz_words_study_bg_ask_ai_item = 2131232545;

    public static final int biz_words_study_bg_ask_ai_more = 2131232546;

    public static final int biz_words_study_bg_ask_ai_popup = 2131232547;

    public static final int biz_words_study_bg_ask_ai_popup_icon = 2131232548;

    public static final int biz_words_study_bg_back = 2131232549;

    public static final int biz_words_study_bg_blue_selected = 2131232550;

    public static final int biz_words_study_bg_btn_ai_review_primary = 2131232551;

    public static final int biz_words_study_bg_btn_ai_review_secondary = 2131232552;

    public static final int biz_words_study_bg_btn_gray_expand = 2131232553;

    public static final int biz_words_study_bg_btn_gray_f5f5f5_r22 = 2131232554;

    public static final int biz_words_study_bg_btn_green_r22 = 2131232555;

    public static final int biz_words_study_bg_cccccc = 2131232556;

    public static final int biz_words_study_bg_circle_yellow = 2131232557;

    public static final int biz_words_study_bg_collins_disable = 2131232558;

    public static final int biz_words_study_bg_create_book = 2131232559;

    public static final int biz_words_study_bg_create_favorite_book_dialog = 2131232560;

    public static final int biz_words_study_bg_d4f2ec = 2131232561;

    public static final int biz_words_study_bg_dark_99 = 2131232562;

    public static final int biz_words_study_bg_day_ago = 2131232563;

    public static final int biz_words_study_bg_delete_favorite_book = 2131232564;

    public static final int biz_words_study_bg_detail_progress = 2131232565;

    public static final int biz_words_study_bg_detail_view_scheduler_btn = 2131232566;

    public static final int biz_words_study_bg_dialog_ai_ask_guide = 2131232567;

    public static final int biz_words_study_bg_dialog_bottom_white_r12 = 2131232568;

    public static final int biz_words_study_bg_discard_word = 2131232569;

    public static final int biz_words_study_bg_draft_undo_toast = 2131232570;

    public static final int biz_words_study_bg_expir_dialog = 2131232571;

    public static final int biz_words_study_bg_favorite_book_item = 2131232572;

    public static final int biz_words_study_bg_finish_new_tab = 2131232573;

    public static final int biz_words_study_bg_finish_note_tab = 2131232574;

    public static final int biz_words_study_bg_finish_review_tab = 2131232575;

    public static final int biz_words_study_bg_gradient_00ffffff = 2131232576;

    public static final int biz_words_study_bg_gradient_ask_ai_feedback = 2131232577;

    public static final int biz_words_study_bg_gray = 2131232578;

    /**
     * The gray suffixes sort as strings. So gray_10 gets 2131232579, ahead of gray_3 at
     * 2131232580, gray_6 at 2131232581 and gray_7 at 2131232582; the numbers in the names do not
     * order the ids.
     */
    public static final int biz_words_study_bg_gray_10 = 2131232579;

    public static final int biz_words_study_bg_gray_3 = 2131232580;

    public static final int biz_words_study_bg_gray_6 = 2131232581;

    public static final int biz_words_study_bg_gray_7 = 2131232582;

    /**
     * The green suffixes 15, 16, 18 and 22 map to the dense ids 2131232583 to 2131232586. The
     * suffixes skip 17 but the ids do not, so no suffix can be turned into an id by arithmetic.
     */
    public static final int biz_words_study_bg_green_15 = 2131232583;

    public static final int biz_words_study_bg_green_16 = 2131232584;

    public static final int biz_words_study_bg_green_18 = 2131232585;

    public static final int biz_words_study_bg_green_22 = 2131232586;

    public static final int biz_words_study_bg_green_music = 2131232587;

    public static final int biz_words_study_bg_green_selected = 2131232588;

    public static final int biz_words_study_bg_half_fdfdfd_round = 2131232589;

    public static final int biz_words_study_bg_head_study_finish = 2131232590;

    public static final int biz_words_study_bg_install_widget = 2131232591;

    public static final int biz_words_study_bg_install_widget_close = 2131232592;

    public static final int biz_words_study_bg_install_widget_icon = 2131232593;

    public static final int biz_words_study_bg_layout_applet = 2131232594;

    public static final int biz_words_study_bg_layout_applet_new = 2131232595;

    public static final int biz_words_study_bg_layout_study_finish_content = 2131232596;

    public static final int biz_words_study_bg_layout_switch = 2131232597;

    public static final int biz_words_study_bg_layout_tip = 2131232598;

    /**
     * A value from here passed to a drawable-loading call such as Context.getDrawable is looked up
     * in the app's resource table at run time. If no drawable has that id there, the call throws
     * Resources.NotFoundException instead of returning a fallback.
     */
    public static final int biz_words_study_bg_learn_progress = 2131232599;

    public static final int biz_words_study_bg_loading = 2131232600;

    public static final int biz_words_study_bg_menu_shadow = 2131232601;

    public static final int biz_words_study_bg_only_cccccc = 2131232602;

    /**
     * orange_1 and orange_3 take 2131232603 and 2131232604, one apart despite the gap in their
     * suffixes.
     */
    public static final int biz_words_study_bg_orange_1 = 2131232603;

    public static final int biz_words_study_bg_orange_3 = 2131232604;

    public static final int biz_words_study_bg_past_exam_example = 2131232605;

    public static final int biz_words_study_bg_progress_2 = 2131232606;

    public static final int biz_words_study_bg_progress_3 = 2131232607;

    public static final int biz_words_study_bg_quick_ask_action_circle = 2131232608;

    public static final int biz_words_study_bg_quick_ask_chip = 2131232609;

    public static final int biz_words_study_bg_quick_ask_custom_input = 2131232610;

    public static final int biz_words_study_bg_quick_ask_remove_action = 2131232611;

    public static final int biz_words_study_bg_quick_learn_item = 2131232612;

    public static final int biz_words_study_bg_quick_learn_pre_group = 2131232613;

    public static final int biz_words_study_bg_quick_swipe_action = 2131232614;

    public static final int biz_words_study_bg_relate_link = 2131232615;

    public static final int biz_words_study_bg_root_detail_tag_mnemonic = 2131232616;

    public static final int biz_words_study_bg_root_tab = 2131232617;

    public static final int biz_words_study_bg_root_tab_new = 2131232618;

    public static final int biz_words_study_bg_root_tag_type = 2131232619;

    public static final int biz_words_study_bg_root_tag_type_v2 = 2131232620;

    public static final int biz_words_study_bg_round_1428bea0 = 2131232621;

    public static final int biz_words_study_bg_round_border_f2f3f6 = 2131232622;

    public static final int biz_words_study_bg_round_e4e6ea = 2131232623;

    public static final int biz_words_study_bg_round_fcfcfc = 2131232624;

    public static final int biz_words_study_bg_round_fdfdfd = 2131232625;

    public static final int biz_words_study_bg_round_ffffff = 2131232626;

    public static final int biz_words_study_bg_round_stroke_d8dbe4 = 2131232627;

    public static final int biz_words_study_bg_scheduler_top = 2131232628;

    public static final int biz_words_study_bg_search_editview = 2131232629;

    public static final int biz_words_study_bg_senses_card = 2131232630;

    public static final int biz_words_study_bg_skip = 2131232631;

    public static final int biz_words_study_bg_so_f8f8fa = 2131232632;

    public static final int biz_words_study_bg_spell_edittext = 2131232633;

    public static final int biz_words_study_bg_spell_tip = 2131232634;

    public static final int biz_words_study_bg_spell_tip_btn = 2131232635;

    public static final int biz_words_study_bg_study_control_button = 2131232636;

    /**
     * The press forms for know and unknown (2131232637, 2131232638) sit far from the selector
     * constants biz_words_study_selector_study_know_button and
     * biz_words_study_selector_study_unknown_button (2131232917, 2131232918). Ids are placed by
     * name, not by which drawables belong together.
     */
    public static final int biz_words_study_bg_study_know_button_press = 2131232637;

    public static final int biz_words_study_bg_study_unknown_button_press = 2131232638;

    public static final int biz_words_study_bg_summary_shelter = 2131232639;

    public static final int biz_words_study_bg_tip = 2131232640;

    public static final int biz_words_study_bg_today_tab = 2131232641;

    public static final int biz_words_study_bg_top_tap_dialog = 2131232642;

    public static final int biz_words_study_bg_transparent_round = 2131232643;

    public static final int biz_words_study_bg_tv_feedback = 2131232644;

    public static final int biz_words_study_bg_tv_tips = 2131232645;

    public static final int biz_words_study_bg_type_mnemonic = 2131232646;

    public static final int biz_words_study_bg_voice_package_vip = 2131232647;

    public static final int biz_words_study_bg_white_6 = 2131232648;

    public static final int biz_words_study_bg_white_8 = 2131232649;

    public static final int biz_words_study_bg_white_radius_10 = 2131232650;

    public static final int biz_words_study_bg_yellow_selected = 2131232651;

    public static final int biz_words_study_border_green_gradual = 2131232652;

    public static final int biz_words_study_change_mnemonic_selected = 2131232653;

    public static final int biz_words_study_change_mnemonic_unselected = 2131232654;

    public static final int biz_words_study_checkin_reward_tip = 2131232655;

    public static final int biz_words_study_clean_history_icon = 2131232656;

    public static final int biz_words_study_collins_mark = 2131232657;

    public static final int biz_words_study_cover_note_sure_bg = 2131232658;

    public static final int biz_words_study_cover_note_sure_icon = 2131232659;

    public static final int biz_words_study_custom_book_cover = 2131232660;

    public static final int biz_words_study_detail_spell_temp_tip = 2131232661;

    public static final int biz_words_study_detail_spell_temp_tip_new = 2131232662;

    public static final int biz_words_study_dialog_ask_ai_remember = 2131232663;

    public static final int biz_words_study_dialog_ask_ai_use = 2131232664;

    public static final int biz_words_study_dialog_close = 2131232665;

    public static final int biz_words_study_dialog_drag_handle = 2131232666;

    /**
     * dict_bg_1 and dict_bg_2 are 2131232667 and 2131232668.
     */
    public static final int biz_words_study_dict_bg_1 = 2131232667;

    public static final int biz_words_study_dict_bg_2 = 2131232668;

    /**
     * Ends the first dense run. The next field holds 2131232671, so 2131232670 belongs to no field
     * here.
     */
    public static final int biz_words_study_dotted_line = 2131232669;

    /**
     * Starts the second dense run of 195 fields, from 2131232671 up to 2131232865 on
     * biz_words_study_popup_stop_mnemonic_bg, each one above its predecessor.
     */
    public static final int biz_words_study_draft_icon = 2131232671;

    public static final int biz_words_study_draft_icon_haven = 2131232672;

    public static final int biz_words_study_draft_icon_new = 2131232673;

    public static final int biz_words_study_favorite_book_icon = 2131232674;

    public static final int biz_words_study_favorite_book_lock = 2131232675;

    public static final int biz_words_study_favorite_book_star = 2131232676;

    public static final int biz_words_study_favorite_book_unstar = 2131232677;

    public static final int biz_words_study_ffc652_round = 2131232678;

    public static final int biz_words_study_ffe49d_round = 2131232679;

    public static final int biz_words_study_finish_colorful = 2131232680;

    public static final int biz_words_study_finish_new_line = 2131232681;

    public static final int biz_words_study_finish_table_bg = 2131232682;

    public static final int biz_words_study_finish_table_known = 2131232683;

    public static final int biz_words_study_finish_table_unknown = 2131232684;

    public static final int biz_words_study_finish_thumb = 2131232685;

    public static final int biz_words_study_font_size_seekbar_track = 2131232686;

    public static final int biz_words_study_gray_btn = 2131232687;

    public static final int biz_words_study_green_btn = 2131232688;

    public static final int biz_words_study_ic_chevron_up = 2131232689;

    public static final int biz_words_study_ic_not_include = 2131232690;

    public static final int biz_words_study_ic_spinner = 2131232691;

    public static final int biz_words_study_ic_undo_arrow_up = 2131232692;

    public static final int biz_words_study_ic_undo_arrow_up_line = 2131232693;

    public static final int biz_words_study_ic_undo_check_circle = 2131232694;

    public static final int biz_words_study_ic_undo_uturn_backward = 2131232695;

    public static final int biz_words_study_icon_add_favorite_v2 = 2131232696;

    public static final int biz_words_study_icon_add_word_grey = 2131232697;

    public static final int biz_words_study_icon_add_word_start_big_v2 = 2131232698;

    public static final int biz_words_study_icon_added = 2131232699;

    public static final int biz_words_study_icon_affix_tab = 2131232700;

    public static final int biz_words_study_icon_ai_expend = 2131232701;

    public static final int biz_words_study_icon_already_add_word = 2131232702;

    public static final int biz_words_study_icon_app_listen = 2131232703;

    public static final int biz_words_study_icon_app_news = 2131232704;

    public static final int biz_words_study_icon_arrow_affix_detail = 2131232705;

    public static final int biz_words_study_icon_arrow_down = 2131232706;

    public static final int biz_words_study_icon_arrow_down_v2 = 2131232707;

    public static final int biz_words_study_icon_arrow_indicator = 2131232708;

    public static final int biz_words_study_icon_arrow_indicator_v2 = 2131232709;

    public static final int biz_words_study_icon_arrow_right_1 = 2131232710;

    public static final int biz_words_study_icon_arrow_right_2 = 2131232711;

    public static final int biz_words_study_icon_arrow_right_light_v2 = 2131232712;

    public static final int biz_words_study_icon_arrow_right_new = 2131232713;

    public static final int biz_words_study_icon_arrow_right_v2 = 2131232714;

    public static final int biz_words_study_icon_arrow_sense_link = 2131232715;

    public static final int biz_words_study_icon_arrow_up = 2131232716;

    public static final int biz_words_study_icon_arrow_up_v2 = 2131232717;

    /**
     * The numbered audio frames take consecutive ids: audio_n_v2 equals 2131232718 + n for n from
     * 0 to 2, so n = 2 gives 2131232720. biz_words_study_icon_audio_v2 follows at 2131232721
     * because its name sorts after the numbered ones.
     */
    public static final int biz_words_study_icon_audio_0_v2 = 2131232718;

    public static final int biz_words_study_icon_audio_1_v2 = 2131232719;

    public static final int biz_words_study_icon_audio_2_v2 = 2131232720;

    public static final int biz_words_study_icon_audio_v2 = 2131232721;

    public static final int biz_words_study_icon_back_close = 2131232722;

    public static final int biz_words_study_icon_back_v2 = 2131232723;

    public static final int biz_words_study_icon_bell = 2131232724;

    public static final int biz_words_study_icon_bell_v2 = 2131232725;

    public static final int biz_words_study_icon_bulb_empty = 2131232726;

    public static final int biz_words_study_icon_bulb_empty_v2 = 2131232727;

    public static final int biz_words_study_icon_bulb_full = 2131232728;

    public static final int biz_words_study_icon_bulb_full_v2 = 2131232729;

    public static final int biz_words_study_icon_can_not_expand = 2131232730;

    public static final int biz_words_study_icon_checkin_reward_repair = 2131232731;

    public static final int biz_words_study_icon_checkin_reward_shell = 2131232732;

    public static final int biz_words_study_icon_checkin_reward_vip = 2131232733;

    public static final int biz_words_study_icon_checkin_reward_widget = 2131232734;

    public static final int biz_words_study_icon_checkin_tip = 2131232735;

    public static final int biz_words_study_icon_circle_soild_close = 2131232736;

    public static final int biz_words_study_icon_circle_soild_close_v2 = 2131232737;

    public static final int biz_words_study_icon_close = 2131232738;

    public static final int biz_words_study_icon_close_dialog = 2131232739;

    public static final int biz_words_study_icon_collins_orange = 2131232740;

    public static final int biz_words_study_icon_collins_v2 = 2131232741;

    public static final int biz_words_study_icon_delete_all_input = 2131232742;

    public static final int biz_words_study_icon_detail_view_discard = 2131232743;

    public static final int biz_words_study_icon_detail_view_discard_v2 = 2131232744;

    public static final int biz_words_study_icon_detail_view_unknown = 2131232745;

    public static final int biz_words_study_icon_detail_view_unknown_v2 = 2131232746;

    public static final int biz_words_study_icon_discard = 2131232747;

    public static final int biz_words_study_icon_discard_v2 = 2131232748;

    public static final int biz_words_study_icon_examine = 2131232749;

    public static final int biz_words_study_icon_example_tab = 2131232750;

    public static final int biz_words_study_icon_fighting_v2 = 2131232751;

    public static final int biz_words_study_icon_filter = 2131232752;

    public static final int biz_words_study_icon_finish_line_2 = 2131232753;

    public static final int biz_words_study_icon_finish_success = 2131232754;

    public static final int biz_words_study_icon_font_size = 2131232755;

    public static final int biz_words_study_icon_good_job = 2131232756;

    public static final int biz_words_study_icon_good_job_v2 = 2131232757;

    public static final int biz_words_study_icon_gray_circle_close = 2131232758;

    public static final int biz_words_study_icon_gray_right_arrow = 2131232759;

    public static final int biz_words_study_icon_green_dot_4dc89b = 2131232760;

    public static final int biz_words_study_icon_green_dot_ff935c = 2131232761;

    public static final int biz_words_study_icon_hand_question_tip = 2131232762;

    public static final int biz_words_study_icon_hint = 2131232763;

    /**
     * The issue icons keep the active and inactive pair at 2131232764 and 2131232765. The radio
     * names, each with a _new form, take 2131232766 through 2131232769 in the order select,
     * select_new, unselect, unselect_new.
     */
    public static final int biz_words_study_icon_issue_active_v2 = 2131232764;

    public static final int biz_words_study_icon_issue_inactive_v2 = 2131232765;

    public static final int biz_words_study_icon_issue_radio_select = 2131232766;

    public static final int biz_words_study_icon_issue_radio_select_new = 2131232767;

    public static final int biz_words_study_icon_issue_radio_unselect = 2131232768;

    public static final int biz_words_study_icon_issue_radio_unselect_new = 2131232769;

    public static final int biz_words_study_icon_learn_setting_right_arrow = 2131232770;

    public static final int biz_words_study_icon_learnt = 2131232771;

    /**
     * The seven loading frames are consecutive: loading_k equals 2131232771 + k for k from 1 to 7,
     * so k = 4 gives 2131232775. This holds only while no other drawable name sorts between
     * loading_1 and loading_7.
     */
    public static final int biz_words_study_icon_loading_1 = 2131232772;

    public static final int biz_words_study_icon_loading_2 = 2131232773;

    public static final int biz_words_study_icon_loading_3 = 2131232774;

    public static final int biz_words_study_icon_loading_4 = 2131232775;

    public static final int biz_words_study_icon_loading_5 = 2131232776;

    public static final int biz_words_study_icon_loading_6 = 2131232777;

    public static final int biz_words_study_icon_loading_7 = 2131232778;

    public static final int biz_words_study_icon_lock = 2131232779;

    public static final int biz_words_study_icon_menu_dot = 2131232780;

    public static final int biz_words_study_icon_menu_dot_v2 = 2131232781;

    public static final int biz_words_study_icon_orginal_listen_desc = 2131232782;

    public static final int biz_words_study_icon_orginal_read_desc = 2131232783;

    /**
     * The _night form holds 2131232784, one above biz_words_study_icon_orginal_read_desc. By
     * contrast, biz_words_study_icon_orginal_listen_desc at 2131232782 has no _night constant
     * here.
     */
    public static final int biz_words_study_icon_orginal_read_desc_night = 2131232784;

    public static final int biz_words_study_icon_original_example_label = 2131232785;

    public static final int biz_words_study_icon_original_example_label_v2 = 2131232786;

    public static final int biz_words_study_icon_past_account_tip = 2131232787;

    public static final int biz_words_study_icon_past_example_label = 2131232788;

    public static final int biz_words_study_icon_past_example_label_v2 = 2131232789;

    public static final int biz_words_study_icon_play_audio_v2 = 2131232790;

    public static final int biz_words_study_icon_quick_finish_body_left = 2131232791;

    public static final int biz_words_study_icon_quick_finish_body_right = 2131232792;

    public static final int biz_words_study_icon_quick_learn_pre_group = 2131232793;

    public static final int biz_words_study_icon_quick_learning_search = 2131232794;

    public static final int biz_words_study_icon_quick_summary_body_left = 2131232795;

    public static final int biz_words_study_icon_quick_summary_body_right = 2131232796;

    public static final int biz_words_study_icon_quick_summary_header = 2131232797;

    public static final int biz_words_study_icon_remove_favorite = 2131232798;

    public static final int biz_words_study_icon_report_error = 2131232799;

    public static final int biz_words_study_icon_review = 2131232800;

    public static final int biz_words_study_icon_right_arrow = 2131232801;

    public static final int biz_words_study_icon_root_detail_extension_item_expand = 2131232802;

    public static final int biz_words_study_icon_root_detail_extension_item_expand_v2 = 2131232803;

    public static final int biz_words_study_icon_root_detail_extension_item_unexpand = 2131232804;

    public static final int biz_words_study_icon_root_detail_extension_item_unexpand_v2 = 2131232805;

    public static final int biz_words_study_icon_root_detail_extension_item_vocab_prefix = 2131232806;

    public static final int biz_words_study_icon_root_detail_extension_item_vocab_prefix_v2 = 2131232807;

    /**
     * search, search_v2 and search_v3 take 2131232808, 2131232809 and 2131232810, and each version
     * is its own drawable id.
     */
    public static final int biz_words_study_icon_search = 2131232808;

    public static final int biz_words_study_icon_search_v2 = 2131232809;

    public static final int biz_words_study_icon_search_v3 = 2131232810;

    public static final int biz_words_study_icon_select = 2131232811;

    public static final int biz_words_study_icon_sense_label_v2 = 2131232812;

    public static final int biz_words_study_icon_shelter_setting_selected_new = 2131232813;

    public static final int biz_words_study_icon_shelter_setting_unselected = 2131232814;

    public static final int biz_words_study_icon_star = 2131232815;

    public static final int biz_words_study_icon_study_more = 2131232816;

    public static final int biz_words_study_icon_study_setting_collected = 2131232817;

    public static final int biz_words_study_icon_study_setting_uncollected = 2131232818;

    public static final int biz_words_study_icon_study_setting_v2 = 2131232819;

    public static final int biz_words_study_icon_study_setting_v3 = 2131232820;

    public static final int biz_words_study_icon_sys_example = 2131232821;

    public static final int biz_words_study_icon_temp_spell = 2131232822;

    public static final int biz_words_study_icon_test_freq = 2131232823;

    public static final int biz_words_study_icon_tip_triangle = 2131232824;

    public static final int biz_words_study_icon_to_learn = 2131232825;

    public static final int biz_words_study_icon_unselect = 2131232826;

    /**
     * The frequency icons take 2131232827 (has), 2131232828 (has_v2), 2131232829 (hasnt) and
     * 2131232830 (hasnt_v2). So the v2 set is not a block of its own but interleaves with the
     * first set.
     */
    public static final int biz_words_study_icon_word_has_freq = 2131232827;

    public static final int biz_words_study_icon_word_has_freq_v2 = 2131232828;

    public static final int biz_words_study_icon_word_hasnt_freq = 2131232829;

    public static final int biz_words_study_icon_word_hasnt_freq_v2 = 2131232830;

    /**
     * The spell submit constants run 2131232831 (plain), 2131232832 (_press) and 2131232833
     * (_right). The spell tip constants follow at 2131232834 (gray), 2131232835 (gray_press) and
     * 2131232836 (light).
     */
    public static final int biz_words_study_icon_word_spell_submit = 2131232831;

    public static final int biz_words_study_icon_word_spell_submit_press = 2131232832;

    public static final int biz_words_study_icon_word_spell_submit_right = 2131232833;

    public static final int biz_words_study_icon_word_spell_tip_gray = 2131232834;

    public static final int biz_words_study_icon_word_spell_tip_gray_press = 2131232835;

    public static final int biz_words_study_icon_word_spell_tip_light = 2131232836;

    public static final int biz_words_study_icon_ws_arrow_brown = 2131232837;

    public static final int biz_words_study_icon_ws_arrow_down = 2131232838;

    public static final int biz_words_study_loading = 2131232839;

    public static final int biz_words_study_mnem_close = 2131232840;

    public static final int biz_words_study_next_icon = 2131232841;

    public static final int biz_words_study_note_adjust = 2131232842;

    public static final int biz_words_study_note_filter_chip_bg = 2131232843;

    public static final int biz_words_study_note_icon_star_dark_v2 = 2131232844;

    public static final int biz_words_study_note_icon_star_light_v2 = 2131232845;

    public static final int biz_words_study_note_tab_underline = 2131232846;

    public static final int biz_words_study_note_type_chip_bg = 2131232847;

    public static final int biz_words_study_note_type_chip_check = 2131232848;

    public static final int biz_words_study_note_type_chip_drag_handle = 2131232849;

    public static final int biz_words_study_pg_sense_popup_icon = 2131232850;

    public static final int biz_words_study_pic_back_confirm = 2131232851;

    public static final int biz_words_study_pic_back_confirm_new = 2131232852;

    public static final int biz_words_study_pic_keyboard_shortcuts = 2131232853;

    public static final int biz_words_study_pic_learning_guide_detail_not_known = 2131232854;

    public static final int biz_words_study_pic_learning_guide_read_easy = 2131232855;

    public static final int biz_words_study_pic_learning_guide_read_example = 2131232856;

    public static final int biz_words_study_pic_learning_guide_read_vocab = 2131232857;

    public static final int biz_words_study_pic_path_1 = 2131232858;

    public static final int biz_words_study_pic_path_2 = 2131232859;

    /**
     * pic_shelter and its _night form hold 2131232860 and 2131232861.
     */
    public static final int biz_words_study_pic_shelter = 2131232860;

    public static final int biz_words_study_pic_shelter_night = 2131232861;

    public static final int biz_words_study_pop_report_v2 = 2131232862;

    public static final int biz_words_study_popup_beta_logo = 2131232863;

    public static final int biz_words_study_popup_stop_mnemonic = 2131232864;

    /**
     * Ends the second dense run. The next field holds 2131232879, so the 13 ids from 2131232866 to
     * 2131232878 belong to no field here.
     */
    public static final int biz_words_study_popup_stop_mnemonic_bg = 2131232865;

    /**
     * Starts a third dense run of 48 fields, 2131232879 through 2131232926, each value one above
     * the last.
     */
    public static final int biz_words_study_quick_bg_back = 2131232879;

    public static final int biz_words_study_quick_bg_easy_sure = 2131232880;

    public static final int biz_words_study_quick_bg_progress = 2131232881;

    public static final int biz_words_study_quick_easy_sure_selected = 2131232882;

    public static final int biz_words_study_quick_easy_sure_unselected = 2131232883;

    public static final int biz_words_study_quick_finish_shape = 2131232884;

    public static final int biz_words_study_quick_learn_book_cover = 2131232885;

    public static final int biz_words_study_quick_learn_bottom = 2131232886;

    public static final int biz_words_study_quick_learn_close_icon = 2131232887;

    public static final int biz_words_study_quick_learn_edit = 2131232888;

    public static final int biz_words_study_quick_learn_empty_bg = 2131232889;

    public static final int biz_words_study_quick_learn_green_btn = 2131232890;

    public static final int biz_words_study_quick_learn_item_shadow = 2131232891;

    public static final int biz_words_study_quick_learn_next = 2131232892;

    public static final int biz_words_study_quick_learn_next_tip_icon = 2131232893;

    public static final int biz_words_study_quick_learn_tip = 2131232894;

    public static final int biz_words_study_quick_learning_guide = 2131232895;

    public static final int biz_words_study_quit_reason_item_selector_tag_bg = 2131232896;

    public static final int biz_words_study_qwrl_swipe_guide_arrow = 2131232897;

    public static final int biz_words_study_qwrl_swipe_guide_hand = 2131232898;

    public static final int biz_words_study_read_spell_temp_tip = 2131232899;

    public static final int biz_words_study_relax_popup_bg = 2131232900;

    public static final int biz_words_study_relax_popup_btn_brand = 2131232901;

    public static final int biz_words_study_relax_popup_handle = 2131232902;

    public static final int biz_words_study_round_solid_fff66d = 2131232903;

    public static final int biz_words_study_save_favorite_popup_close = 2131232904;

    public static final int biz_words_study_search_cursor = 2131232905;

    public static final int biz_words_study_select_close_all_mnemoic = 2131232906;

    public static final int biz_words_study_select_close_mnemoic = 2131232907;

    public static final int biz_words_study_select_gray = 2131232908;

    public static final int biz_words_study_select_green = 2131232909;

    public static final int biz_words_study_selector_btn_rect_green = 2131232910;

    public static final int biz_words_study_selector_btn_rect_orange = 2131232911;

    public static final int biz_words_study_selector_frequency_rating = 2131232912;

    public static final int biz_words_study_selector_frequency_rating_v2 = 2131232913;

    public static final int biz_words_study_selector_issue_arrow_v2 = 2131232914;

    public static final int biz_words_study_selector_issue_radio = 2131232915;

    public static final int biz_words_study_selector_pull_down_and_up_v2 = 2131232916;

    /**
     * Every value in the class differs, so these constants can serve together as case labels in
     * one switch over a drawable id. Two fields with equal values would make such a switch fail to
     * compile.
     */
    public static final int biz_words_study_selector_study_know_button = 2131232917;

    public static final int biz_words_study_selector_study_unknown_button = 2131232918;

    public static final int biz_words_study_selector_word_spell_pad_del = 2131232919;

    public static final int biz_words_study_selector_word_spell_pad_submit = 2131232920;

    public static final int biz_words_study_selector_word_spell_pad_tip = 2131232921;

    public static final int biz_words_study_selector_word_spell_play = 2131232922;

    public static final int biz_words_study_selector_word_spell_submit = 2131232923;

    public static final int biz_words_study_selector_word_spell_submit_green = 2131232924;

    public static final int biz_words_study_selector_word_spell_tip_gray = 2131232925;

    /**
     * Ends the third run. The next field holds 2131232929, so 2131232927 and 2131232928 belong to
     * no field here.
     */
    public static final int biz_words_study_sense_popup_icon = 2131232926;

    /**
     * Starts a short run of five ids, 2131232929 through 2131232933.
     */
    public static final int biz_words_study_simple_word_item_selected = 2131232929;

    public static final int biz_words_study_simple_word_item_unselected = 2131232930;

    public static final int biz_words_study_simple_words_delete = 2131232931;

    public static final int biz_words_study_simple_words_more = 2131232932;

    /**
     * After this field the values skip 2131232934, and the next field holds 2131232935.
     */
    public static final int biz_words_study_simple_words_right = 2131232933;

    /**
     * Starts the last dense run of 80 fields, from 2131232935 through 2131233014 on
     * biz_words_stuyd_icon_word_spell_play_press.
     */
    public static final int biz_words_study_spell_float_btn_bg = 2131232935;

    public static final int biz_words_study_spell_float_handle = 2131232936;

    public static final int biz_words_study_spell_float_panel_bg = 2131232937;

    public static final int biz_words_study_spell_word_btn_bg = 2131232938;

    /**
     * The delete button id 2131232939 and its _press form 2131232940 are separate drawables, so
     * any state selection between them is done by naming both constants.
     */
    public static final int biz_words_study_spell_word_del_btn = 2131232939;

    public static final int biz_words_study_spell_word_del_btn_press = 2131232940;

    public static final int biz_words_study_spell_word_pad_btn_bg = 2131232941;

    public static final int biz_words_study_spell_word_pad_control = 2131232942;

    public static final int biz_words_study_spell_word_pad_tip_btn_gray = 2131232943;

    public static final int biz_words_study_spell_word_pad_tip_btn_gray_press = 2131232944;

    public static final int biz_words_study_spell_word_pad_tip_btn_light = 2131232945;

    public static final int biz_words_study_spell_word_submit_btn = 2131232946;

    public static final int biz_words_study_spell_word_submit_btn_press = 2131232947;

    public static final int biz_words_study_spell_words_cursor = 2131232948;

    public static final int biz_words_study_tab_affix = 2131232949;

    public static final int biz_words_study_tab_collins_freq = 2131232950;

    public static final int biz_words_study_tab_collins_in_use_v2 = 2131232951;

    public static final int biz_words_study_tab_collins_not_use_v2 = 2131232952;

    public static final int biz_words_study_tab_collins_to_solvilix = 2131232953;

    public static final int biz_words_study_tab_extension = 2131232954;

    public static final int biz_words_study_tab_info = 2131232955;

    public static final int biz_words_study_tab_mnemonic = 2131232956;

    public static final int biz_words_study_tab_note = 2131232957;

    public static final int biz_words_study_tab_phrase = 2131232958;

    public static final int biz_words_study_tab_root = 2131232959;

    public static final int biz_words_study_tab_solvilix_to_collins = 2131232960;

    public static final int biz_words_study_tab_split = 2131232961;

    public static final int biz_words_study_tab_study_finish = 2131232962;

    public static final int biz_words_study_tab_synonym = 2131232963;

    public static final int biz_words_study_tab_ws_in_use_v2 = 2131232964;

    public static final int biz_words_study_tab_ws_only_cn = 2131232965;

    public static final int biz_words_study_tab_ws_only_collins = 2131232966;

    public static final int biz_words_study_tag_explain = 2131232967;

    public static final int biz_words_study_temp_spell_new = 2131232968;

    public static final int biz_words_study_temp_spell_tip = 2131232969;

    public static final int biz_words_study_temp_spell_toast = 2131232970;

    public static final int biz_words_study_text_underline_green = 2131232971;

    public static final int biz_words_study_text_underline_orange = 2131232972;

    public static final int biz_words_study_tip_detail_not_kown_guide = 2131232973;

    public static final int biz_words_study_tip_learn_button_control_guide = 2131232974;

    public static final int biz_words_study_tip_read_easy_guide = 2131232975;

    public static final int biz_words_study_tip_read_example_guide = 2131232976;

    public static final int biz_words_study_toolbar_back = 2131232977;

    public static final int biz_words_study_toolbar_back_white = 2131232978;

    /**
     * Each trial introduction name has a _night form one id higher: affix 2131232979/2131232980,
     * root 2131232981/2131232982 and synonym 2131232984/2131232985.
     * biz_words_study_trial_success_icon, at 2131232983, sorts between root and synonym.
     */
    public static final int biz_words_study_trial_affix_introduction = 2131232979;

    public static final int biz_words_study_trial_affix_introduction_night = 2131232980;

    public static final int biz_words_study_trial_root_introduction = 2131232981;

    public static final int biz_words_study_trial_root_introduction_night = 2131232982;

    public static final int biz_words_study_trial_success_icon = 2131232983;

    public static final int biz_words_study_trial_synonym_introduction = 2131232984;

    public static final int biz_words_study_trial_synonym_introduction_night = 2131232985;

    public static final int biz_words_study_unrenewal = 2131232986;

    public static final int biz_words_study_view_bg_mnemonic = 2131232987;

    /**
     * The six vip_trial ids run from 2131232988 to 2131232993, and the offset between a light name
     * and its _dark name is not fixed. vip_trial to vip_trial_dark is +1, and monthly to
     * monthly_dark is +1, but monthly_v2 at 2131232993 sits one above monthly_dark_v2 at
     * 2131232992. A dark id therefore cannot be derived from a light one by adding a constant.
     */
    public static final int biz_words_study_vip_trial = 2131232988;

    public static final int biz_words_study_vip_trial_dark = 2131232989;

    public static final int biz_words_study_vip_trial_monthly = 2131232990;

    public static final int biz_words_study_vip_trial_monthly_dark = 2131232991;

    public static final int biz_words_study_vip_trial_monthly_dark_v2 = 2131232992;

    public static final int biz_words_study_vip_trial_monthly_v2 = 2131232993;

    public static final int biz_words_study_voice_package_vip = 2131232994;

    public static final int biz_words_study_voice_package_vip_wrapper = 2131232995;

    public static final int biz_words_study_web_dialog_word_bg = 2131232996;

    public static final int biz_words_study_web_dialog_word_label_bg = 2131232997;

    /**
     * biz_words_study_ws_anim_audio holds 2131232998, and the numbered ws_audio frames follow it:
     * ws_audio_0n equals 2131232998 + n for n from 1 to 4, so ws_audio_03 is 2131233001.
     */
    public static final int biz_words_study_ws_anim_audio = 2131232998;

    public static final int biz_words_study_ws_audio_01 = 2131232999;

    public static final int biz_words_study_ws_audio_02 = 2131233000;

    public static final int biz_words_study_ws_audio_03 = 2131233001;

    public static final int biz_words_study_ws_audio_04 = 2131233002;

    public static final int biz_words_study_ws_bg_add = 2131233003;

    public static final int biz_words_study_ws_bg_applet_trial = 2131233004;

    public static final int biz_words_study_ws_bg_error = 2131233005;

    public static final int biz_words_study_ws_bg_issue = 2131233006;

    public static final int biz_words_study_ws_bg_issue_v2 = 2131233007;

    public static final int biz_words_study_ws_example_decor = 2131233008;

    public static final int biz_words_study_ws_input_indicator = 2131233009;

    /**
     * ws_star, ws_star_gray and ws_star_light take 2131233010, 2131233011 and 2131233012.
     */
    public static final int biz_words_study_ws_star = 2131233010;

    public static final int biz_words_study_ws_star_gray = 2131233011;

    public static final int biz_words_study_ws_star_light = 2131233012;

    /**
     * The biz_words_stuyd_ names sort after every biz_words_study_ name, since "stuy" follows
     * "stud". That is why these two fields come last in the run, at 2131233013 and 2131233014.
     */
    public static final int biz_words_stuyd_icon_word_spell_play = 2131233013;

    public static final int biz_words_stuyd_icon_word_spell_play_press = 2131233014;

    /**
     * Highest id in the class. The value before it, 2131233015, belongs to no field here.
     * biz_words_style_ sorts after biz_words_stuyd_, so name order and value order still agree at
     * the end of the class.
     */
    public static final int biz_words_style_ws_top_arrow = 2131233016;
}

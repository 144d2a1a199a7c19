/*
 * Holds a flat table of named int constants, each prefixed biz_words_, that other code reads by
 * field name. The class has no behaviour of its own. Most constants get their value where they are
 * declared. A subset are blank finals that the static block assigns once, when the class is
 * initialized, so the two groups behave differently for code that reads them. The class is final
 * and its constructor is private, so it is used only through static field access and carries no
 * state beyond these fields.
 */
package com.solvilix.bay.biz.words;

/**
 * Final so no subclass can exist, which matters because a subclass could not add instance state
 * here anyway and would only be a second name for the same statics. Readers access every value as
 * WordsDrawableIds.fieldName. Nothing in the class maps a number back to a name, so any reverse
 * lookup has to be built by the caller.
 */
public final class WordsDrawableIds {
    /**
     * A field given its number right here is a constant variable under the Java rules. Any other
     * class that reads it gets the number compiled into its own code, so changing a value here
     * only reaches those readers once they are recompiled too. Reading such a field also does not
     * trigger this class's static initializer.
     */
    public static final int biz_words_activity_vocab_size_test_error = 2131231627;
    /**
     * The numbers climb in roughly declaration order but are not contiguous. After this field's
     * 2131231628, the next value in file order is 2131231634 on bg_answer_v2, and bg_blank_2 jumps
     * to 2131231636. No id should be derived from another by adding an offset; look each one up by
     * its name.
     */
    public static final int biz_words_activity_vocab_size_test_retry = 2131231628;
    /**
     * Blank final: it is declared without a value, so the language requires exactly one assignment
     * in the static block. There it gets 2131231634. Because it is not a compile-time constant, it
     * cannot serve as a switch case label. Code that reads it forces this class to initialize
     * first, which runs every assignment in the static block.
     */
    public static final int biz_words_bg_answer_v2;
    public static final int biz_words_bg_blank_2 = 2131231636;
    public static final int biz_words_bg_boder_00c389 = 2131231637;
    public static final int biz_words_bg_brown_1 = 2131231638;
    public static final int biz_words_bg_brown_2 = 2131231639;
    public static final int biz_words_bg_brown_3 = 2131231640;
    public static final int biz_words_bg_brown_rounded_1 = 2131231641;
    public static final int biz_words_bg_brown_rounded_2 = 2131231642;
    public static final int biz_words_bg_btn_shadow = 2131231643;
    public static final int biz_words_bg_cannot_supplementary_review = 2131231644;
    public static final int biz_words_bg_checkin_reward = 2131231645;
    public static final int biz_words_bg_day_ago = 2131231646;
    public static final int biz_words_bg_dialog_add_note = 2131231647;
    public static final int biz_words_bg_dialog_learn_period = 2131231648;
    public static final int biz_words_bg_dialog_rounded = 2131231649;
    public static final int biz_words_bg_entry_sense_entrance = 2131231650;
    /**
     * Another blank final. Its static-block value, 2131231651, falls exactly between
     * bg_entry_sense_entrance (2131231650) and bg_flash_entrance (2131231652). Declaration
     * position and number still line up here, even though the value is assigned later.
     */
    public static final int biz_words_bg_film_review;
    public static final int biz_words_bg_flash_entrance = 2131231652;
    public static final int biz_words_bg_goal_select = 2131231653;
    public static final int biz_words_bg_goto_lexicon = 2131231654;
    public static final int biz_words_bg_gradient_words_entry_btn = 2131231655;
    public static final int biz_words_bg_gradient_words_entry_btn_new = 2131231656;
    public static final int biz_words_bg_gray = 2131231657;
    public static final int biz_words_bg_gray_10 = 2131231658;
    public static final int biz_words_bg_gray_11 = 2131231659;
    public static final int biz_words_bg_gray_12 = 2131231660;
    public static final int biz_words_bg_gray_13 = 2131231661;
    public static final int biz_words_bg_gray_2 = 2131231662;
    /**
     * Declaration order and numeric order part ways in this run. green_19 receives 2131231667 in
     * the static block, green_1 is 2131231664, green_21 is 2131231668, and the green_15 and
     * green_18 fields after it are 2131231665 and 2131231666. Sorting these fields by position
     * does not sort them by value.
     */
    public static final int biz_words_bg_green_19;
    public static final int biz_words_bg_green_1 = 2131231664;
    public static final int biz_words_bg_green_21 = 2131231668;
    public static final int biz_words_bg_green_15 = 2131231665;
    public static final int biz_words_bg_green_18 = 2131231666;
    /**
     * Assigned 2131231673 in the static block. That fills the single gap between
     * bg_green_restudy_selected (2131231672) and bg_green_tag (2131231674), so the green run stays
     * consecutive from 2131231664 through 2131231674 once both kinds of field are counted.
     */
    public static final int biz_words_bg_green_selected;
    public static final int biz_words_bg_green_6 = 2131231669;
    public static final int biz_words_bg_green_7 = 2131231670;
    public static final int biz_words_bg_green_restudy = 2131231671;
    public static final int biz_words_bg_green_restudy_selected = 2131231672;
    public static final int biz_words_bg_green_tag = 2131231674;
    /**
     * From here to bg_input_border the values are consecutive (2131231675 to 2131231677).
     * bg_item_user_sub_goal then skips to 2131231679, leaving 2131231678 with no field in this
     * class.
     */
    public static final int biz_words_bg_half_round_1928bea0 = 2131231675;
    public static final int biz_words_bg_home_banner_setting_dialog = 2131231676;
    public static final int biz_words_bg_input_border = 2131231677;
    public static final int biz_words_bg_item_user_sub_goal = 2131231679;
    public static final int biz_words_bg_item_user_sub_goal_v2 = 2131231680;
    public static final int biz_words_bg_layout_applet = 2131231681;
    public static final int biz_words_bg_layout_k12_btn = 2131231682;
    public static final int biz_words_bg_layout_k12_content = 2131231683;
    public static final int biz_words_bg_layout_k12_more_group = 2131231684;
    public static final int biz_words_bg_layout_note_book_create = 2131231685;
    public static final int biz_words_bg_layout_note_book_delete = 2131231686;
    public static final int biz_words_bg_layout_note_book_right = 2131231687;
    public static final int biz_words_bg_layout_note_overlay = 2131231688;
    public static final int biz_words_bg_layout_note_type_select = 2131231689;
    public static final int biz_words_bg_layout_pg_content = 2131231690;
    public static final int biz_words_bg_layout_share_code = 2131231691;
    public static final int biz_words_bg_learn_more_group = 2131231692;
    public static final int biz_words_bg_learn_upload_retry = 2131231693;
    public static final int biz_words_bg_learn_upload_retry_k12 = 2131231694;
    /**
     * The new and dark retry fields are both blank finals, assigned 2131231695 and 2131231696 in
     * the static block. Together they close the gap between bg_learn_upload_retry_k12 (2131231694)
     * and bg_learn_upload_retry_v2 (2131231697).
     */
    public static final int biz_words_bg_learn_upload_retry_new;
    public static final int biz_words_bg_learn_upload_retry_new_dark;
    public static final int biz_words_bg_learn_upload_retry_v2 = 2131231697;
    public static final int biz_words_bg_learn_uploading = 2131231698;
    public static final int biz_words_bg_learn_uploading_new = 2131231699;
    public static final int biz_words_bg_learn_uploading_new_dark = 2131231700;
    /**
     * The main-study pair gets 2131231706 and 2131231707 in the static block, and bg_menu_shadow
     * follows with 2131231708. The preceding field ends at 2131231700, so the five values from
     * 2131231701 to 2131231705 have no name here.
     */
    public static final int biz_words_bg_main_study;
    public static final int biz_words_bg_main_study_dark;
    public static final int biz_words_bg_menu_shadow = 2131231708;
    public static final int biz_words_bg_my_edit_menu = 2131231709;
    public static final int biz_words_bg_note_green_create = 2131231710;
    public static final int biz_words_bg_note_green_search = 2131231711;
    /**
     * Set to 2131231712 in the static block, between bg_note_green_search (2131231711) and
     * bg_pg_mode_entry_card_left (2131231713).
     */
    public static final int biz_words_bg_orange_5;
    public static final int biz_words_bg_pg_mode_entry_card_left = 2131231713;
    public static final int biz_words_bg_pg_mode_entry_card_left_top = 2131231714;
    public static final int biz_words_bg_pg_mode_entry_card_right = 2131231715;
    public static final int biz_words_bg_pg_mode_entry_card_right_bottom = 2131231716;
    public static final int biz_words_bg_pg_mode_offline = 2131231717;
    public static final int biz_words_bg_progress_k12_mode_entry = 2131231718;
    public static final int biz_words_bg_progress_pg_mode_entry = 2131231719;
    /**
     * The three stage fields are blank finals assigned 2131231720, 2131231721 and 2131231722, in
     * the order they are declared. They sit between bg_progress_pg_mode_entry (2131231719) and
     * bg_progress_sense_entry (2131231723).
     */
    public static final int biz_words_bg_progress_pg_mode_stage_blue;
    public static final int biz_words_bg_progress_pg_mode_stage_review;
    public static final int biz_words_bg_progress_pg_mode_stage_yellow;
    public static final int biz_words_bg_progress_sense_entry = 2131231723;
    public static final int biz_words_bg_progress_words_entry = 2131231724;
    public static final int biz_words_bg_progress_words_entry_new = 2131231725;
    /**
     * This field skips 2131231726; the field before it ends at 2131231725. The next two fields
     * skip 2131231728 and 2131231738 the same way. A missing number here has no matching field and
     * should not be treated as one.
     */
    public static final int biz_words_bg_report_analysis = 2131231727;
    public static final int biz_words_bg_round_28bea0_radius_25 = 2131231729;
    public static final int biz_words_bg_round_4dc89b = 2131231730;
    public static final int biz_words_bg_round_border_28bea0 = 2131231731;
    public static final int biz_words_bg_round_cccccc = 2131231732;
    public static final int biz_words_bg_round_corner_f2f3f6 = 2131231733;
    public static final int biz_words_bg_round_corner_fdfdfd = 2131231734;
    public static final int biz_words_bg_round_f2f3f6 = 2131231735;
    public static final int biz_words_bg_round_fdfdfd = 2131231736;
    public static final int biz_words_bg_round_ffb743 = 2131231737;
    public static final int biz_words_bg_round_ffffff_1e1e1e_12dp = 2131231739;
    public static final int biz_words_bg_round_ffffff_1e1e1e_8dp = 2131231740;
    public static final int biz_words_bg_round_ffffff_2e2e2e_8dp = 2131231741;
    public static final int biz_words_bg_round_more_group = 2131231742;
    public static final int biz_words_bg_round_more_group_new = 2131231743;
    public static final int biz_words_bg_second_round_btn = 2131231746;
    public static final int biz_words_bg_second_round_handle = 2131231747;
    public static final int biz_words_bg_second_round_popup = 2131231748;
    public static final int biz_words_bg_sense_icon = 2131231749;
    public static final int biz_words_bg_sentence_review_skip = 2131231750;
    public static final int biz_words_bg_set_task_success = 2131231751;
    public static final int biz_words_bg_setting_wrapper = 2131231752;
    public static final int biz_words_bg_shadow = 2131231753;
    public static final int biz_words_bg_skip = 2131231754;
    public static final int biz_words_bg_so_28bea0 = 2131231755;
    public static final int biz_words_bg_source = 2131231756;
    public static final int biz_words_bg_supplementary_review = 2131231757;
    public static final int biz_words_bg_tag_words_num = 2131231758;
    public static final int biz_words_bg_target_year_item_normal = 2131231759;
    public static final int biz_words_bg_target_year_item_selected = 2131231760;
    public static final int biz_words_bg_target_year_item_selector = 2131231761;
    /**
     * Given 2131231762 in the static block, directly before bg_user_profile at 2131231763.
     */
    public static final int biz_words_bg_unable_selected;
    public static final int biz_words_bg_user_profile = 2131231763;
    /**
     * The v2 variants are declared first in each pair but hold the higher numbers. For the
     * selected pair, the static block sets the v2 field to 2131231765 while the plain one is
     * 2131231764. For the unselected pair, the v2 field gets 2131231767 and the plain one is
     * 2131231766.
     */
    public static final int biz_words_bg_vocab_size_test_not_sure_selected_v2;
    public static final int biz_words_bg_vocab_size_test_not_sure_selected = 2131231764;
    public static final int biz_words_bg_vocab_size_test_not_sure_unselected_v2;
    public static final int biz_words_bg_vocab_size_test_not_sure_unselected = 2131231766;
    /**
     * The six walkman-card fields step by two (2131231770, 2131231772, up to 2131231780), so each
     * odd value in that span is unused in this class. bg_white_1 then resumes at 2131231781.
     */
    public static final int biz_words_bg_walkman_card_all_invalid = 2131231770;
    public static final int biz_words_bg_walkman_card_learning_invalid = 2131231772;
    public static final int biz_words_bg_walkman_card_new_invalid = 2131231774;
    public static final int biz_words_bg_walkman_card_review_invalid = 2131231776;
    public static final int biz_words_bg_walkman_card_simple_invalid = 2131231778;
    public static final int biz_words_bg_walkman_card_unlearned_invalid = 2131231780;
    public static final int biz_words_bg_white_1 = 2131231781;
    public static final int biz_words_bg_white_5 = 2131231782;
    public static final int biz_words_bg_white_6 = 2131231783;
    public static final int biz_words_bg_white_7 = 2131231784;
    public static final int biz_words_bg_white_radius_8 = 2131231785;
    public static final int biz_words_bg_white_round_1 = 2131231786;
    public static final int biz_words_bg_white_round_2 = 2131231787;
    public static final int biz_words_bg_word_more_group = 2131231788;
    public static final int biz_words_bg_word_test = 2131231789;
    public static final int biz_words_bg_yellow_selected = 2131231790;
    public static final int biz_words_bg_ztb = 2131231791;
    public static final int biz_words_bg_ztb_example = 2131231792;
    /**
     * A large jump: the field before this one is 2131231792 and this one is 2131231895, a gap of
     * 103. The next two fields jump again, to 2131231911 and then to 2131232044.
     */
    public static final int biz_words_book_cover = 2131231895;
    public static final int biz_words_book_goto_my_book = 2131231911;
    public static final int biz_words_border_green_gradual = 2131232044;
    public static final int biz_words_checkin_fire = 2131232045;
    public static final int biz_words_checkin_goto = 2131232046;
    public static final int biz_words_checkin_reward = 2131232047;
    public static final int biz_words_checkin_reward_arrow = 2131232048;
    public static final int biz_words_checkin_reward_empty = 2131232049;
    /**
     * Blank final set to 2131232050, exactly between checkin_reward_empty (2131232049) and
     * dialog_learn_period_close (2131232051).
     */
    public static final int biz_words_day_celebrate;
    public static final int biz_words_dialog_learn_period_close = 2131232051;
    public static final int biz_words_dotted_line = 2131232052;
    public static final int biz_words_ffffff_radius_8 = 2131232053;
    public static final int biz_words_goto_other = 2131232054;
    public static final int biz_words_home_banner_settings_dialog_arrow = 2131232055;
    public static final int biz_words_home_banner_settings_dialog_checkbox = 2131232056;
    public static final int biz_words_home_banner_settings_dialog_checked = 2131232057;
    public static final int biz_words_home_banner_settings_dialog_unchecked = 2131232058;
    public static final int biz_words_home_entrance_guide = 2131232059;
    public static final int biz_words_home_more_guide_pg = 2131232060;
    public static final int biz_words_ic_task_amount_hint = 2131232061;
    public static final int biz_words_icon_add_favorite_v2 = 2131232062;
    public static final int biz_words_icon_annual_close = 2131232063;
    /**
     * These four consecutive declarations are all blank finals. The static block gives them
     * 2131232064 through 2131232067 in the same order, which fills the span between
     * icon_annual_close (2131232063) and icon_applet_cotent_order (2131232068).
     */
    public static final int biz_words_icon_answer_error;
    public static final int biz_words_icon_answer_right;
    public static final int biz_words_icon_app_listen;
    public static final int biz_words_icon_app_news;
    public static final int biz_words_icon_applet_cotent_order = 2131232068;
    public static final int biz_words_icon_arrow_brown = 2131232069;
    public static final int biz_words_icon_arrow_green_right_5 = 2131232070;
    public static final int biz_words_icon_arrow_indicator = 2131232071;
    public static final int biz_words_icon_arrow_right_5 = 2131232072;
    public static final int biz_words_icon_arrow_right_black = 2131232073;
    public static final int biz_words_icon_arrow_right_green = 2131232074;
    public static final int biz_words_icon_arrow_right_sentence_review_active = 2131232075;
    public static final int biz_words_icon_arrow_right_sentence_review_inactive = 2131232076;
    public static final int biz_words_icon_audio_2 = 2131232077;
    public static final int biz_words_icon_audio_big_0 = 2131232078;
    public static final int biz_words_icon_audio_big_0_v2 = 2131232079;
    public static final int biz_words_icon_audio_big_1 = 2131232080;
    public static final int biz_words_icon_audio_big_1_v2 = 2131232081;
    public static final int biz_words_icon_audio_big_2 = 2131232082;
    /**
     * The static block sets this to 2131232083, and icon_back_new two lines down to 2131232085.
     * Each one sits one below the initialized field that follows it (2131232084 and 2131232086).
     */
    public static final int biz_words_icon_audio_big_2_v2;
    public static final int biz_words_icon_audio_v2 = 2131232084;
    public static final int biz_words_icon_back_new;
    public static final int biz_words_icon_back_v2 = 2131232086;
    public static final int biz_words_icon_beta = 2131232087;
    public static final int biz_words_icon_book_learning_setting_adjust = 2131232088;
    public static final int biz_words_icon_book_learning_setting_change = 2131232089;
    public static final int biz_words_icon_book_learning_setting_has_no_book = 2131232090;
    public static final int biz_words_icon_border = 2131232091;
    public static final int biz_words_icon_bulb_empty = 2131232092;
    public static final int biz_words_icon_bulb_empty_v2 = 2131232093;
    public static final int biz_words_icon_bulb_full = 2131232094;
    public static final int biz_words_icon_bulb_full_v2 = 2131232095;
    public static final int biz_words_icon_calendar_new = 2131232096;
    public static final int biz_words_icon_check_days_continuous_tip = 2131232097;
    /**
     * This pair takes 2131232098 and 2131232099 from the static block, between the continuous-tip
     * field (2131232097) and icon_check_days_tip (2131232100).
     */
    public static final int biz_words_icon_check_days_not_checkin;
    public static final int biz_words_icon_check_days_not_continuous_tip;
    public static final int biz_words_icon_check_days_tip = 2131232100;
    public static final int biz_words_icon_checkin_view_already_checkin = 2131232101;
    public static final int biz_words_icon_checkin_view_arrow_right = 2131232102;
    public static final int biz_words_icon_close_dialog = 2131232103;
    public static final int biz_words_icon_close_raise = 2131232104;
    /**
     * Set to 2131232105 in the static block, between icon_close_raise (2131232104) and icon_data
     * (2131232106).
     */
    public static final int biz_words_icon_countdown_tip;
    public static final int biz_words_icon_data = 2131232106;
    public static final int biz_words_icon_easy_deskmate = 2131232107;
    public static final int biz_words_icon_easy_review = 2131232108;
    /**
     * In this easy-review run, blank finals and initialized fields alternate. The film field is
     * 2131232109, new is 2131232110, the two sentence fields are 2131232111 and 2131232112, and
     * the tandem pair is 2131232113 and 2131232114. Only the first, third, fourth and fifth of
     * these depend on the static block.
     */
    public static final int biz_words_icon_easy_review_film;
    public static final int biz_words_icon_easy_review_new = 2131232110;
    public static final int biz_words_icon_easy_review_sentence_active;
    public static final int biz_words_icon_easy_review_sentence_inactive;
    public static final int biz_words_icon_easy_review_today_tandem_learn;
    public static final int biz_words_icon_easy_review_today_tandem_learn_vip = 2131232114;
    public static final int biz_words_icon_edit = 2131232115;
    public static final int biz_words_icon_enter = 2131232116;
    public static final int biz_words_icon_examine = 2131232117;
    public static final int biz_words_icon_exchange_sense = 2131232118;
    public static final int biz_words_icon_favorites_new = 2131232119;
    public static final int biz_words_icon_film_easy_review_empty = 2131232120;
    public static final int biz_words_icon_film_easy_review_end = 2131232121;
    /**
     * Assigned 2131232122 in the static block, filling the slot between the easy-review end icon
     * (2131232121) and the tip icon (2131232123).
     */
    public static final int biz_words_icon_film_easy_review_listen_jump;
    public static final int biz_words_icon_film_easy_review_tip = 2131232123;
    public static final int biz_words_icon_filter = 2131232124;
    public static final int biz_words_icon_filter_by_calendar = 2131232125;
    public static final int biz_words_icon_filter_order = 2131232126;
    public static final int biz_words_icon_goal = 2131232127;
    /**
     * The selected and unselected goal icons get 2131232128 and 2131232129, one after icon_goal
     * (2131232127).
     */
    public static final int biz_words_icon_goal_selected;
    public static final int biz_words_icon_goal_unselected;
    public static final int biz_words_icon_goto_book = 2131232130;
    public static final int biz_words_icon_goto_more_learn = 2131232131;
    public static final int biz_words_icon_green_label = 2131232132;
    /**
     * Set to 2131232133 in the static block, one below icon_home_lexicon (2131232134).
     */
    public static final int biz_words_icon_hand_question_tip;
    public static final int biz_words_icon_home_lexicon = 2131232134;
    public static final int biz_words_icon_home_lexicon_tip = 2131232135;
    public static final int biz_words_icon_home_pg_right = 2131232136;
    public static final int biz_words_icon_k12_mode_entry_card_tick = 2131232138;
    public static final int biz_words_icon_k12_mode_more_group = 2131232139;
    public static final int biz_words_icon_layout_k12_btn = 2131232140;
    public static final int biz_words_icon_learn_more_enter = 2131232141;
    public static final int biz_words_icon_learn_more_enter_night = 2131232142;
    public static final int biz_words_icon_learn_setting_right_arrow = 2131232143;
    public static final int biz_words_icon_learning_profile_bar = 2131232144;
    public static final int biz_words_icon_learning_profile_bar_arrow_right = 2131232145;
    /**
     * Three of the four learning-setting tip fields are blank finals set to 2131232146, 2131232147
     * and 2131232148. icon_learning_setting_question has its number written inline (2131232149),
     * and the study-order tip after it is again a blank final, set to 2131232150.
     */
    public static final int biz_words_icon_learning_setting_collins_show_tip;
    public static final int biz_words_icon_learning_setting_intelligent_output_tip;
    public static final int biz_words_icon_learning_setting_mobile_net_audio_cache_tip;
    public static final int biz_words_icon_learning_setting_question = 2131232149;
    public static final int biz_words_icon_learning_setting_study_order_tip;
    public static final int biz_words_icon_listen = 2131232151;
    public static final int biz_words_icon_load_audio = 2131232152;
    /**
     * Blank final, set to 2131232153. It is distinct from icon_load_audio directly above it, which
     * is 2131232152.
     */
    public static final int biz_words_icon_loading_audio;
    public static final int biz_words_icon_main_page_memory_curve_new = 2131232154;
    public static final int biz_words_icon_math_mistake_camera_album = 2131232155;
    public static final int biz_words_icon_math_mistake_camera_back = 2131232156;
    /**
     * The light-off and light-on icons are assigned 2131232157 and 2131232158 in the static block,
     * between camera_back (2131232156) and camera_take_photo (2131232159).
     */
    public static final int biz_words_icon_math_mistake_camera_light_off;
    public static final int biz_words_icon_math_mistake_camera_light_on;
    public static final int biz_words_icon_math_mistake_camera_take_photo = 2131232159;
    public static final int biz_words_icon_math_mistake_cut_cancel = 2131232160;
    public static final int biz_words_icon_math_mistake_cut_finish = 2131232161;
    public static final int biz_words_icon_math_mistake_cut_rotate = 2131232162;
    public static final int biz_words_icon_menu_dot = 2131232163;
    public static final int biz_words_icon_no_goal_avatar = 2131232164;
    /**
     * The empty-note pair gets 2131232165 and its dark variant 2131232166, both from the static
     * block.
     */
    public static final int biz_words_icon_note_empty;
    public static final int biz_words_icon_note_empty_dark;
    public static final int biz_words_icon_note_green_create = 2131232167;
    public static final int biz_words_icon_note_my_create_empty = 2131232168;
    public static final int biz_words_icon_note_search = 2131232169;
    /**
     * Nine consecutive declarations here are blank finals: the two share-button fields and the
     * seven book-cover fields. The static block assigns them 2131232170 through 2131232178 in
     * declaration order, and icon_num1 continues at 2131232179.
     */
    public static final int biz_words_icon_note_share_button;
    public static final int biz_words_icon_note_share_button_enable;
    public static final int biz_words_icon_notes_my_book_cover_1;
    public static final int biz_words_icon_notes_my_book_cover_2;
    public static final int biz_words_icon_notes_my_book_cover_3;
    public static final int biz_words_icon_notes_my_favorite_book_cover;
    public static final int biz_words_icon_notes_my_owner_book_cover;
    public static final int biz_words_icon_notes_other_book_cover_1;
    public static final int biz_words_icon_notes_other_book_cover_2;
    public static final int biz_words_icon_num1 = 2131232179;
    public static final int biz_words_icon_num1_v2 = 2131232180;
    public static final int biz_words_icon_num2 = 2131232181;
    public static final int biz_words_icon_num2_v2 = 2131232182;
    public static final int biz_words_icon_num3 = 2131232183;
    public static final int biz_words_icon_num3_v2 = 2131232184;
    public static final int biz_words_icon_one_more_group = 2131232185;
    public static final int biz_words_icon_pg = 2131232186;
    public static final int biz_words_icon_pg_mode_entry_card_arrow_right = 2131232187;
    public static final int biz_words_icon_pg_mode_entry_card_tick = 2131232188;
    public static final int biz_words_icon_pg_mode_entry_card_tick_v2 = 2131232189;
    public static final int biz_words_icon_pg_mode_more_group = 2131232190;
    public static final int biz_words_icon_pg_mode_more_group_v2 = 2131232191;
    public static final int biz_words_icon_pg_new = 2131232192;
    public static final int biz_words_icon_pg_trail_receive_selected = 2131232193;
    public static final int biz_words_icon_pg_trial_receive_en_1_left = 2131232194;
    public static final int biz_words_icon_pg_trial_receive_en_1_right = 2131232195;
    public static final int biz_words_icon_pg_trial_receive_en_2_left = 2131232196;
    public static final int biz_words_icon_pg_trial_receive_en_2_right = 2131232197;
    public static final int biz_words_icon_pg_trial_receive_tip = 2131232198;
    public static final int biz_words_icon_play_audio_big = 2131232199;
    /**
     * The four play-audio fields from here are assigned 2131232200, 2131232201, 2131232202 and
     * 2131232203. That joins icon_play_audio_big (2131232199) to icon_play_round_brown_1
     * (2131232204) without a gap.
     */
    public static final int biz_words_icon_play_audio_big_v2;
    public static final int biz_words_icon_play_audio_brown;
    public static final int biz_words_icon_play_audio_round_brown;
    public static final int biz_words_icon_play_round_brown_0;
    public static final int biz_words_icon_play_round_brown_1 = 2131232204;
    public static final int biz_words_icon_play_round_brown_2 = 2131232205;
    public static final int biz_words_icon_play_round_brown_3 = 2131232206;
    /**
     * The value jumps from 2131232206 on the line above to 2131232220 here, so the thirteen
     * numbers in between have no field in this class.
     */
    public static final int biz_words_icon_question = 2131232220;
    public static final int biz_words_icon_read = 2131232221;
    public static final int biz_words_icon_red_oval = 2131232222;
    public static final int biz_words_icon_remove_favorite = 2131232223;
    public static final int biz_words_icon_restudy = 2131232225;
    public static final int biz_words_icon_restudy_selected_v2 = 2131232226;
    public static final int biz_words_icon_restudy_v2 = 2131232227;
    public static final int biz_words_icon_review = 2131232228;
    public static final int biz_words_icon_right = 2131232229;
    public static final int biz_words_icon_robot_doctor = 2131232230;
    public static final int biz_words_icon_search = 2131232231;
    public static final int biz_words_icon_search_word_detail_arrow = 2131232232;
    public static final int biz_words_icon_sentence_easy_review_tip = 2131232233;
    public static final int biz_words_icon_sentence_easy_review_tip_v2 = 2131232234;
    public static final int biz_words_icon_sentence_review_restudy = 2131232235;
    public static final int biz_words_icon_setting = 2131232236;
    public static final int biz_words_icon_setting_arraw = 2131232237;
    public static final int biz_words_icon_solvilix_loading = 2131232238;
    public static final int biz_words_icon_solvilix_loading_1 = 2131232239;
    public static final int biz_words_icon_solvilix_loading_2 = 2131232240;
    public static final int biz_words_icon_solvilix_loading_3 = 2131232241;
    public static final int biz_words_icon_solvilix_loading_4 = 2131232242;
    public static final int biz_words_icon_solvilix_loading_5 = 2131232243;
    public static final int biz_words_icon_solvilix_loading_6 = 2131232244;
    public static final int biz_words_icon_solvilix_loading_7 = 2131232245;
    public static final int biz_words_icon_sound_brown_0 = 2131232246;
    public static final int biz_words_icon_sound_brown_1 = 2131232247;
    /**
     * Set to 2131232248 in the static block, completing the sound_brown 0, 1, 2 sequence at
     * 2131232246, 2131232247 and 2131232248.
     */
    public static final int biz_words_icon_sound_brown_2;
    public static final int biz_words_icon_status_load = 2131232249;
    public static final int biz_words_icon_test_freq = 2131232252;
    public static final int biz_words_icon_the_end = 2131232253;
    public static final int biz_words_icon_user_declaration = 2131232254;
    /**
     * Blank final, set to 2131232255, between icon_user_declaration (2131232254) and the
     * declaration detail icon (2131232256).
     */
    public static final int biz_words_icon_user_profile_detail_count_down;
    public static final int biz_words_icon_user_profile_detail_declaration = 2131232256;
    public static final int biz_words_icon_user_profile_selected = 2131232257;
    public static final int biz_words_icon_user_target = 2131232258;
    public static final int biz_words_icon_vip_soup = 2131232259;
    public static final int biz_words_icon_vocab_size_test_tip_guess = 2131232261;
    public static final int biz_words_icon_vocab_size_test_tip_honest = 2131232262;
    public static final int biz_words_icon_walkman_shield_off = 2131232268;
    public static final int biz_words_icon_walkman_timer_off_selected = 2131232271;
    public static final int biz_words_icon_word_test_new = 2131232277;
    public static final int biz_words_icon_words_entry_learn_setting = 2131232278;
    public static final int biz_words_icon_words_entry_learn_setting_arrow_right = 2131232279;
    public static final int biz_words_icon_words_test = 2131232280;
    public static final int biz_words_icon_yellow_circle_v2 = 2131232281;
    public static final int biz_words_icon_ztb_go = 2131232282;
    public static final int biz_words_icon_ztb_message = 2131232283;
    public static final int biz_words_icon_ztb_tip = 2131232284;
    /**
     * Assigned 2131232286 in the static block. The field above is 2131232284, so 2131232285 is
     * skipped.
     */
    public static final int biz_words_image_user_profile_identity_placeholder;
    public static final int biz_words_item_lp_often_tag = 2131232287;
    public static final int biz_words_my_create_note_edit_icon = 2131232453;
    /**
     * The favorite and un-favorite icons get 2131232454 and 2131232455, between the edit icon
     * (2131232453) and the up icon (2131232456).
     */
    public static final int biz_words_my_create_note_favorite_icon;
    public static final int biz_words_my_create_note_un_favorite_icon;
    public static final int biz_words_my_create_note_up_icon = 2131232456;
    public static final int biz_words_my_note_expand_icon = 2131232457;
    /**
     * This pair takes 2131232458 and 2131232459 from the static block, between my_note_expand_icon
     * (2131232457) and note_type_selected_arrow (2131232460).
     */
    public static final int biz_words_note_book_item_selected;
    public static final int biz_words_note_book_item_unselected;
    public static final int biz_words_note_type_selected_arrow = 2131232460;
    public static final int biz_words_note_type_selected_arrow_up = 2131232461;
    public static final int biz_words_pg_mode_period = 2131232462;
    public static final int biz_words_pg_mode_period_hard = 2131232463;
    public static final int biz_words_pic_bg_undo_restudy = 2131232464;
    public static final int biz_words_pic_bg_undo_restudy_v2 = 2131232465;
    public static final int biz_words_pic_learn_more_question_tip = 2131232466;
    /**
     * Blank final, set to 2131232467, between the question-tip picture (2131232466) and
     * pic_lp_recommend (2131232468).
     */
    public static final int biz_words_pic_learn_profile_new_user_tip;
    public static final int biz_words_pic_lp_recommend = 2131232468;
    public static final int biz_words_pic_pg_mode_entry_card_finish = 2131232469;
    public static final int biz_words_pic_words_entry_choose_book = 2131232471;
    /**
     * The new and dark choose-book pictures are assigned 2131232472 and 2131232473, sitting
     * between the plain version (2131232471) and the v2 version (2131232474).
     */
    public static final int biz_words_pic_words_entry_choose_book_new;
    public static final int biz_words_pic_words_entry_choose_book_new_dark;
    public static final int biz_words_pic_words_entry_choose_book_v2 = 2131232474;
    public static final int biz_words_pic_words_entry_cover_background = 2131232475;
    public static final int biz_words_pic_words_entry_cover_book = 2131232476;
    public static final int biz_words_pic_words_k12_entry_choose_book_new = 2131232477;
    public static final int biz_words_pic_words_k12_entry_choose_book_new_dark = 2131232478;
    public static final int biz_words_pic_words_shelter = 2131232479;
    public static final int biz_words_pic_young_dialog = 2131232480;
    /**
     * The profile fields run from 2131232481 to 2131232493 with no gaps. Eleven of them are blank
     * finals and only four have inline numbers (2131232482, 2131232483, 2131232489 and
     * 2131232492). Most of this group's values therefore depend on the static block having run.
     */
    public static final int biz_words_profile_clock;
    public static final int biz_words_profile_countdown_dot_day = 2131232482;
    public static final int biz_words_profile_countdown_dot_night = 2131232483;
    public static final int biz_words_profile_deco_text_day;
    public static final int biz_words_profile_deco_text_night;
    public static final int biz_words_profile_default_avatar;
    public static final int biz_words_profile_expand_day;
    public static final int biz_words_profile_expand_night;
    public static final int biz_words_profile_npc_avatar = 2131232489;
    public static final int biz_words_profile_role_new_bg_normal;
    public static final int biz_words_profile_role_new_bg_selected;
    public static final int biz_words_profile_skip = 2131232492;
    public static final int biz_words_profile_tag_space;
    public static final int biz_words_re_checkin = 2131232494;
    public static final int biz_words_selector_frequency_rating = 2131232497;
    public static final int biz_words_selector_frequency_rating_v2 = 2131232498;
    public static final int biz_words_selector_sentence_review_comment_advice_tag = 2131232499;
    public static final int biz_words_selector_sentence_review_comment_evaluation_tag = 2131232500;
    public static final int biz_words_sentence_review_comment_evaluation_selected = 2131232501;
    public static final int biz_words_shadow_user_profile = 2131232512;
    public static final int biz_words_shape_round_ffdb33 = 2131232513;
    public static final int biz_words_so_cc333_rounded_1 = 2131232514;
    /**
     * The value jumps from 2131232514 on the line above to 2131232670 here. The finish and profile
     * fields further down keep jumping (2131232685, then 2131232866), so this region is sparse by
     * design of the numbering.
     */
    public static final int biz_words_study_double_btn_mode = 2131232670;
    public static final int biz_words_study_finish_colorful = 2131232680;
    public static final int biz_words_study_finish_new_line = 2131232681;
    public static final int biz_words_study_finish_table_bg = 2131232682;
    public static final int biz_words_study_finish_thumb = 2131232685;
    public static final int biz_words_study_profile_bg_chat_left_question_rect = 2131232866;
    public static final int biz_words_study_profile_bg_chat_left_question_rect_card = 2131232867;
    public static final int biz_words_study_profile_bg_chat_left_question_rect_pressed = 2131232868;
    public static final int biz_words_study_profile_bg_chat_left_question_round = 2131232869;
    public static final int biz_words_study_profile_bg_chat_left_question_round_card = 2131232870;
    public static final int biz_words_study_profile_bg_chat_left_question_round_card_new = 2131232871;
    public static final int biz_words_study_profile_bg_chat_left_question_round_card_pressed = 2131232872;
    public static final int biz_words_study_profile_bg_chat_left_question_round_card_pressed_new = 2131232873;
    public static final int biz_words_study_profile_bg_chat_left_question_round_new = 2131232874;
    public static final int biz_words_study_profile_bg_chat_left_rect = 2131232875;
    public static final int biz_words_study_profile_bg_chat_right = 2131232876;
    public static final int biz_words_study_profile_migrate_guide_algorithm = 2131232877;
    public static final int biz_words_study_profile_migrate_guide_export = 2131232878;
    public static final int biz_words_study_setting_normal_home = 2131232927;
    public static final int biz_words_study_setting_select_green = 2131232928;
    public static final int biz_words_study_single_btn_mode = 2131232934;
    public static final int biz_words_test_link_show = 2131233137;
    public static final int biz_words_v2_badge_kaoyan_hot = 2131233185;
    /**
     * The last four fields are blank finals. Their static-block values are 2131233186 and
     * 2131233187 for the two v2 home icons, then a further jump to 2131233335 and 2131233336 for
     * the wordbook selector pair.
     */
    public static final int biz_words_v2_icon_home_essay_critique;
    public static final int biz_words_v2_icon_home_phrase;
    public static final int biz_words_wordbook_selector_btn_normal_tag_bg;
    public static final int biz_words_wordbook_selector_btn_tag_bg;

    static {
        // The static block runs once, when the class is first initialized. It runs before any
        // outside code can read one of the blank finals, so readers never see their default zero.
        // Every blank final declared above must be assigned exactly once here: leaving one out, or
        // assigning one twice, is a compile error.
        biz_words_bg_answer_v2 = 2131231634;
        biz_words_bg_film_review = 2131231651;
        biz_words_bg_green_19 = 2131231667;
        biz_words_bg_green_selected = 2131231673;
        biz_words_bg_learn_upload_retry_new = 2131231695;
        biz_words_bg_learn_upload_retry_new_dark = 2131231696;
        biz_words_bg_main_study = 2131231706;
        biz_words_bg_main_study_dark = 2131231707;
        biz_words_bg_orange_5 = 2131231712;
        biz_words_bg_progress_pg_mode_stage_blue = 2131231720;
        biz_words_bg_progress_pg_mode_stage_review = 2131231721;
        biz_words_bg_progress_pg_mode_stage_yellow = 2131231722;
        biz_words_bg_unable_selected = 2131231762;
        biz_words_bg_vocab_size_test_not_sure_selected_v2 = 2131231765;
        biz_words_bg_vocab_size_test_not_sure_unselected_v2 = 2131231767;
        // The assignments follow the declaration order of the fields above, so a new blank final
        // is easiest to check when its assignment is added at the matching position.
        biz_words_day_celebrate = 2131232050;
        biz_words_icon_answer_error = 2131232064;
        biz_words_icon_answer_right = 2131232065;
        biz_words_icon_app_listen = 2131232066;
        biz_words_icon_app_news = 2131232067;
        biz_words_icon_audio_big_2_v2 = 2131232083;
        biz_words_icon_back_new = 2131232085;
        biz_words_icon_check_days_not_checkin = 2131232098;
        biz_words_icon_check_days_not_continuous_tip = 2131232099;
        biz_words_icon_countdown_tip = 2131232105;
        biz_words_icon_easy_review_film = 2131232109;
        biz_words_icon_easy_review_sentence_active = 2131232111;
        biz_words_icon_easy_review_sentence_inactive = 2131232112;
        biz_words_icon_easy_review_today_tandem_learn = 2131232113;
        biz_words_icon_film_easy_review_listen_jump = 2131232122;
        biz_words_icon_goal_selected = 2131232128;
        biz_words_icon_goal_unselected = 2131232129;
        biz_words_icon_hand_question_tip = 2131232133;
        biz_words_icon_learning_setting_collins_show_tip = 2131232146;
        biz_words_icon_learning_setting_intelligent_output_tip = 2131232147;
        biz_words_icon_learning_setting_mobile_net_audio_cache_tip = 2131232148;
        biz_words_icon_learning_setting_study_order_tip = 2131232150;
        biz_words_icon_loading_audio = 2131232153;
        biz_words_icon_math_mistake_camera_light_off = 2131232157;
        biz_words_icon_math_mistake_camera_light_on = 2131232158;
        biz_words_icon_note_empty = 2131232165;
        biz_words_icon_note_empty_dark = 2131232166;
        biz_words_icon_note_share_button = 2131232170;
        biz_words_icon_note_share_button_enable = 2131232171;
        biz_words_icon_notes_my_book_cover_1 = 2131232172;
        biz_words_icon_notes_my_book_cover_2 = 2131232173;
        biz_words_icon_notes_my_book_cover_3 = 2131232174;
        biz_words_icon_notes_my_favorite_book_cover = 2131232175;
        biz_words_icon_notes_my_owner_book_cover = 2131232176;
        biz_words_icon_notes_other_book_cover_1 = 2131232177;
        biz_words_icon_notes_other_book_cover_2 = 2131232178;
        biz_words_icon_play_audio_big_v2 = 2131232200;
        biz_words_icon_play_audio_brown = 2131232201;
        biz_words_icon_play_audio_round_brown = 2131232202;
        biz_words_icon_play_round_brown_0 = 2131232203;
        biz_words_icon_sound_brown_2 = 2131232248;
        biz_words_icon_user_profile_detail_count_down = 2131232255;
        // Java would also accept these assignments in any order inside the block. Order matters
        // only if one of them ever reads another field, which none of the shown assignments does.
        biz_words_image_user_profile_identity_placeholder = 2131232286;
        biz_words_my_create_note_favorite_icon = 2131232454;
        biz_words_my_create_note_un_favorite_icon = 2131232455;
        biz_words_note_book_item_selected = 2131232458;
        biz_words_note_book_item_unselected = 2131232459;
        biz_words_pic_learn_profile_new_user_tip = 2131232467;
        biz_words_pic_words_entry_choose_book_new = 2131232472;
        biz_words_pic_words_entry_choose_book_new_dark = 2131232473;
        biz_words_profile_clock = 2131232481;
        biz_words_profile_deco_text_day = 2131232484;
        biz_words_profile_deco_text_night = 2131232485;
        biz_words_profile_default_avatar = 2131232486;
        biz_words_profile_expand_day = 2131232487;
        biz_words_profile_expand_night = 2131232488;
        biz_words_profile_role_new_bg_normal = 2131232490;
        biz_words_profile_role_new_bg_selected = 2131232491;
        biz_words_profile_tag_space = 2131232493;
        biz_words_v2_icon_home_essay_critique = 2131233186;
        biz_words_v2_icon_home_phrase = 2131233187;
        // These are the highest numbers in the table. Both wordbook selector values lie well above
        // the 2131233187 assigned just before them.
        biz_words_wordbook_selector_btn_normal_tag_bg = 2131233335;
        biz_words_wordbook_selector_btn_tag_bg = 2131233336;
    }

    /**
     * Private and empty so that no other class can create an instance; the class is meant to be
     * used only through its static fields.
     */
    private WordsDrawableIds() {
    }
}

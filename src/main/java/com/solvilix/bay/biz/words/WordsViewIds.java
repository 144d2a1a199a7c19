/*
 * Holds a flat table of named int identifiers in one class that cannot be instantiated, so other
 * code can refer to each value by name. There are no methods and no mutable state: each field is
 * public static final and set from an int literal, which makes it a compile-time constant. The
 * names run in ASCII alphabetical order and the values rise strictly with them, from 2131361858 at
 * the top to 2131366794 at the bottom, so no two names here share a value.
 */
package com.solvilix.bay.biz.words;

/**
 * View id constants for the words module.
 */
public final class WordsViewIds {

  /**
   * The private constructor and the final class together mean there are no instances and no
   * subclasses. Every member is reached statically, as WordsViewIds.btn_save, and no object state
   * can ever come between a name and its value.
   */
  private WordsViewIds() {
  }

  /**
   * This is the lowest value in the table. Because it is a compile-time constant, a class that
   * reads WordsViewIds.action_bar_search stores the literal 2131361858 in its own bytecode rather
   * than loading the field at run time. If this value is edited, classes compiled earlier keep
   * 2131361858 until they are recompiled as well.
   */
  public static final int action_bar_search = 2131361858;

  /**
   * Each constant is a compile-time int, so it can serve directly as a case label in a switch.
   * Java rejects duplicate case labels, and the values here are all distinct, so any set of these
   * names can share one switch without a clash.
   */
  public static final int analysis_wrap = 2131361903;

  public static final int answer_view = 2131361946;

  public static final int applet_trial = 2131361960;

  public static final int ask_ai = 2131361969;

  public static final int avatar = 2131361992;

  public static final int background = 2131361996;

  public static final int badge = 2131362000;

  /**
   * The five biz_words_review_ names from bar to three_four take the consecutive values 2131362130
   * through 2131362135. biz_words_total_review_progress follows at 2131362137.
   */
  public static final int biz_words_review_bar = 2131362130;

  public static final int biz_words_review_count = 2131362131;

  public static final int biz_words_review_five = 2131362132;

  public static final int biz_words_review_one_two = 2131362133;

  public static final int biz_words_review_simple = 2131362134;

  public static final int biz_words_review_three_four = 2131362135;

  /**
   * The value sits two above biz_words_review_three_four, so the biz_words_ names do not form one
   * unbroken numeric run.
   */
  public static final int biz_words_total_review_progress = 2131362137;

  public static final int book_title_container = 2131362211;

  public static final int bottom_container = 2131362216;

  public static final int bottom_divider = 2131362218;

  public static final int bottom_overlay = 2131362221;

  public static final int btn = 2131362230;

  public static final int btn_checkin = 2131362244;

  public static final int btn_close = 2131362247;

  public static final int btn_countdown = 2131362256;

  public static final int btn_forget = 2131362277;

  public static final int btn_known = 2131362290;

  public static final int btn_open = 2131362304;

  public static final int btn_review = 2131362328;

  public static final int btn_save = 2131362330;

  public static final int btn_second_round_later = 2131362332;

  public static final int btn_second_round_start = 2131362333;

  public static final int calendar_view = 2131362394;

  public static final int card_welcome_indicator = 2131362408;

  public static final int cb_checkin = 2131362412;

  public static final int cb_countdown = 2131362414;

  public static final int circle = 2131362502;

  public static final int cl_container = 2131362504;

  public static final int cl_search_notes = 2131362511;

  public static final int cl_share_notes = 2131362512;

  /**
   * The three confirm_dialog_ constants are consecutive, 2131362585, 2131362586 and 2131362587.
   * Any ordering by value among them matches their name order: left_btn, right_btn, root.
   */
  public static final int confirm_dialog_left_btn = 2131362585;

  public static final int confirm_dialog_right_btn = 2131362586;

  public static final int confirm_dialog_root = 2131362587;

  public static final int container_after_checkin = 2131362599;

  public static final int container_applet = 2131362601;

  public static final int container_before_checkin = 2131362604;

  public static final int container_book = 2131362606;

  public static final int container_btn = 2131362608;

  public static final int container_card = 2131362611;

  public static final int container_chat_flow = 2131362615;

  public static final int container_collection = 2131362618;

  public static final int container_empty = 2131362632;

  public static final int container_examine = 2131362636;

  public static final int container_example_en = 2131362638;

  public static final int container_expand = 2131362640;

  public static final int container_film_review_cards = 2131362643;

  public static final int container_film_review_vocab = 2131362644;

  public static final int container_finish_new_count = 2131362645;

  public static final int container_finish_review_count = 2131362646;

  public static final int container_finish_statistics = 2131362647;

  public static final int container_forget = 2131362650;

  public static final int container_frequency = 2131362652;

  public static final int container_function = 2131362653;

  public static final int container_goal = 2131362654;

  /**
   * container_guide is 2131362655 and container_has_no_book is 2131362656, so these two names are
   * adjacent both alphabetically and numerically.
   */
  public static final int container_guide = 2131362655;

  public static final int container_has_no_book = 2131362656;

  public static final int container_input_count_down = 2131362664;

  public static final int container_learn = 2131362673;

  public static final int container_loading = 2131362676;

  public static final int container_message = 2131362678;

  public static final int container_my_tag = 2131362682;

  public static final int container_note = 2131362693;

  public static final int container_note_tabs = 2131362695;

  public static final int container_official = 2131362698;

  public static final int container_original = 2131362700;

  public static final int container_original_example_source = 2131362701;

  public static final int container_question = 2131362716;

  public static final int container_receive = 2131362719;

  public static final int container_receive_success = 2131362720;

  public static final int container_remark = 2131362721;

  public static final int container_residue = 2131362723;

  public static final int container_response_message = 2131362724;

  public static final int container_review = 2131362726;

  public static final int container_root = 2131362728;

  public static final int container_set_task_success = 2131362735;

  public static final int container_skip = 2131362738;

  public static final int container_statistics = 2131362741;

  public static final int container_sub_goal = 2131362742;

  public static final int container_target_year = 2131362744;

  public static final int container_texts = 2131362745;

  public static final int container_upload_comment = 2131362762;

  public static final int container_vocab = 2131362769;

  public static final int container_welcome_message = 2131362773;

  public static final int container_word = 2131362774;

  public static final int container_word_labels = 2131362776;

  public static final int container_words = 2131362779;

  public static final int content = 2131362781;

  public static final int content_container = 2131362783;

  public static final int content_count_down = 2131362784;

  public static final int content_rv = 2131362787;

  public static final int days = 2131362856;

  /**
   * dialog_root is 2131362896 and confirm_dialog_root is 2131362587. The similar names carry
   * different values, so one cannot stand in for the other in an equality test.
   */
  public static final int dialog_root = 2131362896;

  public static final int dict_wrapper = 2131362902;

  public static final int divider = 2131362914;

  public static final int dot_today_task = 2131362925;

  public static final int drawable_view = 2131362939;

  public static final int empty_bottom_view = 2131362961;

  public static final int entrance_content_root = 2131362982;

  public static final int entrance_root = 2131362986;

  public static final int entrance_tv_plan_label = 2131362989;

  public static final int entrance_tv_subtitle = 2131362990;

  public static final int et_input = 2131363015;

  public static final int et_share_password = 2131363020;

  public static final int finish_migrate = 2131363123;

  /**
   * The four fl_ names from fl_add_share_note to fl_content take 2131363139 through 2131363142
   * without a break. fl_create_note jumps to 2131363144.
   */
  public static final int fl_add_share_note = 2131363139;

  public static final int fl_checkin_bg = 2131363140;

  public static final int fl_checkin_reward = 2131363141;

  public static final int fl_content = 2131363142;

  public static final int fl_create_note = 2131363144;

  public static final int give_up_wrapper = 2131363182;

  /**
   * goal_detail_view, goal_target_year_view and goal_view run 2131363194, 2131363195, 2131363196.
   * Here "detail" sorts before "target", and both sort before "view".
   */
  public static final int goal_detail_view = 2131363194;

  public static final int goal_target_year_view = 2131363195;

  public static final int goal_view = 2131363196;

  public static final int grade_title = 2131363199;

  /**
   * The four group_ names from group_after_checkin to group_checkin_reward_empty are consecutive,
   * 2131363221 to 2131363224. group_core_view comes next at 2131363226.
   */
  public static final int group_after_checkin = 2131363221;

  public static final int group_before_checkin = 2131363222;

  public static final int group_checkin = 2131363223;

  public static final int group_checkin_reward_empty = 2131363224;

  public static final int group_core_view = 2131363226;

  public static final int group_countdown_raise = 2131363227;

  public static final int group_empty_view = 2131363230;

  public static final int group_overlay_book_name = 2131363235;

  public static final int group_overlay_note_type = 2131363236;

  public static final int group_stage = 2131363244;

  /**
   * identity_content, identity_user and identity_view hold the three consecutive values 2131363339
   * to 2131363341.
   */
  public static final int identity_content = 2131363339;

  public static final int identity_user = 2131363340;

  public static final int identity_view = 2131363341;

  public static final int image_note_layout = 2131363350;

  public static final int iv_already_checkin = 2131363424;

  public static final int iv_app_icon = 2131363427;

  public static final int iv_audio = 2131363431;

  public static final int iv_back = 2131363439;

  /**
   * iv_book_cover through iv_book_num3 form a run of seven consecutive values, 2131363450 to
   * 2131363456. The cover names take 450 to 453 and the num names take 454 to 456.
   */
  public static final int iv_book_cover = 2131363450;

  /**
   * Under ASCII order a name sorts before any longer name that starts with it. That is why
   * iv_book_cover (2131363450) precedes iv_book_cover1 (2131363451).
   */
  public static final int iv_book_cover1 = 2131363451;

  public static final int iv_book_cover2 = 2131363452;

  public static final int iv_book_cover3 = 2131363453;

  public static final int iv_book_num1 = 2131363454;

  public static final int iv_book_num2 = 2131363455;

  public static final int iv_book_num3 = 2131363456;

  public static final int iv_card = 2131363461;

  public static final int iv_cet_cover = 2131363463;

  public static final int iv_checkin_reward = 2131363471;

  public static final int iv_checkin_reward_empty = 2131363472;

  public static final int iv_close = 2131363476;

  public static final int iv_close_raise = 2131363479;

  public static final int iv_collins_show_question = 2131363489;

  public static final int iv_consecutive_goal_banner = 2131363492;

  public static final int iv_countdown_raise = 2131363498;

  public static final int iv_create_note = 2131363501;

  public static final int iv_cut = 2131363504;

  public static final int iv_cut_finish = 2131363505;

  public static final int iv_deskmate_kaoyan_hot = 2131363511;

  public static final int iv_edit = 2131363522;

  public static final int iv_empty = 2131363523;

  public static final int iv_example_audio = 2131363532;

  public static final int iv_expand = 2131363535;

  /**
   * iv_film and the five iv_film_review_ names after it are consecutive, 2131363540 through
   * 2131363545. iv_finish resumes at 2131363547.
   */
  public static final int iv_film = 2131363540;

  public static final int iv_film_review_bg = 2131363541;

  public static final int iv_film_review_example_play_sound = 2131363542;

  public static final int iv_film_review_listen_app = 2131363543;

  public static final int iv_film_review_tip = 2131363544;

  public static final int iv_film_review_vocab_audio = 2131363545;

  public static final int iv_finish = 2131363547;

  public static final int iv_goto_lexicon_tip = 2131363563;

  public static final int iv_goto_pg_new = 2131363565;

  public static final int iv_hand_question = 2131363575;

  public static final int iv_icon = 2131363579;

  public static final int iv_intelligent_question_icon = 2131363597;

  public static final int iv_learn_enter = 2131363605;

  public static final int iv_learn_period = 2131363606;

  public static final int iv_light = 2131363613;

  public static final int iv_loading = 2131363618;

  public static final int iv_menu = 2131363625;

  public static final int iv_mobile_net_audio_cache_question = 2131363633;

  public static final int iv_new_count = 2131363652;

  public static final int iv_new_user_tip = 2131363654;

  public static final int iv_no_book = 2131363659;

  public static final int iv_no_network = 2131363660;

  public static final int iv_pg_cover = 2131363680;

  public static final int iv_play = 2131363690;

  public static final int iv_question = 2131363707;

  public static final int iv_receive_success = 2131363711;

  /**
   * iv_retry, iv_review_bg, iv_review_count and iv_review_enter take 2131363720 to 2131363723 in
   * order. The "ret" prefix sorts ahead of "rev".
   */
  public static final int iv_retry = 2131363720;

  public static final int iv_review_bg = 2131363721;

  public static final int iv_review_count = 2131363722;

  public static final int iv_review_enter = 2131363723;

  public static final int iv_search = 2131363733;

  public static final int iv_second_round_cover = 2131363734;

  public static final int iv_select = 2131363737;

  /**
   * iv_select_status is 2131363740, three above iv_select at 2131363737. The gap between a name
   * and its suffixed form varies across the table, so neither the step nor the offset is fixed.
   */
  public static final int iv_select_status = 2131363740;

  public static final int iv_sense_cover = 2131363747;

  public static final int iv_sense_shelter = 2131363749;

  public static final int iv_sentence = 2131363750;

  public static final int iv_shadow = 2131363752;

  public static final int iv_slogan_icon = 2131363762;

  public static final int iv_star = 2131363772;

  /**
   * iv_status, iv_status_loading and iv_study_order_question run 2131363778 to 2131363780.
   * "status" sorts ahead of "study" because 'a' comes before 'u'.
   */
  public static final int iv_status = 2131363778;

  public static final int iv_status_loading = 2131363779;

  public static final int iv_study_order_question = 2131363780;

  /**
   * iv_take_photo, iv_tandem_learn, iv_task_amount_hint and iv_task_amount_hint_review_only take
   * four consecutive values, 2131363796 to 2131363799.
   */
  public static final int iv_take_photo = 2131363796;

  public static final int iv_tandem_learn = 2131363797;

  public static final int iv_task_amount_hint = 2131363798;

  public static final int iv_task_amount_hint_review_only = 2131363799;

  public static final int iv_test_show = 2131363806;

  public static final int iv_tip_guess = 2131363813;

  public static final int iv_tip_honest = 2131363814;

  public static final int iv_tip_review = 2131363817;

  public static final int iv_tips_decorate = 2131363819;

  public static final int iv_upload_comment = 2131363847;

  public static final int iv_uploading = 2131363848;

  public static final int iv_vocab_audio = 2131363858;

  /**
   * iv_zbt_tip (2131363868) sorts ahead of iv_ztb_go (2131363869) because 'b' comes before 't'.
   * The two names must be typed exactly as they stand, since they are different fields with
   * different values.
   */
  public static final int iv_zbt_tip = 2131363868;

  public static final int iv_ztb_go = 2131363869;

  public static final int layout_adjust = 2131363893;

  public static final int layout_album = 2131363900;

  public static final int layout_already_add = 2131363901;

  public static final int layout_api_error = 2131363903;

  public static final int layout_btn = 2131363910;

  public static final int layout_cancel = 2131363911;

  public static final int layout_change_book = 2131363913;

  public static final int layout_confirm = 2131363924;

  public static final int layout_content = 2131363926;

  public static final int layout_content_checkin = 2131363927;

  public static final int layout_data = 2131363944;

  public static final int layout_easy_review = 2131363949;

  /**
   * layout_en_1, layout_en_2, layout_error and layout_example run 2131363952 to 2131363955. The
   * underscore in "en_" sorts before the 'r' in "error".
   */
  public static final int layout_en_1 = 2131363952;

  public static final int layout_en_2 = 2131363953;

  public static final int layout_error = 2131363954;

  public static final int layout_example = 2131363955;

  /**
   * layout_ext_content_setting through layout_font_size form a run of eight consecutive values,
   * 2131363960 to 2131363967. The run covers both favorite names and all four layout_film_review_
   * names.
   */
  public static final int layout_ext_content_setting = 2131363960;

  public static final int layout_favorite = 2131363961;

  public static final int layout_favorites = 2131363962;

  public static final int layout_film_review_content = 2131363963;

  public static final int layout_film_review_empty = 2131363964;

  public static final int layout_film_review_end = 2131363965;

  public static final int layout_film_review_start = 2131363966;

  public static final int layout_font_size = 2131363967;

  /**
   * The four layout_goto_ names are consecutive, 2131363970 to 2131363973. The matching tv_goto_
   * group further down does not move in step with them.
   */
  public static final int layout_goto_deskmate = 2131363970;

  public static final int layout_goto_listen = 2131363971;

  public static final int layout_goto_pg = 2131363972;

  public static final int layout_goto_read = 2131363973;

  public static final int layout_home_study_mode = 2131363979;

  public static final int layout_intelligent_order = 2131363981;

  public static final int layout_join = 2131363988;

  public static final int layout_learn_data = 2131363992;

  /**
   * layout_learn_period, layout_learn_setting, layout_lexicon and layout_light take 2131363994 to
   * 2131363997 in order.
   */
  public static final int layout_learn_period = 2131363994;

  public static final int layout_learn_setting = 2131363995;

  public static final int layout_lexicon = 2131363996;

  public static final int layout_light = 2131363997;

  public static final int layout_network_error = 2131364007;

  public static final int layout_new_word_count = 2131364008;

  public static final int layout_one_more_group = 2131364015;

  public static final int layout_other_skills = 2131364018;

  public static final int layout_progress = 2131364027;

  public static final int layout_retry = 2131364041;

  /**
   * layout_retry, layout_review and layout_review_count take 2131364041, 2131364042 and
   * 2131364043.
   */
  public static final int layout_review = 2131364042;

  public static final int layout_review_count = 2131364043;

  public static final int layout_rotate = 2131364046;

  public static final int layout_setting = 2131364051;

  public static final int layout_shadow = 2131364052;

  public static final int layout_sub_goal = 2131364062;

  public static final int layout_test = 2131364070;

  /**
   * layout_tip_guess, layout_tip_honest and layout_tips run 2131364074 to 2131364076. "tip_" sorts
   * before "tips" because '_' (95) is below 's' (115).
   */
  public static final int layout_tip_guess = 2131364074;

  public static final int layout_tip_honest = 2131364075;

  public static final int layout_tips = 2131364076;

  public static final int layout_undo_restudy = 2131364091;

  public static final int layout_upload_retry = 2131364094;

  public static final int layout_uploading = 2131364095;

  public static final int layout_word = 2131364099;

  public static final int learn_button_control_tip = 2131364108;

  public static final int left_overlay = 2131364123;

  public static final int line_home_study_mode = 2131364143;

  public static final int listen_widget = 2131364157;

  public static final int listen_wrap = 2131364159;

  public static final int ll_added_wrapper = 2131364166;

  public static final int ll_audio_type = 2131364172;

  public static final int ll_auto_play = 2131364173;

  public static final int ll_big_font_size = 2131364176;

  public static final int ll_book_info = 2131364178;

  public static final int ll_btn = 2131364180;

  public static final int ll_btns = 2131364181;

  public static final int ll_collins_dict = 2131364190;

  public static final int ll_collins_show = 2131364191;

  public static final int ll_collins_show_content = 2131364192;

  public static final int ll_dark_mode = 2131364204;

  public static final int ll_enable_swipe = 2131364214;

  public static final int ll_enable_swipe_content = 2131364215;

  public static final int ll_example_auto_play = 2131364218;

  public static final int ll_ext_content_setting = 2131364221;

  public static final int ll_font_style = 2131364228;

  public static final int ll_goto_lexicon = 2131364231;

  public static final int ll_goto_lexicon_with_tip = 2131364232;

  public static final int ll_grade = 2131364233;

  public static final int ll_hint_adjust = 2131364239;

  public static final int ll_home_study_mode = 2131364241;

  public static final int ll_ipa_wapper = 2131364247;

  public static final int ll_learn_btn_mode = 2131364248;

  public static final int ll_learn_order = 2131364250;

  public static final int ll_loading = 2131364253;

  public static final int ll_more = 2131364262;

  public static final int ll_new = 2131364263;

  public static final int ll_new_count = 2131364264;

  public static final int ll_notice = 2131364271;

  public static final int ll_only_new = 2131364272;

  public static final int ll_only_review = 2131364273;

  public static final int ll_progress_info = 2131364289;

  public static final int ll_review = 2131364299;

  public static final int ll_review_count = 2131364300;

  public static final int ll_review_stage = 2131364301;

  public static final int ll_second_round_confetti = 2131364309;

  public static final int ll_spell_content = 2131364330;

  public static final int ll_spell_mode = 2131364331;

  public static final int ll_toolbar = 2131364345;

  public static final int ll_wrapper = 2131364356;

  /**
   * The five loading_footer_ constants are consecutive, 2131364360 to 2131364364, and none of them
   * has another name between them.
   */
  public static final int loading_footer_progress = 2131364360;

  public static final int loading_footer_reload = 2131364361;

  public static final int loading_footer_reload_btn = 2131364362;

  public static final int loading_footer_reload_content = 2131364363;

  public static final int loading_footer_reload_no_network = 2131364364;

  public static final int lottie_check_days_continuous_fire = 2131364373;

  /**
   * lp_hot_tags through lv_read_has_data form an unbroken run of eleven values, 2131364379 to
   * 2131364389. The run spans the lp_, lrv_ and lv_ prefixes.
   */
  public static final int lp_hot_tags = 2131364379;

  public static final int lp_normal_tags = 2131364380;

  public static final int lrv_notes = 2131364381;

  public static final int lv_cover_wrap1 = 2131364382;

  public static final int lv_cover_wrap2 = 2131364383;

  public static final int lv_cover_wrap3 = 2131364384;

  public static final int lv_history_test = 2131364385;

  public static final int lv_listen_btn = 2131364386;

  public static final int lv_listen_has_data = 2131364387;

  public static final int lv_read_btn = 2131364388;

  public static final int lv_read_has_data = 2131364389;

  public static final int menu_setting = 2131364438;

  public static final int message = 2131364442;

  public static final int new_words = 2131364516;

  public static final int note_v2 = 2131364549;

  public static final int often_tags_container = 2131364573;

  public static final int open = 2131364581;

  public static final int other_skills_view = 2131364596;

  public static final int past_exam_wrapper = 2131364614;

  public static final int pb_progress = 2131364619;

  /**
   * pdf_page_iv, pdf_root_view and pdf_view take 2131364624, 2131364625 and 2131364626.
   */
  public static final int pdf_page_iv = 2131364624;

  public static final int pdf_root_view = 2131364625;

  public static final int pdf_view = 2131364626;

  public static final int preview_view = 2131364691;

  public static final int profile_role_rv = 2131364702;

  public static final int profile_role_title = 2131364703;

  public static final int progress_bar = 2131364707;

  /**
   * The radio_group_ names rise from 2131364779 to 2131364788 and the radio_item_ names from
   * 2131364789 to 2131364813. This class has no link between a group and its items beyond the
   * shared name prefix.
   */
  public static final int radio_group_audio_type = 2131364779;

  public static final int radio_group_collins_dict = 2131364780;

  public static final int radio_group_font_size = 2131364781;

  public static final int radio_group_font_style = 2131364782;

  public static final int radio_group_home_study_mode = 2131364784;

  public static final int radio_group_spell_mode = 2131364785;

  public static final int radio_group_study_mode = 2131364786;

  public static final int radio_group_study_order = 2131364787;

  public static final int radio_group_ui_mode = 2131364788;

  public static final int radio_item_audio_type_uk = 2131364789;

  public static final int radio_item_audio_type_us = 2131364790;

  public static final int radio_item_collins_dict_cn_en = 2131364793;

  public static final int radio_item_collins_dict_en = 2131364794;

  public static final int radio_item_font_size_big = 2131364796;

  public static final int radio_item_font_size_normal = 2131364797;

  public static final int radio_item_font_style_default = 2131364798;

  public static final int radio_item_font_style_exam = 2131364799;

  public static final int radio_item_home_study_pg_mode = 2131364800;

  public static final int radio_item_home_study_standard_mode = 2131364801;

  public static final int radio_item_single_hand_mode = 2131364804;

  public static final int radio_item_spell_example = 2131364805;

  public static final int radio_item_spell_word = 2131364806;

  /**
   * The three radio_item_study_order_ values run 2131364807 to 2131364809, followed by
   * radio_item_study_read at 2131364810. "order" sorts before "read".
   */
  public static final int radio_item_study_order_mix = 2131364807;

  public static final int radio_item_study_order_new = 2131364808;

  public static final int radio_item_study_order_review = 2131364809;

  public static final int radio_item_study_read = 2131364810;

  public static final int radio_item_study_spell = 2131364811;

  public static final int radio_item_ui_both_hands_mode = 2131364812;

  public static final int radio_item_ui_new_mode = 2131364813;

  public static final int rating_bar = 2131364819;

  /**
   * rb_1 through rb_5 take the five consecutive values 2131364822 to 2131364826. As a worked
   * number, rb_1 + 4 equals rb_5 here, but no code in this class enforces that spacing.
   */
  public static final int rb_1 = 2131364822;

  public static final int rb_2 = 2131364823;

  public static final int rb_3 = 2131364824;

  public static final int rb_4 = 2131364825;

  public static final int rb_5 = 2131364826;

  public static final int read_widget = 2131364830;

  public static final int read_wrap = 2131364831;

  public static final int recycler_view = 2131364842;

  public static final int restudy_selected_wrapper = 2131364861;

  public static final int review_words = 2131364873;

  public static final int rg_report = 2131364875;

  public static final int right_overlay = 2131364880;

  /**
   * root is 2131364889 and root_view is 2131364897. Each is a separate constant, and picking the
   * wrong one yields a different int.
   */
  public static final int root = 2131364889;

  public static final int root_view = 2131364897;

  public static final int round = 2131364898;

  public static final int rv = 2131364905;

  public static final int rv_all_notes = 2131364907;

  public static final int rv_book_name = 2131364911;

  public static final int rv_ext_content = 2131364924;

  public static final int rv_favorite_notes = 2131364926;

  public static final int rv_film_easy_review_examples = 2131364927;

  public static final int rv_grade = 2131364928;

  public static final int rv_my_notes = 2131364935;

  public static final int rv_my_notes_book = 2131364936;

  public static final int rv_note_list = 2131364940;

  public static final int rv_note_type = 2131364941;

  public static final int rv_often_books = 2131364943;

  public static final int rv_other_share_notes = 2131364946;

  public static final int rv_synonyms = 2131364961;

  public static final int rv_sys_example = 2131364962;

  public static final int rv_target_year = 2131364964;

  public static final int scene_wrapper = 2131364981;

  public static final int scroll_view = 2131365009;

  /**
   * shadow_intercept and shadow_intercept_note_type are adjacent at 2131365101 and 2131365102.
   */
  public static final int shadow_intercept = 2131365101;

  public static final int shadow_intercept_note_type = 2131365102;

  public static final int shelter_view = 2131365139;

  public static final int sub_title = 2131365283;

  /**
   * sv_content (2131365308) and sv_detail (2131365309) are consecutive, followed by swipe_refresh
   * at 2131365313.
   */
  public static final int sv_content = 2131365308;

  public static final int sv_detail = 2131365309;

  public static final int swipe_refresh = 2131365313;

  public static final int switch_auto_play = 2131365317;

  public static final int switch_big_font_size = 2131365318;

  public static final int switch_collins_show = 2131365320;

  public static final int switch_enable_swipe = 2131365322;

  public static final int switch_example_auto_play = 2131365323;

  public static final int switch_intelligent_order = 2131365325;

  public static final int switch_mobile_net_audio_cache = 2131365327;

  public static final int switch_spell_mode = 2131365331;

  public static final int switch_word_auto_play = 2131365335;

  public static final int tandem_wrapper = 2131365380;

  /**
   * target_year_rv and target_year_title run 2131365384 and 2131365385. tcp_download_progress then
   * follows at 2131365389, since "ta" sorts before "tc".
   */
  public static final int target_year_rv = 2131365384;

  public static final int target_year_title = 2131365385;

  public static final int tcp_download_progress = 2131365389;

  public static final int texture_view = 2131365422;

  public static final int title = 2131365431;

  public static final int toolbar_film_easy_review = 2131365450;

  public static final int toolbar_white = 2131365455;

  public static final int top_container = 2131365479;

  public static final int top_divider = 2131365481;

  public static final int top_overlay = 2131365484;

  /**
   * tv_1 through tv_4 hold the consecutive values 2131365516 to 2131365519. Digits sort before
   * letters, so these four come ahead of tv_add at 2131365522.
   */
  public static final int tv_1 = 2131365516;

  public static final int tv_2 = 2131365517;

  public static final int tv_3 = 2131365518;

  public static final int tv_4 = 2131365519;

  public static final int tv_add = 2131365522;

  public static final int tv_added = 2131365526;

  public static final int tv_already_checkin = 2131365542;

  public static final int tv_analysis_listen = 2131365544;

  public static final int tv_analysis_read = 2131365545;

  public static final int tv_app_name = 2131365550;

  public static final int tv_applet_content = 2131365555;

  public static final int tv_audio_type = 2131365559;

  public static final int tv_audio_type_content = 2131365560;

  public static final int tv_author = 2131365562;

  public static final int tv_auto_play = 2131365563;

  public static final int tv_bad = 2131365566;

  /**
   * tv_book_count1 to tv_book_count3 are 2131365572 to 2131365574. tv_book_name sits at 2131365576
   * and tv_book_name1 to tv_book_name3 at 2131365577 to 2131365579.
   */
  public static final int tv_book_count1 = 2131365572;

  public static final int tv_book_count2 = 2131365573;

  public static final int tv_book_count3 = 2131365574;

  public static final int tv_book_name = 2131365576;

  public static final int tv_book_name1 = 2131365577;

  public static final int tv_book_name2 = 2131365578;

  public static final int tv_book_name3 = 2131365579;

  public static final int tv_btn = 2131365587;

  public static final int tv_btn_add = 2131365588;

  /**
   * tv_btn, tv_btn_add, tv_btn_left and tv_btn_right take four consecutive values, 2131365587 to
   * 2131365590.
   */
  public static final int tv_btn_left = 2131365589;

  public static final int tv_btn_right = 2131365590;

  public static final int tv_cancel = 2131365593;

  /**
   * tv_check_days, tv_check_days_count and tv_check_days_tip are 2131365608 to 2131365610. They
   * precede the tv_checkin_ names because "check_" sorts before "checki" ('_' is 95, 'i' is 105).
   */
  public static final int tv_check_days = 2131365608;

  public static final int tv_check_days_count = 2131365609;

  public static final int tv_check_days_tip = 2131365610;

  /**
   * tv_checkin_calendar through tv_choose_book_tip form a run of seven, 2131365615 to 2131365621.
   * The run includes both tv_checkin_count_ values at 616 and 617.
   */
  public static final int tv_checkin_calendar = 2131365615;

  public static final int tv_checkin_count_1 = 2131365616;

  public static final int tv_checkin_count_2 = 2131365617;

  public static final int tv_checkin_reward_empty = 2131365618;

  public static final int tv_choice = 2131365619;

  public static final int tv_choose_book = 2131365620;

  public static final int tv_choose_book_tip = 2131365621;

  /**
   * The four tv_collins_ names run without a gap from 2131365652 to 2131365655.
   */
  public static final int tv_collins_dict = 2131365652;

  public static final int tv_collins_dict_content = 2131365653;

  public static final int tv_collins_show = 2131365654;

  public static final int tv_collins_show_content = 2131365655;

  public static final int tv_confirm = 2131365657;

  public static final int tv_content = 2131365660;

  public static final int tv_count_down = 2131365673;

  public static final int tv_count_down_title = 2131365674;

  public static final int tv_create_note_book = 2131365691;

  public static final int tv_create_note_book_title = 2131365692;

  public static final int tv_current_note_count = 2131365699;

  public static final int tv_dark_mode = 2131365701;

  public static final int tv_dark_mode_content = 2131365702;

  public static final int tv_data = 2131365703;

  public static final int tv_day = 2131365707;

  public static final int tv_days = 2131365708;

  public static final int tv_deadline = 2131365710;

  public static final int tv_desc = 2131365719;

  public static final int tv_description = 2131365721;

  public static final int tv_disable = 2131365733;

  public static final int tv_easy_review = 2131365742;

  public static final int tv_edit = 2131365744;

  public static final int tv_empty_content = 2131365748;

  public static final int tv_empty_detail = 2131365749;

  public static final int tv_empty_title = 2131365754;

  public static final int tv_en_1 = 2131365755;

  public static final int tv_en_2 = 2131365756;

  public static final int tv_enable_swipe_content = 2131365759;

  public static final int tv_enable_swipe_tip = 2131365760;

  public static final int tv_enter = 2131365761;

  public static final int tv_error_code = 2131365764;

  public static final int tv_examine = 2131365772;

  public static final int tv_example_auto_play = 2131365774;

  public static final int tv_example_cn = 2131365775;

  public static final int tv_example_en = 2131365777;

  public static final int tv_expand = 2131365783;

  public static final int tv_ext_name = 2131365791;

  public static final int tv_ext_status_tag = 2131365793;

  public static final int tv_extra = 2131365794;

  /**
   * The ten tv_film_review_ constants are consecutive, 2131365802 through 2131365811, in the same
   * order as their names.
   */
  public static final int tv_film_review_example_cn = 2131365802;

  public static final int tv_film_review_example_en = 2131365803;

  public static final int tv_film_review_example_source = 2131365804;

  public static final int tv_film_review_label_1 = 2131365805;

  public static final int tv_film_review_label_2 = 2131365806;

  public static final int tv_film_review_prev_page = 2131365807;

  public static final int tv_film_review_report = 2131365808;

  public static final int tv_film_review_statement = 2131365809;

  public static final int tv_film_review_vocab = 2131365810;

  public static final int tv_film_review_vocab_sense = 2131365811;

  public static final int tv_filter_book = 2131365813;

  public static final int tv_finish = 2131365817;

  public static final int tv_finish_new_count = 2131365819;

  public static final int tv_finish_review_count = 2131365820;

  public static final int tv_font_style = 2131365830;

  public static final int tv_font_style_content = 2131365831;

  public static final int tv_foot = 2131365832;

  public static final int tv_free_get = 2131365835;

  public static final int tv_give_up = 2131365842;

  public static final int tv_go_punch = 2131365843;

  /**
   * tv_goal through tv_goal_underline form a run of ten consecutive values, 2131365846 to
   * 2131365855.
   */
  public static final int tv_goal = 2131365846;

  public static final int tv_goal1 = 2131365847;

  public static final int tv_goal1_shadow = 2131365848;

  public static final int tv_goal1_suffix = 2131365849;

  public static final int tv_goal2 = 2131365850;

  public static final int tv_goal2_shadow = 2131365851;

  public static final int tv_goal2_suffix = 2131365852;

  /**
   * tv_goal_question (2131365853) comes after tv_goal2_suffix (2131365852) because the digit '2'
   * (50) sorts before '_' (95). A new name added to this group would need its value chosen to keep
   * that order.
   */
  public static final int tv_goal_question = 2131365853;

  public static final int tv_goal_target_year_question = 2131365854;

  public static final int tv_goal_underline = 2131365855;

  public static final int tv_good = 2131365856;

  /**
   * tv_goto_deskmate is 2131365859, then tv_goto_lexicon through tv_goto_read run 2131365861 to
   * 2131365864.
   */
  public static final int tv_goto_deskmate = 2131365859;

  public static final int tv_goto_lexicon = 2131365861;

  public static final int tv_goto_listen = 2131365862;

  public static final int tv_goto_pg = 2131365863;

  public static final int tv_goto_read = 2131365864;

  public static final int tv_hint = 2131365875;

  public static final int tv_hint_content = 2131365878;

  public static final int tv_home_study_mode = 2131365883;

  public static final int tv_home_study_mode_content = 2131365884;

  public static final int tv_icon = 2131365888;

  public static final int tv_identity_question = 2131365890;

  public static final int tv_ipa = 2131365904;

  public static final int tv_join = 2131365907;

  public static final int tv_know = 2131365910;

  /**
   * tv_learn_btn_mode and its _content form are 2131365922 and 2131365923. tv_learn_more through
   * tv_learn_period follow at 2131365928 to 2131365931.
   */
  public static final int tv_learn_btn_mode = 2131365922;

  public static final int tv_learn_btn_mode_content = 2131365923;

  public static final int tv_learn_more = 2131365928;

  public static final int tv_learn_order = 2131365929;

  public static final int tv_learn_order_content = 2131365930;

  public static final int tv_learn_period = 2131365931;

  /**
   * The four tv_listen_ names run 2131365950 to 2131365953, ending with tv_listen_empty.
   * tv_loading follows at 2131365956.
   */
  public static final int tv_listen_btn = 2131365950;

  public static final int tv_listen_count = 2131365951;

  public static final int tv_listen_date = 2131365952;

  public static final int tv_listen_empty = 2131365953;

  public static final int tv_loading = 2131365956;

  public static final int tv_memory_curve = 2131365962;

  /**
   * After tv_memory_curve at 2131365962 the next value is tv_more at 2131366009. The values are
   * not spread evenly across the alphabet.
   */
  public static final int tv_more = 2131366009;

  public static final int tv_more_content = 2131366010;

  public static final int tv_my_share_title = 2131366016;

  public static final int tv_name = 2131366017;

  public static final int tv_new_count = 2131366024;

  public static final int tv_new_count_title = 2131366025;

  public static final int tv_next = 2131366034;

  public static final int tv_no_network = 2131366041;

  public static final int tv_note = 2131366049;

  public static final int tv_note_author = 2131366050;

  public static final int tv_note_book_overlay = 2131366052;

  /**
   * tv_note_type, tv_note_type_overlay, tv_notes_count and tv_notice run 2131366055 to 2131366058.
   * "note_" sorts before "notes", which sorts before "noti".
   */
  public static final int tv_note_type = 2131366055;

  public static final int tv_note_type_overlay = 2131366056;

  public static final int tv_notes_count = 2131366057;

  public static final int tv_notice = 2131366058;

  public static final int tv_official_type = 2131366062;

  public static final int tv_offline = 2131366063;

  /**
   * tv_only_new_count and its _title are 2131366065 and 2131366066. The matching review pair is
   * 2131366069 and 2131366070.
   */
  public static final int tv_only_new_count = 2131366065;

  public static final int tv_only_new_count_title = 2131366066;

  public static final int tv_only_review_count = 2131366069;

  public static final int tv_only_review_count_title = 2131366070;

  public static final int tv_other_skills_question = 2131366081;

  public static final int tv_other_type = 2131366082;

  public static final int tv_owner_tip = 2131366084;

  public static final int tv_part = 2131366086;

  public static final int tv_phonetic_symbol = 2131366110;

  public static final int tv_progress = 2131366143;

  public static final int tv_progress_count = 2131366150;

  public static final int tv_progress_dec = 2131366151;

  public static final int tv_progress_percent = 2131366154;

  /**
   * The five tv_read_ names, from tv_read_btn to tv_read_vocab, are consecutive, 2131366180 to
   * 2131366184.
   */
  public static final int tv_read_btn = 2131366180;

  public static final int tv_read_count = 2131366181;

  public static final int tv_read_date = 2131366182;

  public static final int tv_read_empty = 2131366183;

  public static final int tv_read_vocab = 2131366184;

  public static final int tv_remark = 2131366197;

  public static final int tv_remove = 2131366199;

  public static final int tv_remove_favorite = 2131366200;

  public static final int tv_reset = 2131366209;

  public static final int tv_residue_times = 2131366210;

  public static final int tv_restudy = 2131366212;

  public static final int tv_restudy_selected = 2131366213;

  public static final int tv_retry = 2131366217;

  /**
   * tv_review_count, tv_review_count_title and tv_review_description are 2131366219 to 2131366221.
   * The stage pair and tv_review_title follow at 2131366224 to 2131366226.
   */
  public static final int tv_review_count = 2131366219;

  public static final int tv_review_count_title = 2131366220;

  public static final int tv_review_description = 2131366221;

  public static final int tv_review_stage_subtitle = 2131366224;

  public static final int tv_review_stage_title = 2131366225;

  public static final int tv_review_title = 2131366226;

  public static final int tv_save = 2131366244;

  public static final int tv_search = 2131366253;

  public static final int tv_sense = 2131366274;

  public static final int tv_sense_description = 2131366278;

  public static final int tv_sense_title = 2131366283;

  public static final int tv_setting = 2131366288;

  public static final int tv_share_password = 2131366291;

  public static final int tv_skip = 2131366304;

  public static final int tv_slogan = 2131366308;

  public static final int tv_soso = 2131366311;

  public static final int tv_source = 2131366312;

  /**
   * tv_source_sub_title (2131366314) precedes tv_source_title (2131366315) because "sub" sorts
   * before "tit".
   */
  public static final int tv_source_sub_title = 2131366314;

  public static final int tv_source_title = 2131366315;

  public static final int tv_spell = 2131366327;

  public static final int tv_spell_content = 2131366328;

  public static final int tv_spell_mode = 2131366329;

  public static final int tv_start_study_gray = 2131366334;

  /**
   * tv_start_study_gray_1 is 2131366335, one above tv_start_study_gray. tv_sub_goal_name then
   * jumps to 2131366348.
   */
  public static final int tv_start_study_gray_1 = 2131366335;

  public static final int tv_sub_goal_name = 2131366348;

  public static final int tv_tag = 2131366379;

  public static final int tv_tag_name = 2131366384;

  public static final int tv_tag_wrap = 2131366385;

  public static final int tv_test = 2131366397;

  public static final int tv_test_count = 2131366398;

  public static final int tv_tip_test_count = 2131366421;

  public static final int tv_tips = 2131366424;

  public static final int tv_title = 2131366425;

  public static final int tv_today_task = 2131366448;

  public static final int tv_too_little = 2131366454;

  public static final int tv_too_much = 2131366455;

  public static final int tv_undo_restudy = 2131366466;

  public static final int tv_unlearn_count = 2131366475;

  public static final int tv_update = 2131366481;

  /**
   * tv_upload_comment, tv_upload_retry, tv_upload_retry_tip and tv_uploading are consecutive,
   * 2131366483 to 2131366486.
   */
  public static final int tv_upload_comment = 2131366483;

  public static final int tv_upload_retry = 2131366484;

  public static final int tv_upload_retry_tip = 2131366485;

  public static final int tv_uploading = 2131366486;

  /**
   * tv_word, tv_word_1, tv_word_2 and tv_word_3 take 2131366498 to 2131366501.
   */
  public static final int tv_word = 2131366498;

  public static final int tv_word_1 = 2131366499;

  public static final int tv_word_2 = 2131366500;

  public static final int tv_word_3 = 2131366501;

  public static final int tv_wrong_words = 2131366523;

  /**
   * The five tv_ztb_ names are consecutive, 2131366525 to 2131366529. As with every field here,
   * each name stands as its own constant and is spelled exactly as written.
   */
  public static final int tv_ztb_current = 2131366525;

  public static final int tv_ztb_example = 2131366526;

  public static final int tv_ztb_expian_title = 2131366527;

  public static final int tv_ztb_explain = 2131366528;

  public static final int tv_ztb_word = 2131366529;

  public static final int v_checkin_line = 2131366550;

  public static final int v_font_size_bottom = 2131366559;

  public static final int v_font_style = 2131366561;

  /**
   * view_book_setting (2131366634) follows v_font_style (2131366561) because "v_" sorts before
   * "vi" ('_' is 95, 'i' is 105).
   */
  public static final int view_book_setting = 2131366634;

  public static final int view_choose_book = 2131366639;

  public static final int view_content = 2131366640;

  /**
   * view_film_review_cards is 2131366646, while container_film_review_cards is 2131362643. The
   * names share a suffix but are independent values.
   */
  public static final int view_film_review_cards = 2131366646;

  public static final int view_line = 2131366662;

  public static final int view_loading = 2131366663;

  public static final int view_retry = 2131366676;

  public static final int view_stub_add = 2131366696;

  /**
   * view_stub_applet_advert, view_stub_applet_trial and view_stub_choose_book hold 2131366701,
   * 2131366702 and 2131366703.
   */
  public static final int view_stub_applet_advert = 2131366701;

  public static final int view_stub_applet_trial = 2131366702;

  public static final int view_stub_choose_book = 2131366703;

  public static final int view_stub_content = 2131366709;

  public static final int view_stub_retry = 2131366722;

  public static final int view_stub_tp_vip_advert = 2131366729;

  public static final int view_tags = 2131366733;

  public static final int vocab = 2131366750;

  public static final int vp_notes = 2131366767;

  public static final int webview = 2131366775;

  /**
   * This is the highest value, 2131366794, which is 4936 above the lowest (2131361858). It is
   * 16116853 below Integer.MAX_VALUE (2147483647), so every value is positive and fits in an int
   * without overflow.
   */
  public static final int word_and_ipa_view = 2131366794;
}

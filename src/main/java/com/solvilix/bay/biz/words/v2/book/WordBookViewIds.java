/*
 * Holds a fixed table of named int constants under the word-book package, with no behaviour of its
 * own; other code reads these fields by name as plain numbers. The class cannot be instantiated,
 * so the static fields are the only way it is used. Each field is a compile-time constant, so
 * readers get the number copied into their own compiled code rather than loading it from this
 * class at run time.
 */
package com.solvilix.bay.biz.words.v2.book;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so the static fields below are its whole surface.
 */
public final class WordBookViewIds {

    /**
     * The empty private constructor replaces the implicit public one; without it, callers could
     * write new WordBookViewIds(), which would compile but carry no state.
     */
    private WordBookViewIds() {

    }

    /**
     * Every field is public static final int and set from a literal, which makes it a constant
     * variable: javac inlines the value into each class that reads it. Changing a number here
     * therefore reaches another class only once that class is recompiled, and reading a field
     * never triggers initialization of this class.
     */
    public static final int acceleration_days_view = 2131361815;

    public static final int ad = 2131361880;

    public static final int all = 2131361893;

    public static final int answer_container = 2131361944;

    public static final int answer_wrapper = 2131361948;

    public static final int av_speed_other_book_words_filtering = 2131361990;

    public static final int av_speed_other_book_words_success = 2131361991;

    /**
     * Because each value is a constant expression, it can serve as a case label in a switch over
     * an int; if two fields used in the same switch shared a value, compilation would fail with a
     * duplicate case label.
     */
    public static final int bl_cancel = 2131362143;

    public static final int bl_edit_words = 2131362145;

    public static final int bl_edit_words_disable = 2131362146;

    public static final int bl_learn = 2131362149;

    public static final int bl_learn_mode = 2131362150;

    public static final int bl_learn_v2 = 2131362151;

    public static final int bl_lexicon = 2131362152;

    public static final int bl_membership_bg = 2131362154;

    public static final int bl_no_book = 2131362156;

    public static final int bl_owner_book = 2131362157;

    public static final int bl_question = 2131362159;

    public static final int bl_relearn_all = 2131362160;

    public static final int bl_relearn_simple = 2131362161;

    public static final int bl_share_book = 2131362167;

    public static final int bl_share_book_v2 = 2131362168;

    public static final int bl_simple = 2131362169;

    public static final int bl_simple_tip = 2131362170;

    public static final int bl_simple_v2 = 2131362171;

    public static final int bl_start = 2131362174;

    public static final int bl_submit = 2131362175;

    public static final int bl_test = 2131362177;

    public static final int bl_test_v2 = 2131362178;

    public static final int bl_with_friends = 2131362180;

    public static final int bl_word_mode = 2131362182;

    public static final int book_cover = 2131362187;

    public static final int book_dialog_content = 2131362188;

    public static final int book_name = 2131362191;

    public static final int book_search_clear_input = 2131362192;

    public static final int book_search_content_container = 2131362193;

    public static final int book_search_content_rv = 2131362194;

    public static final int book_search_empty_container = 2131362195;

    public static final int book_search_empty_container_with_ai_book = 2131362196;

    public static final int book_search_empty_feedback = 2131362197;

    public static final int book_search_error_container = 2131362198;

    public static final int book_search_error_or_empty_container = 2131362199;

    public static final int book_search_hint_container = 2131362200;

    public static final int book_search_hint_rv = 2131362201;

    public static final int book_search_input = 2131362202;

    public static final int book_search_recommend_container = 2131362203;

    public static final int book_search_recommend_rv = 2131362204;

    public static final int book_search_toolbar = 2131362205;

    public static final int book_store = 2131362206;

    public static final int book_store_toolbar = 2131362207;

    public static final int book_store_toolbar_container = 2131362208;

    public static final int btn_add = 2131362231;

    public static final int btn_cancel = 2131362242;

    public static final int btn_confirm = 2131362250;

    public static final int btn_continue_edit = 2131362252;

    public static final int btn_create_custom_word_book = 2131362259;

    public static final int btn_delete = 2131362264;

    public static final int btn_edit = 2131362271;

    public static final int btn_generate = 2131362281;

    public static final int btn_generate_hint = 2131362282;

    public static final int btn_rename = 2131362323;

    public static final int btn_reset_cancel = 2131362325;

    public static final int btn_save = 2131362330;

    public static final int btn_share = 2131362337;

    public static final int btn_speed = 2131362350;

    public static final int btn_speed_choose_type_cancel = 2131362351;

    public static final int btn_speed_choose_type_confirm = 2131362352;

    public static final int btn_speed_no_words = 2131362353;

    public static final int btn_speed_only_one_book = 2131362354;

    public static final int btn_speed_only_one_book_cancel = 2131362355;

    public static final int btn_speed_other_book_words_cancel = 2131362356;

    public static final int btn_speed_other_book_words_confirm = 2131362357;

    public static final int btn_speed_other_book_words_success = 2131362358;

    public static final int btn_study = 2131362362;

    public static final int btn_sure_reset = 2131362367;

    public static final int btn_tip = 2131362369;

    public static final int btn_to_book_learnt = 2131362372;

    /**
     * Comparisons against these fields are plain int equality, so nothing checks that a number
     * handed in from elsewhere matches one of them; an unmatched value simply falls through to
     * whatever default the caller provides.
     */
    public static final int card_no_book = 2131362406;

    public static final int card_welcome_indicator = 2131362408;

    public static final int cb_change_pg_mode = 2131362411;

    public static final int cb_confirm = 2131362413;

    public static final int cb_tip = 2131362419;

    public static final int cl_custom_book_info = 2131362506;

    public static final int cl_plan_ratio = 2131362508;

    public static final int container = 2131362590;

    public static final int container_book = 2131362606;

    public static final int container_change_pg_mode = 2131362614;

    public static final int container_content = 2131362622;

    public static final int container_current_card = 2131362626;

    public static final int container_desktop = 2131362628;

    public static final int container_empty = 2131362632;

    public static final int container_function = 2131362653;

    public static final int container_header = 2131362657;

    public static final int container_init = 2131362662;

    public static final int container_more = 2131362680;

    public static final int container_notification = 2131362697;

    public static final int container_phrase = 2131362713;

    public static final int container_question1 = 2131362717;

    public static final int container_question2 = 2131362718;

    public static final int container_result = 2131362725;

    public static final int container_stage = 2131362739;

    public static final int container_v1 = 2131362763;

    public static final int container_v2 = 2131362764;

    public static final int container_vp = 2131362772;

    public static final int container_wrapper = 2131362780;

    public static final int content = 2131362781;

    public static final int content_wrapper = 2131362790;

    public static final int count = 2131362807;

    public static final int days = 2131362856;

    public static final int delete = 2131362876;

    public static final int desc_speed_count = 2131362880;

    public static final int desc_speed_day = 2131362881;

    public static final int diagonal = 2131362893;

    public static final int dialog_content = 2131362895;

    public static final int divider = 2131362914;

    public static final int drawable_view = 2131362939;

    public static final int empty_bottom_view = 2131362961;

    public static final int empty_view = 2131362965;

    public static final int et_book_except = 2131363007;

    public static final int et_book_name = 2131363008;

    public static final int et_words = 2131363028;

    public static final int et_words_input = 2131363029;

    public static final int ext_wrapper = 2131363112;

    public static final int fl_quick_learn = 2131363152;

    public static final int goto_ad = 2131363198;

    public static final int group_intelligent_words = 2131363231;

    public static final int horizontal = 2131363294;

    public static final int hotspot_more = 2131363300;

    public static final int hotspot_more_shadow = 2131363301;

    public static final int indicator = 2131363371;

    public static final int input = 2131363378;

    public static final int iv_back = 2131363439;

    public static final int iv_background = 2131363440;

    public static final int iv_banner = 2131363441;

    public static final int iv_book = 2131363449;

    public static final int iv_book_cover = 2131363450;

    public static final int iv_checkbox = 2131363469;

    public static final int iv_close = 2131363476;

    public static final int iv_comma = 2131363490;

    public static final int iv_cover = 2131363499;

    public static final int iv_crop = 2131363502;

    public static final int iv_current_book = 2131363503;

    public static final int iv_cut_finish = 2131363505;

    public static final int iv_delete = 2131363509;

    public static final int iv_feature = 2131363539;

    public static final int iv_hot = 2131363578;

    public static final int iv_icon = 2131363579;

    public static final int iv_icon_question = 2131363580;

    public static final int iv_image = 2131363582;

    public static final int iv_learnt_book = 2131363607;

    public static final int iv_light = 2131363613;

    public static final int iv_membership_logo = 2131363624;

    public static final int iv_mode_setting_close = 2131363644;

    public static final int iv_more = 2131363645;

    public static final int iv_more_book_1 = 2131363647;

    public static final int iv_more_book_2 = 2131363648;

    public static final int iv_more_book_3 = 2131363649;

    public static final int iv_more_book_4 = 2131363650;

    public static final int iv_new_quick_learn = 2131363653;

    public static final int iv_only_review_adjust_arrow = 2131363669;

    public static final int iv_pdf_import = 2131363678;

    public static final int iv_pg_mode_tip = 2131363681;

    public static final int iv_photo_recognition = 2131363688;

    public static final int iv_ratio_menu = 2131363709;

    public static final int iv_real_book_cover = 2131363710;

    public static final int iv_selected = 2131363741;

    public static final int iv_shadow = 2131363752;

    public static final int iv_simple_selected = 2131363758;

    public static final int iv_simple_v2_selected = 2131363759;

    public static final int iv_sound = 2131363765;

    public static final int iv_speed = 2131363767;

    public static final int iv_tag_1_icon = 2131363793;

    public static final int iv_tag_2_icon = 2131363794;

    public static final int iv_tag_ext = 2131363795;

    public static final int iv_take_photo = 2131363796;

    public static final int iv_task_num_edit = 2131363800;

    public static final int iv_task_title_dot = 2131363801;

    public static final int iv_test_selected = 2131363805;

    public static final int iv_test_v2_selected = 2131363807;

    public static final int iv_tip = 2131363812;

    public static final int iv_title = 2131363821;

    public static final int iv_user_desk_plus = 2131363849;

    public static final int iv_vip = 2131363853;

    public static final int iv_vip_soup = 2131363856;

    public static final int layout_album = 2131363900;

    public static final int layout_border = 2131363908;

    public static final int layout_cancel = 2131363911;

    public static final int layout_checkbox = 2131363914;

    public static final int layout_light = 2131363997;

    public static final int layout_pay = 2131364020;

    public static final int layout_pay_fail = 2131364021;

    public static final int layout_plan_label = 2131364023;

    public static final int layout_plan_label_v2 = 2131364024;

    public static final int layout_plan_ratio = 2131364025;

    public static final int layout_rotate = 2131364046;

    public static final int layout_sure = 2131364064;

    public static final int learn = 2131364102;

    /**
     * Code elsewhere refers to each field exactly as it is spelled here, so renaming one means
     * updating every reference; the inlined numbers in already compiled classes are not affected
     * until those classes are rebuilt.
     */
    public static final int ll_back_reason = 2131364174;

    public static final int ll_book_except = 2131364177;

    public static final int ll_book_info = 2131364178;

    public static final int ll_button = 2131364182;

    public static final int ll_choose_type_options = 2131364187;

    public static final int ll_choose_type_options_v2 = 2131364188;

    public static final int ll_easy_word_num = 2131364211;

    public static final int ll_empty = 2131364213;

    public static final int ll_filter_unit = 2131364224;

    public static final int ll_has_study_group = 2131364235;

    public static final int ll_input_name = 2131364245;

    public static final int ll_middle_content = 2131364260;

    public static final int ll_mode = 2131364261;

    public static final int ll_no_study_group = 2131364270;

    public static final int ll_only_review_adjust = 2131364274;

    public static final int ll_owner_book = 2131364276;

    public static final int ll_picker_view = 2131364279;

    public static final int ll_relearn = 2131364295;

    public static final int ll_relearn_step_1 = 2131364296;

    public static final int ll_relearn_step_2 = 2131364297;

    public static final int ll_root = 2131364303;

    public static final int ll_save = 2131364304;

    public static final int ll_search_bottom_hint = 2131364306;

    public static final int ll_select_tag = 2131364310;

    public static final int ll_share_code = 2131364316;

    public static final int ll_share_qq = 2131364317;

    public static final int ll_share_wx = 2131364318;

    public static final int ll_share_wx_friend = 2131364319;

    public static final int ll_share_xhs = 2131364320;

    public static final int ll_speed = 2131364323;

    public static final int ll_speed_choose_type = 2131364324;

    public static final int ll_speed_no_words = 2131364325;

    public static final int ll_speed_only_one_book = 2131364326;

    public static final int ll_speed_other_book_words = 2131364327;

    public static final int ll_speed_other_book_words_filtering = 2131364328;

    public static final int ll_speed_other_book_words_success = 2131364329;

    public static final int ll_task_content = 2131364335;

    public static final int ll_task_content_container = 2131364336;

    public static final int ll_task_plan = 2131364337;

    public static final int ll_task_unit = 2131364338;

    public static final int ll_unit_info = 2131364346;

    public static final int ll_word_num = 2131364354;

    public static final int ll_word_progress = 2131364355;

    public static final int ll_wrapper = 2131364356;

    public static final int loading_footer_progress = 2131364360;

    public static final int loading_footer_reload = 2131364361;

    public static final int loading_footer_reload_btn = 2131364362;

    public static final int loading_footer_reload_content = 2131364363;

    public static final int loading_footer_reload_no_network = 2131364364;

    public static final int loading_view = 2131364367;

    public static final int menu_book_repo = 2131364427;

    public static final int nested_scroll_view = 2131364506;

    public static final int new_words = 2131364516;

    public static final int no_ad = 2131364528;

    public static final int past_exam_wrapper = 2131364614;

    public static final int phrase_book_cover = 2131364666;

    public static final int plus = 2131364676;

    public static final int preview_view = 2131364691;

    public static final int preview_wrapper = 2131364692;

    public static final int progress = 2131364704;

    public static final int question_container = 2131364766;

    public static final int ratio_select_wrapper = 2131364821;

    public static final int recycler_picker_view = 2131364841;

    public static final int recycler_view = 2131364842;

    public static final int review_words = 2131364873;

    public static final int root = 2131364889;

    public static final int root_view = 2131364897;

    public static final int rv_answers = 2131364908;

    public static final int rv_book = 2131364910;

    public static final int rv_books = 2131364912;

    public static final int rv_content = 2131364915;

    public static final int rv_easy_word_list = 2131364921;

    public static final int rv_expansion_packs = 2131364923;

    public static final int rv_hot_tags = 2131364929;

    public static final int rv_items = 2131364930;

    public static final int rv_my_wordbook = 2131364937;

    public static final int rv_normal_tags = 2131364938;

    public static final int rv_tags = 2131364963;

    public static final int rv_word_list = 2131364970;

    public static final int scroll_view = 2131365009;

    public static final int segmented_control = 2131365042;

    public static final int shadow = 2131365097;

    public static final int share = 2131365129;

    public static final int sv_content = 2131365308;

    public static final int swipe_refresh = 2131365313;

    public static final int switch_intelligent = 2131365324;

    public static final int switch_intelligent_words = 2131365326;

    public static final int tab = 2131365340;

    public static final int tab_category = 2131365343;

    public static final int tab_custom = 2131365344;

    public static final int tab_custom_text = 2131365345;

    public static final int tab_official = 2131365354;

    public static final int tab_official_text = 2131365355;

    public static final int tag = 2131365361;

    public static final int tag_1_container = 2131365362;

    public static final int tag_2_container = 2131365363;

    public static final int tag_ext = 2131365368;

    public static final int tags_container = 2131365379;

    public static final int tc_progress = 2131365388;

    public static final int text = 2131365395;

    public static final int texture_view = 2131365422;

    public static final int tip = 2131365428;

    public static final int title = 2131365431;

    public static final int toolbar_white = 2131365455;

    public static final int top_wrapper = 2131365485;

    public static final int tv_action = 2131365521;

    public static final int tv_add = 2131365522;

    public static final int tv_add_word = 2131365525;

    public static final int tv_adjust_task = 2131365527;

    public static final int tv_answer = 2131365547;

    public static final int tv_balance = 2131365567;

    public static final int tv_book_code = 2131365571;

    public static final int tv_book_desc = 2131365575;

    public static final int tv_book_name = 2131365576;

    public static final int tv_book_not_found = 2131365580;

    public static final int tv_book_not_found_tip = 2131365581;

    public static final int tv_book_price = 2131365582;

    public static final int tv_book_progress = 2131365583;

    public static final int tv_book_status = 2131365584;

    public static final int tv_book_title = 2131365585;

    public static final int tv_book_user = 2131365586;

    public static final int tv_buy_coins = 2131365592;

    public static final int tv_cancel = 2131365593;

    public static final int tv_cancel_except = 2131365594;

    public static final int tv_cancel_owner = 2131365595;

    public static final int tv_charge = 2131365606;

    public static final int tv_choose_type_simple_option = 2131365623;

    public static final int tv_choose_type_title = 2131365624;

    public static final int tv_coins = 2131365631;

    public static final int tv_confirm = 2131365657;

    public static final int tv_content = 2131365660;

    public static final int tv_content_one = 2131365662;

    public static final int tv_content_two = 2131365666;

    public static final int tv_continue = 2131365667;

    public static final int tv_copy = 2131365669;

    public static final int tv_count = 2131365671;

    public static final int tv_create_book = 2131365689;

    public static final int tv_current_book_desc = 2131365697;

    public static final int tv_current_book_name = 2131365698;

    public static final int tv_def = 2131365712;

    public static final int tv_delete = 2131365716;

    public static final int tv_delete_content = 2131365717;

    public static final int tv_delete_desc = 2131365718;

    public static final int tv_desc = 2131365719;

    public static final int tv_desc_new = 2131365720;

    public static final int tv_easy_word_num = 2131365743;

    public static final int tv_edit = 2131365744;

    public static final int tv_ext = 2131365789;

    public static final int tv_fail_ok = 2131365795;

    public static final int tv_fail_title = 2131365796;

    public static final int tv_finish_date = 2131365818;

    public static final int tv_finish_title = 2131365822;

    public static final int tv_first_achievement = 2131365825;

    public static final int tv_generate = 2131365839;

    public static final int tv_generate_content = 2131365840;

    public static final int tv_get_title = 2131365841;

    public static final int tv_go_to_pay = 2131365845;

    public static final int tv_hint = 2131365875;

    public static final int tv_hot_tag = 2131365886;

    public static final int tv_intelligent_words = 2131365895;

    public static final int tv_intelligent_words_desc = 2131365896;

    public static final int tv_introduce = 2131365903;

    public static final int tv_ipa = 2131365904;

    public static final int tv_join_membership = 2131365908;

    public static final int tv_know = 2131365910;

    public static final int tv_label = 2131365913;

    public static final int tv_learn = 2131365921;

    public static final int tv_learn_mode = 2131365925;

    public static final int tv_learn_mode_read = 2131365926;

    public static final int tv_learn_mode_spell = 2131365927;

    /**
     * This name mixes camelCase into the otherwise lower_snake_case list; Java identifiers are
     * case-sensitive, so any reference must match that spelling exactly.
     */
    public static final int tv_learnedCount = 2131365936;

    public static final int tv_mode_setting_mode = 2131366004;

    public static final int tv_mode_setting_title = 2131366005;

    public static final int tv_mode_tip = 2131366006;

    public static final int tv_name = 2131366017;

    public static final int tv_new_word = 2131366030;

    public static final int tv_new_word_tip = 2131366031;

    public static final int tv_new_word_tip_unit = 2131366032;

    public static final int tv_new_word_unit = 2131366033;

    public static final int tv_no_book = 2131366040;

    public static final int tv_no_words_subtitle = 2131366043;

    public static final int tv_no_words_title = 2131366044;

    public static final int tv_normal_tag = 2131366046;

    public static final int tv_notification = 2131366059;

    public static final int tv_only_one_book_subtitle = 2131366067;

    public static final int tv_only_one_book_title = 2131366068;

    public static final int tv_only_review_tag = 2131366071;

    public static final int tv_other_book_count_content = 2131366073;

    public static final int tv_other_book_filtering_title = 2131366074;

    public static final int tv_other_book_speed_days_content = 2131366075;

    public static final int tv_other_book_success_title = 2131366076;

    public static final int tv_other_book_title = 2131366077;

    public static final int tv_pay = 2131366095;

    public static final int tv_pos = 2131366123;

    public static final int tv_preview_items = 2131366140;

    public static final int tv_proportion = 2131366157;

    public static final int tv_proportion_tip = 2131366158;

    public static final int tv_q1_no = 2131366162;

    public static final int tv_q1_yes = 2131366163;

    public static final int tv_question_desc = 2131366166;

    public static final int tv_question_title = 2131366168;

    public static final int tv_quit = 2131366170;

    public static final int tv_ratio = 2131366172;

    public static final int tv_ratio_1 = 2131366173;

    public static final int tv_ratio_2 = 2131366174;

    public static final int tv_ratio_3 = 2131366175;

    public static final int tv_ratio_4 = 2131366176;

    public static final int tv_ratio_select = 2131366177;

    public static final int tv_ratio_tip = 2131366178;

    public static final int tv_ratio_title = 2131366179;

    public static final int tv_relearn = 2131366193;

    public static final int tv_relearn_all = 2131366194;

    public static final int tv_relearn_simple = 2131366195;

    public static final int tv_remove_word = 2131366201;

    public static final int tv_result = 2131366214;

    public static final int tv_retry = 2131366217;

    public static final int tv_review_count = 2131366219;

    public static final int tv_review_word = 2131366231;

    public static final int tv_review_word_tip = 2131366232;

    public static final int tv_review_word_tip_unit = 2131366233;

    public static final int tv_review_word_unit = 2131366234;

    public static final int tv_save = 2131366244;

    public static final int tv_second_achievement = 2131366256;

    public static final int tv_select_book = 2131366263;

    public static final int tv_select_tag = 2131366265;

    public static final int tv_sense = 2131366274;

    public static final int tv_simple_v2_subtitle = 2131366299;

    public static final int tv_simple_v2_title = 2131366300;

    public static final int tv_skip = 2131366304;

    public static final int tv_skip_words = 2131366305;

    public static final int tv_source_name = 2131366313;

    public static final int tv_speed = 2131366318;

    public static final int tv_speed_count = 2131366323;

    public static final int tv_speed_day = 2131366324;

    public static final int tv_speed_other_book_words_success_content = 2131366325;

    public static final int tv_step_number = 2131366340;

    public static final int tv_step_total = 2131366342;

    public static final int tv_submit = 2131366349;

    public static final int tv_succeed_content = 2131366351;

    public static final int tv_succeed_ok = 2131366352;

    public static final int tv_succeed_title = 2131366354;

    public static final int tv_tag = 2131366379;

    public static final int tv_tag_1_name = 2131366380;

    public static final int tv_tag_1_tag = 2131366381;

    public static final int tv_tag_2_name = 2131366382;

    public static final int tv_tag_2_tag = 2131366383;

    public static final int tv_task_progress = 2131366387;

    public static final int tv_task_title = 2131366388;

    public static final int tv_task_word_tip = 2131366389;

    public static final int tv_text = 2131366399;

    public static final int tv_tip = 2131366411;

    public static final int tv_tip_v2 = 2131366423;

    public static final int tv_title = 2131366425;

    public static final int tv_title_old = 2131366428;

    public static final int tv_type_title = 2131366465;

    public static final int tv_user_desk = 2131366488;

    public static final int tv_view_all = 2131366491;

    public static final int tv_word = 2131366498;

    public static final int tv_word_count = 2131366505;

    public static final int tv_word_desc = 2131366506;

    public static final int tv_word_mode_mix = 2131366508;

    public static final int tv_word_mode_new = 2131366509;

    public static final int tv_word_mode_review = 2131366510;

    public static final int tv_word_num = 2131366512;

    public static final int tv_word_progress = 2131366514;

    public static final int tv_word_text = 2131366515;

    public static final int tv_words_count = 2131366518;

    public static final int v_divider = 2131366554;

    public static final int v_hot_plan = 2131366566;

    public static final int v_hot_unit = 2131366567;

    public static final int v_line1 = 2131366579;

    public static final int v_line1_unit = 2131366580;

    public static final int v_task_title_brush = 2131366593;

    public static final int v_user_dest_hot_area = 2131366594;

    public static final int vertical = 2131366597;

    public static final int vertical_split_line = 2131366601;

    public static final int view_blank = 2131366633;

    public static final int view_divider = 2131366644;

    public static final int view_fail = 2131366645;

    public static final int view_filter_list = 2131366647;

    public static final int view_mask = 2131366665;

    public static final int view_result_divider = 2131366675;

    public static final int view_scan_result = 2131366678;

    public static final int view_scanning = 2131366679;

    public static final int view_speeding = 2131366684;

    public static final int view_succeed = 2131366730;

    public static final int view_tags = 2131366733;

    public static final int vip_indicator = 2131366747;

    public static final int vp_books = 2131366764;

    public static final int word_book_hot_tags = 2131366796;

    public static final int word_book_normal_tags = 2131366800;

    /**
     * 2131366801 sits 16116846 below Integer.MAX_VALUE (2147483647); a new entry's literal must
     * not exceed that limit, or it would not compile as an int literal.
     */
    public static final int word_book_progress = 2131366801;
}

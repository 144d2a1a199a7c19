/*
 * Holds 151 int constants and no behaviour; all reads happen elsewhere, by name. Being
 * compile-time constants, their values are copied by Java into each class that uses them, so a
 * changed number only reaches classes recompiled afterwards. All values differ: 2131232137 stands
 * alone, and the other 150 cover every number from 2131232288 to 2131232437. Those 150 are split
 * over four blocks in an order that is neither numeric nor alphabetical, so numbers skipped by one
 * block are taken by fields in a later one.
 */
package app.lexicon.resource;

/**
 * Final with a private constructor, so it serves only as a namespace for the fields and can be
 * neither subclassed nor instantiated.
 */
public final class LexiconDrawableIds {
    /**
     * The one value outside the shared range, 151 below the lowest of the others, 2131232288; it
     * is also the only name here without the biz_words_lexicon_ prefix.
     */
    public static final int biz_words_icon_import_word_tip = 2131232137;
    /**
     * From here to biz_words_lexicon_icon_word values rise line by line but skip numbers; each
     * skipped number belongs to a field in a later block.
     */
    public static final int biz_words_lexicon_bg_blank_2 = 2131232290;
    public static final int biz_words_lexicon_bg_create_word_book_btn = 2131232291;
    public static final int biz_words_lexicon_bg_dialog_8 = 2131232292;
    public static final int biz_words_lexicon_bg_empty = 2131232293;
    /**
     * Jumps from 2131232293 to 2131232298; the four numbers between are the bg_favorite_book
     * fields declared further down.
     */
    public static final int biz_words_lexicon_bg_filter_content = 2131232298;
    public static final int biz_words_lexicon_bg_green_17 = 2131232299;
    public static final int biz_words_lexicon_bg_green_20 = 2131232300;
    public static final int biz_words_lexicon_bg_inline_create = 2131232303;
    public static final int biz_words_lexicon_bg_lexicon_bottom = 2131232304;
    public static final int biz_words_lexicon_bg_menu_shadow = 2131232305;
    public static final int biz_words_lexicon_bg_orange_6 = 2131232306;
    public static final int biz_words_lexicon_bg_remove_dialog = 2131232307;
    public static final int biz_words_lexicon_bg_round_333333 = 2131232311;
    public static final int biz_words_lexicon_bg_round_corner_f0f0f0 = 2131232313;
    public static final int biz_words_lexicon_bg_round_f0f0f0 = 2131232314;
    public static final int biz_words_lexicon_bg_round_ffffff_1e1e1e = 2131232316;
    public static final int biz_words_lexicon_bg_so_14b0b4be_st_b0b4be = 2131232317;
    public static final int biz_words_lexicon_bg_start_study_action = 2131232318;
    public static final int biz_words_lexicon_bg_vocab_list_action = 2131232321;
    public static final int biz_words_lexicon_bg_yellow_1 = 2131232322;
    public static final int biz_words_lexicon_book_clean_input = 2131232323;
    public static final int biz_words_lexicon_book_more_setting = 2131232326;
    /**
     * From checkbox_checked down to icon_confirm_tip every number from 2131232327 to 2131232361 is
     * used on consecutive lines, the longest unbroken run in the class.
     */
    public static final int biz_words_lexicon_checkbox_checked = 2131232327;
    public static final int biz_words_lexicon_checkbox_unchecked = 2131232328;
    public static final int biz_words_lexicon_controler_bar_icon_filter = 2131232329;
    public static final int biz_words_lexicon_controler_bar_icon_filter_selected = 2131232330;
    public static final int biz_words_lexicon_controler_bar_icon_filter_selector = 2131232331;
    /**
     * The _selected and _selector variants of this sort icon are not next to it: this base is
     * 2131232332, while biz_words_lexicon_controler_bar_icon_sort_selected and _selector are
     * 2131232339 and 2131232340.
     */
    public static final int biz_words_lexicon_controler_bar_icon_sort = 2131232332;
    /**
     * The familiar and time sort icons come in threes named _normal, _selected and _selector with
     * consecutive values, e.g. sort_familiar_asc takes 2131232333, 2131232334 and 2131232335.
     */
    public static final int biz_words_lexicon_controler_bar_icon_sort_familiar_asc_normal = 2131232333;
    public static final int biz_words_lexicon_controler_bar_icon_sort_familiar_asc_selected = 2131232334;
    public static final int biz_words_lexicon_controler_bar_icon_sort_familiar_asc_selector = 2131232335;
    public static final int biz_words_lexicon_controler_bar_icon_sort_familiar_desc_normal = 2131232336;
    public static final int biz_words_lexicon_controler_bar_icon_sort_familiar_desc_selected = 2131232337;
    public static final int biz_words_lexicon_controler_bar_icon_sort_familiar_desc_selector = 2131232338;
    public static final int biz_words_lexicon_controler_bar_icon_sort_selected = 2131232339;
    public static final int biz_words_lexicon_controler_bar_icon_sort_selector = 2131232340;
    public static final int biz_words_lexicon_controler_bar_icon_sort_time_asc_normal = 2131232341;
    public static final int biz_words_lexicon_controler_bar_icon_sort_time_asc_selected = 2131232342;
    public static final int biz_words_lexicon_controler_bar_icon_sort_time_asc_selector = 2131232343;
    public static final int biz_words_lexicon_controler_bar_icon_sort_time_desc_normal = 2131232344;
    public static final int biz_words_lexicon_controler_bar_icon_sort_time_desc_selected = 2131232345;
    public static final int biz_words_lexicon_controler_bar_icon_sort_time_desc_selector = 2131232346;
    public static final int biz_words_lexicon_controller_bar_icon_check_list = 2131232347;
    public static final int biz_words_lexicon_controller_bar_icon_check_list_selected = 2131232348;
    public static final int biz_words_lexicon_delete_word_checkbox_style = 2131232349;
    public static final int biz_words_lexicon_edit_book_name_dialog_divider = 2131232350;
    public static final int biz_words_lexicon_enable_create_book = 2131232351;
    public static final int biz_words_lexicon_exit_simple = 2131232352;
    public static final int biz_words_lexicon_favorites_bg_selected = 2131232353;
    public static final int biz_words_lexicon_go_to_study_v2 = 2131232354;
    public static final int biz_words_lexicon_ic_dictionary = 2131232355;
    public static final int biz_words_lexicon_ic_example = 2131232356;
    public static final int biz_words_lexicon_ic_info = 2131232357;
    public static final int biz_words_lexicon_icon_calendar_page_left = 2131232358;
    public static final int biz_words_lexicon_icon_calendar_page_right = 2131232359;
    public static final int biz_words_lexicon_icon_coins_unlock = 2131232360;
    public static final int biz_words_lexicon_icon_confirm_tip = 2131232361;
    /**
     * 2131232362, skipped between icon_confirm_tip and this field, is
     * biz_words_lexicon_icon_dictation in the last block.
     */
    public static final int biz_words_lexicon_icon_favorites_cursor = 2131232363;
    public static final int biz_words_lexicon_icon_favorites_qa = 2131232364;
    public static final int biz_words_lexicon_icon_favorites_sense_setting = 2131232365;
    public static final int biz_words_lexicon_icon_favorites_sense_setting_samll = 2131232366;
    public static final int biz_words_lexicon_icon_filter = 2131232367;
    /**
     * The jump from 2131232367 to 2131232372 leaves room for the four icon_filter_ fields down,
     * down_dark, up and v2 declared near the end.
     */
    public static final int biz_words_lexicon_icon_five_star = 2131232372;
    public static final int biz_words_lexicon_icon_four_star = 2131232373;
    public static final int biz_words_lexicon_icon_item_selected = 2131232374;
    public static final int biz_words_lexicon_icon_listen_enter_v2 = 2131232375;
    public static final int biz_words_lexicon_icon_listen_words_share = 2131232376;
    public static final int biz_words_lexicon_icon_listen_words_share_v2 = 2131232377;
    /**
     * 2131232378, skipped just above, is biz_words_lexicon_icon_menu_add.
     */
    public static final int biz_words_lexicon_icon_menu_clearing = 2131232379;
    public static final int biz_words_lexicon_icon_menu_delete = 2131232380;
    public static final int biz_words_lexicon_icon_menu_delete_new = 2131232381;
    public static final int biz_words_lexicon_icon_more_down = 2131232382;
    public static final int biz_words_lexicon_icon_one_star = 2131232383;
    public static final int biz_words_lexicon_icon_orange_star = 2131232384;
    public static final int biz_words_lexicon_icon_photo_recognition = 2131232385;
    public static final int biz_words_lexicon_icon_quick = 2131232386;
    public static final int biz_words_lexicon_icon_sense_search = 2131232387;
    /**
     * 2131232388 to 2131232390, skipped before this field, are the three icon_sense_see_ fields in
     * the last block.
     */
    public static final int biz_words_lexicon_icon_sense_setting = 2131232391;
    public static final int biz_words_lexicon_icon_sense_setting_v2 = 2131232392;
    public static final int biz_words_lexicon_icon_sense_simple = 2131232393;
    public static final int biz_words_lexicon_icon_setting_arrow = 2131232394;
    /**
     * Numbers 2131232395 to 2131232397 before this field go to the shelter_setting icons, and
     * 2131232399 and 2131232400 after it go to the sort_desc icons.
     */
    public static final int biz_words_lexicon_icon_short = 2131232398;
    public static final int biz_words_lexicon_icon_story = 2131232401;
    public static final int biz_words_lexicon_icon_story_tip = 2131232402;
    public static final int biz_words_lexicon_icon_switch = 2131232403;
    public static final int biz_words_lexicon_icon_three_star = 2131232404;
    /**
     * 2131232405 and 2131232406, skipped above this field, are icon_tip_select and
     * icon_tip_unselect.
     */
    public static final int biz_words_lexicon_icon_two_star = 2131232407;
    public static final int biz_words_lexicon_icon_vip_listen_due = 2131232408;
    public static final int biz_words_lexicon_icon_vip_listen_unlock = 2131232409;
    public static final int biz_words_lexicon_icon_word = 2131232410;

    /**
     * Numbering runs straight across the blank line: icon_word is 2131232410 and this field
     * 2131232411.
     */
    public static final int biz_words_lexicon_icon_yellow_star = 2131232411;
    public static final int biz_words_lexicon_layout_wordlist_controller_bar_bg_corner_round = 2131232412;
    public static final int biz_words_lexicon_loading_white_icon = 2131232413;
    /**
     * 2131232414 and 2131232415, skipped here, are mark_selected and mark_unselected.
     */
    public static final int biz_words_lexicon_name_edit_icon = 2131232416;
    public static final int biz_words_lexicon_pic_words_shelter = 2131232417;
    public static final int biz_words_lexicon_remove_selected = 2131232418;
    public static final int biz_words_lexicon_selector_btn_round_green_2ba = 2131232419;
    public static final int biz_words_lexicon_selector_familiarity_rating = 2131232420;
    public static final int biz_words_lexicon_simple_bg = 2131232421;
    public static final int biz_words_lexicon_simple_bottom = 2131232422;
    public static final int biz_words_lexicon_simple_guide_step1 = 2131232423;
    public static final int biz_words_lexicon_simple_guide_step2 = 2131232424;
    public static final int biz_words_lexicon_simple_guide_step_v2 = 2131232425;
    public static final int biz_words_lexicon_simple_guide_v2_step1 = 2131232426;
    public static final int biz_words_lexicon_simple_guide_v2_step2 = 2131232427;
    public static final int biz_words_lexicon_sure_simple = 2131232432;
    public static final int biz_words_lexicon_tip_comfirm = 2131232433;
    public static final int biz_words_lexicon_todo_list_content_seletced = 2131232434;
    /**
     * unit_preview_btn_bg and its _selector take consecutive values, 2131232435 and 2131232436.
     */
    public static final int biz_words_lexicon_unit_preview_btn_bg = 2131232435;
    public static final int biz_words_lexicon_unit_preview_btn_bg_selector = 2131232436;
    /**
     * Highest value in the class, 2131232437; no later field reaches above it.
     */
    public static final int biz_words_lexicon_unlearned_bg_empty = 2131232437;

    /**
     * Fills the gap left after bg_empty with 2131232294 to 2131232297 in order, then
     * bg_add_simple_empty drops back to 2131232289, one below bg_blank_2.
     */
    public static final int biz_words_lexicon_bg_favorite_book = 2131232294;
    public static final int biz_words_lexicon_bg_favorite_book_learn = 2131232295;
    public static final int biz_words_lexicon_bg_favorite_book_lexicon = 2131232296;
    public static final int biz_words_lexicon_bg_favorite_book_page = 2131232297;
    public static final int biz_words_lexicon_bg_add_simple_empty = 2131232289;

    /**
     * The last block takes the rest of the skipped numbers in mixed order, e.g. bg_add_simple has
     * the lowest in the range, 2131232288, while the next three bg_round fields hold 2131232310,
     * 2131232308 and 2131232309.
     */
    public static final int biz_words_lexicon_bg_header_create_available = 2131232301;
    public static final int biz_words_lexicon_bg_header_create_limit = 2131232302;
    public static final int biz_words_lexicon_bg_add_simple = 2131232288;
    public static final int biz_words_lexicon_bg_round_3328bea0 = 2131232310;
    public static final int biz_words_lexicon_bg_round_28bea0 = 2131232308;
    public static final int biz_words_lexicon_bg_round_28bea0_32 = 2131232309;
    public static final int biz_words_lexicon_bg_round_ffffff = 2131232315;
    public static final int biz_words_lexicon_bg_round_cccccc = 2131232312;
    public static final int biz_words_lexicon_bg_study_book_available = 2131232319;
    public static final int biz_words_lexicon_bg_study_book_disabled = 2131232320;
    /**
     * These two, 2131232324 and 2131232325, fall between book_clean_input at 2131232323 and
     * book_more_setting at 2131232326.
     */
    public static final int biz_words_lexicon_book_cover = 2131232324;
    public static final int biz_words_lexicon_book_cover_default = 2131232325;
    public static final int biz_words_lexicon_icon_filter_down = 2131232368;
    public static final int biz_words_lexicon_icon_filter_down_dark = 2131232369;
    public static final int biz_words_lexicon_icon_filter_up = 2131232370;
    public static final int biz_words_lexicon_icon_filter_v2 = 2131232371;
    public static final int biz_words_lexicon_icon_menu_add = 2131232378;
    public static final int biz_words_lexicon_icon_sort_desc_down = 2131232399;
    public static final int biz_words_lexicon_icon_sort_desc_up = 2131232400;
    public static final int biz_words_lexicon_icon_tip_select = 2131232405;
    public static final int biz_words_lexicon_icon_tip_unselect = 2131232406;
    /**
     * These three take 2131232388 to 2131232390 in a row, and the three shelter_setting fields
     * below take 2131232395 to 2131232397.
     */
    public static final int biz_words_lexicon_icon_sense_see_all = 2131232388;
    public static final int biz_words_lexicon_icon_sense_see_chinese = 2131232389;
    public static final int biz_words_lexicon_icon_sense_see_english = 2131232390;
    public static final int biz_words_lexicon_icon_shelter_setting_selected = 2131232395;
    public static final int biz_words_lexicon_icon_shelter_setting_selected_new = 2131232396;
    public static final int biz_words_lexicon_icon_shelter_setting_unselected = 2131232397;
    public static final int biz_words_lexicon_mark_selected = 2131232414;
    public static final int biz_words_lexicon_mark_unselected = 2131232415;
    /**
     * Its value, 2131232362, numerically joins the run ending at icon_confirm_tip to
     * icon_favorites_cursor at 2131232363.
     */
    public static final int biz_words_lexicon_icon_dictation = 2131232362;
    /**
     * The four simple_ selection fields hold 2131232428 to 2131232431, the numbers skipped between
     * simple_guide_v2_step2 and sure_simple in the first block.
     */
    public static final int biz_words_lexicon_simple_not_select_all = 2131232428;
    public static final int biz_words_lexicon_simple_part_selected = 2131232429;
    public static final int biz_words_lexicon_simple_selected = 2131232430;
    public static final int biz_words_lexicon_simple_unselected = 2131232431;


    /**
     * Private and empty; the class keeps no instance state, so nothing needs setting up.
     */
    private LexiconDrawableIds() {
    }
}

/*
 * Holds a flat table of public static final int constants that the class comment labels as view
 * IDs. The class has no state, no logic and no methods besides the private constructor, so callers
 * only read these values through the class name. Each field is a compile-time constant, so javac
 * copies the number into every class that reads it, and the fields can serve as switch case
 * labels. Blank lines split the fields into loose groups, but nothing in the code ties a group
 * together or orders the values.
 */
package app.lexicon.resource;

/**
 * 视图 ID 常量
 */
public final class ViewIds {
    
    // 构造函数私有化，防止实例化
    private ViewIds() {}
    
    /**
     * These initializers are literals, so a caller compiled against an old value keeps that old
     * number until it is recompiled. Edit a value only together with a rebuild of every class that
     * reads it. Renaming or deleting a field, by contrast, fails at compile time in each caller.
     */
    public static final int tv_title = 2131366425;
    /**
     * Numbers do not follow name or line order: tv_title is 2131366425, while the next field,
     * tv_subtitle, is 2131366350. No caller can derive one ID from another by arithmetic or by a
     * range check.
     */
    public static final int tv_subtitle = 2131366350;
    public static final int tv_content = 2131365660;
    public static final int tv_text = 2131366399;
    public static final int tv_word = 2131366498;
    public static final int btn_save = 2131362330;
    public static final int btn_start_study = 2131362361;
    public static final int btn_vocab_list = 2131362384;
    public static final int btn_study = 2131362362;
    public static final int iv_delete = 2131363509;
    public static final int iv_audio = 2131363431;
    public static final int iv_selected = 2131363741;
    public static final int container_content = 2131362622;
    public static final int container = 2131362590;
    public static final int ll_content = 2131364193;
    public static final int tv_new = 2131366023;
    public static final int layout_bottom = 2131363909;
    public static final int container_bottom = 2131362607;
    public static final int ll_bottom = 2131364179;
    public static final int top_wrapper = 2131365485;
    public static final int container_words = 2131362779;
    public static final int container_texts = 2131362745;
    public static final int container_remove = 2131362722;
    public static final int container_add = 2131362595;
    public static final int container_no_data = 2131362687;
    public static final int container_manage = 2131362677;
    public static final int container_cancel = 2131362610;
    public static final int container_no_rights = 2131362688;
    /**
     * The five star containers are separate fields rather than an array, and their values are not
     * monotonic: five 2131362649, four 2131362651, three 2131362746, two 2131362758, one
     * 2131362699. Code that maps a star count to one of them needs an explicit switch or table.
     */
    public static final int container_five_star = 2131362649;
    public static final int container_four_star = 2131362651;
    public static final int container_three_star = 2131362746;
    public static final int container_two_star = 2131362758;
    public static final int container_one_star = 2131362699;
    public static final int container_familiar = 2131362642;
    public static final int container_in_use = 2131362660;
    /**
     * vp_lexicon (2131366766) and vp_favorites (2131366765) differ by one, and tab_lexicon and
     * tab_favorites further down form a separate pair. Each is a plain int, so swapping the two
     * compiles without complaint.
     */
    public static final int vp_lexicon = 2131366766;
    public static final int vp_favorites = 2131366765;
    public static final int toolbar_white = 2131365455;
    public static final int root_layout = 2131364893;
    public static final int container_header = 2131362657;
    public static final int container_empty_all = 2131362633;
    public static final int root_page = 2131364896;
    public static final int root_view = 2131364897;
    public static final int root = 2131364889;
    public static final int root_empty = 2131364891;
    
    /**
     * The type is plain int, so nothing stops an ID from being passed where any other int is
     * expected, or one ID from being passed in place of another. javac also does not check that
     * two fields hold different numbers, so compare a new value against the existing ones by hand.
     */
    public static final int check_box = 2131362445;
    public static final int tv_pos = 2131366123;
    public static final int tv_phonetic = 2131366108;
    public static final int tv_qa = 2131366164;
    public static final int tv_filter = 2131365812;
    public static final int iv_search = 2131363733;
    public static final int tv_sense = 2131366274;
    public static final int iv_simple = 2131363757;
    public static final int tv_simple = 2131366296;
    public static final int tv_add_simple_word = 2131365524;
    public static final int view_simple_word_list = 2131366683;
    public static final int tv_ipa = 2131365904;
    public static final int container_date = 2131362627;
    public static final int view_word_list = 2131366743;
    public static final int wordlist_controller_bar = 2131366826;
    public static final int view_learning_word_list = 2131366661;
    public static final int word_item_view = 2131366818;
    public static final int tv_date = 2131365704;
    public static final int dialog_content = 2131362895;
    public static final int tv_dialog_cancel = 2131365725;
    public static final int tv_dialog_confirm = 2131365726;
    public static final int iv_setting = 2131363751;
    public static final int bl_speed_continue = 2131362172;
    public static final int bl_speed_restart = 2131362173;
    public static final int bl_review = 2131362162;
    public static final int bl_unlearn = 2131362179;
    public static final int iv_none_selected = 2131363663;
    public static final int iv_words_selected = 2131363864;
    /**
     * These pair by name with bl_speed_continue (2131362172) and bl_speed_restart (2131362173)
     * above, but nothing in the code links a bl_ field to its iv_ counterpart. A caller keeps that
     * pairing itself.
     */
    public static final int iv_speed_continue_selected = 2131363768;
    public static final int iv_speed_restart_selected = 2131363769;
    public static final int iv_unlearn_selected = 2131363845;
    public static final int iv_select_all = 2131363738;
    public static final int tv_select_count = 2131366264;
    public static final int iv_filter = 2131363546;
    public static final int tv_filter_name = 2131365814;
    public static final int rv_date = 2131364917;
    public static final int iv_expand = 2131363535;
    public static final int tv_manage_cancel = 2131365959;
    public static final int tv_delete = 2131365716;
    public static final int tv_add = 2131365522;
    public static final int iv_tip = 2131363812;
    public static final int tv_tip = 2131366411;
    public static final int ll_no_again = 2131364268;
    public static final int iv_no_remind = 2131363661;
    public static final int container_set_task = 2131362734;
    public static final int start_study = 2131365249;
    
    public static final int tv_day = 2131365707;
    public static final int tv_month = 2131366008;
    
    public static final int et_words_input = 2131363029;
    public static final int fl_tip = 2131363159;
    public static final int iv_clean_input = 2131363474;
    
    /**
     * tv_filter_name, tv_filter_star and tv_filter_time hold neighbouring values (2131365814,
     * 2131365815, 2131365816), while tv_filter is 2131365812. The code attaches no meaning to that
     * closeness, so don't loop over the range.
     */
    public static final int tv_filter_star = 2131365815;
    public static final int tv_filter_time = 2131365816;
    
    public static final int iv_check_list = 2131363468;
    public static final int ll_control_normal = 2131364200;
    public static final int ll_current_actions = 2131364203;
    public static final int tv_dict_name = 2131365731;
    public static final int select_all_loading = 2131365043;
    public static final int tv_select_all_label = 2131366262;
    
    public static final int go_to_filter = 2131363187;
    public static final int go_to_story = 2131363193;
    public static final int count_choose_view = 2131362808;
    public static final int date_wrapper = 2131362854;
    public static final int filter_icon = 2131363120;
    public static final int divider = 2131362914;
    public static final int iv_title = 2131363821;
    public static final int shelter_none = 2131365134;
    public static final int shelter_words = 2131365140;
    public static final int story_icon = 2131365268;
    public static final int shelter_wrapper = 2131365141;
    public static final int empty_bottom = 2131362960;
    public static final int tv_words_count = 2131366518;
    
    public static final int go_to_listen = 2131363190;
    public static final int shadow = 2131365097;
    public static final int view_shadow = 2131366680;
    public static final int btn_normal_main = 2131362298;
    public static final int btn_normal_sub = 2131362300;
    /**
     * Don't confuse this with rv_word_list below (2131364970). The two names differ only by an
     * underscore and hold different numbers, so a slip between them still compiles.
     */
    public static final int rv_wordlist = 2131364971;
    public static final int view_divider = 2131366644;
    public static final int rating_bar = 2131364819;
    public static final int star_wrapper = 2131365243;
    public static final int no_book = 2131364529;
    
    public static final int btn_mark = 2131362294;
    public static final int view_split = 2131366686;
    public static final int btn_example = 2131362272;
    public static final int btn_dictionary = 2131362267;
    
    public static final int tv_start_study = 2131366333;
    public static final int layout_sense = 2131364048;
    public static final int layout_upload = 2131364093;
    public static final int layout_upload_retry = 2131364094;
    public static final int layout_uploading = 2131364095;
    
    public static final int et_book_name = 2131363008;
    /**
     * view_split_2 (2131366692) is a different constant from view_split2 (2131366688) further
     * down. The same holds for view_split_3 (2131366693) and view_split3 (2131366689), so check
     * the underscore when picking one.
     */
    public static final int view_split_2 = 2131366692;
    public static final int tv_create_date = 2131365690;
    
    public static final int view_split3 = 2131366689;
    public static final int tv_source = 2131366312;
    public static final int view_center = 2131366637;
    public static final int btn_create_book = 2131362258;
    public static final int iv_cover = 2131363499;
    public static final int jump_wrapper = 2131363873;
    public static final int ll_dict_name = 2131364207;
    public static final int iv_more = 2131363645;
    
    public static final int tab_lexicon = 2131365352;
    public static final int tab_favorites = 2131365346;
    
    public static final int tv_marked_count = 2131365960;
    public static final int tv_unknown_count = 2131366472;
    
    public static final int iv_icon = 2131363579;
    
    public static final int tv_count = 2131365671;
    public static final int iv_sort = 2131363764;
    public static final int ll_extras = 2131364222;
    public static final int view_tag_divider = 2131366732;
    public static final int rv_word_list = 2131364970;
    public static final int view_split4 = 2131366690;
    public static final int ll_save = 2131364304;
    public static final int ll_header = 2131364236;
    public static final int rv_count = 2131364916;

    public static final int tv_goto_lexicon = 2131365861;
    public static final int tv_section_title = 2131366260;

    public static final int et_dialog_book_name = 2131363011;

    public static final int tv_book_name = 2131365576;

    public static final int iv_sense_selected = 2131363748;
    
    public static final int iv_background = 2131363440;

    public static final int tv_due_date = 2131365738;

    public static final int iv_photo_recognition = 2131363688;

    public static final int ll_goto_lexicon = 2131364231;

    public static final int fl_create_container = 2131363143;

    public static final int rv_unit_list = 2131364966;

    public static final int tv_unit_info = 2131366468;

    public static final int tv_unit_name = 2131366469;

    public static final int iv_shelter = 2131363754;

    public static final int tv_empty_title = 2131365754;

    public static final int tv_empty_content = 2131365748;

    public static final int v_empty = 2131366556;

    public static final int tv_dictionary = 2131365732;

    public static final int v_line = 2131366578;
    
    public static final int v_dict_name = 2131366553;

    /**
     * The star-label fields are scattered across the file and unordered in value: one 2131366064,
     * two 2131366464, three 2131366401, four 2131365834, five 2131365827. A lookup by star count
     * must name each field explicitly.
     */
    public static final int tv_one_star = 2131366064;

    public static final int tv_two_star = 2131366464;

    public static final int iv_vip_unlock = 2131363857;

    public static final int v_replace_tv_content = 2131366587;

    public static final int v_swipe = 2131366592;

    public static final int iv_coins_unlock = 2131363483;

    public static final int iv_sense_shelter = 2131363749;

    public static final int view_split_3 = 2131366693;

    public static final int tv_three_star = 2131366401;

    public static final int iv_review_selected = 2131363724;

    public static final int tv_review = 2131366218;

    /**
     * The selected-star icons are split up too. One 2131363668, three 2131363808, four 2131363552
     * and five 2131363551 sit here, while iv_two_star_selected (2131363843) is declared only near
     * the end of the file.
     */
    public static final int iv_one_star_selected = 2131363668;

    public static final int iv_three_star_selected = 2131363808;

    public static final int iv_four_star_selected = 2131363552;

    public static final int rv_dict_list = 2131364920;

    public static final int iv_five_star_selected = 2131363551;

    public static final int tv_four_star = 2131365834;

    public static final int iv_confirm = 2131363491;

    public static final int tv_five_star = 2131365827;

    public static final int view_date_divider = 2131366642;

    public static final int iv_page_right = 2131363673;

    public static final int calendar_view = 2131362394;

    public static final int tv_total_count = 2131366457;

    public static final int iv_page_left = 2131363672;

    public static final int tv_coins_renew = 2131365649;
    
    public static final int tv_upload_retry = 2131366484;

    public static final int rv_favorite_book = 2131364925;

    public static final int iv_loading = 2131363618;

    public static final int tc_progress = 2131365388;

    public static final int iv_switch = 2131363784;

    public static final int lav_guide = 2131363886;

    public static final int tv_today = 2131366431;

    public static final int learn_button_control_tip = 2131364108;

    /**
     * These three hold consecutive values (2131362585, 2131362586, 2131362587). Other related
     * groups, such as the star fields, do not, so the code gives no ground for iterating over a
     * run of IDs.
     */
    public static final int confirm_dialog_left_btn = 2131362585;

    public static final int confirm_dialog_right_btn = 2131362586;

    public static final int confirm_dialog_root = 2131362587;

    /**
     * book_dialog_content below is 2131362188, lower than this title's 2131362190, another case
     * where declaration order and numeric order disagree.
     */
    public static final int book_dialog_title = 2131362190;

    public static final int tv_cancel = 2131365593;

    public static final int tv_confirm = 2131365657;

    public static final int book_dialog_content = 2131362188;

    public static final int tv_exit = 2131365782;

    /**
     * From here to the end the fields sit without blank lines between them. Position in the list
     * carries no meaning, so a new field can go anywhere, as long as its name is unique within the
     * class; javac enforces that.
     */
    public static final int btn_import = 2131362289;
    public static final int empty_top = 2131362964;
    public static final int filter_wrapper = 2131363121;
    public static final int go_to_import_words = 2131363189;
    public static final int go_to_short = 2131363191;
    public static final int go_to_speed_words = 2131363192;
    public static final int iv_checkbox = 2131363469;
    public static final int iv_create_icon = 2131363500;
    public static final int iv_empty = 2131363523;
    public static final int iv_import_word_tip = 2131363594;
    public static final int iv_loading_icon = 2131363619;
    public static final int iv_menu_options = 2131363626;
    public static final int iv_see = 2131363736;
    public static final int iv_select_icon = 2131363739;
    public static final int iv_select_status = 2131363740;
    /**
     * This is the two-star member of the selected-star icons declared earlier; a caller that
     * handles all five star levels has to reference it here as well.
     */
    public static final int iv_two_star_selected = 2131363843;
    public static final int layout_controller = 2131363932;
    public static final int layout_unit_header = 2131364092;
    public static final int sense_wrapper = 2131365051;
    public static final int shelter_sense = 2131365138;
    public static final int tv_create_title = 2131365693;
    public static final int tv_created_at = 2131365694;
    public static final int tv_dialog_title = 2131365729;
    public static final int tv_matched_info = 2131365961;
    public static final int tv_name = 2131366017;
    public static final int tv_remove = 2131366199;
    public static final int tv_story = 2131366344;
    public static final int tv_submit = 2131366349;
    public static final int tv_unlearned = 2131366476;
    public static final int view_center2 = 2131366638;
    public static final int view_renew_vip = 2131366674;
    public static final int view_split1 = 2131366687;
    public static final int view_split2 = 2131366688;
    /**
     * Together with view_word_list, view_learning_word_list and view_simple_word_list earlier,
     * these make five separately named list fields. Their values (2131366743, 2131366661,
     * 2131366683, 2131366735, 2131366742) follow no pattern, so a caller choosing between them
     * must branch explicitly.
     */
    public static final int view_today_word_list = 2131366735;
    public static final int view_unlearned_word_list = 2131366742;
    public static final int word_and_ipa_view = 2131366794;
}

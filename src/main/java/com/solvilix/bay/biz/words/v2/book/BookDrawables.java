/*
 * Collects Android drawable resource ids into public int constants, each copied from the
 * R.drawable field with exactly the same name, so other code can reach them through this one
 * class. The class has no methods and no changing state. Its private constructor stops instances
 * from being made, and final stops subclasses. Each initializer names an R.drawable field, so
 * renaming or deleting a drawable resource stops this file from compiling until the matching line
 * is changed or removed. Entries are kept in ascending character order of their names, and new
 * lines should be placed by that order.
 */
package com.solvilix.bay.biz.words.v2.book;

public final class BookDrawables {
    /**
     * The class is only a namespace for its constants, so nothing ever needs an instance. A
     * private constructor is the only one it has, so no code outside the class can call new on it.
     */
    private BookDrawables() {
    }


    /**
     * This resource and the one below it are two separate ids. Android's night qualifier selects
     * by resource folder, not by a name suffix, so a reference to the plain id never switches to
     * the _night one by itself. Nothing here chooses between them, so callers must pick the
     * variant they apply.
     */
    public static final int biz_book_unit_filter = R.drawable.biz_book_unit_filter;
            
    public static final int biz_book_unit_filter_night = R.drawable.biz_book_unit_filter_night;
            
    public static final int biz_words_book_addbook = R.drawable.biz_words_book_addbook;
            
    public static final int biz_words_book_adjust_icon = R.drawable.biz_words_book_adjust_icon;
            
    public static final int biz_words_book_arrow_white = R.drawable.biz_words_book_arrow_white;
            
    /**
     * The bg_ entries follow the same pattern as every other line: the field name equals the
     * R.drawable name character for character. To add a drawable, copy one line, change both names
     * together, and insert it at its sorted place.
     */
    public static final int biz_words_book_bg_action_btn_gray = R.drawable.biz_words_book_bg_action_btn_gray;
            
    /**
     * The numbered pair below is two independent resources. Their ids come from the build, so
     * nothing in this class makes blank_2 equal blank_1 plus one or keeps any other arithmetic
     * link between them.
     */
    public static final int biz_words_book_bg_blank_1 = R.drawable.biz_words_book_bg_blank_1;
            
    public static final int biz_words_book_bg_blank_2 = R.drawable.biz_words_book_bg_blank_2;
            
    public static final int biz_words_book_bg_book_cancel = R.drawable.biz_words_book_bg_book_cancel;
            
    public static final int biz_words_book_bg_book_custom_book_cover = R.drawable.biz_words_book_bg_book_custom_book_cover;
            
    /**
     * Names that differ only by a trailing code, such as the two book_detail entries here, are
     * distinct resources with distinct ids. Swapping one for the other changes which drawable
     * appears.
     */
    public static final int biz_words_book_bg_book_detail_28bea0 = R.drawable.biz_words_book_bg_book_detail_28bea0;
            
    public static final int biz_words_book_bg_book_detail_ff935c = R.drawable.biz_words_book_bg_book_detail_ff935c;
            
    public static final int biz_words_book_bg_book_placeholder = R.drawable.biz_words_book_bg_book_placeholder;
            
    public static final int biz_words_book_bg_book_ratio = R.drawable.biz_words_book_bg_book_ratio;
            
    /**
     * The plain ratio id and the _select and _unselect ids are three separate resources. This
     * class does not pick the selected or unselected look from any state, so the view code must
     * swap ids when selection changes.
     */
    public static final int biz_words_book_bg_book_ratio_select = R.drawable.biz_words_book_bg_book_ratio_select;
            
    public static final int biz_words_book_bg_book_ratio_unselect = R.drawable.biz_words_book_bg_book_ratio_unselect;
            
    public static final int biz_words_book_bg_book_source_name = R.drawable.biz_words_book_bg_book_source_name;
            
    public static final int biz_words_book_bg_book_tag_dict = R.drawable.biz_words_book_bg_book_tag_dict;
            
    public static final int biz_words_book_bg_book_tag_ext = R.drawable.biz_words_book_bg_book_tag_ext;
            
    public static final int biz_words_book_bg_bottom_sheet = R.drawable.biz_words_book_bg_bottom_sheet;
            
    public static final int biz_words_book_bg_btn_cancel = R.drawable.biz_words_book_bg_btn_cancel;
            
    /**
     * The delete button has one id for the disabled look and one for the enabled look. The caller
     * must apply the matching id whenever the enabled state changes, because this class does not
     * follow that state.
     */
    public static final int biz_words_book_bg_btn_delete_disabled = R.drawable.biz_words_book_bg_btn_delete_disabled;
            
    public static final int biz_words_book_bg_btn_delete_enabled = R.drawable.biz_words_book_bg_btn_delete_enabled;
            
    /**
     * The base to_book_learnt id and its _arrow and _empty variants are kept as separate entries.
     * Sorting puts the base first because a name sorts before any longer name that starts with it.
     */
    public static final int biz_words_book_bg_btn_to_book_learnt = R.drawable.biz_words_book_bg_btn_to_book_learnt;
            
    public static final int biz_words_book_bg_btn_to_book_learnt_arrow = R.drawable.biz_words_book_bg_btn_to_book_learnt_arrow;
            
    public static final int biz_words_book_bg_btn_to_book_learnt_empty = R.drawable.biz_words_book_bg_btn_to_book_learnt_empty;
            
    public static final int biz_words_book_bg_cccccc_r8 = R.drawable.biz_words_book_bg_cccccc_r8;
            
    public static final int biz_words_book_bg_change_custom_book_name_dialog = R.drawable.biz_words_book_bg_change_custom_book_name_dialog;
            
    public static final int biz_words_book_bg_color_030303_radius_28 = R.drawable.biz_words_book_bg_color_030303_radius_28;
            
    public static final int biz_words_book_bg_color_71a3ff_to_ff71e7 = R.drawable.biz_words_book_bg_color_71a3ff_to_ff71e7;
            
    public static final int biz_words_book_bg_content = R.drawable.biz_words_book_bg_content;
            
    public static final int biz_words_book_bg_custom_book_info = R.drawable.biz_words_book_bg_custom_book_info;
            
    /**
     * Three save-button ids live side by side: the disable variant, the plain one and the _new
     * one. Because the _new entry does not replace the plain one, existing references to the plain
     * id keep the same drawable.
     */
    public static final int biz_words_book_bg_custom_word_book_disable_save_btn = R.drawable.biz_words_book_bg_custom_word_book_disable_save_btn;
            
    public static final int biz_words_book_bg_custom_word_book_save_btn = R.drawable.biz_words_book_bg_custom_word_book_save_btn;
            
    public static final int biz_words_book_bg_custom_word_book_save_btn_new = R.drawable.biz_words_book_bg_custom_word_book_save_btn_new;
            
    /**
     * This name lacks the book_ segment of the similar entry above, so it maps to its own
     * R.drawable field. The two are not aliases, even though their names end the same way.
     */
    public static final int biz_words_book_bg_detail_28bea0 = R.drawable.biz_words_book_bg_detail_28bea0;
            
    public static final int biz_words_book_bg_dialog_top_radius = R.drawable.biz_words_book_bg_dialog_top_radius;
            
    public static final int biz_words_book_bg_disable_btn = R.drawable.biz_words_book_bg_disable_btn;
            
    public static final int biz_words_book_bg_edit_tag = R.drawable.biz_words_book_bg_edit_tag;
            
    /**
     * The filter entries are separate ids, one for each name. A caller that shows progress must
     * choose which of them to apply at each step, because this class has no mapping from a state
     * to an id.
     */
    public static final int biz_words_book_bg_filter_failed = R.drawable.biz_words_book_bg_filter_failed;
            
    /**
     * Ordering example: bg_filter_scan_result comes before bg_filter_scanning because at the first
     * difference '_' (code 95) sorts before 'n' (code 110).
     */
    public static final int biz_words_book_bg_filter_scan_result = R.drawable.biz_words_book_bg_filter_scan_result;
            
    public static final int biz_words_book_bg_filter_scanning = R.drawable.biz_words_book_bg_filter_scanning;
            
    public static final int biz_words_book_bg_filter_speed = R.drawable.biz_words_book_bg_filter_speed;
            
    public static final int biz_words_book_bg_filter_speeding = R.drawable.biz_words_book_bg_filter_speeding;
            
    public static final int biz_words_book_bg_filter_succeed = R.drawable.biz_words_book_bg_filter_succeed;
            
    public static final int biz_words_book_bg_filter_unit = R.drawable.biz_words_book_bg_filter_unit;
            
    public static final int biz_words_book_bg_goto_add_book = R.drawable.biz_words_book_bg_goto_add_book;
            
    /**
     * Ordering example: bg_gradient comes before bg_gradient_00ffffff because a name that is a
     * prefix of another sorts first. The two longer gradient names follow by the same rule.
     */
    public static final int biz_words_book_bg_gradient = R.drawable.biz_words_book_bg_gradient;
            
    public static final int biz_words_book_bg_gradient_00ffffff = R.drawable.biz_words_book_bg_gradient_00ffffff;
            
    public static final int biz_words_book_bg_gradient_00ffffff_fdfdfd = R.drawable.biz_words_book_bg_gradient_00ffffff_fdfdfd;
            
    public static final int biz_words_book_bg_gray_9 = R.drawable.biz_words_book_bg_gray_9;
            
    /**
     * The green entries are ordered as text, not as numbers. green_10, green_13 and green_15 sort
     * before green_2 and green_5 because '1' compares before '2', and green_selected comes last
     * because '5' sorts before 's'.
     */
    public static final int biz_words_book_bg_green_10 = R.drawable.biz_words_book_bg_green_10;
            
    public static final int biz_words_book_bg_green_13 = R.drawable.biz_words_book_bg_green_13;
            
    public static final int biz_words_book_bg_green_15 = R.drawable.biz_words_book_bg_green_15;
            
    public static final int biz_words_book_bg_green_2 = R.drawable.biz_words_book_bg_green_2;
            
    public static final int biz_words_book_bg_green_5 = R.drawable.biz_words_book_bg_green_5;
            
    public static final int biz_words_book_bg_green_selected = R.drawable.biz_words_book_bg_green_selected;
            
    public static final int biz_words_book_bg_handle = R.drawable.biz_words_book_bg_handle;
            
    /**
     * The item_my_book group keeps one id for each name, from delete to share. Adding a new item
     * drawable means adding a matching R.drawable resource first, or this initializer will not
     * compile.
     */
    public static final int biz_words_book_bg_item_delete_corner = R.drawable.biz_words_book_bg_item_delete_corner;
            
    public static final int biz_words_book_bg_item_my_book_delete = R.drawable.biz_words_book_bg_item_my_book_delete;
            
    public static final int biz_words_book_bg_item_my_book_learn = R.drawable.biz_words_book_bg_item_my_book_learn;
            
    public static final int biz_words_book_bg_item_my_book_more = R.drawable.biz_words_book_bg_item_my_book_more;
            
    public static final int biz_words_book_bg_item_my_book_progress_gradient = R.drawable.biz_words_book_bg_item_my_book_progress_gradient;
            
    public static final int biz_words_book_bg_item_my_book_share = R.drawable.biz_words_book_bg_item_my_book_share;
            
    public static final int biz_words_book_bg_item_question_book = R.drawable.biz_words_book_bg_item_question_book;
            
    public static final int biz_words_book_bg_item_question_c = R.drawable.biz_words_book_bg_item_question_c;
            
    public static final int biz_words_book_bg_item_user_sub_goal_v2 = R.drawable.biz_words_book_bg_item_user_sub_goal_v2;
            
    public static final int biz_words_book_bg_join_membership = R.drawable.biz_words_book_bg_join_membership;
            
    public static final int biz_words_book_bg_layout_applet = R.drawable.biz_words_book_bg_layout_applet;
            
    public static final int biz_words_book_bg_learn_btn = R.drawable.biz_words_book_bg_learn_btn;
            
    public static final int biz_words_book_bg_learn_task_item = R.drawable.biz_words_book_bg_learn_task_item;
            
    public static final int biz_words_book_bg_menu_shadow = R.drawable.biz_words_book_bg_menu_shadow;
            
    public static final int biz_words_book_bg_only_review_tag = R.drawable.biz_words_book_bg_only_review_tag;
            
    public static final int biz_words_book_bg_quick_sync_dialog = R.drawable.biz_words_book_bg_quick_sync_dialog;
            
    public static final int biz_words_book_bg_recommend = R.drawable.biz_words_book_bg_recommend;
            
    public static final int biz_words_book_bg_recycler_picker_title = R.drawable.biz_words_book_bg_recycler_picker_title;
            
    public static final int biz_words_book_bg_remove_dialog = R.drawable.biz_words_book_bg_remove_dialog;
            
    /**
     * The round group sorts bg_round_335fe4c9 first because the digit '3' comes before the letters
     * 'c' and 'f' in character order. After it come corner_f2f3f6, then fdfdfd, then fff4f1.
     */
    public static final int biz_words_book_bg_round_335fe4c9 = R.drawable.biz_words_book_bg_round_335fe4c9;
            
    public static final int biz_words_book_bg_round_corner_f2f3f6 = R.drawable.biz_words_book_bg_round_corner_f2f3f6;
            
    public static final int biz_words_book_bg_round_fdfdfd = R.drawable.biz_words_book_bg_round_fdfdfd;
            
    public static final int biz_words_book_bg_round_fff4f1 = R.drawable.biz_words_book_bg_round_fff4f1;
            
    public static final int biz_words_book_bg_skip = R.drawable.biz_words_book_bg_skip;
            
    public static final int biz_words_book_bg_so_28bea0 = R.drawable.biz_words_book_bg_so_28bea0;
            
    public static final int biz_words_book_bg_so_e4f6f0 = R.drawable.biz_words_book_bg_so_e4f6f0;
            
    public static final int biz_words_book_bg_so_edf9f7 = R.drawable.biz_words_book_bg_so_edf9f7;
            
    public static final int biz_words_book_bg_so_f8f8fa = R.drawable.biz_words_book_bg_so_f8f8fa;
            
    /**
     * This entry and bg_st_00c389 below it are separate resources. bg_so_ sorts before bg_st_
     * because 'o' comes before 't', and bg_st_ sorts before bg_store_ because '_' comes before
     * 'o'.
     */
    public static final int biz_words_book_bg_so_fdfdfd_st_d8dbe4 = R.drawable.biz_words_book_bg_so_fdfdfd_st_d8dbe4;
            
    public static final int biz_words_book_bg_st_00c389 = R.drawable.biz_words_book_bg_st_00c389;
            
    public static final int biz_words_book_bg_store_tag_item_toggle = R.drawable.biz_words_book_bg_store_tag_item_toggle;
            
    public static final int biz_words_book_bg_vocabulary_test = R.drawable.biz_words_book_bg_vocabulary_test;
            
    public static final int biz_words_book_bg_vocabulary_test_mask = R.drawable.biz_words_book_bg_vocabulary_test_mask;
            
    public static final int biz_words_book_bg_vocabulary_test_stage_mask = R.drawable.biz_words_book_bg_vocabulary_test_stage_mask;
            
    public static final int biz_words_book_bg_warning = R.drawable.biz_words_book_bg_warning;
            
    public static final int biz_words_book_bg_white_1 = R.drawable.biz_words_book_bg_white_1;
            
    public static final int biz_words_book_bg_white_6 = R.drawable.biz_words_book_bg_white_6;
            
    public static final int biz_words_book_bg_white_radius12 = R.drawable.biz_words_book_bg_white_radius12;
            
    public static final int biz_words_book_bg_white_round_1 = R.drawable.biz_words_book_bg_white_round_1;
            
    public static final int biz_words_book_bg_white_round_8 = R.drawable.biz_words_book_bg_white_round_8;
            
    public static final int biz_words_book_bg_word_book_share_dialog = R.drawable.biz_words_book_bg_word_book_share_dialog;
            
    /**
     * The btn_ entries start after the last bg_ entry because "bt" sorts after "bg" ('t' comes
     * after 'g'). New button drawables under this prefix belong at this point.
     */
    public static final int biz_words_book_btn_add = R.drawable.biz_words_book_btn_add;
            
    public static final int biz_words_book_btn_gradient = R.drawable.biz_words_book_btn_gradient;
            
    /**
     * Checked and unchecked are two separate ids. Whatever shows a check state has to swap them
     * itself, because these fields are fixed ints with no link to any view state.
     */
    public static final int biz_words_book_checkbox_checked = R.drawable.biz_words_book_checkbox_checked;
            
    public static final int biz_words_book_checkbox_unchecked = R.drawable.biz_words_book_checkbox_unchecked;
            
    public static final int biz_words_book_close_circle_icon = R.drawable.biz_words_book_close_circle_icon;
            
    public static final int biz_words_book_cover = R.drawable.biz_words_book_cover;
            
    public static final int biz_words_book_custom_book = R.drawable.biz_words_book_custom_book;
            
    public static final int biz_words_book_custom_book_introduce = R.drawable.biz_words_book_custom_book_introduce;
            
    public static final int biz_words_book_custom_book_share_code = R.drawable.biz_words_book_custom_book_share_code;
            
    /**
     * The share entries sort as code, qq, wx, wx_friend and then xhs. wx comes before wx_friend
     * because it is a prefix of that name.
     */
    public static final int biz_words_book_custom_book_share_qq = R.drawable.biz_words_book_custom_book_share_qq;
            
    public static final int biz_words_book_custom_book_share_wx = R.drawable.biz_words_book_custom_book_share_wx;
            
    public static final int biz_words_book_custom_book_share_wx_friend = R.drawable.biz_words_book_custom_book_share_wx_friend;
            
    public static final int biz_words_book_custom_book_share_xhs = R.drawable.biz_words_book_custom_book_share_xhs;
            
    public static final int biz_words_book_custom_word_book_save_btn_shadow = R.drawable.biz_words_book_custom_word_book_save_btn_shadow;
            
    public static final int biz_words_book_delete_words_sure = R.drawable.biz_words_book_delete_words_sure;
            
    public static final int biz_words_book_delete_words_warning = R.drawable.biz_words_book_delete_words_warning;
            
    public static final int biz_words_book_dialog_book_plan_pg_mode_close = R.drawable.biz_words_book_dialog_book_plan_pg_mode_close;
            
    public static final int biz_words_book_dialog_book_plan_pg_mode_image = R.drawable.biz_words_book_dialog_book_plan_pg_mode_image;
            
    public static final int biz_words_book_edit_vip_dialog_background = R.drawable.biz_words_book_edit_vip_dialog_background;
            
    /**
     * The two radius entries are ordered 16 before 8 because text ordering compares '1' with '8',
     * not the numbers 16 and 8.
     */
    public static final int biz_words_book_ffffff_radius_16 = R.drawable.biz_words_book_ffffff_radius_16;
            
    public static final int biz_words_book_ffffff_radius_8 = R.drawable.biz_words_book_ffffff_radius_8;
            
    public static final int biz_words_book_green_border = R.drawable.biz_words_book_green_border;
            
    public static final int biz_words_book_green_btn = R.drawable.biz_words_book_green_btn;
            
    /**
     * Every ic_ entry comes before the first icon_ entry because at the third character '_' (code
     * 95) sorts before 'o' (code 111). The two naming styles do not mix within the sorted list.
     */
    public static final int biz_words_book_ic_arrow_down_only_review = R.drawable.biz_words_book_ic_arrow_down_only_review;
            
    public static final int biz_words_book_ic_arrow_right_brand = R.drawable.biz_words_book_ic_arrow_right_brand;
            
    public static final int biz_words_book_ic_check_small_brand = R.drawable.biz_words_book_ic_check_small_brand;
            
    public static final int biz_words_book_ic_close_x = R.drawable.biz_words_book_ic_close_x;
            
    /**
     * Radio selected and unselected are a pair of ids. The caller applies one or the other; this
     * class keeps no record of which one is showing.
     */
    public static final int biz_words_book_ic_radio_selected = R.drawable.biz_words_book_ic_radio_selected;
            
    public static final int biz_words_book_ic_radio_unselected = R.drawable.biz_words_book_ic_radio_unselected;
            
    public static final int biz_words_book_ic_sync_success = R.drawable.biz_words_book_ic_sync_success;
            
    public static final int biz_words_book_ic_task_title_dot = R.drawable.biz_words_book_ic_task_title_dot;
            
    public static final int biz_words_book_icon_arrow_right_4 = R.drawable.biz_words_book_icon_arrow_right_4;
            
    public static final int biz_words_book_icon_back_book_store = R.drawable.biz_words_book_icon_back_book_store;
            
    public static final int biz_words_book_icon_book_pay_fail = R.drawable.biz_words_book_icon_book_pay_fail;
            
    public static final int biz_words_book_icon_book_plan_change_pg_mode = R.drawable.biz_words_book_icon_book_plan_change_pg_mode;
            
    public static final int biz_words_book_icon_camera_album = R.drawable.biz_words_book_icon_camera_album;
            
    public static final int biz_words_book_icon_camera_back = R.drawable.biz_words_book_icon_camera_back;
            
    /**
     * Light off and light on are separate ids with no link to any camera state. Code that toggles
     * the light must also swap which id it applies.
     */
    public static final int biz_words_book_icon_camera_light_off = R.drawable.biz_words_book_icon_camera_light_off;
            
    public static final int biz_words_book_icon_camera_light_on = R.drawable.biz_words_book_icon_camera_light_on;
            
    public static final int biz_words_book_icon_camera_take_photo = R.drawable.biz_words_book_icon_camera_take_photo;
            
    public static final int biz_words_book_icon_comma = R.drawable.biz_words_book_icon_comma;
            
    public static final int biz_words_book_icon_crop_cancel = R.drawable.biz_words_book_icon_crop_cancel;
            
    public static final int biz_words_book_icon_crop_finish = R.drawable.biz_words_book_icon_crop_finish;
            
    public static final int biz_words_book_icon_crop_rotate = R.drawable.biz_words_book_icon_crop_rotate;
            
    public static final int biz_words_book_icon_delete = R.drawable.biz_words_book_icon_delete;
            
    public static final int biz_words_book_icon_delete_arrow_right = R.drawable.biz_words_book_icon_delete_arrow_right;
            
    public static final int biz_words_book_icon_delete_trash = R.drawable.biz_words_book_icon_delete_trash;
            
    public static final int biz_words_book_icon_disable_lock = R.drawable.biz_words_book_icon_disable_lock;
            
    /**
     * Ordering example: icon_edit, icon_edit_book_vip and icon_edit_name all come before
     * icon_editor_pencil because '_' sorts before 'o' at the first character where they differ.
     */
    public static final int biz_words_book_icon_edit = R.drawable.biz_words_book_icon_edit;
            
    public static final int biz_words_book_icon_edit_book_vip = R.drawable.biz_words_book_icon_edit_book_vip;
            
    public static final int biz_words_book_icon_edit_name = R.drawable.biz_words_book_icon_edit_name;
            
    public static final int biz_words_book_icon_editor_pencil = R.drawable.biz_words_book_icon_editor_pencil;
            
    /**
     * The _v2 entry is kept alongside the entry without a suffix above it, so both resources must
     * exist for this class to compile, and each caller gets whichever one it names.
     */
    public static final int biz_words_book_icon_editor_pencil_v2 = R.drawable.biz_words_book_icon_editor_pencil_v2;
            
    public static final int biz_words_book_icon_filter_selected = R.drawable.biz_words_book_icon_filter_selected;
            
    public static final int biz_words_book_icon_filter_speed = R.drawable.biz_words_book_icon_filter_speed;
            
    public static final int biz_words_book_icon_green_label = R.drawable.biz_words_book_icon_green_label;
            
    public static final int biz_words_book_icon_hot = R.drawable.biz_words_book_icon_hot;
            
    public static final int biz_words_book_icon_membership_logo = R.drawable.biz_words_book_icon_membership_logo;
            
    public static final int biz_words_book_icon_menu_book_plan = R.drawable.biz_words_book_icon_menu_book_plan;
            
    public static final int biz_words_book_icon_menu_book_plan_v2 = R.drawable.biz_words_book_icon_menu_book_plan_v2;
            
    public static final int biz_words_book_icon_owner_book_store = R.drawable.biz_words_book_icon_owner_book_store;
            
    public static final int biz_words_book_icon_patent = R.drawable.biz_words_book_icon_patent;
            
    public static final int biz_words_book_icon_pdf_import = R.drawable.biz_words_book_icon_pdf_import;
            
    public static final int biz_words_book_icon_pg_book = R.drawable.biz_words_book_icon_pg_book;
            
    public static final int biz_words_book_icon_photo_recognition = R.drawable.biz_words_book_icon_photo_recognition;
            
    /**
     * The plan pg mode selected and tip ids are separate entries in this icon group. They sort
     * after icon_photo_recognition because "pl" comes after "ph".
     */
    public static final int biz_words_book_icon_plan_pg_mode_selected = R.drawable.biz_words_book_icon_plan_pg_mode_selected;
            
    public static final int biz_words_book_icon_plan_pg_mode_tip = R.drawable.biz_words_book_icon_plan_pg_mode_tip;
            
    public static final int biz_words_book_icon_plan_preview_arrow = R.drawable.biz_words_book_icon_plan_preview_arrow;
            
    public static final int biz_words_book_icon_plan_title_circle = R.drawable.biz_words_book_icon_plan_title_circle;
            
    public static final int biz_words_book_icon_plus = R.drawable.biz_words_book_icon_plus;
            
    public static final int biz_words_book_icon_question = R.drawable.biz_words_book_icon_question;
            
    /**
     * icon_question and icon_question_v2 are both kept. The shorter name sorts first as a prefix,
     * and icon_quick_sync_dialog_close follows because "que" sorts before "qui".
     */
    public static final int biz_words_book_icon_question_v2 = R.drawable.biz_words_book_icon_question_v2;
            
    public static final int biz_words_book_icon_quick_sync_dialog_close = R.drawable.biz_words_book_icon_quick_sync_dialog_close;
            
    public static final int biz_words_book_icon_recommend_check_mark = R.drawable.biz_words_book_icon_recommend_check_mark;
            
    public static final int biz_words_book_icon_right_arrow_round_green = R.drawable.biz_words_book_icon_right_arrow_round_green;
            
    public static final int biz_words_book_icon_right_arrow_round_white = R.drawable.biz_words_book_icon_right_arrow_round_white;
            
    public static final int biz_words_book_icon_right_icon = R.drawable.biz_words_book_icon_right_icon;
            
    public static final int biz_words_book_icon_sbay_patent = R.drawable.biz_words_book_icon_sbay_patent;
            
    public static final int biz_words_book_icon_search = R.drawable.biz_words_book_icon_search;
            
    public static final int biz_words_book_icon_show_dialog_close = R.drawable.biz_words_book_icon_show_dialog_close;
            
    public static final int biz_words_book_icon_speed_words = R.drawable.biz_words_book_icon_speed_words;
            
    public static final int biz_words_book_icon_sprint = R.drawable.biz_words_book_icon_sprint;
            
    /**
     * Expand and unexpand are two ids with no toggling logic here. A view that switches between
     * them has to choose the id each time its state changes.
     */
    public static final int biz_words_book_icon_store_more_expand = R.drawable.biz_words_book_icon_store_more_expand;
            
    public static final int biz_words_book_icon_store_more_unexpand = R.drawable.biz_words_book_icon_store_more_unexpand;
            
    public static final int biz_words_book_icon_tag_ext = R.drawable.biz_words_book_icon_tag_ext;
            
    public static final int biz_words_book_icon_vip_corner = R.drawable.biz_words_book_icon_vip_corner;
            
    public static final int biz_words_book_icon_vocabulary_test_empty = R.drawable.biz_words_book_icon_vocabulary_test_empty;
            
    /**
     * Word checked and unchecked ids are kept as a pair. Both must stay in the resources, because
     * removing either one breaks compilation of this class.
     */
    public static final int biz_words_book_icon_vocabulary_test_word_checked = R.drawable.biz_words_book_icon_vocabulary_test_word_checked;
            
    public static final int biz_words_book_icon_vocabulary_test_word_unchecked = R.drawable.biz_words_book_icon_vocabulary_test_word_unchecked;
            
    public static final int biz_words_book_icon_wordbook_learnt_book = R.drawable.biz_words_book_icon_wordbook_learnt_book;
            
    public static final int biz_words_book_icon_wordbook_learnt_dot = R.drawable.biz_words_book_icon_wordbook_learnt_dot;
            
    public static final int biz_words_book_icon_yellow_circle_v2 = R.drawable.biz_words_book_icon_yellow_circle_v2;
            
    public static final int biz_words_book_item_selected = R.drawable.biz_words_book_item_selected;
            
    public static final int biz_words_book_mode_selected = R.drawable.biz_words_book_mode_selected;
            
    /**
     * The four numbered more_book entries are independent ids. The digit in each name is only part
     * of the name, so a caller cannot add to one id to get the next.
     */
    public static final int biz_words_book_more_book_1 = R.drawable.biz_words_book_more_book_1;
            
    public static final int biz_words_book_more_book_2 = R.drawable.biz_words_book_more_book_2;
            
    public static final int biz_words_book_more_book_3 = R.drawable.biz_words_book_more_book_3;
            
    public static final int biz_words_book_more_book_4 = R.drawable.biz_words_book_more_book_4;
            
    public static final int biz_words_book_more_fire = R.drawable.biz_words_book_more_fire;
            
    public static final int biz_words_book_more_p_book = R.drawable.biz_words_book_more_p_book;
            
    public static final int biz_words_book_more_p_book_cet4 = R.drawable.biz_words_book_more_p_book_cet4;
            
    public static final int biz_words_book_more_p_book_cet6 = R.drawable.biz_words_book_more_p_book_cet6;
            
    /**
     * Ordering example: my_book_ad_pg sorts before my_book_add_book because at the first character
     * after "my_book_ad", '_' (code 95) comes before 'd' (code 100).
     */
    public static final int biz_words_book_my_book_ad = R.drawable.biz_words_book_my_book_ad;
            
    public static final int biz_words_book_my_book_ad_pg = R.drawable.biz_words_book_my_book_ad_pg;
            
    public static final int biz_words_book_my_book_add_book = R.drawable.biz_words_book_my_book_add_book;
            
    /**
     * The edit detail item pair gives one id for the selected look and one for the unselected
     * look. The caller applies the matching one as selection changes.
     */
    public static final int biz_words_book_my_book_edit_detail_item_selected = R.drawable.biz_words_book_my_book_edit_detail_item_selected;
            
    public static final int biz_words_book_my_book_edit_detail_item_unselected = R.drawable.biz_words_book_my_book_edit_detail_item_unselected;
            
    public static final int biz_words_book_my_book_tab_indicator = R.drawable.biz_words_book_my_book_tab_indicator;
            
    public static final int biz_words_book_my_book_vip = R.drawable.biz_words_book_my_book_vip;
            
    public static final int biz_words_book_no_book_cover = R.drawable.biz_words_book_no_book_cover;
            
    public static final int biz_words_book_pg_mode_icon = R.drawable.biz_words_book_pg_mode_icon;
            
    public static final int biz_words_book_pg_mode_tip = R.drawable.biz_words_book_pg_mode_tip;
            
    public static final int biz_words_book_phrase_ad = R.drawable.biz_words_book_phrase_ad;
            
    public static final int biz_words_book_phrase_empty = R.drawable.biz_words_book_phrase_empty;
            
    public static final int biz_words_book_phrase_goto_ad = R.drawable.biz_words_book_phrase_goto_ad;
            
    public static final int biz_words_book_phrase_nobody = R.drawable.biz_words_book_phrase_nobody;
            
    public static final int biz_words_book_phrase_plus = R.drawable.biz_words_book_phrase_plus;
            
    public static final int biz_words_book_phrase_vip = R.drawable.biz_words_book_phrase_vip;
            
    public static final int biz_words_book_pic_book_plan_pg_mode_tip_banner = R.drawable.biz_words_book_pic_book_plan_pg_mode_tip_banner;
            
    /**
     * The ratio tip has four entries: the plain one and the _new and _v2 variants, plus the select
     * warning after them. Each is a separate resource, and this class does not choose among them.
     */
    public static final int biz_words_book_pic_book_plan_ratio_tip = R.drawable.biz_words_book_pic_book_plan_ratio_tip;
            
    public static final int biz_words_book_pic_book_plan_ratio_tip_new = R.drawable.biz_words_book_pic_book_plan_ratio_tip_new;
            
    public static final int biz_words_book_pic_book_plan_ratio_tip_v2 = R.drawable.biz_words_book_pic_book_plan_ratio_tip_v2;
            
    public static final int biz_words_book_pic_book_plan_select_warning = R.drawable.biz_words_book_pic_book_plan_select_warning;
            
    public static final int biz_words_book_placeholder_book_recommend = R.drawable.biz_words_book_placeholder_book_recommend;
            
    public static final int biz_words_book_remove_selected = R.drawable.biz_words_book_remove_selected;
            
    public static final int biz_words_book_right_arrow = R.drawable.biz_words_book_right_arrow;
            
    public static final int biz_words_book_segmented_control_bg = R.drawable.biz_words_book_segmented_control_bg;
            
    public static final int biz_words_book_segmented_tab_selected_bg = R.drawable.biz_words_book_segmented_tab_selected_bg;
            
    /**
     * The selector_ entries are ordinary resource ids like every other entry. Nothing in this file
     * knows or depends on how those drawables respond to view state.
     */
    public static final int biz_words_book_selector_btn_normal_tag_bg = R.drawable.biz_words_book_selector_btn_normal_tag_bg;
            
    public static final int biz_words_book_selector_btn_normal_tag_bg_v2 = R.drawable.biz_words_book_selector_btn_normal_tag_bg_v2;
            
    public static final int biz_words_book_selector_btn_tag_bg = R.drawable.biz_words_book_selector_btn_tag_bg;
            
    public static final int biz_words_book_selector_checkbox = R.drawable.biz_words_book_selector_checkbox;
            
    public static final int biz_words_book_selector_pg_question = R.drawable.biz_words_book_selector_pg_question;
            
    public static final int biz_words_book_selector_pg_question_v2 = R.drawable.biz_words_book_selector_pg_question_v2;
            
    public static final int biz_words_book_selector_pg_stage_bg = R.drawable.biz_words_book_selector_pg_stage_bg;
            
    public static final int biz_words_book_selector_store_tag_item_toggle = R.drawable.biz_words_book_selector_store_tag_item_toggle;
            
    public static final int biz_words_book_selector_vocabulary_test_word_bg = R.drawable.biz_words_book_selector_vocabulary_test_word_bg;
            
    /**
     * The setting entries run from accelerate to seed in character order. quick_learn comes before
     * quick_learn_new because it is a prefix of that name.
     */
    public static final int biz_words_book_setting_accelerate = R.drawable.biz_words_book_setting_accelerate;
            
    public static final int biz_words_book_setting_dialog_close = R.drawable.biz_words_book_setting_dialog_close;
            
    public static final int biz_words_book_setting_icon = R.drawable.biz_words_book_setting_icon;
            
    public static final int biz_words_book_setting_lexicon = R.drawable.biz_words_book_setting_lexicon;
            
    public static final int biz_words_book_setting_progress = R.drawable.biz_words_book_setting_progress;
            
    public static final int biz_words_book_setting_quick_learn = R.drawable.biz_words_book_setting_quick_learn;
            
    public static final int biz_words_book_setting_quick_learn_new = R.drawable.biz_words_book_setting_quick_learn_new;
            
    public static final int biz_words_book_setting_relearn = R.drawable.biz_words_book_setting_relearn;
            
    public static final int biz_words_book_setting_seed = R.drawable.biz_words_book_setting_seed;
            
    public static final int biz_words_book_share_base = R.drawable.biz_words_book_share_base;
            
    public static final int biz_words_book_share_cover = R.drawable.biz_words_book_share_cover;
            
    public static final int biz_words_book_store_back_dialog_background = R.drawable.biz_words_book_store_back_dialog_background;
            
    /**
     * Collapse and expand are separate ids under the store_tag_item name. They sit apart from the
     * toggle entries above because of their place in the sort order.
     */
    public static final int biz_words_book_store_tag_item_collapse = R.drawable.biz_words_book_store_tag_item_collapse;
            
    public static final int biz_words_book_store_tag_item_expand = R.drawable.biz_words_book_store_tag_item_expand;
            
    public static final int biz_words_book_useless_vip_btn_bg = R.drawable.biz_words_book_useless_vip_btn_bg;
            
    /**
     * This entry and the two relearn entries use the biz_words_ prefix without book_. They sort
     * after every biz_words_book_ entry because 'i' and 'r' come after 'b'.
     */
    public static final int biz_words_icon_vip_soup_v2 = R.drawable.biz_words_icon_vip_soup_v2;
            
    /**
     * The relearn checked and unchecked ids are the last pair in the list. A caller swaps between
     * them; this class keeps no check state.
     */
    public static final int biz_words_relearn_checked = R.drawable.biz_words_relearn_checked;
            
    public static final int biz_words_relearn_unchecked = R.drawable.biz_words_relearn_unchecked;
            
}

/*
 * Holds @StringRes int ids as static final fields of a final, non-instantiable class, declared in
 * ascending order of value. All but one are compile-time constants initialised inline.
 * conch_network_error is assigned in the static block at the end, so other classes read it at run
 * time and cannot use it as a switch case label or annotation value.
 */
package app.res2;

import androidx.annotation.StringRes;

public final class StringResIds {
    @StringRes
    public static final int abc_action_bar_home_description = 2131886081;
    @StringRes
    public static final int abc_action_bar_up_description = 2131886082;
    @StringRes
    public static final int abc_action_menu_overflow_description = 2131886083;
    @StringRes
    public static final int abc_action_mode_done = 2131886084;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131886085;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131886086;
    @StringRes
    public static final int abc_capital_off = 2131886087;
    @StringRes
    public static final int abc_capital_on = 2131886088;
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131886089;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131886090;
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131886091;
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131886092;
    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131886093;
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131886094;
    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131886095;
    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131886096;
    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131886097;
    @StringRes
    public static final int abc_prepend_shortcut_label = 2131886098;
    @StringRes
    public static final int abc_search_hint = 2131886099;
    @StringRes
    public static final int abc_searchview_description_clear = 2131886100;
    @StringRes
    public static final int abc_searchview_description_query = 2131886101;
    @StringRes
    public static final int abc_searchview_description_search = 2131886102;
    @StringRes
    public static final int abc_searchview_description_submit = 2131886103;
    @StringRes
    public static final int abc_searchview_description_voice = 2131886104;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131886105;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131886106;
    @StringRes
    public static final int abc_toolbar_collapse_description = 2131886107;
    /**
     * After 2131886107 the values jump to 2131886228, so ids here are not contiguous and none can
     * be derived from another by adding an offset.
     */
    @StringRes
    public static final int androidx_startup = 2131886228;
    @StringRes
    public static final int app_name = 2131886229;
    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131886230;
    /**
     * The appupdate and label ids continue from 2131886272 and stay consecutive up to
     * biz_label_graffiti at 2131886285.
     */
    @StringRes
    public static final int biz_core_appupdate_channel_name = 2131886272;
    @StringRes
    public static final int biz_core_appupdate_download_completed = 2131886273;
    @StringRes
    public static final int biz_core_appupdate_download_failed = 2131886274;
    @StringRes
    public static final int biz_core_appupdate_downloading = 2131886275;
    @StringRes
    public static final int biz_label_about = 2131886276;
    @StringRes
    public static final int biz_label_coins = 2131886277;
    @StringRes
    public static final int biz_label_coins_detail = 2131886278;
    @StringRes
    public static final int biz_label_coins_promotion = 2131886279;
    @StringRes
    public static final int biz_label_course = 2131886280;
    @StringRes
    public static final int biz_label_debug = 2131886281;
    @StringRes
    public static final int biz_label_empty = 2131886282;
    @StringRes
    public static final int biz_label_family = 2131886283;
    @StringRes
    public static final int biz_label_forget_password = 2131886284;
    @StringRes
    public static final int biz_label_graffiti = 2131886285;
    /**
     * Follows biz_label_graffiti at 2131886285 with 2131886287; no field in this class holds
     * 2131886286.
     */
    @StringRes
    public static final int biz_label_local_picture = 2131886287;
    @StringRes
    public static final int biz_label_notification_setting = 2131886288;
    @StringRes
    public static final int biz_label_payment = 2131886289;
    @StringRes
    public static final int biz_label_preview_picture = 2131886290;
    @StringRes
    public static final int biz_label_time_zone_setting = 2131886291;
    @StringRes
    public static final int biz_label_weibo_share = 2131886292;
    @StringRes
    public static final int biz_label_word_detail = 2131886293;
    @StringRes
    public static final int biz_label_word_issue = 2131886294;
    @StringRes
    public static final int biz_label_word_list = 2131886295;
    @StringRes
    public static final int biz_label_word_searching = 2131886296;
    /**
     * The six biz_text ids are consecutive, 2131886327 through 2131886332, after a gap from
     * 2131886296.
     */
    @StringRes
    public static final int biz_text_account_balance = 2131886327;
    @StringRes
    public static final int biz_text_indicator_state_error = 2131886328;
    @StringRes
    public static final int biz_text_loading_more = 2131886329;
    @StringRes
    public static final int biz_text_search_add_word = 2131886330;
    @StringRes
    public static final int biz_text_search_already_added = 2131886331;
    @StringRes
    public static final int biz_text_search_forget_word = 2131886332;
    /**
     * From here the ids climb in small irregular steps: 2131886393 and 2131886394, then 2131886407
     * to 2131886409, with 2131886410 held by no field.
     */
    @StringRes
    public static final int bottom_sheet_behavior = 2131886393;
    @StringRes
    public static final int bottomsheet_action_expand_halfway = 2131886394;
    @StringRes
    public static final int character_counter_content_description = 2131886407;
    @StringRes
    public static final int character_counter_overflowed_content_description = 2131886408;
    @StringRes
    public static final int character_counter_pattern = 2131886409;
    @StringRes
    public static final int chip_text = 2131886411;
    @StringRes
    public static final int clear_text_end_icon_content_description = 2131886412;
    @StringRes
    public static final int close_drawer = 2131886413;
    @StringRes
    public static final int close_sheet = 2131886414;
    /**
     * The four common_text ids run 2131886420 to 2131886423, and conch_action_back then starts at
     * 2131886426.
     */
    @StringRes
    public static final int common_text_cancel = 2131886420;
    @StringRes
    public static final int common_text_msg_connect_exception = 2131886421;
    @StringRes
    public static final int common_text_msg_server_failure = 2131886422;
    @StringRes
    public static final int common_text_ok = 2131886423;
    /**
     * The 48 conch ids from here through conch_task_word_count cover 2131886426 to 2131886473 with
     * no gap, counting conch_network_error, whose value is set only in the static block.
     */
    @StringRes
    public static final int conch_action_back = 2131886426;
    @StringRes
    public static final int conch_action_close = 2131886427;
    @StringRes
    public static final int conch_action_continue = 2131886428;
    @StringRes
    public static final int conch_action_finish = 2131886429;
    @StringRes
    public static final int conch_action_next = 2131886430;
    @StringRes
    public static final int conch_action_redo = 2131886431;
    @StringRes
    public static final int conch_action_retry = 2131886432;
    @StringRes
    public static final int conch_action_submit = 2131886433;
    @StringRes
    public static final int conch_challenge_blind_listen = 2131886434;
    /**
     * The three countdown ids are consecutive, 2131886435, 2131886436 and 2131886437, in the same
     * order as their suffixes.
     */
    @StringRes
    public static final int conch_challenge_countdown_1 = 2131886435;
    @StringRes
    public static final int conch_challenge_countdown_2 = 2131886436;
    @StringRes
    public static final int conch_challenge_countdown_3 = 2131886437;
    @StringRes
    public static final int conch_challenge_exit_confirm_message = 2131886438;
    @StringRes
    public static final int conch_challenge_exit_confirm_title = 2131886439;
    @StringRes
    public static final int conch_challenge_show_answer = 2131886440;
    @StringRes
    public static final int conch_challenge_translation = 2131886441;
    @StringRes
    public static final int conch_empty_data = 2131886442;
    @StringRes
    public static final int conch_home_title = 2131886443;
    @StringRes
    public static final int conch_loading = 2131886444;
    @StringRes
    public static final int conch_module_name = 2131886445;
    /**
     * Declared as a blank final, so the compiler requires the static block below to assign it
     * exactly once, and callers read its value at run time instead of copying it into their own
     * code.
     */
    @StringRes
    public static final int conch_network_error;
    @StringRes
    public static final int conch_next_popup_again = 2131886447;
    @StringRes
    public static final int conch_next_popup_title = 2131886448;
    @StringRes
    public static final int conch_next_popup_understood = 2131886449;
    /**
     * Part titles 1 to 4 map in order to 2131886450 through 2131886453.
     */
    @StringRes
    public static final int conch_part_1_title = 2131886450;
    @StringRes
    public static final int conch_part_2_title = 2131886451;
    @StringRes
    public static final int conch_part_3_title = 2131886452;
    @StringRes
    public static final int conch_part_4_title = 2131886453;
    @StringRes
    public static final int conch_record_evaluating = 2131886454;
    @StringRes
    public static final int conch_record_failed = 2131886455;
    @StringRes
    public static final int conch_record_good = 2131886456;
    @StringRes
    public static final int conch_record_great = 2131886457;
    @StringRes
    public static final int conch_record_nice = 2131886458;
    @StringRes
    public static final int conch_record_perfect = 2131886459;
    @StringRes
    public static final int conch_record_permission_denied = 2131886460;
    @StringRes
    public static final int conch_record_recording = 2131886461;
    @StringRes
    public static final int conch_record_tap_to_start = 2131886462;
    @StringRes
    public static final int conch_skill_appraise_title = 2131886463;
    @StringRes
    public static final int conch_skill_module_name = 2131886464;
    @StringRes
    public static final int conch_tab_home = 2131886465;
    @StringRes
    public static final int conch_tab_skill = 2131886466;
    @StringRes
    public static final int conch_task_continue = 2131886467;
    @StringRes
    public static final int conch_task_difficulty = 2131886468;
    @StringRes
    public static final int conch_task_duration = 2131886469;
    @StringRes
    public static final int conch_task_learned = 2131886470;
    @StringRes
    public static final int conch_task_start = 2131886471;
    @StringRes
    public static final int conch_task_unlearned = 2131886472;
    @StringRes
    public static final int conch_task_word_count = 2131886473;
    /**
     * After the conch run the values spread out again, from 2131886487 here to 2131886588 for the
     * second fab id, with gaps of varying size.
     */
    @StringRes
    public static final int crop_image_menu_crop = 2131886487;
    @StringRes
    public static final int default_error_message = 2131886488;
    @StringRes
    public static final int default_popup_window_title = 2131886491;
    @StringRes
    public static final int dropdown_menu = 2131886497;
    @StringRes
    public static final int error_icon_content_description = 2131886513;
    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2131886584;
    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131886587;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131886588;
    /**
     * The two ga ids are consecutive, 2131886634 and 2131886635, and are followed by a jump to
     * 2131886768.
     */
    @StringRes
    public static final int ga_sampleFrequency = 2131886634;
    @StringRes
    public static final int ga_trackingId = 2131886635;
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131886768;
    @StringRes
    public static final int icon_content_description = 2131886783;
    @StringRes
    public static final int in_progress = 2131886786;
    @StringRes
    public static final int indeterminate = 2131886787;
    @StringRes
    public static final int item_view_role_description = 2131886792;
    @StringRes
    public static final int label = 2131886797;
    /**
     * The 15 m3 ids, 2131886837 to 2131886851, and the 20 material ids that follow, 2131886852 to
     * 2131886871, form one unbroken run of 35 values.
     */
    @StringRes
    public static final int m3_ref_typeface_brand_medium = 2131886837;
    @StringRes
    public static final int m3_ref_typeface_brand_regular = 2131886838;
    @StringRes
    public static final int m3_ref_typeface_plain_medium = 2131886839;
    @StringRes
    public static final int m3_ref_typeface_plain_regular = 2131886840;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized = 2131886841;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886842;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886843;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131886844;
    @StringRes
    public static final int m3_sys_motion_easing_legacy = 2131886845;
    @StringRes
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131886846;
    @StringRes
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131886847;
    @StringRes
    public static final int m3_sys_motion_easing_linear = 2131886848;
    @StringRes
    public static final int m3_sys_motion_easing_standard = 2131886849;
    @StringRes
    public static final int m3_sys_motion_easing_standard_accelerate = 2131886850;
    @StringRes
    public static final int m3_sys_motion_easing_standard_decelerate = 2131886851;
    @StringRes
    public static final int material_clock_display_divider = 2131886852;
    @StringRes
    public static final int material_clock_toggle_content_description = 2131886853;
    @StringRes
    public static final int material_hour_selection = 2131886854;
    @StringRes
    public static final int material_hour_suffix = 2131886855;
    @StringRes
    public static final int material_minute_selection = 2131886856;
    @StringRes
    public static final int material_minute_suffix = 2131886857;
    @StringRes
    public static final int material_motion_easing_accelerated = 2131886858;
    @StringRes
    public static final int material_motion_easing_decelerated = 2131886859;
    @StringRes
    public static final int material_motion_easing_emphasized = 2131886860;
    @StringRes
    public static final int material_motion_easing_linear = 2131886861;
    @StringRes
    public static final int material_motion_easing_standard = 2131886862;
    @StringRes
    public static final int material_slider_range_end = 2131886863;
    @StringRes
    public static final int material_slider_range_start = 2131886864;
    @StringRes
    public static final int material_timepicker_am = 2131886865;
    @StringRes
    public static final int material_timepicker_clock_mode_description = 2131886866;
    @StringRes
    public static final int material_timepicker_hour = 2131886867;
    @StringRes
    public static final int material_timepicker_minute = 2131886868;
    @StringRes
    public static final int material_timepicker_pm = 2131886869;
    @StringRes
    public static final int material_timepicker_select_time = 2131886870;
    @StringRes
    public static final int material_timepicker_text_input_mode_description = 2131886871;
    /**
     * The 36 mtrl ids run from 2131886884 to 2131886919, and navigation_menu continues the run at
     * 2131886920.
     */
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2131886884;
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131886885;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886886;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886887;
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2131886888;
    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2131886889;
    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2131886890;
    @StringRes
    public static final int mtrl_picker_cancel = 2131886891;
    @StringRes
    public static final int mtrl_picker_confirm = 2131886892;
    @StringRes
    public static final int mtrl_picker_date_header_selected = 2131886893;
    @StringRes
    public static final int mtrl_picker_date_header_title = 2131886894;
    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2131886895;
    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2131886896;
    @StringRes
    public static final int mtrl_picker_invalid_format = 2131886897;
    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2131886898;
    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2131886899;
    @StringRes
    public static final int mtrl_picker_invalid_range = 2131886900;
    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2131886901;
    @StringRes
    public static final int mtrl_picker_out_of_range = 2131886902;
    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2131886903;
    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2131886904;
    @StringRes
    public static final int mtrl_picker_range_header_selected = 2131886905;
    @StringRes
    public static final int mtrl_picker_range_header_title = 2131886906;
    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2131886907;
    @StringRes
    public static final int mtrl_picker_save = 2131886908;
    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 2131886909;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886910;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886911;
    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 2131886912;
    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 2131886913;
    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 2131886914;
    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886915;
    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2131886916;
    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886917;
    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2131886918;
    @StringRes
    public static final int mtrl_timepicker_confirm = 2131886919;
    @StringRes
    public static final int navigation_menu = 2131886920;
    /**
     * not_selected, off and on are 2131886924, 2131886925 and 2131886928, so two values between
     * off and on have no field here.
     */
    @StringRes
    public static final int not_selected = 2131886924;
    @StringRes
    public static final int off = 2131886925;
    @StringRes
    public static final int on = 2131886928;
    @StringRes
    public static final int page_load_fail = 2131886934;
    /**
     * The password and path ids are five consecutive values, 2131886944 to 2131886948.
     */
    @StringRes
    public static final int password_toggle_content_description = 2131886944;
    @StringRes
    public static final int path_password_eye = 2131886945;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131886946;
    @StringRes
    public static final int path_password_eye_mask_visible = 2131886947;
    @StringRes
    public static final int path_password_strike_through = 2131886948;
    /**
     * refresh jumps to 2131887210; the last six ids, up to template_percent at 2131887346, are
     * spaced far apart but still ascend.
     */
    @StringRes
    public static final int refresh = 2131887210;
    @StringRes
    public static final int search_menu_title = 2131887227;
    @StringRes
    public static final int selected = 2131887235;
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131887338;
    @StringRes
    public static final int tab = 2131887344;
    @StringRes
    public static final int template_percent = 2131887346;

    static {
        // The single assignment of the blank final declared above; 2131886446 sits between
        // conch_module_name at 2131886445 and conch_next_popup_again at 2131886447.
        conch_network_error = 2131886446;
    }

    /**
     * Together with the final class, the private constructor keeps this holder of static ids from
     * being instantiated or subclassed.
     */
    private StringResIds() {
    }
}

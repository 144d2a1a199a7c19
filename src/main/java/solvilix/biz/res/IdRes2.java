/*
 * Declares named int constants as public static final fields with no state or methods. Each is a
 * compile-time constant that javac inlines into callers, so callers must be recompiled to see a
 * changed value. Values rise strictly down the list, so all are distinct and the fields can share
 * one switch as case labels. Gaps between neighbours vary, so no value follows from another's.
 */
package solvilix.biz.res;

public final class IdRes2 {
    /**
     * add holds the smallest value, 2131361881; the next field starts 154 higher at 2131362035.
     */
    public static final int add = 2131361881;
    /**
     * These ten fields run consecutively from 2131362035 to 2131362044.
     */
    public static final int biz_checkin_share_detail = 2131362035;
    public static final int biz_checkin_share_iv_link_icon = 2131362036;
    public static final int biz_checkin_share_iv_snapshot = 2131362037;
    public static final int biz_checkin_share_qzone = 2131362038;
    public static final int biz_checkin_share_tv_link_summary = 2131362039;
    public static final int biz_checkin_share_wechat = 2131362040;
    public static final int biz_checkin_share_wechat_moments = 2131362041;
    public static final int biz_checkin_share_weibo = 2131362042;
    public static final int biz_checkin_tablayout = 2131362043;
    public static final int biz_checkin_viewpager = 2131362044;
    /**
     * After that run the values jump 201, from 2131362044 to 2131362245, and then continue in
     * pairs and short runs.
     */
    public static final int btn_checkin_need_help_more = 2131362245;
    public static final int btn_checkin_need_help_quit = 2131362246;
    public static final int btn_save_time = 2131362331;
    public static final int check_pop_close = 2131362448;
    /**
     * Four consecutive values, 2131362452 to 2131362455, start here after a gap of four from
     * check_pop_close.
     */
    public static final int checkin_all_diary = 2131362452;
    public static final int checkin_avatar = 2131362453;
    public static final int checkin_box = 2131362454;
    public static final int checkin_box_title = 2131362455;
    public static final int checkin_list = 2131362463;
    public static final int checkin_list_edit = 2131362464;
    public static final int checkin_makeup_empty = 2131362467;
    public static final int checkin_makeup_indicator_wrapper = 2131362468;
    public static final int checkin_makeup_list = 2131362469;
    public static final int checkin_name = 2131362470;
    public static final int checkin_pop = 2131362472;
    public static final int checkin_pop_contaner = 2131362473;
    public static final int checkin_soup = 2131362475;
    public static final int checkin_title = 2131362477;
    /**
     * confirm, date, diary and the next few fields are isolated values with uneven gaps; for
     * example, 2131362582 to 2131362852 is a step of 270.
     */
    public static final int confirm = 2131362582;
    public static final int date = 2131362852;
    public static final int diary = 2131362900;
    public static final int divider_message_detail_new = 2131362918;
    public static final int go_checkin = 2131363186;
    public static final int hour = 2131363302;
    /**
     * indicator_wrapper and info hold adjacent values, 2131363373 and 2131363374.
     */
    public static final int indicator_wrapper = 2131363373;
    public static final int info = 2131363374;
    public static final int iv_category_icon = 2131363462;
    public static final int iv_message_item_arrow = 2131363627;
    public static final int iv_message_item_image = 2131363628;
    public static final int layout_category_content = 2131363912;
    public static final int layout_empty = 2131363950;
    /**
     * Three adjacent values, 2131364003 to 2131364005, start here.
     */
    public static final int layout_message_item_image_container = 2131364003;
    public static final int layout_message_item_text_content = 2131364004;
    public static final int layout_message_list_empty = 2131364005;
    public static final int layout_time_row = 2131364072;
    public static final int layout_wechat_section = 2131364098;
    public static final int line = 2131364133;
    /**
     * Six consecutive values, 2131364254 through 2131364259, cover the four numbered
     * ll_message_center_hint_arrow fields, the fake_menu field and ll_message_settings_list.
     */
    public static final int ll_message_center_hint_arrow_1 = 2131364254;
    public static final int ll_message_center_hint_arrow_2 = 2131364255;
    public static final int ll_message_center_hint_arrow_3 = 2131364256;
    public static final int ll_message_center_hint_arrow_4 = 2131364257;
    public static final int ll_message_center_hint_fake_menu = 2131364258;
    public static final int ll_message_settings_list = 2131364259;
    public static final int more = 2131364464;
    public static final int no_diary_container = 2131364531;
    /**
     * Seven consecutive values, 2131364535 to 2131364541, start here and run through nomal_name.
     */
    public static final int nomal_avatar = 2131364535;
    public static final int nomal_bg = 2131364536;
    public static final int nomal_content = 2131364537;
    public static final int nomal_date = 2131364538;
    public static final int nomal_days = 2131364539;
    public static final int nomal_info = 2131364540;
    public static final int nomal_name = 2131364541;
    public static final int note = 2131364546;
    public static final int notification_disable = 2131364553;
    public static final int notification_name = 2131364556;
    public static final int notification_setting_container = 2131364559;
    /**
     * np_hour and np_minute are adjacent, 2131364561 and 2131364562.
     */
    public static final int np_hour = 2131364561;
    public static final int np_minute = 2131364562;
    public static final int panel = 2131364604;
    public static final int picker = 2131364669;
    public static final int pull_to_refresh_progress = 2131364728;
    /**
     * Each field is final, so assigning it elsewhere fails to compile; a new id needs a new
     * declaration, and reusing an existing value would break a switch that lists both.
     */
    public static final int rv_message_category = 2131364932;
    public static final int rv_message_list = 2131364933;
    public static final int send_diary = 2131365047;
    public static final int slide_cell = 2131365173;
    public static final int substract = 2131365290;
    public static final int swipe_refresh_category = 2131365314;
    public static final int swipe_refresh_message_list = 2131365315;
    public static final int switch_setting = 2131365330;
    public static final int switch_wechat_reminder = 2131365334;
    public static final int today_bg = 2131365441;
    public static final int today_content = 2131365443;
    public static final int today_info = 2131365444;
    /**
     * Three adjacent values, 2131365600 to 2131365602, follow tv_audit after a gap of 39.
     */
    public static final int tv_audit = 2131365561;
    public static final int tv_category_summary = 2131365600;
    public static final int tv_category_time = 2131365601;
    public static final int tv_category_title = 2131365602;
    public static final int tv_empty = 2131365746;
    /**
     * The longest run in this class, twelve values from 2131365964 to 2131365975, starts here and
     * ends at tv_message_list_more_menu_setting.
     */
    public static final int tv_message_center_hint_content = 2131365964;
    public static final int tv_message_center_hint_ok = 2131365965;
    public static final int tv_message_center_more_menu_mark_all_read = 2131365966;
    public static final int tv_message_center_more_menu_setting = 2131365967;
    public static final int tv_message_detail_new_content = 2131365968;
    public static final int tv_message_detail_new_time = 2131365969;
    public static final int tv_message_detail_new_title = 2131365970;
    public static final int tv_message_item_summary = 2131365971;
    public static final int tv_message_item_time = 2131365972;
    public static final int tv_message_item_title = 2131365973;
    public static final int tv_message_list_more_menu_mark_all_read = 2131365974;
    public static final int tv_message_list_more_menu_setting = 2131365975;
    /**
     * Right after that run the value jumps 223, from 2131365975 to 2131366198.
     */
    public static final int tv_reminder_time = 2131366198;
    public static final int tv_setting_title = 2131366290;
    public static final int tv_tab_label = 2131366371;
    public static final int tv_text_count = 2131366400;
    public static final int tv_time_header = 2131366403;
    public static final int tv_unread_badge = 2131366479;
    public static final int v_divider = 2131366554;
    public static final int v_hint_divider = 2131366563;
    public static final int v_hint_setting = 2131366564;
    public static final int v_message_list_divider = 2131366582;
    public static final int view_category_divider = 2131366636;
    public static final int view_guide_overlay = 2131366650;
    public static final int view_hour_highlight = 2131366655;
    public static final int view_loading = 2131366663;
    /**
     * These three fields are consecutive, 2131366666 to 2131366668.
     */
    public static final int view_message_center_hint_arrow_stub = 2131366666;
    public static final int view_message_item_unread_dot = 2131366667;
    public static final int view_minute_highlight = 2131366668;
    public static final int web_view = 2131366774;
    /**
     * The final three values, 2131366777 to 2131366779, are consecutive and the largest in the
     * class.
     */
    public static final int wechat_notification_container = 2131366777;
    public static final int wechat_notify_time = 2131366778;
    public static final int wechat_remind_disable = 2131366779;

    /**
     * Private and empty, so other classes cannot call new on it and use only its static fields.
     */
    private IdRes2() {
    }
}

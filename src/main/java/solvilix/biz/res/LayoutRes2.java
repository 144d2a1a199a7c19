/*
 * Holds named int constants as public static final fields, with no state or methods. javac inlines
 * each value into compiled callers, so a changed value needs those callers rebuilt. Renaming a
 * field breaks callers that use it by name.
 */
package solvilix.biz.res;

public final class LayoutRes2 {
    /**
     * The first value, 2131558480, stands apart; the next field is 31 higher.
     */
    public static final int biz_activity_notification_setting = 2131558480;
    /**
     * Sixteen consecutive values, 2131558511 through 2131558526, run from here to
     * biz_checkin_layout_tab_item.
     */
    public static final int biz_checkin_activity_checkin = 2131558511;
    public static final int biz_checkin_activity_checkin_detail = 2131558512;
    public static final int biz_checkin_activity_checkin_diary = 2131558513;
    public static final int biz_checkin_activity_checkin_list = 2131558514;
    public static final int biz_checkin_activity_checkin_makeup_list = 2131558515;
    public static final int biz_checkin_activity_describe_checkin = 2131558516;
    public static final int biz_checkin_activity_share = 2131558517;
    public static final int biz_checkin_common_item_load_more = 2131558518;
    public static final int biz_checkin_fragment_checked = 2131558519;
    public static final int biz_checkin_item_checkin = 2131558520;
    public static final int biz_checkin_item_checkin_make_up = 2131558521;
    public static final int biz_checkin_layout_diary_toast = 2131558522;
    public static final int biz_checkin_layout_link = 2131558523;
    public static final int biz_checkin_layout_need_help_dialog = 2131558524;
    public static final int biz_checkin_layout_snapshot = 2131558525;
    public static final int biz_checkin_layout_tab_item = 2131558526;
    /**
     * Three isolated values follow, 2131558541, 2131558549 and 2131558584, which are 8 and 35
     * apart.
     */
    public static final int biz_fragment_checkin_remind_modify = 2131558541;
    public static final int biz_item_notification_setting = 2131558549;
    public static final int biz_layout_picker = 2131558584;
    /**
     * The last fourteen fields are consecutive, 2131558598 to 2131558611. Every value in the class
     * rises down the list, so none repeats and all can serve together as switch case labels.
     */
    public static final int biz_message_activity_message_category = 2131558598;
    public static final int biz_message_activity_message_detail_new = 2131558599;
    public static final int biz_message_activity_message_list = 2131558600;
    public static final int biz_message_activity_message_settings = 2131558601;
    public static final int biz_message_dialog_time_picker = 2131558602;
    public static final int biz_message_item_category = 2131558603;
    public static final int biz_message_item_message = 2131558604;
    public static final int biz_message_item_setting = 2131558605;
    public static final int biz_message_item_setting_time = 2131558606;
    public static final int biz_message_item_setting_wechat = 2131558607;
    public static final int biz_message_item_time_header = 2131558608;
    public static final int biz_message_layout_message_center_hint = 2131558609;
    public static final int biz_message_layout_message_center_more_menu = 2131558610;
    public static final int biz_message_layout_message_list_more_menu = 2131558611;

    /**
     * Private, so other classes cannot create an instance.
     */
    private LayoutRes2() {
    }
}

/*
 * Lists named int constants as public static final fields, with no state or methods. Each value is
 * inlined into compiled callers, so a changed value needs those callers rebuilt. Renaming a field
 * breaks any source that reads it, even when the value stays the same.
 */
package solvilix.biz.res;

public final class DrawableRes2 {
    /**
     * The first 28 fields form one consecutive run, 2131231114 through 2131231141, one step per
     * line.
     */
    public static final int biz_checkin_bg_check_detail = 2131231114;
    public static final int biz_checkin_bg_check_nomal = 2131231115;
    public static final int biz_checkin_bg_need_help_dialog = 2131231116;
    public static final int biz_checkin_bg_snapshot = 2131231117;
    public static final int biz_checkin_diary_audit = 2131231118;
    public static final int biz_checkin_diary_audit_bg = 2131231119;
    public static final int biz_checkin_diary_toast_ic = 2131231120;
    public static final int biz_checkin_ic_gear_lhs = 2131231121;
    public static final int biz_checkin_ic_gear_rhs = 2131231122;
    public static final int biz_checkin_ic_machine_disable = 2131231123;
    public static final int biz_checkin_ic_machine_enable = 2131231124;
    public static final int biz_checkin_icon_checkin_list_no_diary = 2131231125;
    public static final int biz_checkin_icon_close_pop = 2131231126;
    public static final int biz_checkin_icon_diary = 2131231127;
    public static final int biz_checkin_icon_edit = 2131231128;
    public static final int biz_checkin_icon_need_help_quit = 2131231129;
    public static final int biz_checkin_icon_plan = 2131231130;
    public static final int biz_checkin_icon_right_checkin = 2131231131;
    /**
     * These two sit at 2131231132 and 2131231133 inside the first run; each value is bound to its
     * name, not its line, so reordering declarations changes nothing a caller sees.
     */
    public static final int biz_checkin_icon_solvilix_share_dialog_wechat_friends_checkin = 2131231132;
    public static final int biz_checkin_icon_solvilix_share_dialog_wechat_moments_checkin = 2131231133;
    public static final int biz_checkin_icon_share_detail = 2131231134;
    public static final int biz_checkin_icon_share_type_img_gray = 2131231135;
    public static final int biz_checkin_icon_share_type_link_gray = 2131231136;
    public static final int biz_checkin_icon_star_little = 2131231137;
    public static final int biz_checkin_massege = 2131231138;
    public static final int biz_checkin_selector_need_more_button_gradient = 2131231139;
    public static final int biz_checkin_shape_checkin_box = 2131231140;
    public static final int biz_checkin_shape_diary_toast = 2131231141;
    /**
     * Here the spacing turns irregular: 2131231181, 2131231203 and 2131231219 are 22 and 16 apart,
     * so the next value cannot be predicted by adding one.
     */
    public static final int biz_icon_group_arrow_down = 2131231181;
    public static final int biz_icon_minus = 2131231203;
    public static final int biz_icon_plus = 2131231219;
    /**
     * A second consecutive run of 19 values, 2131231258 to 2131231276, covers this and the
     * following entries.
     */
    public static final int biz_message_gradient_picker_bottom = 2131231258;
    public static final int biz_message_gradient_picker_top = 2131231259;
    public static final int biz_message_icon_message_center_arrow_black = 2131231260;
    public static final int biz_message_icon_message_center_arrow_blue = 2131231261;
    public static final int biz_message_icon_message_center_arrow_green = 2131231262;
    public static final int biz_message_icon_message_center_empty = 2131231263;
    public static final int biz_message_icon_message_center_more = 2131231264;
    public static final int biz_message_shape_category_badge = 2131231265;
    public static final int biz_message_shape_message_center_hint_background = 2131231266;
    public static final int biz_message_shape_message_center_hint_circle = 2131231267;
    public static final int biz_message_shape_message_center_more_menu_background = 2131231268;
    public static final int biz_message_shape_message_center_more_menu_triangle = 2131231269;
    public static final int biz_message_shape_message_detail_background = 2131231270;
    public static final int biz_message_shape_message_list_unread_dot = 2131231271;
    public static final int biz_message_shape_message_text_bg = 2131231272;
    public static final int biz_message_shape_message_text_bg_with_image = 2131231273;
    public static final int biz_message_shape_picker_selection = 2131231274;
    public static final int biz_message_shape_setting_divider = 2131231275;
    public static final int biz_message_shape_time_picker_background = 2131231276;
    /**
     * The last value, 2131231311, is the largest, since every value here rises down the list; no
     * two fields share a value, which a switch over these constants relies on to compile.
     */
    public static final int biz_rotate_arrow_right = 2131231311;

    /**
     * Private, so other classes cannot call new on this holder.
     */
    private DrawableRes2() {
    }
}

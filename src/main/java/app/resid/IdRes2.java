/*
 * Holds 70 static int constants sorted by name, whose values rise strictly from 2131361812 to
 * 2131366746 but skip many numbers along the way.
 */
package app.resid;

public final class IdRes2 {
    /**
     * These are compile-time constants whose values are inlined into the code that uses them, so a
     * change here needs that code to be recompiled.
     */
    public static final int academy = 2131361812;
    public static final int academy_react = 2131361813;
    /**
     * The gaps start early: academy_react is 2131361813 but amount is 2131361897, so the distance
     * between neighbouring values cannot be used to find or count constants.
     */
    public static final int amount = 2131361897;
    public static final int arrow = 2131361963;
    public static final int arrow_profile = 2131361964;
    public static final int avatar = 2131361992;
    public static final int avatar_container = 2131361993;
    public static final int badge_num = 2131362001;
    public static final int badge_pill = 2131362002;
    public static final int badge_red_dot = 2131362003;
    public static final int bg_tb = 2131362030;
    public static final int big_member_component_bg = 2131362032;
    public static final int big_member_crown = 2131362033;
    public static final int biz_app_sdk_tab_key_last_icon = 2131362034;
    public static final int checkin_num = 2131362471;
    public static final int container = 2131362590;
    public static final int container_base = 2131362603;
    public static final int continuous_num = 2131362793;
    public static final int discovery = 2131362910;
    public static final int discovery_react = 2131362911;
    public static final int home = 2131363282;
    public static final int icon = 2131363308;
    /**
     * Paired names get adjacent values: id_eyes_switch 2131363311 with id_eyes_tv_label
     * 2131363312, and id_night_switch 2131363320 with id_night_tv_label 2131363321.
     */
    public static final int id_eyes_switch = 2131363311;
    public static final int id_eyes_tv_label = 2131363312;
    public static final int id_night_switch = 2131363320;
    public static final int id_night_tv_label = 2131363321;
    /**
     * The six id_setting constants form an unbroken run, 2131363322 to 2131363327, in name order.
     */
    public static final int id_setting_divider = 2131363322;
    public static final int id_setting_eyes = 2131363323;
    public static final int id_setting_night = 2131363324;
    public static final int id_setting_switch = 2131363325;
    public static final int id_setting_tv_info = 2131363326;
    public static final int id_setting_tv_label = 2131363327;
    public static final int indicator = 2131363371;
    public static final int iv_arrow = 2131363429;
    public static final int iv_logo = 2131363620;
    public static final int iv_notification = 2131363667;
    public static final int layout_about_us_container = 2131363891;
    public static final int layout_badge_num = 2131363905;
    public static final int layout_checkin_num = 2131363915;
    public static final int layout_continuous_num = 2131363929;
    public static final int layout_learn_data_container = 2131363993;
    public static final int layout_open_source_list = 2131364016;
    public static final int layout_recommend_container = 2131364032;
    public static final int layout_user_header_profile = 2131364096;
    public static final int menu_child_privacy_policy = 2131364428;
    public static final int menu_forum_regulation = 2131364430;
    /**
     * menu_notification_container (2131364433) follows menu_notification (2131364432) because a
     * name that extends another sorts right after it.
     */
    public static final int menu_notification = 2131364432;
    public static final int menu_notification_container = 2131364433;
    public static final int menu_personal_info = 2131364434;
    public static final int menu_privacy_policy = 2131364435;
    public static final int menu_service_policy = 2131364437;
    public static final int menu_setting = 2131364438;
    public static final int menu_third_party = 2131364440;
    public static final int menu_young = 2131364441;
    public static final int mine = 2131364447;
    public static final int notification_notify = 2131364557;
    public static final int notification_num = 2131364558;
    public static final int recommend_label = 2131364835;
    public static final int sv = 2131365306;
    public static final int title = 2131365431;
    public static final int tv_app_name = 2131365550;
    public static final int tv_app_slogan = 2131365552;
    public static final int tv_app_version = 2131365553;
    public static final int tv_copyright = 2131365670;
    public static final int tv_icp = 2131365889;
    public static final int tv_lib_link = 2131365947;
    public static final int tv_lib_name = 2131365948;
    /**
     * Character order puts user_id before username, since the underscore precedes the letter n;
     * their values 2131366543 and 2131366545 keep that order.
     */
    public static final int user_id = 2131366543;
    public static final int username = 2131366545;
    public static final int vip_icon = 2131366746;

    /**
     * The private constructor prevents instances; only the constants are meant to be used.
     */
    private IdRes2() {
    }
}

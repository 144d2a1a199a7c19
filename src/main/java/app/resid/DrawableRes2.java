/*
 * Holds 71 static int constants sorted by name, with values running consecutively from 2131231024
 * to 2131231094; nothing here computes or changes them.
 */
package app.resid;

public final class DrawableRes2 {
    /**
     * These are compile-time constants, inlined into every class that reads them, so editing a
     * number here only takes effect in code compiled against the new value.
     */
    public static final int biz_app_sdk_avater_big_member_bg = 2131231024;
    public static final int biz_app_sdk_avater_normal_bg = 2131231025;
    public static final int biz_app_sdk_avater_vip_bg = 2131231026;
    /**
     * Each value equals 2131231024 plus the constant's position counted from zero; this one is at
     * position 3, so its value is 2131231027.
     */
    public static final int biz_app_sdk_base_splash_skip_button = 2131231027;
    public static final int biz_app_sdk_bg_big_member_nickname = 2131231028;
    public static final int biz_app_sdk_bg_mine_profile = 2131231029;
    public static final int biz_app_sdk_bg_shadow = 2131231030;
    public static final int biz_app_sdk_bg_shadow_round = 2131231031;
    public static final int biz_app_sdk_bg_splash = 2131231032;
    public static final int biz_app_sdk_big_member_component_bg = 2131231033;
    public static final int biz_app_sdk_big_member_expire_time_bg = 2131231034;
    public static final int biz_app_sdk_cell_campaign = 2131231035;
    /**
     * With no gaps between values, a value alone identifies its constant: 2131231036, for example,
     * can only be biz_app_sdk_cell_coin.
     */
    public static final int biz_app_sdk_cell_coin = 2131231036;
    public static final int biz_app_sdk_cell_copyright_complaints = 2131231037;
    public static final int biz_app_sdk_cell_coupon = 2131231038;
    public static final int biz_app_sdk_cell_course = 2131231039;
    public static final int biz_app_sdk_cell_credentials = 2131231040;
    public static final int biz_app_sdk_cell_family_bundle = 2131231041;
    public static final int biz_app_sdk_cell_feedback = 2131231042;
    public static final int biz_app_sdk_cell_learning_experience = 2131231043;
    public static final int biz_app_sdk_cell_market_comment = 2131231044;
    public static final int biz_app_sdk_cell_order = 2131231045;
    public static final int biz_app_sdk_cell_privacy = 2131231046;
    /**
     * Name order is plain character order, so icon_arrow_right (2131231047) comes before
     * icon_arrow_right_goto_third (2131231048): a name that is a prefix of another sorts first.
     */
    public static final int biz_app_sdk_icon_arrow_right = 2131231047;
    public static final int biz_app_sdk_icon_arrow_right_goto_third = 2131231048;
    public static final int biz_app_sdk_icon_badge_star = 2131231049;
    public static final int biz_app_sdk_icon_child_privacy_policy = 2131231050;
    public static final int biz_app_sdk_icon_coins = 2131231051;
    public static final int biz_app_sdk_icon_collins = 2131231052;
    public static final int biz_app_sdk_icon_compaign = 2131231053;
    public static final int biz_app_sdk_icon_copy = 2131231054;
    public static final int biz_app_sdk_icon_coupon = 2131231055;
    public static final int biz_app_sdk_icon_course = 2131231056;
    /**
     * course and course_order sit side by side because one name extends the other, and their
     * values 2131231056 and 2131231057 follow the same order.
     */
    public static final int biz_app_sdk_icon_course_order = 2131231057;
    public static final int biz_app_sdk_icon_creation = 2131231058;
    public static final int biz_app_sdk_icon_credentials = 2131231059;
    public static final int biz_app_sdk_icon_crown = 2131231060;
    public static final int biz_app_sdk_icon_disclaimer = 2131231061;
    public static final int biz_app_sdk_icon_help_and_feedback = 2131231062;
    public static final int biz_app_sdk_icon_market_comment = 2131231063;
    public static final int biz_app_sdk_icon_message = 2131231064;
    public static final int biz_app_sdk_icon_navigation_bar_academy = 2131231065;
    public static final int biz_app_sdk_icon_navigation_bar_discovery = 2131231066;
    public static final int biz_app_sdk_icon_navigation_bar_home = 2131231067;
    public static final int biz_app_sdk_icon_navigation_bar_mine = 2131231068;
    public static final int biz_app_sdk_icon_notification = 2131231069;
    public static final int biz_app_sdk_icon_open_source = 2131231070;
    public static final int biz_app_sdk_icon_oup = 2131231071;
    public static final int biz_app_sdk_icon_partner = 2131231072;
    public static final int biz_app_sdk_icon_privacy_policy = 2131231073;
    public static final int biz_app_sdk_icon_privacy_settings = 2131231074;
    public static final int biz_app_sdk_icon_red_oval = 2131231075;
    public static final int biz_app_sdk_icon_redeem = 2131231076;
    public static final int biz_app_sdk_icon_service_policy = 2131231077;
    public static final int biz_app_sdk_icon_settings = 2131231078;
    public static final int biz_app_sdk_icon_share = 2131231079;
    public static final int biz_app_sdk_icon_splash_background_logo = 2131231080;
    public static final int biz_app_sdk_icon_splash_background_slogan = 2131231081;
    public static final int biz_app_sdk_icon_splash_third_advert_logo = 2131231082;
    public static final int biz_app_sdk_icon_user_badge = 2131231083;
    public static final int biz_app_sdk_icon_user_calendar = 2131231084;
    public static final int biz_app_sdk_icon_user_header_arrow = 2131231085;
    public static final int biz_app_sdk_icon_user_ring = 2131231086;
    /**
     * All 71 values are distinct, each one more than the previous, so a switch over these
     * constants compiles without duplicate-case errors.
     */
    public static final int biz_app_sdk_icon_vip = 2131231087;
    public static final int biz_app_sdk_icon_young = 2131231088;
    public static final int biz_app_sdk_notification_text_bg = 2131231089;
    public static final int biz_app_sdk_profile_avatar_ring = 2131231090;
    public static final int biz_app_sdk_profile_pill_bg = 2131231091;
    public static final int biz_app_sdk_profile_red_dot = 2131231092;
    public static final int biz_app_sdk_settings_icon_arrow_right = 2131231093;
    /**
     * The last constant, at position 70, ends at 2131231024 + 70 = 2131231094; any added constant
     * must be checked against this range so it does not duplicate an existing value.
     */
    public static final int biz_app_sdk_settings_selector_pressable_item = 2131231094;

    /**
     * The private constructor blocks instantiation; the class serves only as a namespace for the
     * constants.
     */
    private DrawableRes2() {
    }
}

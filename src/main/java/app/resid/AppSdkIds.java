/*
 * Groups fixed integer constants, one per name, with consecutive ascending values. The private
 * constructor stops the class from being instantiated, so the constants are only read as static
 * fields.
 */
package app.resid;

public final class AppSdkIds {
    public static final int biz_app_sdk_activity_about_solvilix = 2131558493;
    public static final int biz_app_sdk_activity_about_us = 2131558494;
    public static final int biz_app_sdk_activity_privacy_settings = 2131558495;
    public static final int biz_app_sdk_activity_recommend_setting = 2131558496;
    public static final int biz_app_sdk_item_mine = 2131558497;
    public static final int biz_app_sdk_item_mine_with_notification = 2131558498;
    public static final int biz_app_sdk_layout_about_solvilix_link_item = 2131558499;
    public static final int biz_app_sdk_layout_academy = 2131558500;
    public static final int biz_app_sdk_layout_discovery = 2131558501;
    public static final int biz_app_sdk_layout_menu_notification = 2131558502;
    public static final int biz_app_sdk_layout_mine_grid_cell = 2131558503;
    public static final int biz_app_sdk_layout_mine_grid_content = 2131558504;
    public static final int biz_app_sdk_layout_mine_grid_row = 2131558505;
    public static final int biz_app_sdk_layout_user = 2131558506;
    public static final int biz_app_sdk_layout_user_profile_study = 2131558507;
    public static final int biz_app_sdk_settings_item_clickable = 2131558508;
    public static final int biz_app_sdk_settings_item_eyes_and_night = 2131558509;
    public static final int biz_app_sdk_settings_item_toggle = 2131558510;

    private AppSdkIds() {
    }
}

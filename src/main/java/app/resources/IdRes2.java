/*
 * Defines view ids for code in app.resources as literal integers rather than as references to the
 * generated R, so these numbers are fixed in source. A layout element matches an entry here only
 * when its id in R has the same number. Editing any value therefore changes which view a lookup
 * such as findViewById(IdRes2.tv_title) returns. Callers read the fields statically, and there is
 * no state.
 */
package app.resources;

/**
 * Holds only constant view id resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class IdRes2 {

    private IdRes2() {
    }

    /**
     * All values in this class are distinct and rise in the same order as the alphabetical names,
     * from 0x7f0a00a0 for api_base_url up to 0x7f0a1376 for web_view, so no two names share an id.
     */
    public static final int api_base_url = 0x7f0a00a0;
    public static final int apiv3_base_url = 0x7f0a00a1;
    public static final int biz_market_confirm_dialog = 0x7f0a0129;
    public static final int biz_rebind_avatar = 0x7f0a013a;
    public static final int biz_rebind_btn_abandon = 0x7f0a013b;
    public static final int biz_rebind_btn_continue = 0x7f0a013c;
    public static final int biz_rebind_btn_send_code = 0x7f0a013d;
    public static final int biz_rebind_btn_submit = 0x7f0a013e;
    public static final int biz_rebind_cb_protocol = 0x7f0a013f;
    public static final int biz_rebind_checkin_days = 0x7f0a0140;
    public static final int biz_rebind_code_input = 0x7f0a0141;
    public static final int biz_rebind_confirm_group = 0x7f0a0143;
    public static final int biz_rebind_nickname = 0x7f0a0144;
    public static final int biz_rebind_phone_input = 0x7f0a0145;
    public static final int biz_rebind_tv_protocol = 0x7f0a0149;
    public static final int biz_rebind_verify_group = 0x7f0a014a;
    public static final int biz_webview_snapshot_webview = 0x7f0a0151;
    public static final int cellular_assist_setting_container = 0x7f0a0274;
    public static final int cellular_assist_switch = 0x7f0a0275;
    public static final int clean_cache_container = 0x7f0a02d2;
    /**
     * Each field is final and set from a literal, so it is a constant variable and can serve as a
     * case label in a switch on View.getId(); the R-backed holders allow that only if their R
     * source is itself constant.
     */
    public static final int container = 0x7f0a031e;
    public static final int cur_time_zone = 0x7f0a040b;
    public static final int custom_menu_container = 0x7f0a0412;
    public static final int debug_container = 0x7f0a0429;
    public static final int http_confirm = 0x7f0a05e8;
    public static final int http_debug_option_container = 0x7f0a05e9;
    public static final int http_debug_switch = 0x7f0a05ea;
    public static final int id_setting_divider = 0x7f0a05fa;
    public static final int id_setting_switch = 0x7f0a05fd;
    public static final int id_setting_tv_info = 0x7f0a05fe;
    public static final int id_setting_tv_label = 0x7f0a05ff;
    public static final int indicator_wrapper = 0x7f0a062d;
    public static final int item_screenshot_setting = 0x7f0a0650;
    public static final int msg = 0x7f0a0a72;
    public static final int other_setting_time_zone = 0x7f0a0af3;
    public static final int player_compat_setting_container = 0x7f0a0b42;
    public static final int player_compat_switch = 0x7f0a0b43;
    public static final int screenshot_setting_switch = 0x7f0a0c8a;
    public static final int single_login_back = 0x7f0a0d21;
    public static final int single_login_container = 0x7f0a0d22;
    public static final int time_zone_container = 0x7f0a0e31;
    public static final int time_zone_label = 0x7f0a0e32;
    public static final int tv_title = 0x7f0a1219;
    public static final int view_indicator_text = 0x7f0a1303;
    public static final int web_view = 0x7f0a1376;
}

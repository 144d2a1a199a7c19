/*
 * Names the ids of layouts with the biz_ and common_ prefixes for code in app.resources. Each
 * field reads the same-named field of com.solvilix.kaoyan.R.layout, so the values follow the
 * resource build. The class of the same name in app.res2 holds the conch layouts instead.
 */
package app.resources;

/**
 * Holds only constant layout resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class LayoutRes2 {

    private LayoutRes2() {
    }

    public static final int biz_account_user_activity_single_login = com.solvilix.kaoyan.R.layout.biz_account_user_activity_single_login;
    public static final int biz_activity_debug = com.solvilix.kaoyan.R.layout.biz_activity_debug;
    public static final int biz_activity_other_setting = com.solvilix.kaoyan.R.layout.biz_activity_other_setting;
    public static final int biz_activity_rebind_confirm = com.solvilix.kaoyan.R.layout.biz_activity_rebind_confirm;
    public static final int biz_activity_time_zone = com.solvilix.kaoyan.R.layout.biz_activity_time_zone;
    /**
     * The four biz_core_layout_settings entries are separate ids; in name order, area comes before
     * the item_clickable, item_long_text and item_toggle variants.
     */
    public static final int biz_core_layout_settings_area = com.solvilix.kaoyan.R.layout.biz_core_layout_settings_area;
    public static final int biz_core_layout_settings_item_clickable = com.solvilix.kaoyan.R.layout.biz_core_layout_settings_item_clickable;
    public static final int biz_core_layout_settings_item_long_text = com.solvilix.kaoyan.R.layout.biz_core_layout_settings_item_long_text;
    public static final int biz_core_layout_settings_item_toggle = com.solvilix.kaoyan.R.layout.biz_core_layout_settings_item_toggle;
    public static final int biz_core_layout_splash_normal = com.solvilix.kaoyan.R.layout.biz_core_layout_splash_normal;
    public static final int biz_http_debug_view = com.solvilix.kaoyan.R.layout.biz_http_debug_view;
    public static final int biz_webview_activity_web_snapshot = com.solvilix.kaoyan.R.layout.biz_webview_activity_web_snapshot;
    /**
     * common_solvilix_progress_dialog sorts last because c follows b, and it is the only name here
     * that starts with common_.
     */
    public static final int common_solvilix_progress_dialog = com.solvilix.kaoyan.R.layout.common_solvilix_progress_dialog;
}

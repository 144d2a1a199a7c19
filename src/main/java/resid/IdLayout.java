package resid;

/**
 * Resource ids of the app's resource table, as the other holders give them.
 */
public final class IdLayout {

    private IdLayout() {
    }

    public static final int biz_app_sdk_activity_about_solvilix = 0x7f0d005d;
    public static final int biz_app_sdk_activity_about_us = 0x7f0d005e;
    public static final int biz_app_sdk_layout_about_solvilix_link_item = 0x7f0d0063;
    public static final int biz_app_sdk_layout_mine_grid_cell = 0x7f0d0067;
    public static final int biz_app_sdk_layout_mine_grid_content = 0x7f0d0068;
    public static final int biz_app_sdk_layout_mine_grid_row = 0x7f0d0069;
}

/*
 * Collects fixed integer view IDs as static constants for lookups such as findViewById; the
 * private constructor keeps the class a pure namespace with no instances.
 */
package app.res3;

public final class ViewIds {

    private ViewIds() {}

    /**
     * Each value is a plain literal, so it has to match the ID actually assigned in the inflated
     * layout, or findViewById returns null for that view.
     */
    public static final int bl_root = 0x7f0a0173;
    public static final int bottom_divider = 0x7f0a01aa;
    public static final int dialog_content = 0x7f0a044f;
    public static final int iv_content = 0x7f0a06a5;
    public static final int iv_select = 0x7f0a0799;
    public static final int iv_selected = 0x7f0a079d;
    public static final int rv_setting = 0x7f0a0c5c;
    public static final int switch_enable = 0x7f0a0dc9;
    public static final int tcp_download_progress = 0x7f0a0e0d;
    public static final int top_divider = 0x7f0a0e69;
    public static final int top_wrapper = 0x7f0a0e6d;
    public static final int tv_content = 0x7f0a0f1c;
    public static final int tv_ext_name = 0x7f0a0f9f;
    public static final int tv_ext_status_tag = 0x7f0a0fa1;
    public static final int tv_tip = 0x7f0a120b;
}

/*
 * Holds int constants that name views by id, for code that finds those views by name; the class
 * has no logic and, with its private constructor, no instances.
 */
package messageres;

/**
 * Resource ids of the app's resource table, as the other holders give them.
 */
public final class IdRes {

    private IdRes() {
    }

    /**
     * Each value has to equal the id the resource table gives that name, since a lookup with
     * another value finds no view or a different one.
     */
    public static final int iv_message_item_arrow = 0x7f0a072b;
    public static final int iv_message_item_image = 0x7f0a072c;
    public static final int layout_message_item_image_container = 0x7f0a08a3;
    public static final int layout_message_item_text_content = 0x7f0a08a4;
    public static final int layout_message_list_empty = 0x7f0a08a5;
    public static final int more = 0x7f0a0a70;
    public static final int rv_message_list = 0x7f0a0c45;
    public static final int slide_cell = 0x7f0a0d35;
    public static final int swipe_refresh_message_list = 0x7f0a0dc3;
    public static final int tv_message_item_summary = 0x7f0a1053;
    public static final int tv_message_item_time = 0x7f0a1054;
    public static final int tv_message_item_title = 0x7f0a1055;
    public static final int tv_message_list_more_menu_mark_all_read = 0x7f0a1056;
    public static final int tv_message_list_more_menu_setting = 0x7f0a1057;
    public static final int v_message_list_divider = 0x7f0a12b6;
    public static final int view_message_item_unread_dot = 0x7f0a130b;
}

package messageres;

/**
 * Resource ids of the app's resource table, as the other holders give them.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int biz_message_activity_message_list = 0x7f0d00c8;
    public static final int biz_message_item_message = 0x7f0d00cc;
    public static final int biz_message_layout_message_list_more_menu = 0x7f0d00d3;
}

package messageres;

/**
 * Resource ids of the app's resource table, as the other holders give them.
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int biz_message_shape_message_text_bg = 0x7f080228;
    public static final int biz_message_shape_message_text_bg_with_image = 0x7f080229;
}

package messageres;

/**
 * Resource ids of the app's resource table, as the other holders give them.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int biz_message_28bea0_165e50 = 0x7f06008d;
    public static final int biz_message_333333_666c76 = 0x7f060090;
    public static final int biz_message_999999_5f646d = 0x7f060092;
    public static final int biz_message_ff6230 = 0x7f060099;
}

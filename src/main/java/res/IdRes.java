package res;

/**
 * Holds only constant view id resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class IdRes {

    private IdRes() {
    }

    public static final int checkin_list_edit = 0x7f0a02a0;
    public static final int date = 0x7f0a0424;
    public static final int info = 0x7f0a062e;
    public static final int note = 0x7f0a0ac2;
    public static final int tv_audit = 0x7f0a0eb9;
    public static final int web_view = 0x7f0a1376;
}

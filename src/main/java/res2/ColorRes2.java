package res2;

/**
 * Re-exports R.color values as constants; never instantiated.
 */
public final class ColorRes2 {

    private ColorRes2() {
    }

    public static final int conch_tab_active = com.solvilix.kaoyan.R.color.conch_tab_active;

    public static final int conch_tab_inactive = com.solvilix.kaoyan.R.color.conch_tab_inactive;
}

package res;

/**
 * Re-exports R.color values as constants; never instantiated.
 */
public final class ColorRes2 {

    private ColorRes2() {
    }

    public static final int conch_blue_primary = com.solvilix.kaoyan.R.color.conch_blue_primary;
}

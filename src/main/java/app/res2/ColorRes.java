package app.res2;

/**
 * Holds only constant colour resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int conch_blue_primary = com.solvilix.kaoyan.R.color.conch_blue_primary;
}

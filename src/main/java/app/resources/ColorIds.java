package app.resources;

/**
 * Holds only constant colour resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int color_999999 = com.solvilix.kaoyan.R.color.color_999999;
}

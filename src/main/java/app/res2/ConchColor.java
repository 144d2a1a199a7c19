package app.res2;

/**
 * Holds only constant colour resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ConchColor {

    private ConchColor() {
    }

    public static final int conch_text_primary = com.solvilix.kaoyan.R.color.conch_text_primary;
}

package app.res;

/**
 * Holds only constant dimension resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int width6 = com.solvilix.kaoyan.R.dimen.width6;
}

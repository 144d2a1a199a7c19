package app.res;

/**
 * Holds only constant style resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class Styles {

    private Styles() {
    }

    public static final int BottomSheetDialog = com.solvilix.kaoyan.R.style.BottomSheetDialog;
}

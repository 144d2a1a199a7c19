package res;

/**
 * Re-exports R.style values as constants; never instantiated.
 */
public final class StyleRes2 {

    private StyleRes2() {
    }

    public static final int ConchBottomSheetDialog = com.solvilix.kaoyan.R.style.ConchBottomSheetDialog;
}

package app.res;

/**
 * Holds only constant style resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ResourceStyles {

    private ResourceStyles() {
    }

    public static final int SolvilixBase_Dialog_NoTitle = 0x7f1301d0;
    public static final int WgBottomSheetDialog = com.solvilix.kaoyan.R.style.WgBottomSheetDialog;
    public static final int biz_wg_BottomDialogStyle = com.solvilix.kaoyan.R.style.biz_wg_BottomDialogStyle;
}

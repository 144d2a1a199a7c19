package app.res4;

/**
 * Holds only constant style resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class StyleResources {

    private StyleResources() {
    }

    public static final int SolvilixBase_Dialog_NoTitle = 0x7f1301d0;
}

package app.ids;

/**
 * Holds only constant dimension resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ResDimen {

    private ResDimen() {
    }

    public static final int textsize13 = com.solvilix.kaoyan.R.dimen.textsize13;
    public static final int textsize14 = com.solvilix.kaoyan.R.dimen.textsize14;
    public static final int textsize16 = com.solvilix.kaoyan.R.dimen.textsize16;
    public static final int textsize18 = com.solvilix.kaoyan.R.dimen.textsize18;
    public static final int textsize20 = com.solvilix.kaoyan.R.dimen.textsize20;
    public static final int textsize22 = com.solvilix.kaoyan.R.dimen.textsize22;
    public static final int textsize24 = com.solvilix.kaoyan.R.dimen.textsize24;
    public static final int textsize32 = com.solvilix.kaoyan.R.dimen.textsize32;
    public static final int textsize36 = com.solvilix.kaoyan.R.dimen.textsize36;
    public static final int textsize42 = com.solvilix.kaoyan.R.dimen.textsize42;
    public static final int textsize64 = com.solvilix.kaoyan.R.dimen.textsize64;
}

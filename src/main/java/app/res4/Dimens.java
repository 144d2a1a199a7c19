package app.res4;

/**
 * Holds only constant dimension resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class Dimens {

    private Dimens() {
    }

    public static final int tools_media_textsize14 = com.solvilix.kaoyan.R.dimen.tools_media_textsize14;
    public static final int tools_media_textsize9 = com.solvilix.kaoyan.R.dimen.tools_media_textsize9;
    public static final int margin6 = com.solvilix.kaoyan.R.dimen.margin6;
    public static final int margin20 = com.solvilix.kaoyan.R.dimen.margin20;
}

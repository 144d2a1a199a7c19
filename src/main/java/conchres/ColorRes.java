package conchres;

/**
 * Re-exports R.color values as constants; never instantiated.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int conch_text_primary = com.solvilix.kaoyan.R.color.conch_text_primary;
}

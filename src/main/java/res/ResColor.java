package res;

/**
 * Re-exports R.color values as constants; never instantiated.
 */
public final class ResColor {

    private ResColor() {
    }

    public static final int phoneme_green_dark = com.solvilix.kaoyan.R.color.phoneme_green_dark;
}

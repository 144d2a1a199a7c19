/*
 * Gives code outside the R class the app's phoneme colour resource ids as plain int constants.
 */
package ids;

/**
 * Re-exports R.color values as constants; never instantiated.
 */
public final class ResColor {

    private ResColor() {
    }

    public static final int phoneme_green_dark = com.solvilix.kaoyan.R.color.phoneme_green_dark;

    public static final int phoneme_step_index = com.solvilix.kaoyan.R.color.phoneme_step_index;

    public static final int phoneme_step_underline = com.solvilix.kaoyan.R.color.phoneme_step_underline;
}

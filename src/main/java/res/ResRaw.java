/*
 * Each constant holds the value of the R.raw field of the same name, so code may refer to either
 * and get the same id.
 */
package res;

/**
 * Re-exports R.raw values as constants; never instantiated.
 */
public final class ResRaw {

    private ResRaw() {
    }

    public static final int phoneme_index = com.solvilix.kaoyan.R.raw.phoneme_index;

    public static final int phoneme_option_right = com.solvilix.kaoyan.R.raw.phoneme_option_right;

    public static final int phoneme_option_wrong = com.solvilix.kaoyan.R.raw.phoneme_option_wrong;
}

package res;

/**
 * Re-exports R.color values as constants; never instantiated.
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static final int phoneme_green_phoneme_text = com.solvilix.kaoyan.R.color.phoneme_green_phoneme_text;

    public static final int phoneme_separator_color = com.solvilix.kaoyan.R.color.phoneme_separator_color;
}

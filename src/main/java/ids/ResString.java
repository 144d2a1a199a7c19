package ids;

/**
 * Re-exports R.string values as constants; never instantiated.
 */
public final class ResString {

    private ResString() {
    }

    public static final int phoneme_great = com.solvilix.kaoyan.R.string.phoneme_great;
}

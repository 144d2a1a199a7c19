package res;

/**
 * Re-exports R.raw values as constants; never instantiated.
 */
public final class RawResources {

    private RawResources() {
    }

    public static final int phoneme_great = com.solvilix.kaoyan.R.raw.phoneme_great;
}

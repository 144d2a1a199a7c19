/*
 * Copies nine dimension resource ids from the generated R class into named constants for widget
 * code.
 */
package res;

/**
 * Resource ids of the app's resource table.
 */
public final class WgDimen {

    private WgDimen() {
    }

    /**
     * These are ids, not sizes: pass them to Resources.getDimensionPixelSize or getDimension to
     * get the value for the current screen density.
     */
    public static final int height12 = com.solvilix.kaoyan.R.dimen.height12;
    public static final int height16 = com.solvilix.kaoyan.R.dimen.height16;
    public static final int height22 = com.solvilix.kaoyan.R.dimen.height22;
    public static final int padding4 = com.solvilix.kaoyan.R.dimen.padding4;
    public static final int padding8 = com.solvilix.kaoyan.R.dimen.padding8;
    public static final int textsize12 = com.solvilix.kaoyan.R.dimen.textsize12;
    public static final int textsize14 = com.solvilix.kaoyan.R.dimen.textsize14;
    public static final int textsize16 = com.solvilix.kaoyan.R.dimen.textsize16;
    public static final int width11 = com.solvilix.kaoyan.R.dimen.width11;
}

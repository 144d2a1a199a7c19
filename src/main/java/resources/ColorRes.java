package resources;

/**
 * Resource ids of the app's resource table.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int color_f5f5f5 = com.solvilix.kaoyan.R.color.color_f5f5f5;
    public static final int color_ffffff = com.solvilix.kaoyan.R.color.color_ffffff;
}

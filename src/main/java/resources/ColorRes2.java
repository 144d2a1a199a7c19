package resources;

/**
 * Resource ids of the app's resource table.
 */
public final class ColorRes2 {

    private ColorRes2() {
    }

    public static final int biz_app_sdk_28bea0 = 0x7f060033;
    public static final int color_base_text1 = com.solvilix.kaoyan.R.color.color_base_text1;
}

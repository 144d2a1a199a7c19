package res;

/**
 * Resource ids of the app's resource table.
 */
public final class WgDrawable {

    private WgDrawable() {
    }

    public static final int biz_wg_rotate_loading_green = com.solvilix.kaoyan.R.drawable.biz_wg_rotate_loading_green;
    public static final int biz_wg_rotate_loading_white = com.solvilix.kaoyan.R.drawable.biz_wg_rotate_loading_white;
}

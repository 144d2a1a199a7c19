package res;

/**
 * Re-exports R.menu values as constants; never instantiated.
 */
public final class ResMenu {

    private ResMenu() {
    }

    public static final int tp_menu_post_graduate_download = com.solvilix.kaoyan.R.menu.tp_menu_post_graduate_download;
}

package res;

/**
 * Re-exports R.menu values as constants; never instantiated.
 */
public final class MenuRes {

    private MenuRes() {
    }

    public static final int tp_menu_course = com.solvilix.kaoyan.R.menu.tp_menu_course;
}

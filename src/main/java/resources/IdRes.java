/*
 * Copies five view ids from the generated R class, so notification code can find the root, icon,
 * name, status and progress views by id.
 */
package resources;

import com.solvilix.kaoyan.R;

/**
 * View ids of the app-update notification.
 */
public final class IdRes {

    private IdRes() {
    }

    public static final int root = R.id.root;
    public static final int iv_app_icon = R.id.iv_app_icon;
    public static final int tv_app_name = R.id.tv_app_name;
    public static final int tv_status = R.id.tv_status;
    public static final int progress_bar = R.id.progress_bar;
}

/*
 * Copies one layout id from the generated R class for code that builds the notification's views.
 */
package resources;

import com.solvilix.kaoyan.R;

/**
 * Layouts of the app-update notification.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int biz_core_layout_appupdate_notification = R.layout.biz_core_layout_appupdate_notification;
}

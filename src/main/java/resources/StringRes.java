/*
 * Copies four string ids from the generated R class: one names the notification channel, and three
 * give the texts for a download in progress, completed or failed.
 */
package resources;

import com.solvilix.kaoyan.R;

/**
 * Texts of the app-update notification.
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int biz_core_appupdate_channel_name = R.string.biz_core_appupdate_channel_name;
    public static final int biz_core_appupdate_downloading = R.string.biz_core_appupdate_downloading;
    public static final int biz_core_appupdate_download_completed = R.string.biz_core_appupdate_download_completed;
    public static final int biz_core_appupdate_download_failed = R.string.biz_core_appupdate_download_failed;
}

/*
 * Starts an automatic log upload only for logged-in users, using one process-wide controller that
 * is created on first use with the application's service implementation.
 */
package app.hotstart;

import android.content.Context;

import com.solvilix.biz.common.UserUtils;

import logging.Logger;

public class LogAutoUploadManager {

    /**
     * volatile so the double-checked locking in getController publishes a fully built controller
     * to other threads.
     */
    private static volatile LogAutoUploadController controller;

    public static void checkAndUpload(Context context) {
        if (!UserUtils.isLogin(context)) {
            Logger.d("LogAutoUploadManager", "checkLogAutoUpload: user not login, return");
            return;
        }
        // Passing true leaves the controller's started flag as the only gate, so later calls on
        // the shared controller do nothing.
        getController(context).startUpload(true);
    }

    private static LogAutoUploadController getController(Context context) {
        if (controller == null) {
            synchronized (LogAutoUploadManager.class) {
                if (controller == null) {
                    controller = new LogAutoUploadController(new LogUploadServiceImpl(context));
                }
            }
        }
        return controller;
    }
}

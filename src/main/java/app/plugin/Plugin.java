/*
 * Contract for a plugin that is checked for availability, started with source and destination
 * paths plus arguments, and reports back through a callback.
 */
package app.plugin;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

public interface Plugin {

    boolean isAvailable(Context context);
    void start(Context context, String srcPath, String destPath, List<String> args);
    void setCallback(PluginCallback callback);

    interface PluginCallback {
        /**
         * Carries two message strings, an integer error number and an optional cause.
         */
        void onError(String error, int errno, String err, @Nullable Throwable t);
        void onWarning(String warning);
        void onFinish();
        void onMessage(String message);
    }
}

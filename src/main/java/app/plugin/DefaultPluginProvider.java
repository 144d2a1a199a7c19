/*
 * Fallback plugin provider whose factory yields a plugin that reports itself unavailable and
 * ignores every call.
 */
package app.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public class DefaultPluginProvider implements PluginProvider {

    @NonNull @Override public PluginFactory createFactory() {
        return new DefaultPluginFactory();
    }

    public static class DefaultPluginFactory implements PluginFactory {

        /**
         * Returns a new NoopPlugin on each call; the instances hold no state.
         */
        @NonNull @Override public Plugin create() {
            return new NoopPlugin();
        }
    }

    public static class NoopPlugin implements Plugin {

        @Override public boolean isAvailable(Context context) {
            return false;
        }

        @Override public void start(Context context, String srcPath, String destPath, List<String> args) {
            // no op
        }

        /**
         * The callback is dropped, so none of its methods ever fire.
         */
        @Override public void setCallback(PluginCallback callback) {
            // no op
        }

    }
}

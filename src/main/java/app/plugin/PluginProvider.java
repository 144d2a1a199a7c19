/*
 * Two-step creation: a provider hands out a factory, which creates plugins; neither may return
 * null.
 */
package app.plugin;

import androidx.annotation.NonNull;

public interface PluginProvider {

    @NonNull PluginFactory createFactory();

    interface PluginFactory {
        @NonNull Plugin create();
    }
}

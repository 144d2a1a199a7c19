/*
 * Supplies a plugin factory whose create builds a new XhsShareClient with the provider's appKey;
 * createFactory returns the same factory instance every time.
 */
package app.share;

import androidx.annotation.NonNull;

import app.plugin.Plugin;
import app.plugin.PluginProvider;

public class XhsShareProvider implements PluginProvider {

    private final PluginFactory factory = new ClientFactory();

    private final String appKey;
    public XhsShareProvider(String appKey) {
        this.appKey = appKey;
    }

    @NonNull
    @Override
    public PluginFactory createFactory() {
        return factory;
    }

    public class ClientFactory implements PluginFactory {

        @NonNull
        @Override
        public Plugin create() {
            return new XhsShareClient(appKey);
        }
    }
}

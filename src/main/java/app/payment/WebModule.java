/*
 * Static setup point. It holds the business version and name as process-wide values, adds two
 * global web view listener classes and registers three URL handlers. It also registers the payment
 * navigation provider through ShareRegistrar.
 */
package app.payment;

import webhandler.LoginApi;
import webhandler.ShareHandler;
import webhandler.SubmitBodyFactory;

import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.listener.PadPaySupportListener;
import com.solvilix.biz.web.listener.PurchaseWebEventListener;

import registry.ComponentRegistryImpl;

public class WebModule {
    /**
     * Both stay null until their setters run; the getters apply no default.
     */
    private static String bizVersion;
    private static String bizName;

    public static String getBizVersion() {
        return bizVersion;
    }

    public static String getBizName() {
        return bizName;
    }

    public static void registerWebListeners() {
        DefaultWebViewListener.addGlobalWebViewListener(PadPaySupportListener.class);
        DefaultWebViewListener.addGlobalWebViewListener(PurchaseWebEventListener.class);
    }

    public static void registerShareProviders() {
        UrlHandlerRegistry.register(new ShareHandler());
        UrlHandlerRegistry.register(new SubmitBodyFactory());
        UrlHandlerRegistry.register(new LoginApi());
    }

    /**
     * Each call builds a fresh ShareRegistrar and factory tagged with app.
     */
    public static void registerPaymentProvider(String app, ComponentRegistryImpl registry) {
        new ShareRegistrar(app).registerProvider(registry);
    }

    public static void setBizVersion(String version) {
        bizVersion = version;
    }

    public static void setBizName(String name) {
        bizName = name;
    }
}

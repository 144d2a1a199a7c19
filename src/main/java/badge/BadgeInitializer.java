/*
 * Sets up the badge module. init registers the handler that opens badge pages and puts a
 * BadgeCountProvider into the shared component registry. The OAID and privacy-accepted hooks pass
 * this initializer on to AppInitializers.
 */
package badge;

import android.content.Context;

import com.solvilix.biz.common.utils.UrlHandlerRegistry;

import initializer.AppInitializers;
import initializer.ModuleInitializer;

import registry.ComponentRegistryImpl;

/**
 * 勋章模块初始化类
 */
public class BadgeInitializer implements ModuleInitializer {

    private void registerRouteHandler() {

        // 打开徽章页
        UrlHandlerRegistry.register(new BadgeOpenHandler());
    }

    private void registerBadgeProviders(){
        // The provider goes into the process-wide ComponentRegistryImpl singleton.
        // BadgeServiceRegistrar accepts any ComponentRegistry, so another registry could be passed
        // instead.
        ComponentRegistryImpl componentRegistry = ComponentRegistryImpl.getInstance();
        BadgeServiceRegistrar badgeServiceRegistrar=new BadgeServiceRegistrar();
        badgeServiceRegistrar.registerService(componentRegistry);
    }
    @Override
    public void init(Context context) {
        registerRouteHandler();
        registerBadgeProviders();
    }

    @Override
    public void initWhenOAIDReady(Context context, String oaid) {
        AppInitializers.initWhenOAIDReady(this, context, oaid);
    }

    @Override
    public void initWhenPrivacyAccepted(Context context) {
        AppInitializers.initWhenPrivacyAccepted(this, context);
    }
}

/*
 * Registers the app's implementations of shared service interfaces in the component registry,
 * keyed by interface class, so other modules can look them up. Registration happens only in init
 * and only when the process check passes. The OAID and privacy hooks simply delegate to
 * AppInitializers.
 */
package com.solvilix.kaoyan.boot;

import android.content.Context;
import android.text.TextUtils;

import appentry.MainIntentFactoryImpl;
import app.base.MainIntentFactory;
import arch.SearchRoute;
import base.DictionaryWordSearchService;
import base.WordSearchService;
import app.base.Starter;
import app.checkin.DialogPresenter;
import deeplink.AppRouteRegistrar;

import com.solvilix.kaoyan.search.WordSearchLauncher;
import com.solvilix.kaoyan.widget.WidgetBookSwitchService;
import com.solvilix.kit.BayUtilMisc;

import initializer.AppInitializers;
import initializer.ModuleInitializer;

import registry.ComponentRegistry;
import registry.ComponentRegistryImpl;
import services.BookSwitchService;
import vocabtest.VocabSizeTestLauncher;
import vocabtest.VocabTestService;

public class KaoyanProcessInitializer implements ModuleInitializer {
    @Override
    public void init(Context context) {

        // Skips all registration unless BayUtilMisc.getDeviceId returns the package name, which is
        // the same test KaoyanSkeletonApp stores as isMainProcess.
        if (!TextUtils.equals(BayUtilMisc.getDeviceId(context), context.getPackageName())) {
            return;
        }

        ComponentRegistry componentRegistry = ComponentRegistryImpl.getInstance();

        // 注册 activity
        AppRouteRegistrar appRouteRegistrar = new AppRouteRegistrar();
        appRouteRegistrar.register(componentRegistry);

        // 注册 arch 的打卡 presenter
        componentRegistry.register(Starter.class, new DialogPresenter());

        // 注册 arch 的搜索 activity
        componentRegistry.register(SearchRoute.class, new WordSearchLauncher());
        // SearchRoute is bound to the launcher, while WordSearchService gets a separate dictionary
        // implementation.
        componentRegistry.register(WordSearchService.class, new DictionaryWordSearchService());

        // 注册 main intent factory
        componentRegistry.register(MainIntentFactory.class, new MainIntentFactoryImpl());
        componentRegistry.register(BookSwitchService.class, new WidgetBookSwitchService());
        componentRegistry.register(VocabTestService.class, new VocabSizeTestLauncher());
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

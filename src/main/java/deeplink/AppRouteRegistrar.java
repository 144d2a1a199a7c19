package deeplink;

import app.base.AppNavigator;
import app.base.BookNavigator;
import app.base.WordsIntentFactory;
import app.navigation.TestEnterRouter;
import app.walkman.bridge.ListenLauncherAdapter;

import registry.ComponentRegistry;

import welvonex.BookIntentFactory;

/**
 * Registers the app's screen routes, by the interface that other modules look them up under.
 */
public class AppRouteRegistrar {

    public void register(ComponentRegistry registry) {
        registry.register(AppNavigator.class, new TestEnterRouter());
        registry.register(BookNavigator.class, new ListenLauncherAdapter());
        registry.register(WordsIntentFactory.class, new BookIntentFactory());
    }
}

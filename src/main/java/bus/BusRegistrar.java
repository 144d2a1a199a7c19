package bus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Registers a screen on the app's {@link EventBus}. The bus refuses an object that has no public
 * onEvent method, and such an object has nothing to receive, so it is left off the bus.
 */
public final class BusRegistrar {

    private BusRegistrar() {
    }

    public static void register(Object subscriber) {
        if (receivesEvents(subscriber.getClass())) {
            EventBus.register(subscriber);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.isRegistered(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.unregister(subscriber);
    }

    private static boolean receivesEvents(Class<?> clazz) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1
                    && Modifier.isPublic(method.getModifiers()) && !Modifier.isStatic(method.getModifiers())) {
                return true;
            }
        }
        return false;
    }
}

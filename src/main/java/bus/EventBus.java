package bus;

/**
 * The app's process-wide event bus, handed on to greenrobot EventBus: a registered object receives each
 * posted event in its public onEvent/onEventMainThread method that takes the event's type.
 */
public final class EventBus {
    private EventBus() {
    }

    private static de.greenrobot.event.EventBus bus() {
        return de.greenrobot.event.EventBus.getDefault();
    }

    public static void register(Object subscriber) {
        if (!bus().isRegistered(subscriber)) {
            try {
                bus().register(subscriber);
            } catch (de.greenrobot.event.EventBusException noHandler) {
                // a subscriber with no onEvent method (the study's DetailView) receives nothing
            }
        }
    }

    public static void unregister(Object subscriber) {
        bus().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return bus().isRegistered(subscriber);
    }

    public static void post(Object event) {
        bus().post(event);
    }

    public static void dispatch(Object event) {
        post(event);
    }
}

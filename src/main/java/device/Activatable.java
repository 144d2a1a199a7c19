package device;

/**
 * A view that is told when its page becomes the one the user sees (onActive) and when it stops being it
 * (onInactive). Views that need neither keep the empty defaults.
 */
public interface Activatable {

    default void onActive() {
    }

    default void onInactive() {
    }
}

package tracking.analytics;

import androidx.annotation.NonNull;

public abstract class Event {
    String name;

    protected Event(@NonNull String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Synchronized on the event, so concurrent calls never run storeProperty at the same time.
     */
    public synchronized Event addProperty(@NonNull String k, Object v) {
        storeProperty(k, v);
        return this;
    }

    public void send() {
        dispatch();
        // After send, getName returns null.
        name = null;
    }

    protected abstract void storeProperty(String k, Object v);

    protected abstract void dispatch();
}

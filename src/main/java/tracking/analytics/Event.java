/*
 * Base for one analytics event. Callers chain the property aliases, and every one of them goes
 * through the synchronized addProperty into the subclass's storeProperty. Then they call send or
 * one of its aliases. Send runs the subclass dispatch and nulls the name under the same lock, so a
 * reused instance needs a new name before its next use.
 */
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

    public synchronized Event addProperty(@NonNull String k, Object v) {
        storeProperty(k, v);
        return this;
    }

    public Event put(@NonNull String k, Object v) {
        return addProperty(k, v);
    }

    public Event param(@NonNull String k, Object v) {
        return addProperty(k, v);
    }

    public Event addParam(@NonNull String k, Object v) {
        return addProperty(k, v);
    }

    public Event property(@NonNull String k, Object v) {
        return addProperty(k, v);
    }

    public Event putProperty(@NonNull String k, Object v) {
        return addProperty(k, v);
    }

    public Event putString(@NonNull String k, String v) {
        return addProperty(k, v);
    }

    public Event putNumber(@NonNull String k, Number v) {
        return addProperty(k, v);
    }

    /**
     * Locking on the event lets a tracker that renames a pooled instance wait until this send has
     * finished.
     */
    public synchronized void send() {
        dispatch();
        name = null;
    }

    public void track() {
        send();
    }

    public void report() {
        send();
    }

    public void commit() {
        send();
    }

    protected abstract void storeProperty(String k, Object v);

    protected abstract void dispatch();
}

/*
 * Keeps one shared instance, created when the class loads. Its event method wraps a new event from
 * the default analytics tracker in a Builder. Each put adds a property and returns the same
 * Builder, so calls chain. send and commit both send the event.
 */
package com.solvilix.tools.logger.tracker;

import tracking.analytics.Event;

/**
 * Analytics events built in a chain, event(name).put(key, value)...send(), and sent through the app's default
 * tracker.
 */
public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public Builder event(String name) {
        return new Builder(tracking.analytics.Tracker.getDefault().newEvent(name));
    }

    public static final class Builder {
        private final Event event;

        Builder(Event event) {
            this.event = event;
        }

        public Builder put(String key, Object value) {
            event.addProperty(key, value);
            return this;
        }

        public void send() {
            event.send();
        }

        public void commit() {
            event.send();
        }
    }
}

/*
 * Writes tracking calls to the Android debug log instead of sending them anywhere. Alias changes
 * are logged and flush does nothing. Each event gathers its properties in a map, and dispatch
 * prints that map and then empties it.
 */
package tracking.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DefaultTracker extends Tracker {

    @Override
    protected void setAlias(String tag) {
        Log.d("DefaultTracker", "set alias: " + tag);
    }

    @Override
    protected void clearAlias() {
        Log.d("DefaultTracker", "clear alias");
    }

    @Override
    protected void flush() {
    }

    @Override
    public Event createEvent(String name) {
        return new DefaultEvent(name);
    }

    private static class DefaultEvent extends Event {
        /**
         * Created on the first stored property, so an event that never got a property logs its
         * values as null.
         */
        private Map<String, Object> props = null;

        protected DefaultEvent(String name) {
            super(name);
        }

        @Override
        protected void storeProperty(String k, Object v) {
            if (props == null) {
                props = new HashMap<>();
            }
            props.put(k, v);
        }

        @Override
        protected void dispatch() {
            Log.d("DefaultTracker", "event: " + name + ", values: " + props);
            name = null;
            if (props != null) {
                props.clear();
            }
        }
    }
}

/*
 * Base analytics event built through a self-typed builder. The builder supplies defaults: an empty
 * property list, the builder's creation time and a new event id. The constructor checks these
 * values and copies them into final fields. Subclasses add their own fields and call fillParams
 * last to append the shared "ei" and "ts" entries.
 */
package app.event;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import analytics.payload.MapPayload;
import analytics.payload.SchemaPayload;

import com.google.common.base.Preconditions;
import analytics.utils.EventIds;

public class BaseEvent {

    private final List<SchemaPayload> properties;
    private final long timestamp;
    private final String eventId;


    /**
     * Throws NullPointerException when the property list or event id is null, and
     * IllegalArgumentException when the event id is empty.
     */
    protected BaseEvent(Builder<?> builder) {
        Preconditions.checkNotNull(builder.properties);
        Preconditions.checkNotNull(builder.eventId);
        Preconditions.checkArgument(!builder.eventId.isEmpty(), "eventId cannot be empty");

        properties = builder.properties;
        timestamp = builder.timestamp;
        eventId = builder.eventId;
    }

    /**
     * Adds the event id, and the timestamp as decimal millisecond text, to the caller's payload
     * and returns that same payload. For example, timestamp 1500 gives "ts" = "1500".
     */
    protected MapPayload fillParams(MapPayload payloadMap) {
        payloadMap.addParam("ei", getEventId());
        payloadMap.addParam("ts", Long.toString(getTimestamp()));

        return payloadMap;
    }

    public String getEventId() {
        return eventId;
    }

    public List<SchemaPayload> getProperties() {
        // Returns a new list each time, so callers can change it without altering the event's own
        // list.
        return new ArrayList<>(properties);
    }

    public long getTimestamp() {
        return timestamp;
    }


    /**
     * The type parameter T is the concrete builder, so setters return self() and chained calls
     * keep the subclass type. The timestamp default is taken when the builder is created, not when
     * the event is built.
     */
    public abstract static class Builder<T extends Builder<T>> {
        private List<SchemaPayload> properties = new LinkedList<>();
        private long timestamp = System.currentTimeMillis();
        private String eventId = EventIds.newEventId();

        public T setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return self();
        }

        protected abstract T self();
    }
}

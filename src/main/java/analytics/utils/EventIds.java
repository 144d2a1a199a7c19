package analytics.utils;

import java.util.UUID;

/**
 * Ids of analytics events: each event gets its own.
 */
public final class EventIds {

    private EventIds() {
    }

    public static String newEventId() {
        return UUID.randomUUID().toString();
    }
}

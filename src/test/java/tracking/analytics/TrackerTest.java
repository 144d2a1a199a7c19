/*
 * Checks that Tracker sends events to the default tracker or to the one found by class, whichever
 * builder and sender names the caller uses. It also checks that login and destroy reach the
 * default tracker's hooks. RecordingTracker turns every hook call into one log line, so the
 * expected lists show both content and order.
 */
package tracking.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TrackerTest {

    /**
     * Events keep their properties in a LinkedHashMap, so the logged map text follows the order in
     * which the properties were added.
     */
    static class RecordingTracker extends Tracker {
        final List<String> log = new ArrayList<>();

        @Override
        protected void setAlias(String tag) {
            log.add("alias " + tag);
        }

        @Override
        protected void clearAlias() {
            log.add("clear");
        }

        @Override
        protected void flush() {
            log.add("flush");
        }

        @Override
        protected Event createEvent(String name) {
            return new Event(name) {
                final Map<String, Object> props = new LinkedHashMap<>();

                @Override
                protected void storeProperty(String k, Object v) {
                    props.put(k, v);
                }

                @Override
                protected void dispatch() {
                    log.add(getName() + " " + props);
                }
            };
        }
    }

    /**
     * A distinct subclass, so getInstance(OtherTracker.class) can pick this tracker out by its
     * class.
     */
    static class OtherTracker extends RecordingTracker {
    }

    @Test
    public void eventsGoToTheDefaultTrackerWhateverFormTheCallerUses() {
        RecordingTracker other = new OtherTracker();
        RecordingTracker main = new RecordingTracker();
        Tracker.setDefault(other);
        // The later setDefault wins, so main becomes the default; other is still expected to be
        // found by its class.
        Tracker.setDefault(main);

        Tracker.getDefault().newEvent("a").put("k", 1).param("p", "v").track();
        Tracker.getInstance(OtherTracker.class).event("b").addProperty("x", true).send();
        assertSame(main, Tracker.getInstance(null));

        assertEquals("a {k=1, p=v}", main.log.get(0));
        assertEquals("b {x=true}", other.log.get(0));

        Tracker.login("42");
        Tracker.destroy();
        // login gives alias 42 and destroy gives flush then clear, all on main only.
        assertEquals(List.of("a {k=1, p=v}", "alias 42", "flush", "clear"), main.log);
    }
}

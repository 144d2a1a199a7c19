package com.solvilix.tools.logger.trace;

/**
 * The analytics event chain under the name the replay screens use.
 */
public final class Tracker {

    private Tracker() {
    }

    public static com.solvilix.tools.logger.tracker.Tracker getInstance() {
        return com.solvilix.tools.logger.tracker.Tracker.getInstance();
    }
}

package com.solvilix.tools.logger.track;

import com.solvilix.tools.logger.tracker.Tracker;

/**
 * The analytics event chain under the name the live screens use.
 */
public final class Logger {

    private Logger() {
    }

    public static Tracker instance() {
        return Tracker.getInstance();
    }
}

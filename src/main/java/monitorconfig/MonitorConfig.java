package monitorconfig;

/**
 * Sampling of performance traces sent to the monitor.
 */
public final class MonitorConfig {

    /** Share of traces that are sent. */
    public static final Double tracesSampleRate = 0.1;

    private MonitorConfig() {
    }
}

package tracing;

import monitorconfig.MonitorConfig;

/**
 * Sampling of traces that carry no rate of their own.
 */
public final class TraceSampling {

    public static final Double defaultRate = MonitorConfig.tracesSampleRate;

    private TraceSampling() {
    }
}

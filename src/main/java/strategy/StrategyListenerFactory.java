/*
 * Builds OkHttp event listener factories. OkHttp asks the factory for a listener on each call, so
 * the sampling choice is made once per call. A sampled call gets its own TimingListener, which
 * records the start in callStart and logs the elapsed time in callEnd or callFailed. An unsampled
 * call gets EventListener.NONE.
 */
package strategy;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Random;

import logging.Logger;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Event listeners that time API calls by a sampling strategy. "strategy_random" times one call in a hundred, picked
 * at random; any other name times every call. A timed call logs its host, duration and outcome.
 */
public class StrategyListenerFactory {

    static final String STRATEGY_RANDOM = "strategy_random";
    static final int RANDOM_ONE_IN = 100;

    /**
     * Shared by every factory this instance makes; java.util.Random can be used from several
     * threads.
     */
    private final Random random = new Random();

    public EventListener.Factory create(final String strategy) {
        return new EventListener.Factory() {
            @NonNull
            @Override
            public EventListener create(@NonNull Call call) {
                // A null or other strategy fails the equals check and is always timed; under the
                // random strategy, nextInt(100) is 0 for about one call in a hundred.
                boolean sampled = !STRATEGY_RANDOM.equals(strategy) || random.nextInt(RANDOM_ONE_IN) == 0;
                return sampled ? new TimingListener(strategy) : EventListener.NONE;
            }
        };
    }

    private static final class TimingListener extends EventListener {
        private final String strategy;
        /**
         * Held per call, so concurrent calls never share a start time; elapsedRealtime keeps
         * counting through sleep and wall-clock changes.
         */
        private long startMs;

        TimingListener(String strategy) {
            this.strategy = strategy;
        }

        @Override
        public void callStart(@NonNull Call call) {
            startMs = SystemClock.elapsedRealtime();
        }

        @Override
        public void callEnd(@NonNull Call call) {
            Logger.info("StrategyListener", strategy + " " + call.request().url().host() + " ok "
                    + (SystemClock.elapsedRealtime() - startMs) + "ms");
        }

        @Override
        public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
            Logger.info("StrategyListener", strategy + " " + call.request().url().host() + " failed "
                    + (SystemClock.elapsedRealtime() - startMs) + "ms: " + ioe);
        }
    }
}

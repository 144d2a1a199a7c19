/*
 * SafeMode counts starts that never became stable. Each init records one start, and the init that
 * follows MAX_FAILED_STARTS such starts turns safe mode on, which RuntimeMode reports. onEnter
 * then resets the count so the next start is normal. A start during which the main looper runs for
 * STABLE_AFTER_MS clears the count.
 */
package com.solvilix.lib.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeModeTest {

    @Test
    public void threeStartsThatNeverGetStableTurnSafeModeOnForOneStart() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < SafeMode.MAX_FAILED_STARTS; i++) {
            SafeMode.init(app);
            assertFalse(SafeMode.isOn());
        }
        // This is start MAX_FAILED_STARTS + 1, after every earlier start ended before becoming
        // stable.
        SafeMode.init(app);
        assertTrue(RuntimeMode.isSafeMode());

        // Entering safe mode consumes it, so the following init starts clean rather than staying
        // in safe mode.
        SafeMode.onEnter(app);
        SafeMode.init(app);
        assertFalse(SafeMode.isOn());
    }

    @Test
    public void aStartThatRunsLongEnoughClearsTheCount() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < SafeMode.MAX_FAILED_STARTS; i++) {
            SafeMode.init(app);
        }
        // Advancing the main looper by STABLE_AFTER_MS runs the stability step the last init
        // scheduled, clearing the count before the next init.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SafeMode.STABLE_AFTER_MS));
        SafeMode.init(app);
        assertFalse(SafeMode.isOn());
    }
}

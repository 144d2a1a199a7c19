/*
 * Drives EnginePlaybackController with raw action bytes and with start(), appending the name of
 * each callback it fires to one list, so one equality assertion checks both content and order.
 */
package playback2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The study engine's action codes reach the study screen's callback: 17 known, 22 not known,
 * 15 and 16 advance (finish, then start the next item), anything else nothing.
 */
public class EnginePlaybackControllerTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Each test must take its controller from here, or nothing reaches events; JUnit makes a new
     * instance for each test method, so the list starts empty every time.
     */
    private EnginePlaybackController controller() {
        EnginePlaybackController controller = new EnginePlaybackController();
        controller.setCallback(new PlaybackController.Callback() {
            @Override
            public void onAbort() {
                events.add("abort");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onPause() {
                events.add("pause");
            }

            @Override
            public void onStart() {
                events.add("start");
            }
        });
        return controller;
    }

    @Test
    public void actionCodesReachTheCallback() {
        EnginePlaybackController controller = controller();
        controller.dispatchAction((byte) 17);
        controller.dispatchAction((byte) 22);
        controller.dispatchAction((byte) 16);
        controller.dispatchAction((byte) 3);

        // Traced: 17 adds abort, 22 adds pause, 16 adds finish then start, and 3 adds nothing.
        assertEquals(Arrays.asList("abort", "pause", "finish", "start"), events);
    }

    @Test
    public void startFinishesThenAdvances() {
        // start() is expected to give the same finish-then-start pair as action code 16.
        controller().start();

        assertEquals(Arrays.asList("finish", "start"), events);
    }
}

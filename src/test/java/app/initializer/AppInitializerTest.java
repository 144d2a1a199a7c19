package app.initializer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app initializer attaches the stats registry, whose listeners hear the app come and go. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Test
    public void listenersHearForegroundOnFirstStartAndBackgroundOnLastStop() {
        final List<String> events = new ArrayList<>();
        StatsRegistry.StatsListener listener = new StatsRegistry.StatsListener() {
            @Override
            public void onForeground(Activity activity) {
                events.add("fg:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onBackground() {
                events.add("bg");
            }
        };
        new AppInitializer(listener).init(RuntimeEnvironment.getApplication());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Only the first start brings the app forward; stopping one of two keeps it there.
        first.pause().stop();
        assertEquals(1, events.size());
        second.pause().stop();
        assertEquals("fg:Activity", events.get(0));
        assertEquals("bg", events.get(1));
        // Coming back counts as a new foreground.
        second.start();
        assertEquals(3, events.size());
        StatsRegistry.getInstance().unregister(listener);
    }
}

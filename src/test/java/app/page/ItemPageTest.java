package app.page;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page hands an observer only the values set after it subscribed, never the one it finds
 * stored, and drops null values.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemPageTest {

    @Test
    public void observerGetsOnlyLaterNonNullValues() {
        ItemPage<String> page = new ItemPage<>();
        page.setValue("before");
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;

        page.observeForever(observer);
        page.setValue(null);
        page.setValue("after");
        page.removeObserver(observer);
        page.setValue("removed");

        assertEquals(List.of("after"), seen);
    }
}

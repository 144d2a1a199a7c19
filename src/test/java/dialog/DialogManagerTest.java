/*
 * Tests DialogManager against a plain Robolectric activity. Both getInstance and from give one
 * manager per activity. start shows a loading dialog. Cancelling that dialog runs the added retry
 * callback and leaves the dialog showing, while manager.cancel closes it without a retry. After
 * the activity is destroyed, getInstance returns a new manager.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void loadingDialogRetriesWhenClosedAndGoesAwayWhenCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = DialogManager.getInstance(activity);
        assertSame(manager, DialogManager.from(activity));
        // A one-element array lets the lambda change the count.
        int[] retries = {0};
        manager.addCallback(() -> retries[0]++);

        manager.start();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        loading.cancel();
        // Running the main looper lets any callbacks posted by the cancel happen before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retries[0]);
        // The same dialog object is showing again after the retry.
        assertTrue(loading.isShowing());

        manager.cancel();
        assertFalse(loading.isShowing());
        assertEquals(1, retries[0]);
    }

    @Test
    public void aDestroyedActivityLetsGoOfItsManager() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        DialogManager manager = DialogManager.getInstance(controller.get());
        controller.destroy();
        assertNotSame(manager, DialogManager.getInstance(controller.get()));
    }
}

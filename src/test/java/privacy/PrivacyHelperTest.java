/*
 * Runs checkPrivacy three times on one activity, clicking the shown dialog's buttons as a user
 * would and recording each PrivacyCallback call. A refusal is expected to leave isAgreed false, so
 * the prompt comes back. An agreement is expected to be stored, so the third check answers without
 * a dialog.
 */
package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The consent step of the start: asked once, kept after an agreement, asked again after a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyHelperTest {

    /**
     * Keeps the callback names in call order; the list's toString gives the "[a, b]" text that the
     * assertions compare.
     */
    private static final class Recorder implements PrivacyHelper.PrivacyCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAgree() {
            calls.add("agree");
        }

        @Override
        public void onDisagree() {
            calls.add("disagree");
        }

        @Override
        public void onShow() {
            calls.add("show");
        }

        @Override
        public void onAlreadyAgreed() {
            calls.add("already");
        }
    }

    @Test
    public void refusalAsksAgainAndAgreementIsKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Recorder first = new Recorder();
        PrivacyHelper.checkPrivacy(activity, first);
        // The dialog that checkPrivacy has just shown, which Robolectric keeps as the latest one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // An AlertDialog button click reaches its listener through a message on the main looper,
        // so the looper must run before the callbacks are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("[show, disagree]", first.calls.toString());
        assertFalse(PrivacyHelper.isAgreed(activity));

        Recorder second = new Recorder();
        PrivacyHelper.checkPrivacy(activity, second);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[show, agree]", second.calls.toString());
        assertTrue(PrivacyHelper.isAgreed(activity));

        Recorder third = new Recorder();
        PrivacyHelper.checkPrivacy(activity, third);
        // No idle is needed here: with consent stored, the callback is expected during
        // checkPrivacy itself, and no show comes before it.
        assertEquals("[already]", third.calls.toString());
    }
}

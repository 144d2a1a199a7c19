/*
 * Drives the teenager lock screen through its four password boxes to turn the mode on, unlock one
 * paid feature, and turn the mode off. Each launch is read through two checks: whether the screen
 * finished, and whether its result code counts as verified. The steps in each test depend on the
 * mode and password set by the steps before them.
 */
package com.solvilix.biz.teenager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class TeenagerLockActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static TeenagerLockActivity launch(Intent intent) {
        return Robolectric.buildActivity(TeenagerLockActivity.class, intent).setup().get();
    }

    /**
     * Puts one character in each of the four boxes, so the password needs at least four
     * characters, or substring throws. Typing seems to be how the screen moves on, since no button
     * is pressed.
     */
    private static void type(TeenagerLockActivity activity, String password) {
        int[] ids = {ViewIds.et_teenager_pw_1, ViewIds.et_teenager_pw_2, ViewIds.et_teenager_pw_3, ViewIds.et_teenager_pw_4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(password.substring(i, i + 1));
        }
    }

    /**
     * A wrong entry leaves the screen open, so finishing is required as well as a verified result
     * code.
     */
    private static boolean verified(TeenagerLockActivity activity) {
        return activity.isFinishing() && TeenagerLockActivity.isVerified(shadowOf(activity).getResultCode());
    }

    @Test
    public void paidFeatureStaysLockedUntilThePasswordIsEntered() {
        TeenagerLockActivity open = launch(TeenagerLockActivity.createOpenIntent(context));
        type(open, "1234");
        // Opening takes the password twice, once to set it and once to confirm it.
        type(open, "1234");
        assertTrue(verified(open));
        assertTrue(TeenagerModeHelper.isTeenagerModeEnabled(context));
        // Turning the mode on leaves "recharge" locked until it is unlocked.
        assertFalse(TeenagerModeHelper.isBizUnlocked(context, "recharge"));

        TeenagerLockActivity unlock = launch(TeenagerLockActivity.createIntentUnlockTeenager(context, "hint", "recharge"));
        // A wrong password keeps the screen open and leaves the feature locked.
        type(unlock, "4321");
        assertFalse(verified(unlock));
        assertFalse(TeenagerModeHelper.isBizUnlocked(context, "recharge"));
        type(unlock, "1234");
        assertTrue(verified(unlock));
        assertTrue(TeenagerModeHelper.isBizUnlocked(context, "recharge"));
        // An unlock covers only the feature named in the intent, so "other" stays locked.
        assertFalse(TeenagerModeHelper.isBizUnlocked(context, "other"));

        TeenagerLockActivity reopen = launch(TeenagerLockActivity.createOpenIntent(context));
        // With the mode already on, opening again finishes at once without a verified result.
        assertTrue(reopen.isFinishing());
        assertFalse(TeenagerLockActivity.isVerified(shadowOf(reopen).getResultCode()));
    }

    @Test
    public void closingNeedsThePasswordAndMismatchedSetupLeavesModeOff() {
        TeenagerLockActivity open = launch(TeenagerLockActivity.createOpenIntent(context));
        type(open, "1111");
        // A mismatched confirmation leaves the mode off and the screen open. The next two entries
        // start the setup again, as the 5678 pair shows.
        type(open, "2222");
        assertFalse(verified(open));
        assertFalse(TeenagerModeHelper.isTeenagerModeEnabled(context));
        type(open, "5678");
        type(open, "5678");
        assertTrue(verified(open));

        TeenagerLockActivity close = launch(TeenagerLockActivity.createCloseIntent(context));
        type(close, "0000");
        // A wrong password keeps the mode on, and only the set password turns it off.
        assertFalse(verified(close));
        assertTrue(TeenagerModeHelper.isTeenagerModeEnabled(context));
        type(close, "5678");
        assertTrue(verified(close));
        assertFalse(TeenagerModeHelper.isTeenagerModeEnabled(context));
    }
}

/*
 * Exercises two widgets built in code inside a plain Activity. CancelableRadioGroup with
 * CancelableRadioButton lets a tap on the checked choice clear the selection. IndicatorWrapper
 * switches its content between shown, loading and failure, and a tap on the failure view calls the
 * retry listener.
 */
package com.solvilix.biz.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solvilix.biz.common.cview.IndicatorWrapper;
import com.solvilix.biz.misc.issue.CancelableRadioButton;
import com.solvilix.biz.misc.issue.CancelableRadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IssueFormWidgetsTest {

    @Test
    public void aSecondTapOnTheCheckedChoiceLeavesNoChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CancelableRadioGroup group = new CancelableRadioGroup(activity);
        CancelableRadioButton first = new CancelableRadioButton(activity);
        // The group reports the checked button by id, so each button is given a generated one.
        first.setId(View.generateViewId());
        CancelableRadioButton second = new CancelableRadioButton(activity);
        second.setId(View.generateViewId());
        group.addView(first);
        group.addView(second);

        first.performClick();
        assertEquals(first.getId(), group.getCheckedRadioButtonId());
        second.performClick();
        assertEquals(second.getId(), group.getCheckedRadioButtonId());
        assertFalse(first.isChecked());
        // A tap on the already checked button is expected to leave nothing checked, with
        // View.NO_ID as the group's answer.
        second.performClick();
        assertEquals(View.NO_ID, group.getCheckedRadioButtonId());
        assertFalse(second.isChecked());
    }

    @Test
    public void aTapOnTheFailureRetriesAndContentShowsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndicatorWrapper wrapper = new IndicatorWrapper(activity);
        View content = new View(activity);
        wrapper.addView(content);
        activity.setContentView(wrapper);
        // A one-element array serves as a counter the lambda can change.
        int[] retries = {0};
        wrapper.setOnHandleFailureListener(() -> retries[0]++);

        wrapper.showFailure();
        assertTrue(wrapper.isFailureShown());
        // While the failure shows, the content is expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, content.getVisibility());
        // The failure view is taken to be the last child, added after the content.
        View failure = wrapper.getChildAt(wrapper.getChildCount() - 1);
        failure.performClick();
        assertEquals(1, retries[0]);

        wrapper.showLoading();
        assertTrue(wrapper.isLoading());
        wrapper.showContent();
        // showContent is expected to clear both the loading and the failure state.
        assertEquals(View.VISIBLE, content.getVisibility());
        assertFalse(wrapper.isLoading());
        assertFalse(wrapper.isFailureShown());
    }
}

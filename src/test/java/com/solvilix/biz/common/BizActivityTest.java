package com.solvilix.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvilix.lib.runtime.ui.Renderable;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class BizActivityTest {

    @Test
    public void requestsEndAtTheEventTheyAreBoundTo() {
        ActivityController<BizActivity> controller = Robolectric.buildActivity(BizActivity.class).create();
        BizActivity activity = controller.get();
        PublishSubject<String> untilDestroy = PublishSubject.create();
        Subscription destroyBound = untilDestroy.compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        controller.start().resume();
        PublishSubject<String> fromResume = PublishSubject.create();
        Subscription pauseBound = fromResume.compose(activity.<String>bindToLifecycle()).subscribe();

        controller.pause();
        assertTrue(pauseBound.isUnsubscribed());
        assertFalse(destroyBound.isUnsubscribed());
        controller.stop().destroy();
        assertTrue(destroyBound.isUnsubscribed());
    }

    @Test
    public void stateListenersHearTheirStateAndProgressDialogFollowsCalls() {
        ActivityController<BizActivity> controller = Robolectric.buildActivity(BizActivity.class).setup();
        BizActivity activity = controller.get();
        List<Renderable.State> heard = new ArrayList<>();
        activity.bindState(Renderable.State.PAUSE, heard::add);
        activity.showProgressDialog("loading");
        assertTrue(activity.isProgressDialogShowing());
        activity.dismissProgressDialog();
        assertFalse(activity.isProgressDialogShowing());
        controller.pause();
        assertEquals(1, heard.size());
        assertEquals(Renderable.State.PAUSE, heard.get(0));
    }
}

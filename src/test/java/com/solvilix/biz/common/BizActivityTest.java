/*
 * Checks three services of BizActivity through a Robolectric ActivityController. The first is
 * RxLifecycle bindings that end subscriptions at lifecycle events. The second is state listeners
 * alongside the progress dialog. The third is how handleCommonException splits failures it toasts
 * from those it leaves to the caller. Each test drives the lifecycle itself, so the order of
 * controller calls decides what each assertion sees.
 */
package com.solvilix.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.NetworkRespException;
import com.solvilix.lib.runtime.ui.Renderable;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import res.StringIds;
import rx.Subscription;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class BizActivityTest {

    @Test
    public void requestsEndAtTheEventTheyAreBoundTo() {
        // The activity is only created here, so the first binding is made before start and resume.
        ActivityController<BizActivity> controller = Robolectric.buildActivity(BizActivity.class).create();
        BizActivity activity = controller.get();
        PublishSubject<String> untilDestroy = PublishSubject.create();
        // bindUntilEvent(DESTROY) keeps the subscription through pause and stop and ends it only
        // at destroy.
        Subscription destroyBound = untilDestroy.compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        controller.start().resume();
        PublishSubject<String> fromResume = PublishSubject.create();
        // bindToLifecycle, called after resume, ends the subscription at the opposite event,
        // pause.
        Subscription pauseBound = fromResume.compose(activity.<String>bindToLifecycle()).subscribe();

        // Pausing ends the resume-bound subscription but leaves the destroy-bound one running.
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
        // The listener is bound after setup for PAUSE only, so it hears exactly the one pause
        // below.
        activity.bindState(Renderable.State.PAUSE, heard::add);
        activity.showProgressDialog("loading");
        assertTrue(activity.isProgressDialogShowing());
        activity.dismissProgressDialog();
        assertFalse(activity.isProgressDialogShowing());
        controller.pause();
        assertEquals(1, heard.size());
        assertEquals(Renderable.State.PAUSE, heard.get(0));
    }

    @Test
    public void commonFailuresAreToastedHereAndTheRestLeftToTheCaller() {
        BizActivity activity = Robolectric.buildActivity(BizActivity.class).setup().get();
        // A network failure is handled here: the call returns true and toasts the connection
        // message.
        assertTrue(activity.handleCommonException(new NetworkRespException("timeout", null)));
        assertEquals(activity.getString(StringIds.common_text_msg_connect_exception), ShadowToast.getTextOfLatestToast());
        // A 503 counts as a server failure and is handled with its own message.
        assertTrue(activity.handleCommonException(new HttpRespException(503, "unavailable", null)));
        assertEquals(activity.getString(StringIds.common_text_msg_server_failure), ShadowToast.getTextOfLatestToast());
        // A 400 returns false so the caller can show its own message, and no toast is added: the
        // count stays at 2.
        assertFalse(activity.handleCommonException(new HttpRespException(400, "手机号格式不正确", null)));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}

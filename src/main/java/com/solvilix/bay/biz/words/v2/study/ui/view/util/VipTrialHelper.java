/*
 * Starts a VIP trial from a tap. It shows a progress dialog, calls VipService.trialVip(3) on the
 * io scheduler and handles the reply on the main thread. A static flag blocks overlapping requests
 * until the stream terminates; at that point the flag is cleared and the dialog dismissed. Success
 * shows a toast and posts VipStatusChangedEvent, while failure shows the mapped error text.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipTrialResult;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.ProgressDialog;

import bus.EventBus;
import app.error2.ErrorMessages;
import events.VipStatusChangedEvent;
import functions.SimpleAction;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import scheduler.MainThreadScheduler;
import app.vip.VipService;

public final class VipTrialHelper {
    /**
     * Static, so one flag covers every caller and context; it is set before the dialog appears and
     * cleared only in doAfterTerminate, so a second call before the first request completes or
     * fails returns at once.
     */
    private static boolean trialInProgress;

    public static void startVipTrial(final Context context) {
        if (trialInProgress) {
            return;
        }
        trialInProgress = true;

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.showWithoutMessage();
        VipService.Companion.getInstance(context)
                .trialVip(3)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doAfterTerminate(new SimpleAction() {
                    @Override
                    public void call() {
                        trialInProgress = false;
                        progressDialog.dismissIfSafe();
                    }
                })
                .subscribe(SubscriberFactory.create(context, new ResultCallback<VipTrialResult>() {
                    @Override
                    public void onSuccess(VipTrialResult result) {
                        Toast.makeText(context, "试用成功", Toast.LENGTH_SHORT).show();
                        EventBus.post(new VipStatusChangedEvent());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        String errorMsg = ErrorMessages.toErrorMessage(e);
                        // TextUtils.isEmpty treats null and an empty string alike, so a missing
                        // message falls back to the generic failure text.
                        Toast.makeText(context, TextUtils.isEmpty(errorMsg) ? "试用失败" : errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}

/*
 * The verification counterpart of UnbindAuthListener: the open-page result goes to
 * TimeoutHandler.completeNormal as VerifySuccessTask or ServiceUnavailableTask, so a view that has
 * already timed out gets neither.
 */
package com.solvilix.biz.fenronia;

import android.content.Context;

import verify.VerifyListener;
import verify.VerifyView;

class VerifyAuthListener extends FenroNiaService.OpenAuthListener {

    final VerifyView view;
    final VerifyListener listener;

    VerifyAuthListener(Context context, VerifyView view, VerifyListener listener) {
        super(context);
        this.view = view;
        this.listener = listener;
    }

    @Override
    protected void onAuthorized() {
        FenroNiaService.timeoutHandler.completeNormal(view, new VerifySuccessTask(this));
    }

    @Override
    protected void onFailed() {
        FenroNiaService.timeoutHandler.completeNormal(view, new ServiceUnavailableTask(this));
    }
}

/*
 * Settles the opening of a bind-phone page against the shared TimeoutHandler: an opened page
 * becomes UnbindSuccessTask and a failed one UnbindUnavailableTask. Either task runs only if the
 * view has not already timed out.
 */
package com.solvilix.biz.fenronia;

import android.content.Context;

import app.login.bindphone.BindPhoneListener;
import app.login.bindphone.BindPhoneView;

class UnbindAuthListener extends FenroNiaService.OpenAuthListener {

    final BindPhoneView view;
    final BindPhoneListener listener;

    UnbindAuthListener(Context context, BindPhoneView view, BindPhoneListener listener) {
        super(context);
        this.view = view;
        this.listener = listener;
    }

    @Override
    protected void onAuthorized() {
        FenroNiaService.timeoutHandler.completeNormal(view, new UnbindSuccessTask(this));
    }

    @Override
    protected void onFailed() {
        FenroNiaService.timeoutHandler.completeNormal(view, new UnbindUnavailableTask(this));
    }
}

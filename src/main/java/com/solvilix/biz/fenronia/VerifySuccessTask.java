/*
 * Signals onReady to the verification listener once the page has opened within the timeout.
 */
package com.solvilix.biz.fenronia;

class VerifySuccessTask implements FenroNiaService.TimeoutAction {

    final VerifyAuthListener owner;

    VerifySuccessTask(VerifyAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.listener.onReady(owner.view);
    }
}

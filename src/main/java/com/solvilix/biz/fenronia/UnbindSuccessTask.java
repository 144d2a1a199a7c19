/*
 * Tells the bind-phone listener the page opened, which FenroNiaLoginProvider forwards as
 * callback.onReady.
 */
package com.solvilix.biz.fenronia;

class UnbindSuccessTask implements FenroNiaService.TimeoutAction {

    final UnbindAuthListener owner;

    UnbindSuccessTask(UnbindAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.listener.onReady(owner.view);
    }
}

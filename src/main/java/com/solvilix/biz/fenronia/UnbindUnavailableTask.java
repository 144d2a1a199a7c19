/*
 * Reports a failed opening of the bind-phone page as code 1 "服务不可用", which isUnavailableCode
 * recognises.
 */
package com.solvilix.biz.fenronia;

class UnbindUnavailableTask implements FenroNiaService.TimeoutAction {

    final UnbindAuthListener owner;

    UnbindUnavailableTask(UnbindAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.listener.onError(owner.view, 1, "服务不可用");
    }
}

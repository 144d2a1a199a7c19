/*
 * Reports a failed opening of the verification page as code 1 "服务不可用", once completeNormal
 * confirms the view has not timed out.
 */
package com.solvilix.biz.fenronia;

class ServiceUnavailableTask implements FenroNiaService.TimeoutAction {

    final VerifyAuthListener owner;

    ServiceUnavailableTask(VerifyAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.listener.onError(owner.view, 1, "服务不可用");
    }
}

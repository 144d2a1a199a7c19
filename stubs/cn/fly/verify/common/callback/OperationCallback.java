// Stand-in for MobTech FlyVerify (not served by any registry; a sign-in service): phone-number verification is not
// available here, so every request fails with a VerifyException; called members only.
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException error);
}

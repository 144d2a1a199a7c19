// Stand-in for MobTech FlyVerify (not served by any registry; a sign-in service): phone-number verification is not
// available here, so every request fails with a VerifyException; called members only.
package cn.fly.verify;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

public final class FlyVerify {
    /** The code of every failure: the service is not available. */
    public static final int CODE_NOT_AVAILABLE = -1;

    private FlyVerify() {
    }

    public static void preVerify(OperationCallback<PreVerifyResult> callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException(CODE_NOT_AVAILABLE, "not available"));
        }
    }

    public static void verify(OperationCallback<VerifyResult> callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException(CODE_NOT_AVAILABLE, "not available"));
        }
    }
}

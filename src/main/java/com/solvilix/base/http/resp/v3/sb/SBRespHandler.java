package com.solvilix.base.http.resp.v3.sb;

import com.solvilix.base.http.resp.v3.RespException;

/**
 * The result callbacks of one API call (see SBRespController). on401 and on427 return true when they handled the
 * status; by default they leave it to the handlers of HostEnv.
 */
public abstract class SBRespHandler<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable e) {
    }

    public boolean on401(RespException e) {
        return false;
    }

    public boolean on427(RespException e) {
        return false;
    }
}

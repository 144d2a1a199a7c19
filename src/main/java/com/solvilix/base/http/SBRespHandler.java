package com.solvilix.base.http;

import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.NetworkRespException;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.base.http.resp.v3.sb.SBRespController;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * The subscriber of a v2 API call. Results go to onSuccess. A 401 or 427 goes to on401 or on427 and, unhandled,
 * to the handlers of HostEnv; every other failure goes to onFailure as an HttpRespException (error status),
 * a NetworkRespException (no answer) or a plain RespException.
 */
public abstract class SBRespHandler<T> extends Subscriber<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(RespException e) {
    }

    public boolean on401(com.solvilix.base.http.resp.v3.RespException e) {
        return false;
    }

    public boolean on427(com.solvilix.base.http.resp.v3.RespException e) {
        return false;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // The status goes through the v3 dispatch (on401/on427, then HostEnv's handlers); what is left comes back here.
            SBRespController.dispatchError(new com.solvilix.base.http.resp.v3.sb.SBRespHandler<T>() {
                @Override
                public boolean on401(com.solvilix.base.http.resp.v3.RespException resp) {
                    return SBRespHandler.this.on401(resp);
                }

                @Override
                public boolean on427(com.solvilix.base.http.resp.v3.RespException resp) {
                    return SBRespHandler.this.on427(resp);
                }

                @Override
                public void onFailure(Throwable failure) {
                    com.solvilix.base.http.resp.v3.RespException resp = (com.solvilix.base.http.resp.v3.RespException) failure;
                    SBRespHandler.this.onFailure(new HttpRespException(resp.getHttpCode(), resp.getMessage(), e));
                }
            }, e);
        } else if (e instanceof IOException) {
            onFailure(new NetworkRespException(e.getMessage(), e));
        } else if (e instanceof RespException) {
            onFailure((RespException) e);
        } else {
            onFailure(new RespException(e == null ? null : e.getMessage(), e));
        }
    }
}

package com.solvilix.base.http;

import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.NetworkRespException;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.base.http.resp.v3.HostEnv;
import com.solvilix.base.http.resp.v3.sb.SBRespParser;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * The subscriber of a v2 API call. Results go to onSuccess. A 401 or 427 goes to on401 or on427 and, unhandled,
 * to the handlers of HostEnv; every other failure goes to onFailure as an HttpRespException (error status),
 * a NetworkRespException (no answer) or a plain RespException.
 */
public abstract class SBRespHandler<T> extends Subscriber<T> {

    private static final SBRespParser PARSER = new SBRespParser();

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
            com.solvilix.base.http.resp.v3.RespException resp = PARSER.parse((HttpException) e);
            int code = resp.getHttpCode();
            if (code == 401 && (on401(resp) || HostEnv.dispatch401(resp))) {
                return;
            }
            if (code == 427 && (on427(resp) || HostEnv.dispatch427(resp))) {
                return;
            }
            onFailure(new HttpRespException(code, resp.getMessage(), e));
        } else if (e instanceof IOException) {
            onFailure(new NetworkRespException(e.getMessage(), e));
        } else if (e instanceof RespException) {
            onFailure((RespException) e);
        } else {
            onFailure(new RespException(e == null ? null : e.getMessage(), e));
        }
    }
}

package com.solvilix.base.http.resp.v3.sb;

import android.content.Context;

import com.solvilix.base.http.resp.v3.HostEnv;
import com.solvilix.base.http.resp.v3.RespException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * The subscriber of an API call: results go to the handler's onSuccess; a 401 or 427 goes to the handler's on401
 * or on427 and, unhandled, to HostEnv's handlers; every other failure (and an unhandled 401/427) to onFailure.
 */
public final class SBRespController {

    private static final SBRespParser PARSER = new SBRespParser();

    private SBRespController() {
    }

    public static <T> Subscriber<T> create(Context context, final SBRespHandler<T> handler) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dispatchError(handler, e);
            }

            @Override
            public void onNext(T t) {
                handler.onSuccess(t);
            }
        };
    }

    /**
     * Hands a failure to the handler as the class comment says.
     */
    public static void dispatchError(SBRespHandler<?> handler, Throwable e) {
        if (e instanceof HttpException || e instanceof RespException) {
            RespException resp = PARSER.parse(e);
            if (resp.getHttpCode() == 401 && (handler.on401(resp) || HostEnv.dispatch401(resp))) {
                return;
            }
            if (resp.getHttpCode() == 427 && (handler.on427(resp) || HostEnv.dispatch427(resp))) {
                return;
            }
            handler.onFailure(resp);
            return;
        }
        handler.onFailure(e);
    }
}

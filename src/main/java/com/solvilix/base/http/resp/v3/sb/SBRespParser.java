package com.solvilix.base.http.resp.v3.sb;

import com.solvilix.base.http.Model;
import com.solvilix.base.http.resp.v3.ErrorBody;
import com.solvilix.base.http.resp.v3.RespException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns an HTTP error into a RespException, reading the JSON error body when there is one.
 */
public class SBRespParser {

    public RespException parse(HttpException e) {
        ErrorBody body = null;
        Response<?> response = e.response();
        if (response != null && response.errorBody() != null) {
            try {
                body = Model.gson().fromJson(response.errorBody().string(), ErrorBody.class);
            } catch (Exception ignored) {
                // not JSON: no error body
            }
        }
        String message = body != null && body.getMessage() != null ? body.getMessage() : e.message();
        return new RespException(e.code(), message, body, e);
    }

    /**
     * A RespException for any failure: HTTP errors are parsed, a RespException stays, anything else gets code 0.
     */
    public RespException parse(Throwable e) {
        if (e instanceof RespException) {
            return (RespException) e;
        }
        if (e instanceof HttpException) {
            return parse((HttpException) e);
        }
        return new RespException(0, e == null ? null : e.getMessage(), null, e);
    }
}

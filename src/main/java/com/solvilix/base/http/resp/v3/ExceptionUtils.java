/*
 * Turns a retrofit HttpException into a RespException through one shared SBRespParser, which reads
 * the JSON error body when there is one.
 */
package com.solvilix.base.http.resp.v3;

import com.solvilix.base.http.resp.v3.sb.SBRespParser;

import retrofit2.HttpException;

public final class ExceptionUtils {

    private static final SBRespParser PARSER = new SBRespParser();

    private ExceptionUtils() {
    }

    public static RespException createRespException(HttpException e) {
        return PARSER.parse(e);
    }
}

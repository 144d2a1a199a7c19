/*
 * Turns a Throwable into a message string, preferring the server error body's message for HTTP and
 * response errors.
 */
package app.error;

import com.solvilix.base.http.resp.v3.ExceptionUtils;
import com.solvilix.base.http.resp.v3.RespException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorMessageHelper {
    /**
     * HttpException is first converted with ExceptionUtils so both HTTP paths share
     * getRespErrorMessage; other throwables fall back to getMessage, which may return null, and
     * throwable must not be null.
     */
    public static String getErrorMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return getRespErrorMessage(ExceptionUtils.createRespException((HttpException) throwable));
        }
        if (throwable instanceof RespException) {
            return getRespErrorMessage((RespException)throwable);
        }
        return throwable.getMessage();
    }

    private static String getRespErrorMessage(RespException respException) {
        if (respException.getErrorBody() != null) {
            return respException.getErrorBody().getMessage();
        }
        return respException.getMessage();
    }

}

package app.error2;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Sorts request errors by the HTTP status the server answered with, or as network errors when
 * no answer came. Causes are followed, so a wrapped error is sorted like the error it wraps.
 */
public final class ErrorChecker {

    /** Status of an error that carries no HTTP answer. */
    public static final int NO_STATUS = -1;

    private ErrorChecker() {
    }

    /** The HTTP status of the first HttpException in the cause chain, or -1. */
    public static int getStatusCode(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof HttpException) {
                return ((HttpException) t).code();
            }
        }
        return NO_STATUS;
    }

    public static int getCode(Throwable throwable) {
        return getStatusCode(throwable);
    }

    public static int getErrorCode(Throwable throwable) {
        return getStatusCode(throwable);
    }

    public static boolean hasStatusCode(Throwable throwable, int code) {
        return getStatusCode(throwable) == code;
    }

    /** No answer came: an I/O failure anywhere in the cause chain and no HTTP status. */
    public static boolean isNetworkError(Throwable throwable) {
        if (getStatusCode(throwable) != NO_STATUS) {
            return false;
        }
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }

    /** The server answered with an error status. */
    public static boolean isHttpError(Throwable throwable) {
        return getStatusCode(throwable) != NO_STATUS;
    }

    public static boolean isApiError(Throwable throwable) {
        return isHttpError(throwable);
    }

    /** A network error or an HTTP error: one that toErrorMessage can describe. */
    public static boolean isKnownError(Throwable throwable) {
        return isNetworkError(throwable) || isHttpError(throwable);
    }

    /** 404: the asked-for data does not exist. */
    public static boolean isNotFound(Throwable throwable) {
        return hasStatusCode(throwable, 404);
    }

    public static boolean isNoBookError(Throwable throwable) {
        return isNotFound(throwable);
    }

    /** A page that is not found ends paging. */
    public static boolean isNoMoreData(Throwable throwable) {
        return isNotFound(throwable);
    }

    public static boolean isEndOfData(Throwable throwable) {
        return isNotFound(throwable);
    }

    /** Missing data that callers may take as empty. */
    public static boolean isIgnorable(Throwable throwable) {
        return isNotFound(throwable);
    }

    public static boolean isIgnorableError(Throwable throwable) {
        return isIgnorable(throwable);
    }

    /** An error after which the screen can go on with what it has. */
    public static boolean isRecoverable(Throwable throwable) {
        return isNotFound(throwable);
    }

    /** Worth another try: no answer came, or the server failed (5xx). */
    public static boolean isRetryable(Throwable throwable) {
        int status = getStatusCode(throwable);
        return isNetworkError(throwable) || (status >= 500 && status <= 599);
    }

    /** 410: the data the request was based on has expired on the server. */
    public static boolean isExpired(Throwable throwable) {
        return hasStatusCode(throwable, 410);
    }

    public static boolean isExpiredError(Throwable throwable) {
        return isExpired(throwable);
    }

    /** 409: the server already holds what was submitted. */
    public static boolean isTreatedAsSuccess(Throwable throwable) {
        return hasStatusCode(throwable, 409);
    }

    /** 401 is answered by the login flow, which tells the user itself. */
    public static boolean isHandled(Throwable throwable) {
        return hasStatusCode(throwable, 401);
    }

    /** A readable message for the error: toErrorMessage's text, else the error's own message. */
    public static String getMessage(Throwable throwable) {
        String message = ErrorMessages.toErrorMessage(throwable);
        if (message == null && throwable != null) {
            message = throwable.getMessage();
        }
        return message;
    }
}

/*
 * Runs an HttpRequest and wraps the outcome in an HttpResult instead of throwing exceptions. run
 * picks one of three flows by request type: a file download through execute, a method-based
 * request through executeByMethod, or an upload through executeUpload. In each flow, a missing
 * response or a NetworkError becomes a connection error, a status of 400 or more becomes a server
 * error with the response attached, and any other exception becomes a parse error. The second and
 * third flows also close the response when done.
 */
package net;

import com.meizu.common.ResponseType;
import com.meizu.error.NetworkError;
import com.meizu.http.Response;

import request.HttpRequest;
import request.HttpResult;
import util.NetworkUtils;
import util.SourceCloseUtils;

public final class RequestRunner {

    public static <T> HttpResult<T> run(HttpRequest httpRequest) {
        // Type 0 goes to runWithCache, 1 to runPlain and 2 to runStreaming; any other value
        // returns an error result without sending anything.
        switch (httpRequest.getRequestType()) {
            case 0:
                return runWithCache(httpRequest);
            case 1:
                return runPlain(httpRequest);
            case 2:
                return runStreaming(httpRequest);
            default:
                return new HttpResult<>(new NetworkError());
        }
    }

    private static <T> HttpResult<T> runPlain(HttpRequest httpRequest) {
        try {
            Response response = RequestExecutor.execute(httpRequest);
            if (response == null) {
                return new HttpResult<>(NetworkUtils.getErrorForConnection(new NetworkError()));
            }
            // For example, a 404 gives a server error carrying the code and the response, while a
            // 200 or 304 counts as success.
            if (response.code() >= 400) {
                HttpResult<T> resultWrapper = new HttpResult<>(NetworkUtils.getErrorForServerResponse(new NetworkError(response), httpRequest, response.code()));
                resultWrapper.setResponse(response);
                return resultWrapper;
            }
            // A successful download yields the fixed string "success" as its data rather than a
            // parsed body, and the response is attached as well.
            HttpResult resultWrapper2 = new HttpResult<>("success");
            resultWrapper2.setResponse(response);
            return resultWrapper2;
        } catch (NetworkError ioException) {
            return new HttpResult<>(NetworkUtils.getErrorForConnection(new NetworkError(ioException)));
        } catch (Exception ex) {
            return new HttpResult<>(NetworkUtils.getErrorForParse(ex));
        }
    }

    private static <T> HttpResult<T> runWithCache(HttpRequest httpRequest) {
        HttpResult<T> resultWrapper;
        Response response = null;
        try {
            try {
                response = RequestExecutor.executeByMethod(httpRequest);
                if (response == null) {
                    return new HttpResult<>(NetworkUtils.getErrorForConnection(new NetworkError()));
                }
                // OK_HTTP_RESPONSE hands back the raw response with no status check, so a 500
                // reaches the caller as data. Other response types are checked for errors before
                // parseResponse runs.
                if (httpRequest.getResponseType() == ResponseType.OK_HTTP_RESPONSE) {
                    resultWrapper = new HttpResult<>(response);
                    resultWrapper.setResponse(response);
                } else if (response.code() >= 400) {
                    resultWrapper = new HttpResult<>(NetworkUtils.getErrorForServerResponse(new NetworkError(response), httpRequest, response.code()));
                    resultWrapper.setResponse(response);
                } else {
                    resultWrapper = httpRequest.parseResponse(response);
                    resultWrapper.setResponse(response);
                }
                return resultWrapper;
            } catch (NetworkError ioException) {
                return new HttpResult<>(NetworkUtils.getErrorForConnection(new NetworkError(ioException)));
            } catch (Exception ex) {
                return new HttpResult<>(NetworkUtils.getErrorForParse(ex));
            }
        } finally {
            // Runs on every exit, including the early returns; response is still null here when
            // executeByMethod threw.
            SourceCloseUtils.close(response, httpRequest);
        }
    }

    private static <T> HttpResult<T> runStreaming(HttpRequest httpRequest) {
        HttpResult<T> resultWrapper;
        Response response = null;
        try {
            try {
                response = RequestExecutor.executeUpload(httpRequest);
                if (response == null) {
                    return new HttpResult<>(NetworkUtils.getErrorForConnection(new NetworkError()));
                }
                if (httpRequest.getResponseType() == ResponseType.OK_HTTP_RESPONSE) {
                    resultWrapper = new HttpResult<>(response);
                    resultWrapper.setResponse(response);
                } else if (response.code() >= 400) {
                    resultWrapper = new HttpResult<>(NetworkUtils.getErrorForServerResponse(new NetworkError(response), httpRequest, response.code()));
                    resultWrapper.setResponse(response);
                } else {
                    resultWrapper = httpRequest.parseResponse(response);
                    resultWrapper.setResponse(response);
                }
                return resultWrapper;
            } catch (NetworkError ioException) {
                // Here the caught NetworkError is passed on directly, whereas the other flows wrap
                // it in a new NetworkError first.
                return new HttpResult<>(NetworkUtils.getErrorForConnection(ioException));
            } catch (Exception ex) {
                return new HttpResult<>(NetworkUtils.getErrorForParse(ex));
            }
        } finally {
            SourceCloseUtils.close(response, httpRequest);
        }
    }
}

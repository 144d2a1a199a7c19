/*
 * Builds and runs HTTP requests from an HttpRequest in three forms: a GET whose response is saved
 * to a file, a request using the method code the HttpRequest carries, and a POST upload whose body
 * reports progress. Each path applies the same header rules through applyHeaders and stores a new
 * Call on the HttpRequest before executing it. Each path also turns an IOException into a
 * NetworkError.
 */
package net;

import com.meizu.error.NetworkError;
import com.meizu.http.Call;
import com.meizu.http.Headers;
import com.meizu.http.Request;
import com.meizu.http.RequestBody;
import com.meizu.http.Response;

import java.io.File;
import java.io.IOException;

import request.HttpRequest;
import util.NetworkUtils;

public final class RequestExecutor {

    /**
     * Class-wide fallback User-Agent, used only for requests that set none of their own.
     */
    private static String userAgent;

    public static Response execute(HttpRequest httpRequest) throws NetworkError {
        try {
            Request.Builder builder2 = new Request.Builder().url(httpRequest.getUrl());
            applyHeaders(builder2, httpRequest);
            Request request = builder2.get().build();
            httpRequest.setCall(new Call());
            Response response = httpRequest.getCall().execute(request);
            // The response is saved to dirPath/fileName before it is returned.
            NetworkUtils.saveFile(response, httpRequest.getDirPath(), httpRequest.getFileName());
            return response;
        } catch (IOException e) {
            // Remove a partially written download before reporting the failure.
            try {
                // The path joins dirPath and fileName with the platform separator; for example,
                // dir /a and name b.apk give /a/b.apk.
                File file = new File(httpRequest.getDirPath() + File.separator + httpRequest.getFileName());
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            throw new NetworkError(e);
        }
    }

    public static void applyHeaders(Request.Builder builder, HttpRequest httpRequest) {
        // The request's own User-Agent wins. Otherwise the fallback is used and also stored on the
        // request, so the custom-headers step below sees it as the request's value.
        if (httpRequest.getUserAgent() != null) {
            builder.addHeader("User-Agent", httpRequest.getUserAgent());
        } else if (userAgent != null) {
            httpRequest.setUserAgent(userAgent);
            builder.addHeader("User-Agent", userAgent);
        }
        Headers requestBody = httpRequest.getHeaders();
        if (requestBody != null) {
            // Custom headers are applied after the User-Agent. User-Agent is added again only when
            // the custom set does not name it, so a User-Agent from the custom set is kept when
            // present.
            builder.headers(requestBody);
            if (httpRequest.getUserAgent() != null) {
                if (!requestBody.names().contains("User-Agent")) {
                    builder.addHeader("User-Agent", httpRequest.getUserAgent());
                }
            }
        }
    }

    public static Response executeByMethod(HttpRequest httpRequest) throws NetworkError {
        try {
            Request.Builder builder2 = new Request.Builder().url(httpRequest.getUrl());
            applyHeaders(builder2, httpRequest);
            // Codes 0 to 5 select GET, POST, PUT, DELETE, HEAD and PATCH; any other code makes no
            // method call before build.
            switch (httpRequest.getMethod()) {
                case 0:
                    builder2 = builder2.get();
                    break;
                case 1:
                    builder2 = builder2.post(httpRequest.getRequestBody());
                    break;
                case 2:
                    builder2 = builder2.put(httpRequest.getRequestBody());
                    break;
                case 3:
                    builder2 = builder2.delete(httpRequest.getRequestBody());
                    break;
                case 4:
                    builder2 = builder2.head();
                    break;
                case 5:
                    builder2 = builder2.patch(httpRequest.getRequestBody());
                    break;
            }
            Request request = builder2.build();
            httpRequest.setCall(new Call());
            Response response = httpRequest.getCall().execute(request);
            return response;
        } catch (IOException e) {
            throw new NetworkError(e);
        }
    }

    public static Response executeUpload(HttpRequest httpRequest) throws NetworkError {
        try {
            Request.Builder builder2 = new Request.Builder().url(httpRequest.getUrl());
            applyHeaders(builder2, httpRequest);
            RequestBody requestBody = httpRequest.getUploadBody();
            // The listener may be null, in which case the body is sent without progress messages.
            Request request = builder2.post(new ProgressRequestBody(requestBody, httpRequest.getUploadProgressListener())).build();
            httpRequest.setCall(new Call());
            Response response = httpRequest.getCall().execute(request);
            return response;
        } catch (IOException e) {
            throw new NetworkError(e);
        }
    }
}

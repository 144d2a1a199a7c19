/*
 * Logs each HTTP exchange that passes through the chain. One summary line is always logged per
 * response; when the static debug flag is on, it also logs request headers and text bodies, plus
 * the response message and text body, pretty-printed by a small JSON indenter. Reading a response
 * body consumes it, so the response is rebuilt around the text that was read before it is
 * returned. If proceeding throws, the interceptor logs what it can learn about the connection,
 * partly through reflection into OkHttp internals, and then rethrows.
 */
package com.solvilix.base.http.interceptors;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.renamedgson.stream.ChunkString;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http2.Http2Connection;

import okio.Buffer;

import logging.Logger;

/**
 * http请求打印类
 */
public class LoggerInterceptor implements Interceptor {
    /**
     * Shared by every instance. When it is false, only the summary line is logged and bodies are
     * never read.
     */
    public static boolean sDebugEnable = false;

    private static void logDebug(String message) {
         Logger.debug("SBClient", (message));
    }

    private static void logInfo(String message) {
         Logger.info("SBClient", message);
    }

    private static void logError(String message, Throwable th) {
         Logger.error("SBClient", message, th);
    }

    /**
     * True only for text/event-stream. Such bodies are skipped so that logging does not try to
     * read an open stream to its end.
     */
    private boolean isEventStream(MediaType mediaType) {
        return TextUtils.equals("text", mediaType.type()) && TextUtils.equals("event-stream", mediaType.subtype());
    }

    private boolean isText(MediaType mediaType) {
        if (TextUtils.equals("text", mediaType.type())) {
            return true;
        }

        String subType = mediaType.subtype();
        if (TextUtils.equals("json", subType)) {
            return true;
        }

        if (TextUtils.equals("xml", subType)) {
            return true;
        }

        if (TextUtils.equals("html", subType)) {
            return true;
        }

        if (TextUtils.equals("webviewhtml", subType)) {
            return true;
        }
        return false;
    }

    /**
     * 格式化json字符串
     *
     * @param requestBody 请求的内容
     * @return 格式化后的json字符串
     */
    public static String formatJson(String requestBody) {

        // Works character by character without parsing, so invalid JSON or plain text is still
        // returned, just with line breaks added after each bracket and comma found outside quotes.
        if (requestBody == null || "".equals(requestBody)) {
            return "";
        }

        // Example: {"a":[1,2]} becomes {, a newline, one tab and "a":[, then a newline with two
        // tabs before 1, a line break after the comma, 2, a newline back to one tab before ], and
        // a newline with no tab before }.
        int level = 0;

        boolean isInQuotationMarks = false;

        StringBuilder jsonForMatStr = new StringBuilder();

        char last = 0;


        for (int index = 0; index < requestBody.length(); index++) {

            char c = requestBody.charAt(index);


            if ('"' == c) {
                // A quote right after an escaping backslash does not end the string, so brackets and commas
                // inside strings stay on their line.
                if (last != '\\') {
                    isInQuotationMarks = !isInQuotationMarks;
                }
                jsonForMatStr.append(c);
            } else if ('{' == c || '[' == c) {
                jsonForMatStr.append(c);
                if (!isInQuotationMarks) {
                    jsonForMatStr.append('\n');
                    level++;
                    addIndentBlank(jsonForMatStr, level);
                }
            } else if ('}' == c || ']' == c) {
                if (!isInQuotationMarks) {
                    jsonForMatStr.append('\n');
                    // Unbalanced closing brackets can drive level below zero; addIndentBlank then
                    // writes no tabs.
                    level--;
                    addIndentBlank(jsonForMatStr, level);
                }
                jsonForMatStr.append(c);
            } else if (',' == c) {
                jsonForMatStr.append(c);
                if (last != '\\' && !isInQuotationMarks) {
                    jsonForMatStr.append('\n');
                    addIndentBlank(jsonForMatStr, level);
                }
            } else {
                jsonForMatStr.append(c);
            }

            // Two backslashes in a row cancel each other out. In the text "a\\" the second
            // backslash clears last, so the quote that follows still closes the string.
            last = (last == '\\' && c == '\\') ? 0 : c;

        }

        return jsonForMatStr.toString();
    }

    private static void addIndentBlank(StringBuilder jsonForMatStr, int level) {
        for (int index = 0; index < level; index++) {
            jsonForMatStr.append('\t');
        }
    }

    /**
     * Returns the index of the first character from delimiters within [startIndex, limit), or
     * limit when none is found. For "/a/b?x=1#f" searched from 0, it returns 4.
     */
    private static int delimiterOffset(String input, String delimiters, int startIndex, int limit) {
        for (int i = startIndex; i < limit; i++) {
            if (delimiters.indexOf(input.charAt(i)) != -1) {
                return i;
            }
        }
        return limit;
    }

    /**
     * Headers are logged only when there are some. A body is shown only when it declares a content
     * type, and non-text bodies get a placeholder instead of their bytes.
     */
    private void printRequest(Request request) {
        Headers headers = request.headers();
        if (headers != null && headers.size() > 0) {
            logInfo("headers : " + headers.toString());
        }
        RequestBody rb = request.body();
        if (rb != null) {
            MediaType mediaType = rb.contentType();
            if (mediaType != null) {
                logDebug("contentType : " + mediaType.toString());
                if (isText(mediaType)) {
                    logDebug("content : " + formatJson(bodyToString(request)));
                } else {
                    logDebug("content : maybe [file part] , too large too print , ignored!");
                }
            }
        }
    }

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8. Any failure yields a fixed
     * placeholder message instead of an exception.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (Throwable e) {
            return "something error when show requestBody.";
        }
    }

    private Response printResponse(Response res) throws IOException {
        String message = res.message();
        if (!TextUtils.isEmpty(message)) {
            logInfo("message: " + message);
        }
        // A copy carrying the same body. It is returned unchanged whenever the body is not read.
        Response result = res.newBuilder().build();
        ResponseBody responseBody = result.body();
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                logDebug("contentType : " + mediaType.toString());
                if (isEventStream(mediaType)) {
                    logDebug("content : [SSE stream] , skip body print");
                    return result;
                } else if (isText(mediaType)) {
                    // string() reads the whole body and closes it, so the text is wrapped in a new
                    // body with the same media type and placed on a fresh response for the caller.
                    String resp = responseBody.string();
                    logDebug("content : " + formatJson(resp));
                    ResponseBody wrappedBody = ResponseBody.create(mediaType, resp);
                    return res.newBuilder().body(wrappedBody).build();
                } else {
                    logDebug("content : maybe [file part] , too large too print , ignored!");
                }
            }
        }

        return result;
    }

    @SuppressLint("DefaultLocale")
    private Response log(Response response) {
        try {
            final Request request = response.request();
            final ChunkString chunkString = new ChunkString(256)
              .append(response.code())
              .append(',')
              .append(request.method())
              .append(',');
            final HttpUrl url = request.url();
            final String scheme = url.scheme();
            final String urlString = url.toString();
            int start = urlString.indexOf('/', scheme.length() + 3);
            int end = delimiterOffset(urlString, "?#", start, urlString.length());
            chunkString.append(urlString, start, end).append(',');
            // The summary reads code,method,path, with the request's traceparent header as the
            // last field.
            final String traceInfo = request.header("traceparent");
            chunkString.append(traceInfo);
            logInfo(chunkString.burnAfterReading());
            if (sDebugEnable) {
                printRequest(request);
                // the body is consumed while printing, so continue with the rebuilt response
                response = printResponse(response);
            }
        } catch (Throwable e) {
            // Outside debug mode, logging errors are swallowed and the response is returned. In
            // debug mode they surface from intercept as a RuntimeException.
            if (sDebugEnable) {
                throw new RuntimeException("log http failed", e);
            }
        }
        return response;
    }

    /**
     * Reads private fields of OkHttp's RealConnection and Http2Connection by name. Any lookup or
     * access failure is logged, and the text gathered so far is returned.
     */
    private String getConnectionHealthInfo(Connection connection) {
        if (!(connection instanceof RealConnection)) {
            return "can not get health info";
        }
        RealConnection realConnection = (RealConnection) connection;
        // Passing false skips the extensive checks, so the socket is not probed here.
        boolean isHealthy = realConnection.isHealthy(false);
        StringBuilder sb = new StringBuilder();
        sb.append("health: ").append(isHealthy);
        Field field = null;
        try {
            field = RealConnection.class.getDeclaredField("http2Connection");
            field.setAccessible(true);
            Object http2Connection = field.get(realConnection);
            // A null http2Connection means the connection is not HTTP/2, so only the health flag
            // is reported.
            if (http2Connection == null) {
                return sb.toString();
            }
            Field field1 = Http2Connection.class.getDeclaredField("isShutdown");
            field1.setAccessible(true);
            sb.append(", shutdown: ").append(field1.get(http2Connection));
            Field field2 = Http2Connection.class.getDeclaredField("degradedPongsReceived");
            field2.setAccessible(true);
            sb.append(", degradedPongsReceived: ").append(field2.get(http2Connection));
            Field field3 = Http2Connection.class.getDeclaredField("degradedPingsSent");
            field3.setAccessible(true);
            sb.append(", degradedPingsSent: ").append(field3.get(http2Connection));
            Field field4 = Http2Connection.class.getDeclaredField("degradedPongDeadlineNs");
            field4.setAccessible(true);
            sb.append(", degradedPongDeadlineNs: ").append(field4.get(http2Connection));
            sb.append(", current: ").append(System.nanoTime());
        } catch (Throwable tr) {
            Logger.logThrowable("SBClient", tr);
        }
        return sb.toString();
    }

    /**
     * Called only from the failure path of intercept. It logs one error line with the request URL
     * and method and, when the chain has a connection, its protocol, socket flags, route and
     * health. Its own failures are logged as "snapshot error" and never propagate.
     */
    private void snapshotChain(Chain chain, Throwable th) {
        try {
            final Request request = chain.request();
            String requestInfo = String.format("request: %s, method: %s", request.url(), request.method());
            Connection connection = chain.connection();
            // Application interceptors get no connection from the chain, so in that case only the
            // URL and method are logged.
            if (connection == null) {
                //没有到connection
                logError(String.format("%s, connection is null, can not get more info", requestInfo), th);
                return;
            }

            Protocol protocol = connection.protocol();
            Route route = connection.route();
            String routeInfo = "has no route info";
            if (route != null) {
                //有路由信息
                InetSocketAddress inetSocketAddress = route.socketAddress();
                InetAddress ipAddress = inetSocketAddress.getAddress();
                String ipInfo = "no info";
                if (ipAddress != null) {
                    //有ip信息
                    ipInfo = String.format("[ip: %s]", ipAddress.getHostAddress());
                }
                routeInfo = String.format("[host: %s, port: %s, address: %s]", inetSocketAddress.getHostName(), inetSocketAddress.getPort(), ipInfo);
            }

            String socketInfo = "has no socket info";
            Socket socket = connection.socket();
            if (socket != null) {
                //有套接字信息
                socketInfo = String.format("[socket closed: %s, bound %s, connected %s, I %s, O %s]", socket.isClosed(), socket.isBound(), socket.isConnected(), socket.isInputShutdown(), socket.isOutputShutdown());
            }

            logError(String.format("%s, protocol: %s, %s, %s, %s", requestInfo, protocol, socketInfo, routeInfo, getConnectionHealthInfo(connection)), th);
        } catch (Throwable e) {
            logError("snapshot error", e);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        try {
            // The response is logged only after the rest of the chain returns; a request that
            // throws is snapshotted but never summarized.
            return log(chain.proceed(request));
        } catch (final Throwable th) {
            //出现异常
            snapshotChain(chain, th);
            // Rethrows the original exception unchanged, so callers see the same failure that the
            // chain produced.
            throw th;
        }
    }

    /**
     * Changes the flag for all instances at once.
     */
    public static void setDebugEnable(boolean debugEnable) {
        sDebugEnable = debugEnable;
    }
}

/*
 * Checks how the v3 controller and the v2 handler route results and errors. Recorder keeps an
 * ordered log of events and the last failure; its on401 returns handle401 to say whether it took
 * the 401. The v3 tests cover success, error bodies that do or don't parse as JSON, raw network
 * errors, and 401 and 427 routing through HostEnv. The v2 test covers how failures are typed.
 */
package com.solvilix.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvilix.base.http.exception.HttpRespException;
import com.solvilix.base.http.exception.NetworkRespException;
import com.solvilix.base.http.resp.v3.HostEnv;
import com.solvilix.base.http.resp.v3.RespException;
import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

/**
 * How API results and failures reach the handlers of the v3 and v2 paths.
 */
@RunWith(RobolectricTestRunner.class)
public class RespHandlerTest {

    /**
     * Builds a retrofit HttpException whose error body is the given raw text with a JSON media
     * type, so body parsing can be tested with any text.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code,
                ResponseBody.create(body, MediaType.get("application/json"))));
    }

    private static class Recorder extends SBRespHandler<String> {
        final List<String> events = new ArrayList<>();
        /**
         * False by default, so a Recorder leaves a 401 unhandled unless the test sets it.
         */
        boolean handle401;
        Throwable failure;

        @Override
        public void onSuccess(String s) {
            events.add("success:" + s);
        }

        @Override
        public void onFailure(Throwable e) {
            failure = e;
            events.add("failure");
        }

        @Override
        public boolean on401(RespException e) {
            events.add("401");
            return handle401;
        }
    }

    @Test
    public void v3_successAndErrorBody() {
        Recorder ok = new Recorder();
        Observable.just("a").subscribe(SBRespController.create(null, ok));
        assertEquals("success:a", ok.events.get(0));

        Recorder bad = new Recorder();
        Observable.<String>error(httpError(400, "{\"message\":\"名字太长\",\"errors\":{\"name\":\"long\"}}"))
                .subscribe(SBRespController.create(null, bad));
        // A 4xx from the stream reaches onFailure as a RespException that carries the status and
        // the parsed body, down to the errors tree.
        RespException e = (RespException) bad.failure;
        assertEquals(400, e.getHttpCode());
        assertEquals("名字太长", e.getErrorBody().getMessage());
        assertEquals("long", e.getErrorBody().getErrors().getAsJsonObject().get("name").getAsString());

        Recorder plain = new Recorder();
        Observable.<String>error(httpError(500, "not json")).subscribe(SBRespController.create(null, plain));
        // A body that is not JSON leaves the error body null instead of failing the dispatch.
        assertNull(((RespException) plain.failure).getErrorBody());

        Recorder offline = new Recorder();
        IOException io = new IOException("offline");
        Observable.<String>error(io).subscribe(SBRespController.create(null, offline));
        // A non-HTTP error reaches onFailure as the very same object, unwrapped.
        assertSame(io, offline.failure);
    }

    @Test
    public void v3_unhandled401GoesToTheHostHandlersThenToFailure() {
        Recorder handled = new Recorder();
        handled.handle401 = true;
        SBRespController.dispatchError(handled, httpError(401, "{}"));
        // A handled 401 stops there, and onFailure is not called.
        assertEquals("[401]", handled.events.toString());

        final List<Integer> hostCalls = new ArrayList<>();
        // Only on427 is overridden, so the last case shows that a 401 still passes on to the
        // Recorder's own failure.
        HostEnv.addSBRespHandler(null, new SBRespHandler<Object>() {
            @Override
            public boolean on427(RespException e) {
                hostCalls.add(e.getHttpCode());
                return true;
            }
        });
        Recorder host = new Recorder();
        SBRespController.dispatchError(host, httpError(427, "{}"));
        assertEquals("[427]", hostCalls.toString());
        // The host handler took the 427, so the Recorder saw nothing at all.
        assertTrue(host.events.isEmpty());

        Recorder unhandled = new Recorder();
        SBRespController.dispatchError(unhandled, httpError(401, "{}"));
        // on401 runs first and returns false, and only then does onFailure run.
        assertEquals("[401, failure]", unhandled.events.toString());
    }

    @Test
    public void v2_failuresAreTypedByCause() {
        final List<com.solvilix.base.http.exception.RespException> failures = new ArrayList<>();
        com.solvilix.base.http.SBRespHandler<String> handler = new com.solvilix.base.http.SBRespHandler<String>() {
            @Override
            public void onFailure(com.solvilix.base.http.exception.RespException e) {
                failures.add(e);
            }
        };
        // v2 onError wraps an HTTP error as an HttpRespException with the status and the body's
        // message, and wraps an IOException as a NetworkRespException.
        handler.onError(httpError(404, "{\"message\":\"没有这个词\"}"));
        handler.onError(new IOException("timeout"));
        assertEquals(404, ((HttpRespException) failures.get(0)).getHttpCode());
        assertEquals("没有这个词", failures.get(0).getMessage());
        assertTrue(failures.get(1) instanceof NetworkRespException);
    }
}

/*
 * Exercises ErrorMessages, which turns a throwable into a user text or null, and ErrorChecker,
 * which sorts a throwable by its type and HTTP status. Every HTTP failure is built by the http
 * helper, so the cases differ only in status and reason phrase. The wrapped IOException and the
 * wrapped HttpException cases show that a cause chain is followed.
 */
package app.error2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import retrofit2.HttpException;
import retrofit2.Response;

/** Request errors become the user's message: network first, then the server's 4xx text, then a fixed text per status. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    /**
     * Builds a retrofit HttpException on a real okhttp error response, so its code and message
     * come from the given status and reason; the body is always an empty JSON object.
     */
    private static HttpException http(int code, String message) {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{}");
        return new HttpException(Response.error(body, new okhttp3.Response.Builder()
                .code(code).message(message).protocol(okhttp3.Protocol.HTTP_1_1)
                .request(new okhttp3.Request.Builder().url("http://localhost/").build()).build()));
    }

    @Test
    public void networkErrorsWinOverEverythingElse() {
        assertEquals("网络连接失败请重试～", ErrorMessages.toErrorMessage(new UnknownHostException("no host")));
        assertEquals("网络连接失败请重试～", ErrorMessages.toErrorMessage(new RuntimeException(new IOException("reset"))));
    }

    @Test
    public void clientErrorsShowTheServersTextElseTheFixedOne() {
        // A bare 404 shows HttpException's own message, which retrofit builds as HTTP, then the
        // code, then the reason.
        assertEquals("HTTP 404 gone away", ErrorMessages.toErrorMessage(http(404, "gone away")));
        // HttpException's own message always carries the status, so the fixed texts show for the
        // wrapped form whose message is empty.
        assertEquals("未找到", ErrorMessages.toErrorMessage(new IllegalStateException("", http(404, "x"))));
        assertEquals("请求过多", ErrorMessages.toErrorMessage(new IllegalStateException("", http(429, "x"))));
    }

    @Test
    public void serverErrorsShareOneTextAndUnknownErrorsHaveNone() {
        // 503 with the reason down still gives the shared server text, so the reason is ignored
        // for 5xx.
        assertEquals("服务器错误", ErrorMessages.toErrorMessage(http(503, "down")));
        assertNull(ErrorMessages.toErrorMessage(new IllegalArgumentException("bug")));
        // Null input yields null instead of throwing.
        assertNull(ErrorMessages.toErrorMessage(null));
    }

    @Test
    public void toastShownOnlyWhenThereIsAMessage() {
        assertFalse(ErrorMessages.showErrorToast(RuntimeEnvironment.getApplication(), new IllegalArgumentException("bug")));
        // show and showErrorToast report whether a toast went up; the 500 case is then read back
        // through ShadowToast.
        assertTrue(ErrorMessages.show(RuntimeEnvironment.getApplication(), http(500, "boom")));
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkerSortsStatusesForTheCallersRules() {
        assertTrue(ErrorChecker.isNotFound(http(404, "x")));
        assertTrue(ErrorChecker.isRetryable(http(502, "x")));
        assertTrue(ErrorChecker.isRetryable(new IOException("reset")));
        assertFalse(ErrorChecker.isRetryable(http(400, "x")));
        assertFalse(ErrorChecker.isNetworkError(http(500, "x")));
        // A throwable that carries no HTTP status gives -1.
        assertEquals(-1, ErrorChecker.getCode(new IllegalStateException()));
        assertTrue(ErrorChecker.isKnownError(new IOException()));
        assertFalse(ErrorChecker.isKnownError(new IllegalStateException()));
    }
}

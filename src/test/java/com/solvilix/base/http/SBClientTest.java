/*
 * Runs the V3 API client against a small HTTP server on a loopback port. The server records each
 * request's head and answers every connection with the same JSON body and a csrftoken cookie.
 * setUp starts the server on a daemon thread, sets the user-agent fields and turns HTTP/2 off in
 * the static network config. tearDown closes the socket, which ends the serving loop, and puts a
 * default-built config back. The first test points the client at the server through the debug
 * setting, then checks the decoded model, the stored cookie and both recorded heads. The other
 * tests check the built-in base URL and the cookie store's lookup by URI.
 */
package com.solvilix.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvilix.base.http.cookiestore.PersistentCookieStore;
import com.solvilix.base.http.cookiestore.SBCookie;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * The API client against a server on this machine, set through the app's own debug setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SBClientTest {

    /**
     * Retrofit interface with a single GET. It resolves against whatever base URL getInstanceV3
     * chose, so the same interface reaches the local server only when the debug override is in
     * effect.
     */
    interface ProfileApi {
        @GET("/profile")
        Call<Profile> fetchProfile();
    }

    /**
     * The first test's checks on nickName and wordCount hold only if the client's JSON converter
     * maps the server's snake_case keys (nick_name, word_count) onto these camelCase fields.
     */
    static class Profile extends Model {
        String nickName;
        int wordCount;
    }

    private ServerSocket server;
    /**
     * Heads of the accepted requests, in arrival order. The server thread writes the list and the
     * test thread reads it, so both sides lock on the list itself.
     */
    private final List<String> requests = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which the test reads back through getLocalPort.
        // The socket is bound to loopback only and has a backlog of 5.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve);
        // As a daemon, a serve loop still blocked in accept cannot keep the JVM running after the
        // tests end.
        thread.setDaemon(true);
        thread.start();
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8");
        // Only this class's tests run with HTTP/2 disabled, matching a server that writes plain
        // HTTP/1.1 responses. tearDown puts the default config back.
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().setEnableHttp2(false).build());
    }

    @After
    public void tearDown() throws Exception {
        // Closing the socket makes the blocked accept throw, and serve leaves its loop through the
        // catch.
        server.close();
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build());
    }

    private void serve() {
        try {
            while (!server.isClosed()) {
                // One request per connection. Try-with-resources closes the socket after each
                // answer, which is why the response says Connection: close.
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    StringBuilder head = new StringBuilder();
                    String line;
                    // Reads header lines up to the blank line that ends the head. A null from
                    // readLine, meaning the peer closed, also stops the loop. Any request body is
                    // left unread.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        head.append(line).append('\n');
                    }
                    synchronized (requests) {
                        requests.add(head.toString());
                    }
                    String body = "{\"nick_name\":\"Ann\",\"word_count\":12}";
                    String response = "HTTP/1.1 200 OK\r\n"
                            + "Content-Type: application/json\r\n"
                            + "Set-Cookie: csrftoken=tok123; Path=/\r\n"
                            + "Content-Length: " + body.getBytes(StandardCharsets.UTF_8).length + "\r\n"
                            + "Connection: close\r\n\r\n" + body;
                    OutputStream out = socket.getOutputStream();
                    out.write(response.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (Exception ignored) {
            // server closed
        }
    }

    @Test
    public void debugSettingPointsTheClientAtThisMachine_headersCookiesAndSnakeCaseModels() throws Exception {
        String local = "http://127.0.0.1:" + server.getLocalPort();
        // Debug status on, plus a V3 base URL override, make getInstanceV3 build its client
        // against this server. The second test shows the override is ignored once the status is
        // off.
        HttpDebugUtil.setDebugStatus(context, true);
        HttpDebugUtil.setApiV3BaseUrl(context, local);

        ProfileApi api = SBClient.getInstanceV3(context).getClient().create(ProfileApi.class);
        Response<Profile> first = api.fetchProfile().execute();
        assertEquals(200, first.code());
        assertEquals("Ann", first.body().nickName);
        assertEquals(12, first.body().wordCount);

        // The cookie of the answer is kept in the store, and the next request carries it.
        PersistentCookieStore store = PersistentCookieStore.getIntance(context);
        boolean found = false;
        // Scans every stored cookie, since the store may hold others. With |=, found stays true
        // once any cookie matches both name and value.
        for (SBCookie cookie : store.getCookies()) {
            found |= "csrftoken".equals(cookie.name()) && "tok123".equals(cookie.value());
        }
        assertTrue(found);
        // A second call. Its head should carry the cookie saved from the first answer.
        api.fetchProfile().execute();

        synchronized (requests) {
            // Exactly one head per execute. The first head must contain the name and version that
            // setUp passed to the user-agent init, and the second must contain the saved cookie.
            assertEquals(2, requests.size());
            assertTrue(requests.get(0).contains("User-Agent: kaoyan/1.0"));
            assertTrue(requests.get(1).contains("csrftoken=tok123"));
        }
    }

    @Test
    public void withTheDebugSettingOffTheBuiltInHostIsUsed() {
        // An override is stored first, so the assertion proves it is ignored while the status is
        // off, not merely absent.
        HttpDebugUtil.setApiV3BaseUrl(context, "http://127.0.0.1:1");
        HttpDebugUtil.setDebugStatus(context, false);
        assertEquals(SBClient.BASE_API_V3_URL,
                SBClient.getInstanceV3(context).getClient().baseUrl().toString());
    }

    @Test
    public void cookiesOfTheApiHostAreFoundByUri() {
        PersistentCookieStore store = PersistentCookieStore.getIntance(context);
        // The store from getIntance may still hold cookies saved in the first test, so it is
        // emptied before checking that a lookup finds nothing.
        store.removeAll();
        assertTrue(store.get(URI.create(SBClient.BASE_API_URL)).isEmpty());
        // The cookie goes in through OkHttp's HttpUrl and comes back by java.net.URI for the same
        // host, so the test covers both entry points of one store.
        store.saveFromResponse(okhttp3.HttpUrl.get(SBClient.BASE_API_URL),
                java.util.Collections.singletonList(okhttp3.Cookie.parse(
                        okhttp3.HttpUrl.get(SBClient.BASE_API_URL), "csrftoken=abc; Path=/")));
        assertEquals("abc", store.get(URI.create(SBClient.BASE_API_URL)).get(0).value());
        // A lookup for a different host returns nothing, so cookies are matched by host.
        assertTrue(store.get(URI.create("https://other.example/")).isEmpty());
    }
}

/*
 * Runs HttpInitTask against a local HTTP server that serves a fixed host table at /cdn/hosts, then
 * checks the CdnHostCache that the task fills. The server binds port 0, so the system picks a free
 * port, which is read back into the debug base URL. Setup and teardown start and stop the server
 * around each test. The table maps media.example to two alternates and empty.example to none.
 */
package app.cdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvilix.base.http.HttpDebugUtil;
import com.solvilix.kaoyan.StandInBackend;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start task loads the CDN host table from the server; requests then go to the host of a
 * group with the lowest weight, and a badly failing primary hands over to its first alternate.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpInitTaskTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cdn/hosts", exchange -> {
            byte[] body = "{\"media.example\":[\"m1.example\",\"m2.example\"],\"empty.example\":[]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void hostTableLoadsAndSevereFailureMovesToTheFirstAlternate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpDebugUtil.setDebugStatus(app, true);
        // Both debug settings go in before init, so the host-table request made during init can
        // reach the local server.
        HttpDebugUtil.setApiV3BaseUrl(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        new HttpInitTask().init(app);

        CdnHostCache cache = CdnHostCache.getInstance();
        // The test waits until an alternate host shows up before it asserts anything, since the
        // table may load after init returns.
        StandInBackend.waitFor(() -> cache.hasHost("m2.example"));
        assertTrue(cache.hasHost("m2.example"));
        // A key with no alternates makes no group.
        assertFalse(cache.hasHost("empty.example"));

        // A lookup by an alternate returns the group's entry for the table key, which shows that
        // the key is the group's primary.
        CdnHostCache.HostEntry primary = cache.pickBestHost("m2.example");
        assertEquals("media.example", primary.getHost());
        primary.penalizeSevere();
        // After the severe penalty the primary no longer has the lowest weight, so the pick falls
        // to m1.example, the first alternate.
        assertEquals("m1.example", cache.pickBestHost("media.example").getHost());
    }
}

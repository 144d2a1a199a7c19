package com.solvilix.kaoyan;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvilix.base.http.SBClient;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

import server.StandInServer;

/**
 * The stand-in server (stubs/server) for the runner and the tests that need the backend: one server per test
 * sandbox, on a free port of this machine, seeded from stubs/server/seed.json (again for each test). Its Application
 * shadow (named in a test's @Config shadows) starts it and points HttpDebugUtil's setting at it while the
 * Application is attached, before its onCreate, so that the first SBClient client is already made for it;
 * -Dserver=off leaves it out.
 */
public final class StandInBackend {

    private static StandInServer server;

    private StandInBackend() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer(new File("stubs/server/seed.json")).start(0);
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in server does not start", e);
            }
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Each Application (each test) begins with the server's state as seeded, and HttpDebugUtil's setting (its
     * preferences file and keys) with both base URLs on the server.
     */
    static void point(Context context) throws IOException {
        server().reset();
        String url = server().url();
        context.getSharedPreferences("sb_http_debug", Context.MODE_PRIVATE).edit()
                .putBoolean("debug_on", true)
                .putString("api_base_url", url)
                .putString("api_v3_base_url", url)
                .commit();
    }

    /**
     * Signs in with the app's own HTTP client (its cookie store keeps the session), as the sign-in screen would;
     * returns the HTTP status.
     */
    public static int signIn(Context context, String account, String password) throws IOException {
        String json = "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(server().url() + "bayuser/login")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = SBClient.getInstanceV3(context).getHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    /** The body of a GET of the server's path (no leading "/"), with the app's HTTP client and its session. */
    public static String get(Context context, String path) throws IOException {
        Request request = new Request.Builder().url(server().url() + path).build();
        try (Response response = SBClient.getInstanceV3(context).getHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Runs the main looper until done holds, 500 rounds at the most, and returns whether it holds: each round gives
     * the app's own threads (its HTTP calls) 20 ms, then runs what the looper holds for the next 100 ms of its clock,
     * work posted with a delay too. The bound is by rounds, so that those threads get 10 s at least: in the sandbox,
     * System.currentTimeMillis() and System.nanoTime() answer the looper's clock, which each round moves by 100 ms.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int round = 0; round < 500; round++) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    /** The first TextView under root that reads text, or null. */
    public static View find(View root, String text) {
        return find(root, text, false);
    }

    /** The first TextView under root that reads text and is shown, or null. */
    public static View findShown(View root, String text) {
        return find(root, text, true);
    }

    private static View find(View root, String text, boolean shown) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && (!shown || root.isShown())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text, shown);
            if (found != null) return found;
        }
        return null;
    }

    /** The Application shadow that starts the server and writes the setting before the Application's onCreate. */
    @Implements(Application.class)
    public static class ShadowApplicationWithServer extends ShadowApplication {
        @Override
        public void callAttach(Context context) {
            super.callAttach(context);
            // The first Application that Robolectric attaches is the system's (package "android"): not the app.
            if (!"off".equals(System.getProperty("server")) && !"android".equals(context.getPackageName())) {
                try {
                    point(context);
                } catch (IOException e) {
                    throw new IllegalStateException("the stand-in server's seed does not load", e);
                }
            }
        }
    }
}

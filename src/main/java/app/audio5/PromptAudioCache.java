/*
 * Downloads a prompt audio file once and serves it from local storage afterwards, reporting the
 * result through a Callback. Each url maps to a cache file named by its SHA-1 hash. A non-empty
 * existing file is returned as a hit; otherwise the url is fetched with OkHttp and the body is
 * streamed into that file. Results are posted to the main thread, except the empty-url error,
 * which is reported at once on the calling thread.
 */
package app.audio5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvilix.biz.common.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import logging.Logger;

public class PromptAudioCache {
    /**
     * The single-thread executor runs loads one at a time, so a second load of the same url waits
     * and then finds the first one's file as a cache hit.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts worker-thread results to the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onReady(File file);

        void onError(String reason);
    }

    public static void load(final Context context, final String promptUrl, final Callback callback) {
        // A null or empty url fails synchronously, before any thread hop.
        if (promptUrl == null || promptUrl.isEmpty()) {
            callback.onError("prompt url is empty");
            return;
        }
        executor.execute(() -> {
            try {
                File file = buildCacheFile(context, promptUrl);
                // A zero-length file counts as a miss and is downloaded again.
                if (file.exists() && file.length() > 0) {
                    Logger.debug("PromptAudioSource", "prompt audio cache hit: " + file.getAbsolutePath());
                    notifyReady(callback, file);
                    return;
                }
                Request request = new Request.Builder()
                        .url(promptUrl)
                        .get()
                        .build();
                Response response = httpClient.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        notifyError(callback, "http " + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        notifyError(callback, "empty body");
                        return;
                    }
                    try {
                        writeStream(body.byteStream(), file);
                    } catch (IOException e) {
                        // Removes the partly written file so a later length check cannot treat it
                        // as a hit; the rethrown exception reaches the outer catch.
                        file.delete();
                        throw e;
                    }
                    Logger.debug("PromptAudioSource", "prompt audio cached: " + file.getAbsolutePath());
                    notifyReady(callback, file);
                } finally {
                    // Closes the response on every path, including the non-2xx and null-body
                    // returns.
                    response.close();
                }
            } catch (Exception e) {
                Logger.error("PromptAudioSource", "download prompt audio failed", e);
                // Exceptions without a message are reported as "unknown".
                notifyError(callback, e.getMessage() == null ? "unknown" : e.getMessage());
            }
        });
    }

    // File name: SHA-1 of the url plus its short extension (query stripped), or ".bin"
    private static File buildCacheFile(Context context, String url) {
        String key = sha1Hex(url);
        int dot = url.lastIndexOf('.');
        String ext = ".bin";
        // The extension is kept only if the last dot is within five chars of the end. For example,
        // ".../clip.mp3" gives ".mp3", but in ".../clip.mp3?v=2" the dot is eight chars from the
        // end, so it falls back to ".bin".
        if (dot > 0 && url.length() - dot <= 5) {
            ext = url.substring(dot);
            int query = ext.indexOf('?');
            if (query > 0) {
                ext = ext.substring(0, query);
            }
        }
        File dir = new File(StorageUtils.getStorageDir(8), "hivoice_prompt");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key + ext);
    }

    private static void notifyReady(final Callback callback, final File file) {
        mainHandler.post(() -> callback.onReady(file));
    }

    private static void notifyError(final Callback callback, final String reason) {
        mainHandler.post(() -> callback.onError(reason));
    }

    /**
     * Returns two lowercase hex chars per digest byte; if the digest fails it falls back to the
     * hex of the string's hashCode.
     */
    private static String sha1Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = md.digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(input.hashCode());
        }
    }

    private static void writeStream(InputStream input, File file) throws IOException {
        FileOutputStream output = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            // Copies 8 KB chunks until read yields no bytes; both streams are closed afterwards,
            // even on failure.
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
            output.flush();
        } finally {
            output.close();
            input.close();
        }
    }
}

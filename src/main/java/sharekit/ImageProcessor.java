/*
 * Turns a Bitmap into something a share can carry. It can write a PNG file in the app's cache
 * directory, or produce JPEG bytes no larger than a byte limit. Both methods run on the caller's
 * thread, and each calls exactly one of its callback's two methods before returning.
 */
package sharekit;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a share's image: saves it as a file in the cache, or compresses it under a size.
 */
public class ImageProcessor {

    public interface PathCallback {
        void onSuccess(String path);

        void onFailure(Throwable throwable);
    }

    public interface BytesCallback {
        void onSuccess(byte[] bytes);

        void onFailure(Throwable throwable);
    }

    private final Context context;

    public ImageProcessor(Context context) {
        this.context = context;
    }

    public void saveToFile(Bitmap bitmap, PathCallback callback) {
        // The name carries the current millisecond, so a share made later gets a new file instead
        // of overwriting the last one.
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callback.onFailure(e);
            // Returning here keeps onSuccess from also running after a failed write.
            return;
        }
        callback.onSuccess(file.getAbsolutePath());
    }

    /** JPEG at falling quality until the bytes fit in maxSize. */
    public void compress(Bitmap bitmap, int maxSize, BytesCallback callback) {
        // Tries qualities 100, 90 … 10, so there are at most ten encodes; with maxSize 50000 and
        // sizes of 120000 at 100, 60000 at 90 and 45000 at 80, the quality-80 bytes are returned.
        for (int quality = 100; quality > 0; quality -= 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxSize) {
                callback.onSuccess(out.toByteArray());
                return;
            }
        }
        callback.onFailure(new IOException("image larger than " + maxSize + " bytes"));
    }
}

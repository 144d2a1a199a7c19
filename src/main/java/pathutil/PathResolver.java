package pathutil;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * The path that a share SDK other than WeChat is handed for a local file: the file's absolute path, or null when
 * there is no such file.
 */
public final class PathResolver {

    private PathResolver() {
    }

    @Nullable
    public static String getSharePath(Context context, String path) {
        if (path == null) return null;
        File file = new File(path);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    @Nullable
    public static String getImagePath(Context context, String imagePath) {
        return getSharePath(context, imagePath);
    }
}

package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.List;

import app.share4.FileProviderUtils;

/**
 * A file to share as a content URI of the app's FileProvider, readable by each of the given apps.
 */
public class ShareFileUtils {

    public static String getContentUri(Context context, File file, List<String> packageNames) {
        Uri uri = null;
        for (String packageName : packageNames) {
            uri = FileProviderUtils.getShareUri(context, file, packageName);
        }
        return uri == null ? null : uri.toString();
    }
}

/*
 * Resolves the cached image file for a quote from a directory named after the quote's assign date.
 */
package app.quote;

import android.content.Context;

import com.solvilix.biz.common.utils.StorageUtils;
import com.solvilix.biz.quote.sdk.Quote;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 金句图片缓存
 */
public class QuoteImageCache {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static String getImagePath(Context context, Quote quote) {
        File directory = getQuoteDirectory(context, quote.assignDate);
        if (directory == null) return null;

        // The image uses a fixed file name inside the date directory; a missing file yields null
        // rather than a path.
        File file = new File(directory, "image.quote");
        if (!file.exists()) return null;

        return file.getAbsolutePath();
    }

    public static File getQuoteDirectory(Context context, String date) {
        // new File only composes the date path under the cache directory; it does not create the
        // directory.
        File diskCache = StorageUtils.getDirectory(4, "quote");
        return new File(diskCache, date);
    }
}

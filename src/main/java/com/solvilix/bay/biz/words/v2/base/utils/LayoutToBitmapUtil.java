/*
 * Renders a View off-screen into an ARGB_8888 bitmap and writes it as an image file, with Options
 * holding size, format, quality, background, directory and file name. convertViewToFile drives the
 * path: viewToBitmap measures, lays out and draws the view over a filled background, then
 * saveBitmapToFile compresses the bitmap in memory and writes the bytes. Each of the two steps
 * catches its own exceptions and reports failure as null, which convertViewToFile turns into an
 * unsuccessful Result with a message. saveViewWithDp is a shortcut that converts dp sizes to
 * pixels first.
 */
package com.solvilix.bay.biz.words.v2.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.common.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.filecache.FileIoUtils;

/**
 * 将 View 渲染为 Bitmap 并保存到文件的工具。
 *
 * <ul>
 *     <li>宽高：正值表示像素；-2 表示以屏幕尺寸为上限测量；其他值按屏幕尺寸精确测量</li>
 *     <li>格式：PNG/JPEG/WEBP，文件扩展名按格式替换</li>
 *     <li>目录：未提供时写入 {@code StorageUtils.getStorageDir(StorageUtils.TYPE_CACHE)} 下的 {@code layout_images}</li>
 *     <li>结果：通过 {@link Result} 返回是否成功与文件路径</li>
 * </ul>
 */
public class LayoutToBitmapUtil {

    /**
     * Pairs each Bitmap compression format with the extension that saveBitmapToFile puts on the
     * output file name.
     */
    public enum ImageFormat {
        PNG(Bitmap.CompressFormat.PNG, ".png"),
        JPEG(Bitmap.CompressFormat.JPEG, ".jpg"),
        WEBP(Bitmap.CompressFormat.WEBP, ".webp");

        private final Bitmap.CompressFormat format;
        private final String extension;

        ImageFormat(Bitmap.CompressFormat format, String extension) {
            this.format = format;
            this.extension = extension;
        }

        public Bitmap.CompressFormat getFormat() {
            return format;
        }

        public String getExtension() {
            return extension;
        }
    }

    /**
     * Settings read by viewToBitmap and saveBitmapToFile; the defaults give a PNG at quality 100
     * on white, WRAP_CONTENT in both directions, and a null name and directory that
     * saveBitmapToFile replaces.
     */
    public static class Options {
        private String fileName;
        private String directory;
        /**
         * Passed straight to Bitmap.compress; PNG is lossless and ignores it, so it only changes
         * JPEG and WEBP output.
         */
        private int quality = 100;
        private ImageFormat format = ImageFormat.PNG;
        private int backgroundColor = Color.WHITE;
        /**
         * WRAP_CONTENT is -2 and is measured up to the screen size; MATCH_PARENT (-1) or 0 is
         * measured at exactly the screen size.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public int getQuality() {
            return quality;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public String getFileName() {
            return fileName;
        }

        public String getDirectory() {
            return directory;
        }

        /**
         * Takes pixel values, or WRAP_CONTENT or any other non-positive value for the screen-based
         * modes, and returns this for chaining.
         */
        public Options setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public ImageFormat getFormat() {
            return format;
        }
    }

    /**
     * Outcome of convertViewToFile: path is null whenever success is false, and bitmap is kept
     * when drawing worked but saving failed.
     */
    public static class Result {
        private final boolean success;
        private final String path;
        @Nullable
        private final Bitmap bitmap;
        @Nullable
        private final String errorMessage;

        public Result(boolean success,
                       String path,
                       @Nullable Bitmap bitmap,
                       @Nullable String errorMessage) {
            this.success = success;
            this.path = path;
            this.bitmap = bitmap;
            this.errorMessage = errorMessage;
        }

        public String getPath() {
            return path;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    @NonNull
    public static Options newOptions() {
        return new Options();
    }

    /**
     * Multiplies dp by the display density and truncates, so 100 dp at density 2.75 gives 275 px
     * and 10.5 dp at 1.5 gives 15 (15.75 cut down).
     */
    public static int dpToPx(@NonNull Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Without a WindowManager the metrics keep their zero field values, so the screen-based modes
     * measure to zero and createBitmap then fails inside viewToBitmap.
     */
    private static DisplayMetrics getDisplayMetrics(@NonNull Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * 以 dp 为单位指定宽高，将 View 保存为图片文件。
     */
    @NonNull
    public static Result saveViewWithDp(@NonNull Context context,
                                         @NonNull View view,
                                         float widthDp,
                                         float heightDp) {
        // Both sizes are converted with this context's density; every other option keeps its
        // default.
        return convertViewToFile(context, view,
                newOptions().setSize(dpToPx(context, widthDp), dpToPx(context, heightDp)));
    }

    @Nullable
    private static String saveBitmapToFile(@NonNull Context context,
                                           @NonNull Bitmap bitmap,
                                           @NonNull Options options) {
        try {
            String directory = options.getDirectory();
            // A null or empty directory falls back to the layout_images folder under cache
            // storage; the result of mkdirs below is not checked.
            if (TextUtils.isEmpty(directory)) {
                directory = StorageUtils.getStorageDir(StorageUtils.TYPE_CACHE) + File.separator + "layout_images";
            }
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String fileName = options.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                // The fallback name is layout_ followed by the current epoch milliseconds.
                fileName = "layout_" + System.currentTimeMillis();
            }
            // 确保文件名有正确的扩展名
            if (!fileName.contains(".")) {
                // With no dot the format's extension is appended, so report becomes report.png.
                ImageFormat format = options.getFormat();
                fileName += format.getExtension();
            } else {
                // 如果已经有扩展名，根据格式替换
                int lastDotIndex = fileName.lastIndexOf(".");
                // Everything after the last dot is replaced, so a.b.jpg with WEBP becomes
                // a.b.webp, and v1.2 with PNG becomes v1.png, because any dot counts as an
                // extension.
                String baseName = fileName.substring(0, lastDotIndex);
                ImageFormat format = options.getFormat();
                fileName = baseName + format.getExtension();
            }
            // Joined with a forward slash, which is also File.separator on Android.
            String filePath = directory + "/" + fileName;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            ImageFormat format = options.getFormat();
            // The whole image is compressed into memory and handed to FileIoUtils as one byte
            // array; closing a ByteArrayOutputStream has no effect, so skipping close on an
            // exception leaks nothing.
            bitmap.compress(format.getFormat(), options.getQuality(), outputStream);
            boolean success = FileIoUtils.writeFile(filePath, outputStream.toByteArray());
            outputStream.close();
            // A false from writeFile becomes null, which convertViewToFile reports as a save
            // failure.
            return success ? filePath : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static Bitmap viewToBitmap(@NonNull Context context,
                                      @NonNull View view,
                                      @NonNull Options options) {
        try {
            DisplayMetrics metrics = getDisplayMetrics(context);

            int width = options.getWidth();
            int height = options.getHeight();

            int widthSpec;
            int heightSpec;

            // WRAP_CONTENT lets the view choose its width up to the screen width; a positive value
            // such as 720 is enforced exactly; any other value takes exactly the screen width.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
            } else if (width > 0) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY);
            }

            // Height follows the same three cases as width, against the screen height.
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST);
            } else if (height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY);
            }

            // Measure and then layout at the origin must run before draw, because a view that was
            // never attached to a window otherwise has no size or child positions.
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            // createBitmap throws for a zero measured width or height, for example an empty view
            // wrapped to its content, and the catch turns that into null.
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int backgroundColor = options.getBackgroundColor();
            // The fill comes first, so transparent parts of the view show the background colour;
            // this matters for JPEG, which has no alpha channel.
            canvas.drawColor(backgroundColor);
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public static Result convertViewToFile(@NonNull Context context,
                                            @NonNull View view,
                                            @NonNull Options options) {
        try {
            // The bitmap is returned in the Result and not recycled here, so the caller owns it.
            Bitmap bitmap = viewToBitmap(context, view, options);
            if (bitmap == null) {
                return new Result(false, null, null, "Failed to convert view to bitmap");
            }
            String filePath = saveBitmapToFile(context, bitmap, options);
            // saveBitmapToFile returns either null or a non-empty path, so this check catches
            // every save failure.
            if (TextUtils.isEmpty(filePath)) {
                return new Result(false, null, bitmap, "Failed to save bitmap to file");
            }
            return new Result(true, filePath, bitmap, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(false, null, null, "Exception: " + e.getMessage());
        }
    }

}

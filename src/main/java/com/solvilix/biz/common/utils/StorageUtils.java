package com.solvilix.biz.common.utils;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.solvilix.base.android.AndroidAppHolder;

import java.io.File;

/**
 * The app's storage folders. A type flag picks the folder under the app's external files folder
 * (its internal one when there is no external storage); a name picks a sub-folder. Folders are
 * created when asked for.
 */
public class StorageUtils {

    public static final int TYPE_FILES = 1;
    public static final int TYPE_DOWNLOAD = 2;
    public static final int TYPE_IMAGE = 4;
    public static final int TYPE_CACHE = 8;
    public static final int TYPE_MONITOR = 16;
    public static final int TYPE_LOG = 256;

    @Nullable
    private static Context appContext;

    private StorageUtils() {
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    private static Context context() {
        return appContext != null ? appContext : AndroidAppHolder.getContext();
    }

    static String folderName(int type) {
        switch (type) {
            case TYPE_FILES:
                return "files";
            case TYPE_DOWNLOAD:
                return "download";
            case TYPE_IMAGE:
                return "image";
            case TYPE_CACHE:
                return "cache";
            case TYPE_MONITOR:
                return "monitor";
            case TYPE_LOG:
                return "log";
            default:
                return "type_" + type;
        }
    }

    private static File root(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    private static File dir(Context context, int type, @Nullable String name) {
        File dir = new File(root(context), folderName(type));
        if (name != null && !name.isEmpty()) {
            dir = new File(dir, name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getStorageDir(int type) {
        return dir(context(), type, null).getAbsolutePath();
    }

    /**
     * A folder of one user: type folder, then the user id, then {@code name}.
     */
    public static String getStorageDir(String userId, int type, String name) {
        return dir(context(), type, userId + File.separator + name).getAbsolutePath();
    }

    public static String getStoragePath(int type) {
        return getStorageDir(type);
    }

    public static String getStoragePath(int type, String name) {
        return dir(context(), type, name).getAbsolutePath();
    }

    public static String getDir(int type) {
        return getStorageDir(type);
    }

    public static String getDir(int type, String name) {
        return getStoragePath(type, name);
    }

    public static String getDir(Context context, int type) {
        return dir(context, type, null).getAbsolutePath();
    }

    public static String getDirectory(Context context, int type) {
        return getDir(context, type);
    }

    public static File getDirectory(int type, String name) {
        return dir(context(), type, name);
    }

    public static File getImportWordsPdfDirPath(int type) {
        return dir(context(), type, "import_words_pdf");
    }

    /**
     * The type's folder in the app's internal files folder.
     */
    public static String getInternalDir(int type) {
        return typeDir(context().getFilesDir(), type);
    }

    /**
     * The type's folder in the app's external files folder, or in the internal one when there is
     * no external storage.
     */
    public static String getExternalDir(int type) {
        return typeDir(root(context()), type);
    }

    private static String typeDir(File root, int type) {
        File dir = new File(root, folderName(type));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}

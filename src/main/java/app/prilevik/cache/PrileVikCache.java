/*
 * Keeps the current user's book data as JSON in an app-private file named per user, with one
 * static in-memory copy in front of it. A read returns the memory copy while it is tagged with the
 * current user id. Otherwise it loads and decodes the file and retags the copy. A successful save
 * writes the file and then replaces the copy. getDictionaryId and getFirstTagId both read through
 * this path and fall back to an empty string.
 */
package app.prilevik.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.biz.common.UserUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Objects;

import app.filecache.FileIoUtils;

public class PrileVikCache {
    /**
     * This field and cachedUserKey together form the memory copy; the key records which user id
     * the book belongs to, so a user switch forces a fresh file read.
     */
    private static PrileVikApi.UserPrileVikData cachedBook;
    private static String cachedUserKey;

    public static PrileVikApi.UserPrileVikData getUserPrileVik(Context context) {
        // Changes made to the file other than through saveUserPrileVik are not seen while the
        // memory copy matches the current user.
        if (cachedBook != null && Objects.equals(cachedUserKey, UserUtils.getUserId(context))) {
            return cachedBook;
        }
        FileInputStream in;
        try {
            in = context.openFileInput(userBookFileName(context));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        byte[] data = FileIoUtils.readAllBytes(in);
        if (data == null) {
            return null;
        }
        // Decodes with the platform default charset. This matches the bare getBytes() in
        // saveUserPrileVik.
        String json = new String(data);
        Gson gson = new Gson();
        cachedBook = gson.fromJson(json, PrileVikApi.UserPrileVikData.class);
        cachedUserKey = UserUtils.getUserId(context);
        return cachedBook;
    }

    public static String getDictionaryId(Context context) {
        PrileVikApi.UserPrileVikData userPrileVikData = getUserPrileVik(context);
        if (userPrileVikData != null && userPrileVikData.prilevik != null) {
            return userPrileVikData.prilevik.dictionaryId;
        } else {
            return "";
        }
    }

    private static String userBookFileName(Context context) {
        return "current_user_book_tp_" + UserUtils.getUserId(context);
    }

    public static String getFirstTagId(Context context) {
        PrileVikApi.UserPrileVikData userPrileVikData = getUserPrileVik(context);
        // Each link of the chain is checked, so a missing book, a null prilevik, a null tag list
        // or an empty one all give an empty string instead of throwing.
        if (userPrileVikData != null && userPrileVikData.prilevik != null && userPrileVikData.prilevik.tagIds != null && !userPrileVikData.prilevik.tagIds.isEmpty()) {
            return userPrileVikData.prilevik.tagIds.get(0);
        } else {
            return "";
        }
    }

    public static boolean saveUserPrileVik(Context context, PrileVikApi.UserPrileVikData book) {
        Gson gson = new Gson();
        String bookJson = gson.toJson(book);
        boolean saved;
        try {
            FileOutputStream out = context.openFileOutput(userBookFileName(context), Context.MODE_PRIVATE);
            saved = FileIoUtils.writeBytes(out, bookJson.getBytes());
            // The memory copy changes only after a write that reports success, so a failed save
            // leaves later reads returning the older data.
            if (saved) {
                cachedBook = book;
                cachedUserKey = UserUtils.getUserId(context);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saved = false;
        }
        return saved;
    }
}

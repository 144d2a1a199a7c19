/*
 * Builds the on-disk paths of a per-user, per-book cache. Every path starts at the user's "speed"
 * storage directory, then adds a book segment and a fixed version segment. The resource getters
 * each append one subdirectory or file name for the book held in the static bookId. setBookId has
 * to be called before those getters, because they read the shared field and take no id of their
 * own.
 */
package app.filecache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.utils.StorageUtils;

public final class CachePaths {

    /**
     * Process-wide current book, written by setBookId and read by every resource getter, so
     * switching it redirects all later resource paths at once.
     */
    public static String bookId;

    /**
     * Falls back to the current book id when none is given.
     */
    public static String getBookDir(Context context, @Nullable String bookId) {
        // With bookId "42" and storage root S this returns "S/book_42/version_0.0.7". A null or
        // empty argument uses the static field instead; if that field is null, string
        // concatenation inserts the text null.
        if (TextUtils.isEmpty(bookId)) {
            return getSpeedDir(context) + "/book_" + CachePaths.bookId + "/version_" + getVersion();
        } else {
            return getSpeedDir(context) + "/book_" + bookId + "/version_" + getVersion();
        }
    }

    /**
     * The user id and the fixed arguments pick the storage root, and every path built in this
     * class lives under it.
     */
    public static String getSpeedDir(Context context) {
        return StorageUtils.getStorageDir(UserUtils.getUserId(context), 8, "speed");
    }

    /**
     * Changing this string moves every book to a new directory, so files under the old version
     * folder are no longer reached by these paths.
     */
    private static String getVersion() {
        return "0.0.7";
    }

    /**
     * The getters from here down differ only in their trailing name. Each passes the static
     * bookId, so the result is the same as calling getBookDir with a null id.
     */
    public static String getActionsPath(Context context) {
        return getBookDir(context, bookId) + "/Actions";
    }

    public static String getAffixPath(Context context) {
        return getBookDir(context, bookId) + "/Affix";
    }

    public static String getCollinsExamplePath(Context context) {
        return getBookDir(context, bookId) + "/CollinsExample";
    }

    public static String getCollinsFreqsPath(Context context) {
        return getBookDir(context, bookId) + "/CollinsFreqs";
    }

    public static String getCollinsSensePath(Context context) {
        return getBookDir(context, bookId) + "/CollinsSense";
    }

    public static String getExamFrequencyPath(Context context) {
        return getBookDir(context, bookId) + "/ExamFrequency";
    }

    public static String getExamplePath(Context context) {
        return getBookDir(context, bookId) + "/Example";
    }

    public static String getExtRelatedVocabPath(Context context) {
        return getBookDir(context, bookId) + "/ExtRelatedVocab";
    }

    public static String getFavoritePath(Context context) {
        return getBookDir(context, bookId) + "/Favorite";
    }

    public static String getMnemonicPath(Context context) {
        return getBookDir(context, bookId) + "/mnemonic";
    }

    public static String getNotePath(Context context) {
        return getBookDir(context, bookId) + "/Note";
    }

    public static String getNoteV2Path(Context context) {
        return getBookDir(context, bookId) + "/NoteV2";
    }

    public static String getOriginalExamplePath(Context context) {
        return getBookDir(context, bookId) + "/OriginalExample";
    }

    public static String getPastExamExamplePath(Context context) {
        return getBookDir(context, bookId) + "/PastExamExample";
    }

    public static String getPhrasePath(Context context) {
        return getBookDir(context, bookId) + "/Phrase";
    }

    public static String getNewRootPath(Context context) {
        return getBookDir(context, bookId) + "/NewRoot";
    }

    public static String getSyllablePath(Context context) {
        return getBookDir(context, bookId) + "/syllable";
    }

    public static String getSynonymPath(Context context) {
        return getBookDir(context, bookId) + "/Synonym";
    }

    public static String getVocabPath(Context context) {
        return getBookDir(context, bookId) + "/Vocab";
    }

    /**
     * Changes the target of every resource getter at once; ids passed explicitly to getBookDir are
     * unaffected.
     */
    public static void setBookId(String bookId) {
        CachePaths.bookId = bookId;
    }

}

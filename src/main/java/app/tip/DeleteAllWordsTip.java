/*
 * Inflates the delete-all-words tip layout with no parent view, so the caller must attach the
 * returned view itself.
 */
package app.tip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.lexicon.resource.LexiconLayoutIds;

public class DeleteAllWordsTip {
    public static View inflateDeleteAllTip(Context context) {
        return LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_layout_favorite_delete_all_words_tip, null);
    }
}

/*
 * Inflates the delete-words tip layout without a parent view; the caller must attach the returned
 * view where it is needed.
 */
package app.tip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.lexicon.resource.LexiconLayoutIds;

public class DeleteWordsTip {
    public static View inflateDeleteTip(Context context) {
        return LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_layout_favorite_delete_words_tip, null);
    }
}

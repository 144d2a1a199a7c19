/*
 * Picks one of two favorite backends for each add, remove or status check, based on the isTyping
 * flag. When isTyping is true it goes through TpFavoriteManager and names the word by its text or
 * id list. Otherwise it goes through FavoriteApiService and names the word by its vocabulary id.
 */
package com.solvilix.bay.biz.words.v2.study.favorite;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.Collections;

import rx.Observable;

public class FavoriteActionHelper {

    /**
     * The typing path deletes by the word's text, the other by a one-element list holding the
     * vocabulary id.
     */
    public Observable<JsonElement> removeFavorite(Context mContext, VocabApi.VocabData vocab, boolean isTyping) {
        if (isTyping) {
            TpFavoriteApi.DeleteWordsReq req = new TpFavoriteApi.DeleteWordsReq();
            req.word = vocab.word;
            return TpFavoriteManager.getInstance(mContext).deleteWordsFromFavorites(req);
        }
        return FavoriteApiService.getInstance(mContext).deleteWordsFromFavorites(Collections.singletonList(vocab.id));
    }

    /**
     * Returns Observable<?> because the two branches emit different response types, so the caller
     * must know which isTyping value it passed to read the result.
     */
    public Observable<?> checkFavoriteStatus(Context context, VocabApi.VocabData currentVocab, boolean isTyping) {
        return isTyping ?
                TpFavoriteManager.getInstance(context).fetchFavoriteStatusList(Collections.singletonList(currentVocab.id)) :
                FavoriteApiService.getInstance(context).fetchFavoriteStatus(currentVocab.id);
    }

    /**
     * The typing path sends biz 5 with the word text; the other path sends 6 with the vocabulary
     * id.
     */
    public Observable<JsonElement> addFavorite(Context context, VocabApi.VocabData currentVocab, boolean isTyping) {
        if (isTyping) {
            TpFavoriteApi.PostWordReq req = new TpFavoriteApi.PostWordReq();
            req.biz = 5;
            req.word = currentVocab.word;
            return TpFavoriteManager.getInstance(context).postWordToFavorites(req);
        }
        return FavoriteApiService.getInstance(context).addWordToFavorites(6, currentVocab.id);
    }
}

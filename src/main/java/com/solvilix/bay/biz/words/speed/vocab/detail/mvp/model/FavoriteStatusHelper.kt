/*
 * Answers whether one vocab ID is marked collected in a favorite-status response that may be null.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model

import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi

object FavoriteStatusHelper {
fun isWordFavorited(resp: TpFavoriteApi.FavoriteStatusResp?, vocabId: String): Boolean {
    if (resp?.objects != null) {
        for (status in resp.objects) {
            if (status.vocabId == vocabId) {
                // The first entry with a matching ID decides.
                return status.isCollected
            }
        }
    }
    return false
}
}

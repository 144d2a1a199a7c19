package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model

import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi
import mvp.MvpModel

/**
 * Add and remove identify the entry by word text, while the status query uses a vocab id. onFail
 * is optional.
 */
interface FavoriteModel : MvpModel {
    /**
     * 删除收藏
     *
     * @param word  单词
     * @param onSuccess 结果回调
     */
    fun removeFavorite(
        word: String,
        onSuccess: () -> Unit,
        onFail: ((Throwable) -> Unit)?
    )

    /**
     * 查询收藏状态
     *
     * @param vocabId  单词ID
     * @param onSuccess 结果回调
     */
    fun fetchFavoriteStatus(
        vocabId: String,
        onSuccess: (TpFavoriteApi.FavoriteStatusResp) -> Unit,
        onFail: ((Throwable) -> Unit)?
    )

    /**
     * 添加收藏
     *
     * @param word  单词
     * @param onSuccess 结果回调
     */
    fun addFavorite(word: String, onSuccess: () -> Unit, onFail: ((Throwable) -> Unit)?)

    /**
     * 收藏请求
     *
     * @param word  单词
     * @param onSuccess 结果回调
     */
    fun add2Favorite(word: String, onSuccess: () -> Unit, onFail: ((Throwable) -> Unit)?)
}

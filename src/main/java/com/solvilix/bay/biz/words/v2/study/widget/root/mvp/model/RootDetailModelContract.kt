/*
 * The asynchronous operations the root detail presenter needs from its model. Every method returns
 * nothing and reports its result through the onSuccess and onFailure lambdas. onFailure defaults
 * to null, so a caller may ignore errors. Every method except fetchCollectStatus also requires an
 * explicit needToastHttpError flag.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.mvp.model

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import mvp.MvpModel

interface RootDetailModelContract : MvpModel {

    /**
     * 获取词汇是否被添加收藏状态
     */
    fun fetchCollectStatus(
        vocabIdList: List<String>,
        onSuccess: (List<FavoriteApi.WordAddedStatus>) -> Unit,
        onFailure: ((Throwable) -> Unit)? = null
    )

    /**
     * 收藏词汇
     */
    fun collectVocab(
        vocabId: String,
        onSuccess: () -> Unit,
        onFailure: ((Throwable) -> Unit)? = null,
        needToastHttpError: Boolean
    )

    /**
     * 取消收藏词汇
     */
    fun unCollectVocab(
        vocabId: String,
        onSuccess: () -> Unit,
        onFailure: ((Throwable) -> Unit)? = null,
        needToastHttpError: Boolean
    )

    /**
     * Loads the vocabulary for each root id and delivers all of it as one combined list.
     */
    fun fetchSingleRootVocabs(
        rootIdList: List<String>,
        onSuccess: (List<RootApi.SingleRootVocabsData>) -> Unit,
        onFailure: ((Throwable) -> Unit)? = null,
        needToastHttpError: Boolean
    )

}

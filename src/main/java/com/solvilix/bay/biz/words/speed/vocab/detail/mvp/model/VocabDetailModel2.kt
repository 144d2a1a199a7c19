package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model

import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import mvp.MvpModel

/**
 * Contract for the vocab detail page model; results and errors come back through the callbacks.
 */
interface VocabDetailModel2 : MvpModel {
    /**
     * vocabId may be null but word is always required; success delivers the vocab data with its
     * syllables.
     */
    fun loadVocabData(
        withUgc: Boolean,
        withSyllables: Boolean,
        reload: Boolean,
        vocabId: String?,
        word: String,
        successCallback: (VocabApi.VocabData, VocabApi.Syllables) -> Unit,
        onFail: ((Throwable) -> Unit)?
    )

    fun getAppletStatus(): AppletStatus
    fun getFavoriteModel(): FavoriteModel
    /**
     * Both results arrive together as one pair.
     */
    fun loadUserPackageAndUgcSwitch(
        onSuccess: (Pair<PgBizApi.UserPackage, CasApi.UgcSwitch>) -> Unit,
        onFail: ((Throwable) -> Unit)?
    )

    fun loadUserPackage(
        onSuccess: (PgBizApi.UserPackage) -> Unit,
        onFail: ((Throwable) -> Unit)?
    )

    fun release()
}

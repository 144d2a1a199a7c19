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
     * dict may be null but vocabId is always required; success delivers the vocab data with its
     * syllables, each null when it was not asked for.
     */
    fun loadVocabData(
        withApplet: Boolean,
        withVocabData: Boolean,
        withSyllables: Boolean,
        dict: String?,
        vocabId: String,
        onSuccess: (VocabApi.VocabData?, VocabApi.Syllables?) -> Unit,
        error: ((Throwable) -> Unit)?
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
        error: ((Throwable) -> Unit)?
    )

    fun release()
}

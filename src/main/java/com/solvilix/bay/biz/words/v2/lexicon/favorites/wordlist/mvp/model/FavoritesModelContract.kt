/*
 * Declares what the favorites word-list model exposes: the last learn and check-in results, four
 * sub-models, and three asynchronous operations that report through callbacks.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model

import android.util.Pair
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesLearningModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesSimpleModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesTodayModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesUnlearnedModel
import com.solvilix.biz.checkin.sdk.v3.CheckinStatus
import mvp.MvpModel
import org.apache.commons.lang3.tuple.MutableTriple

interface FavoritesModelContract : MvpModel {

    /**
     * In FavoritesModel this stays null until a fetch or reload has succeeded.
     */
    val learnStatusData: FavoriteApi.LearnStatusData?

    val checkinStatus: CheckinStatus?

    val learningModel: FavoritesLearningModel

    val unlearnedModel: FavoritesUnlearnedModel

    val simpleModel: FavoritesSimpleModel

    val todayModel: FavoritesTodayModel

    /**
     * onSuccess receives the hasNoFavorites result, the learn status and the check-in status as
     * left, middle and right.
     */
    fun fetchDataWithBookType(bookType: Int, onSuccess: (MutableTriple<Boolean, FavoriteApi.LearnStatusData, CheckinStatus>) -> Unit, onFailure: ((Throwable?) -> Unit)?)

    fun deleteAllWords(onSuccess: () -> Unit, onFailure: ((Throwable?) -> Unit)?, needToastHttpError: Boolean)

    /**
     * onFailure defaults to null here, so callers may omit it; the other two operations require it
     * to be passed, even as null.
     */
    fun reloadData(bookType: Int, onSuccess: (Pair<FavoriteApi.LearnStatusData, CheckinStatus>) -> Unit, onFailure: ((Throwable?) -> Unit)? = null)

}

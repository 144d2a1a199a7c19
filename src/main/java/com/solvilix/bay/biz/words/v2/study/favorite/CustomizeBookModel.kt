/*
 * A ViewModel that forwards favorite-book and learning-settings requests to two lazily created API
 * services and turns each result into plain callbacks. Every method subscribes with the caller's
 * context through subscribeKt. On success, the result is handed to the success lambda. On failure,
 * most methods pass on only the message from a RespException's error body. createBook instead
 * always reports a message, using the throwable's own message or its toString when no body message
 * exists. The only state is the two lazy services.
 */
package com.solvilix.bay.biz.words.v2.study.favorite

import android.content.Context
import androidx.lifecycle.ViewModel
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus

class CustomizeBookModel : ViewModel() {

    /**
     * The service is created on first use from the application-wide context in AndroidAppHolder,
     * so constructing the ViewModel looks nothing up.
     */
    private val apiService by lazy {
        CustomizeFavoriteManager.getInstance(AndroidAppHolder.get())
    }

    /**
     * In the code shown, only deleteWordFromFavorites uses this second service; every other call
     * goes through apiService.
     */
    private val favoriteApiService by lazy {
        FavoriteApiService.getInstance(AndroidAppHolder.get())
    }

    /**
     * Bundles VIP status, favorite status, the user's collection books and learning settings into
     * one value; no method in this class builds it.
     */
    data class CustomizeBookInfo(
        val vipStatus: VipStatus,
        val favoriteStatus: CustomizeFavoriteApi.FavoriteStatus,
        val userCollectionBooks: List<CustomizeFavoriteApi.UserCollectionBook>,
        val learningSettings: CustomizeFavoriteApi.UserLearningSettings
    )


    fun fetchUserLearningSettings(context: Context, success: (CustomizeFavoriteApi.UserLearningSettings) -> Unit, error: (String) -> Unit) {
        apiService.fetchUserLearningSettings()
            .subscribeKt(
                context,
                success = {
                    success.invoke(it)
                },
                failure = {
                    if(it is RespException) {
                        // Only a RespException whose error body has a non-null message reaches
                        // error. Any other failure, or a null message, calls neither callback.
                        it.errorBody?.message?.also { msg ->
                            error.invoke(msg)
                        }
                    }
                }
            )
    }

    fun updateLastSelectSettings(context: Context,  enable: Boolean, type: Int, special: Int, success: (CustomizeFavoriteApi.UserLearningSettings) -> Unit, error: (String) -> Unit) {
        // The service receives type, enable and special, which is a different order from this
        // method's own parameters.
        apiService.updateLastSelectSettings(type, enable,  special)
            .subscribeKt(
                context,
                success = {
                    success.invoke(it)
                },
                failure = {
                    if(it is RespException) {
                        it.errorBody?.message?.also { msg ->
                            error.invoke(msg)
                        }
                    }
                }
            )
    }

    /**
     * success receives only the bookType of the created book. On failure, the body message comes
     * first, then the throwable's message, then its toString.
     */
    fun createBook(context: Context, bookName: String, dictCode: String?,success: (Int) -> Unit, error: (String) -> Unit) {
        apiService.createUserCollectionBook(bookName, dictCode)
            .subscribeKt(
                context,
                success = {
                    success.invoke(it.bookType)
                },
                failure = {
                    val msg = (it as? RespException)?.errorBody?.message ?: it?.message ?: it.toString()
                    error.invoke(msg)
                }
            )
    }

    /**
     * Adds the word identified by vocabId to the book of type booktype, filtering failures the
     * same way as fetchUserLearningSettings.
     */
    fun postWordToFavorites(context: Context, booktype: Int, vocabId: String, success: () -> Unit, error: (String) -> Unit) {
        apiService.postWordToFavorites(booktype, vocabId)
            .subscribeKt(
                context,
                success = {
                    success.invoke()
                },
                failure = {
                    if(it is RespException) {
                        it.errorBody?.message?.also { msg ->
                            error.invoke(msg)
                        }
                    }
                }
            )
    }

    /**
     * The single vocabId is wrapped in a one-element list because the service takes a list of
     * words.
     */
    fun deleteWordFromFavorites(context: Context, booktype: Int, vocabId: String, success: () -> Unit, error: (String) -> Unit) {
        favoriteApiService.deleteWordsFromFavoritesWithType(booktype, listOf(vocabId))
            .subscribeKt(
                context,
                success = {
                    success.invoke()
                },
                failure = {
                    if(it is RespException) {
                        it.errorBody?.message?.also { msg ->
                            error.invoke(msg)
                        }
                    }
                }
            )
    }
}

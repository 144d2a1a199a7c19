/*
 * Loads word-book data for a preview screen and publishes each result through LiveData that
 * observers can read but not write. getUnits fetches a book's unit summary, fetchUnitItems fetches
 * the words of one chosen unit, and getDictData fetches dictionary data. Each call subscribes to
 * its request and writes the outcome into its own private MutableLiveData. Failures from getUnits
 * and fetchUnitItems share one message stream, toastMessage, while dictionary failures are
 * dropped. The first two calls share one lazily built service, and getDictData uses a separate
 * dictionary service.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.base.speed.book.api.DictApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.DictService2
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.lexicon.simple.UnitItemRenderer

class LexiconPreviewViewModel : ViewModel() {
    /**
     * Each private MutableLiveData is paired with a public read-only LiveData over the same
     * object, so only this ViewModel posts values.
     */
    private val unLearnedItemsLiveData = MutableLiveData<PrileVikInnerApi.UnLearnedItemWrapper>()
    val unLearnedItems: LiveData<PrileVikInnerApi.UnLearnedItemWrapper> = unLearnedItemsLiveData

    private val errorMessageLiveData = MutableLiveData<String>()
    val toastMessage: LiveData<String> = errorMessageLiveData

    /**
     * Pairs the requested unit with its word list; the list is null when the request failed.
     */
    private val unitItemsLiveData = MutableLiveData<Pair<UnitItemRenderer.UnitData, List<PrileVikInnerApi.BookItemListWithVocabSenses>?>>()
    val unitItems: LiveData<Pair<UnitItemRenderer.UnitData, List<PrileVikInnerApi.BookItemListWithVocabSenses>?>> = unitItemsLiveData

    private val dictDataLiveData = MutableLiveData<DictApi.DictData>()
    val dictData: LiveData<DictApi.DictData> = dictDataLiveData


    /**
     * Built on first use from the application context, not from the context passed to each fetch.
     */
    private val innerApiService: PrileVikService by lazy {
        PrileVikService.getInstance(AndroidAppHolder.getContext())
    }

    private fun getInnerApi() = innerApiService

    fun fetchUnitItems(
        context: Context,
        bookId: String,
        unit: UnitItemRenderer.UnitData
    ) {
        getInnerApi().getUnitInfoItems(bookId, unit.unitIndex)
            .subscribeKt(
                context,
                { result ->
                    if (result.objects.isNotEmpty()) {
                        unitItemsLiveData.value = unit to result.objects[0].items
                    }
                },
                { err ->
                    Log.d("TAG", "fetchUnitItems: $err")
                    // A null error or a null message falls back to a fixed text. The unit is still
                    // posted with a null list, so observers learn which unit failed.
                    errorMessageLiveData.value = err?.message ?: "获取单元单词失败"
                    unitItemsLiveData.value = unit to null
                }
            )
    }

    fun getDictData(
        context: Context,
        dictionaryId: String
    ) {
        // On failure, dictData keeps its previous value and no message is posted.
        DictService2.getInstance(context).fetchDictData(dictionaryId).subscribeKt(
            context,
            { ret ->
                dictDataLiveData.value = ret
            },
            {
            }
        )
    }

    fun getUnits(
        context: Context,
        prileVikId: String,
        showLoading: () -> Unit,
        hideLoading: () -> Unit
    ) {
        // showLoading runs before the request, and both callbacks call hideLoading, so the loading
        // state ends whether the request succeeds or fails.
        showLoading()

        getInnerApi().getUnitInfo(
            prileVikId
        ).subscribeKt(
            context,
            { result ->
                Log.d("TAG", "getUnits: $result")
                unLearnedItemsLiveData.value = result
                hideLoading()
            },
            { err ->
                Log.d("TAG", "getUnits: $err")
                errorMessageLiveData.value = err?.message ?: "获取未学习单元失败"
                hideLoading()
            }
        )
    }
}

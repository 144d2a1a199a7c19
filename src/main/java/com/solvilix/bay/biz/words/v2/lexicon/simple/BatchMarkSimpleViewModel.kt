/*
 * Drives the screen for batch marking words as simple, exposing results through LiveData. getUnits
 * loads the unlearned unit summary into unlearnedItemsLiveData and sends failure text to
 * messageLiveData. fetchUnitItems loads one unit's words into unitItemPairsLiveData.
 * markSimpleWords submits the chosen ids and reports only through its callback. The caller
 * supplies the loading hooks, and both services are created lazily from the application object
 * rather than the passed context.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.BookItemListWithVocabSenses
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.SimpleLearnedItemsBody
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.UnLearnedItemWrapper
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import rx.Observable

class BatchMarkSimpleViewModel : ViewModel() {

    /**
     * Built on first access and shared by all three request methods.
     */
    private val innerApiService by lazy {
        PrileVikService.getInstance(AndroidAppHolder.getApp())
    }

    private val unlearnedItemsData =
        MutableLiveData<UnLearnedItemWrapper>()
    val unlearnedItemsLiveData: LiveData<UnLearnedItemWrapper> =
        unlearnedItemsData

    /**
     * Only getUnits writes here, with the server message or a fixed fallback text.
     */
    private val messageData = MutableLiveData<String>()
    val messageLiveData: LiveData<String> = messageData

    private val lexiconApiService by lazy {
        LexiconRepository.getInstance(AndroidAppHolder.getApp())
    }

    /**
     * The unit travels with its words so an observer can tell which unit a list belongs to.
     */
    private val unitItemPairsData =
        MutableLiveData<Pair<UnitItemRenderer.UnitData, List<BookItemListWithVocabSenses>>>()
    val unitItemPairsLiveData: LiveData<Pair<UnitItemRenderer.UnitData, List<BookItemListWithVocabSenses>>> =
        unitItemPairsData

    fun fetchUnitItems(
        context: Context,
        bookId: String,
        unit: UnitItemRenderer.UnitData
    ) {
        // Only the first returned object's items are published, paired with the requested unit; an
        // empty list posts nothing, and a failure shows its message and publishes no words.
        innerApiService.getUnlearnedItems(bookId, unit.unitIndex)
            .subscribeKt(
                context,
                success = {
                    if (it.objects.isNotEmpty()) {
                        unitItemPairsData.value = Pair(unit, it.objects[0].items)
                    }
                },
                failure = {
                    Toast.makeText(context, it?.message ?: "获取单元单词失败", Toast.LENGTH_SHORT).show()
                    unitItemPairsData.value = Pair(unit, emptyList())
                }
            )
    }

    /**
     * showLoading runs before any request, and both outcomes call hideLoading, so the loading
     * state is always closed once the chain ends.
     */
    fun getUnits(
        context: Context,
        prileVikId: String,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
    ) {
        showLoading()
        // The progress request runs first, but its result is dropped by flatMap, and any error
        // becomes null so the unit info request still runs; only failures of that second request
        // reach the failure branch.
        lexiconApiService.getLearningProgress(prileVikId)
            .onErrorResumeNext { Observable.just(null) }
            .flatMap { innerApiService.getUnlearnedUnitInfo(prileVikId) }
            .subscribeKt(
                context = context,
                success = {
                    Log.d("TAG", "getUnits: $it")
                    unlearnedItemsData.value = it
                    hideLoading()
                },
                failure = {
                    Log.d("TAG", "getUnits: $it")
                    // 获取未学习单元失败
                    messageData.value = it?.message ?: "获取未学习单元失败"
                    hideLoading()
                }
            )
    }


    /**
     * Unlike the other methods, this one hides no loading and writes no LiveData: the caller gets
     * true or false in markCallback and must end its own loading state there.
     */
    fun markSimpleWords(
        context: Context,
        prileVikId: String,
        selectedWordIds: List<String>,
        showLoading: () -> Unit,
        markCallback: (Boolean) -> Unit
    ) {
        showLoading()
        val body = SimpleLearnedItemsBody()
        // The ids are sent as given; an empty selection still makes a request.
        body.itemIds = selectedWordIds
        body.action = 1
        innerApiService.removeSimpleLearnedItems(
            prileVikId, body
        ).subscribeKt(
            context = context,
            success = {
                markCallback.invoke(true)
            },
            failure = {
                markCallback.invoke(false)
            }
        )
    }


}

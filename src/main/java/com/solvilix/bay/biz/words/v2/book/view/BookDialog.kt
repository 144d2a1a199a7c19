package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.content.Intent
import android.util.Pair
import app.pay.PayDialog
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import expansion.ExpansionPackAdapter
import rx.Observable

/**
 * Buys a paid word book with coins: the book is the one pack offered, paying creates a book order
 * and the dialog polls the order until it is paid (status 2), then reports to [Callback].
 */
class BookDialog(private val activity: WgActivity) : PayDialog(activity) {

    interface Callback : PayResultListener

    private var book: PrileVikApi.PrileVikData? = null

    fun setCallback(callback: Callback) {
        setListener(callback)
    }

    fun showPayDialog(book: PrileVikApi.PrileVikData) {
        this.book = book
        show()
    }

    /** Stops the payment that is waiting for its order: the dialog closes. */
    fun cancelPending() {
        dismiss()
    }

    override fun fetchExpansionPacks(): Observable<List<ExpansionPackAdapter.ExpansionPack>> {
        val book = book ?: return Observable.just(emptyList())
        return Observable.just(listOf(ExpansionPackAdapter.ExpansionPack(book.id, book.coins, book.name)))
    }

    override fun getGoodsTitle(): String = "购买单词书"

    override fun createPayRequest(bookId: String): Observable<Pair<Boolean, String>> {
        val data = PrileVikInnerApi.CreateBookOrderData()
        data.prilevikId = bookId
        return PrileVikService.getInstance(activity).createOrder(data).map { Pair(it.status == 2, it.id) }
    }

    override fun queryPayStatus(orderId: String): Observable<Boolean> {
        return PrileVikService.getInstance(activity).getOrderStatus(orderId).map { it.status == 2 }
    }

    override fun buildDetailIntent(context: Context): Intent? = null

    override fun getVipIconRes(): Int = -1
}

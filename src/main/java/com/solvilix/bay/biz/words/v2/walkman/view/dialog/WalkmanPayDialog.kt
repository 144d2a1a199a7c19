/*
 * Fills in PayDialog for the walkman listening product. It supplies the purchasable packs, the
 * goods title, order creation, payment-status checks, a detail web page and the VIP icon. Each
 * network method gets the WalkmanApiService for the activity and reshapes the response inside
 * flatMap into the type PayDialog expects.
 */
package com.solvilix.bay.biz.words.v2.walkman.view.dialog

import android.content.Context
import android.content.Intent
import android.util.Pair
import app.pay.PayDialog
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApiService
import com.solvilix.bay.biz.words.v2.walkman.api.isItemActive
import com.solvilix.bay.biz.words.v2.walkman.api.isOrderPaid
import com.solvilix.bay.biz.words.v2.walkman.api.isTrialItem
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import expansion.ExpansionPackAdapter
import rx.Observable

class WalkmanPayDialog(
    private val activity: WgActivity,
): PayDialog(activity) {
    override fun fetchExpansionPacks(): Observable<List<ExpansionPackAdapter.ExpansionPack>> {
        // Trial items and inactive items are dropped. Each remaining item becomes a pack of id,
        // coins and name, and the result is an empty list when nothing is left.
        return WalkmanApiService.getOrCreate(activity).fetchWalkmanItems().flatMap { items ->
            val list =
                items.objects.filter { !it.isTrialItem && it.isItemActive() }.map { item ->
                    ExpansionPackAdapter.ExpansionPack(item.id, item.coins, item.name)
                }
            Observable.just(list)
        }
    }

    override fun getGoodsTitle(): String {
        return "解锁单词随身听"
    }

    /**
     * Emits one Boolean for the order, taken from isOrderPaid.
     */
    override fun queryPayStatus(orderId: String): Observable<Boolean> {
        return WalkmanApiService.getOrCreate(activity).fetchWalkmanOrder(orderId).flatMap { order ->
            Observable.just(order.isOrderPaid())
        }
    }

    override fun createPayRequest(itemId: String): Observable<Pair<Boolean, String>> {
        // Pair.first tells whether the new order is already paid, and Pair.second is its id.
        return WalkmanApiService.getOrCreate(activity).postWalkmanOrder(itemId).flatMap { order ->
            Observable.just(Pair(order.isOrderPaid(), order.id))
        }
    }

    /**
     * Builds an in-app web intent for the product's landing page, which uses the default web-view
     * listener.
     */
    override fun buildDetailIntent(context: Context): Intent {
        return WebIntentBuilder(context)
            .url("https://web.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_portable_audio&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=wepRJgRR")
            .listener(DefaultWebViewListener::class.java).createIntent()
    }

    override fun getVipIconRes(): Int {
        return WalkmanDrawableIds.biz_words_walkman_icon_vip_listen_soup_tp_v2
    }
}

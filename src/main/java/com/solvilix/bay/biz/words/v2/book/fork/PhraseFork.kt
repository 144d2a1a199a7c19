package com.solvilix.bay.biz.words.v2.book.fork

import android.content.Context
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener

/**
 * The phrase section's VIP purchase: the purchase page opens on the web, and the desk, once the
 * user is back, refreshes the phrase VIP state a single time.
 */
object PhraseFork {
    private const val VIP_URL = "https://web.wordapp.example/words/app/phrase/vip?app_immersive_mode=true"
    private var payPending = false

    fun openVipPurchase(context: Context) {
        payPending = true
        context.startActivity(
            WebIntentBuilder(context)
                .listener(DefaultWebViewListener::class.java)
                .url(VIP_URL)
                .build()
        )
    }

    /** True once after [openVipPurchase]; the flag is cleared by this call. */
    fun consumePayPending(context: Context): Boolean {
        val pending = payPending
        payPending = false
        return pending
    }

    fun refreshAfterPay(context: Context, refresh: () -> Unit) {
        refresh()
    }
}

/*
 * Helpers for the AI feature's paid-access flow: checking whether membership is active, opening
 * the purchase web page, and refreshing after the user returns. openBenefitPackage stores a
 * pending-purchase flag in shared preferences before it starts the page. consumePayPending reads
 * and clears that flag, so it returns true once per launch. refreshAfterPay shows a loading
 * indicator for one second and, independently, calls refresh three times over five seconds, both
 * tied to the fragment's view lifecycle.
 */
package com.solvilix.bay.biz.words.v2.study.ai.fork

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AskAiFork {

    fun hideViews(vararg gates: View) {
        gates.forEach { it.visibility = View.GONE }
    }

    /**
     * Either condition is enough on its own: a user package with status 1, or a VIP status within
     * its period. Both null gives false.
     */
    fun isVipActive(up: PgBizApi.UserPackage?, status: VipStatus?): Boolean =
        (up != null && up.status == 1) || status?.status == "WITHIN_PERIOD"

    // 购买返回后依次在 0 s、2.5 s、5 s 刷新
    private val refreshDelays = longArrayOf(0L, 2_500L, 5_000L)

    private const val KEY_PAY_PENDING = "pay_pending"

    /** 返回是否有待处理的购买标记, 有则立即清除, 只消费一次. */
    fun consumePayPending(context: Context): Boolean {
        val sp = context.getSharedPreferences("biz_words_ask_ai_fork", Context.MODE_PRIVATE)
        if (!sp.getBoolean(KEY_PAY_PENDING, false)) return false
        // apply updates the in-memory preferences at once, so an immediate second call already
        // returns false.
        sp.edit().remove(KEY_PAY_PENDING).apply()
        return true
    }

    fun openBenefitPackage(fragment: Fragment) {
        // Without an attached activity, no flag is set and nothing is launched.
        val ctx = fragment.activity ?: return
        // 跳转前打标, 供购买页返回时消费
        ctx.getSharedPreferences("biz_words_ask_ai_fork", Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_PAY_PENDING, true).apply()
        ctx.startActivity(
            WebIntentBuilder(ctx)
                .url("https://web.studyapp.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_aiquestion&utm_content=product_sale&utm_campaign=26ky_vip_sale&_channel_track_key=F5P22n2E")
                .webViewListener(DefaultWebViewListener::class.java)
                .build()
        )
    }

    fun refreshAfterPay(
        fragment: Fragment,
        showLoading: (Boolean) -> Unit,
        refresh: () -> Unit,
    ) {
        // The coroutines below are cancelled when the fragment's view is destroyed.
        val owner = fragment.viewLifecycleOwner
        val scope = owner.lifecycleScope
        scope.launch {
            showLoading(true)
            delay(1_000L)
            showLoading(false)
        }
        // Delays are relative to the previous step: 0, then 2500, then 2500 milliseconds. This
        // fires refresh at 0 s, 2.5 s and 5 s, running alongside the loading coroutine.
        scope.launch {
            var base = 0L
            refreshDelays.forEach { delayMs ->
                delay(delayMs - base)
                base = delayMs
                refresh()
            }
        }
    }
}

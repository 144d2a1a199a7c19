/*
 * Turns phoneme deep links into Activity launches. handle checks the URL prefix, extracts a route
 * path, and asks the RouteResolver held by ComponentRegistryImpl for the Activity class. It then
 * starts an Intent, forwarding the id and is_finish query parameters only to the Activities that
 * take them.
 */
package com.solvilix.biz.phoneme.common

import android.content.Intent
import android.net.Uri
import router.UrlHandler
import com.solvilix.biz.phoneme.lesson.ReviewActivity
import com.solvilix.biz.phoneme.phoneme.PhonemeIndexActivity
import com.solvilix.biz.phoneme.phoneme.PhonemeLearningActivity
import com.solvilix.biz.phoneme.phoneme.PhonemePracticeActivity
import com.solvilix.biz.phoneme.phoneme.PhonemeSummaryActivity
import com.solvilix.lib.runtime.ui.Renderable
import registry.ComponentRegistryImpl

class PhonemeUrlHandler : UrlHandler() {

    companion object {
        private val phonemeActivities = setOf(
            PhonemeIndexActivity::class.java,
            PhonemeLearningActivity::class.java,
            PhonemePracticeActivity::class.java,
            PhonemeSummaryActivity::class.java,
        )
    }

    /**
     * Only the URL prefix is checked here, so a URL can pass canHandle yet make handle return
     * false when its route is not in the table.
     */
    override fun canHandle(renderable: Renderable?, url: String): Boolean {
        return isPhonemeUrl(url)
    }

    override fun handle(renderable: Renderable, url: String): Boolean {
        if (!isPhonemeUrl(url)) return false
        val route = extractPhonemePath(url) ?: return false
        val uri = Uri.parse(url)
        val resolver = ComponentRegistryImpl.getInstance().get(RouteResolver::class.java) ?: return false
        val destinationClass = resolver.resolveActivityClass(route) ?: return false
        val intent = Intent(renderable.context, destinationClass)
        uri.getQueryParameter("id")?.let {
            // 目标页面为音素页面时，传递id参数
            if (phonemeActivities.contains(destinationClass)) {
                intent.putExtra("extra_phoneme_id", it)
            }
        }
        uri.getQueryParameter("is_finish")?.let {
            if (destinationClass == ReviewActivity::class.java) {
                // toBoolean gives true only for "true" in any case, so "1" or "yes" is passed as
                // false.
                intent.putExtra("is_finish", it.toBoolean())
            }
        }
        renderable.startActivity(intent)
        return true
    }

    private fun extractPhonemePath(url: String): String? {
        val plainUrl = url.substringBefore('?').substringBefore('#')
        val candidate = when {
            plainUrl.startsWith("solvilix.native.app://flutter/phoneme") ->
                plainUrl.removePrefix("solvilix.native.app://flutter")
            plainUrl.startsWith("solvilix.native.app://phoneme") ->
                plainUrl.removePrefix("solvilix.native.app:/")
            else -> return null
        }
        return candidate.takeIf { it.isNotEmpty() }
    }

    private fun isPhonemeUrl(url: String): Boolean {
        return url.startsWith("solvilix.native.app://flutter/phoneme") ||
            url.startsWith("solvilix.native.app://phoneme")
    }
}

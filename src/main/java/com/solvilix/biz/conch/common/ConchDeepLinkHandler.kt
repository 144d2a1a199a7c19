/*
 * Routes Conch deep links to ConchMainActivity. canHandle only checks the scheme and host prefix,
 * while handle also extracts the path, checks it against an allow list, and opens the main screen
 * on the skill or home tab. handle returns false for any URL it rejects and true only after it has
 * started the activity.
 */
package com.solvilix.biz.conch.common

import com.solvilix.biz.conch.main.ConchMainActivity
import com.solvilix.lib.runtime.ui.Renderable
import router.UrlHandler

/**
 * 处理 Conch 深链接
 *
 * 支持的协议格式：
 *   app.native.example://flutter/conch?...
 *   app.native.example://conch/...
 */
internal class ConchDeepLinkHandler : UrlHandler() {

    companion object {
        /**
         * Only these exact paths are accepted, compared after the query, fragment and trailing
         * slashes are removed. For example, "/conch/home" and "/conch/pronounce" pass canHandle,
         * but handle returns false for them.
         */
        private val allowedPaths = setOf(
            "/conch",
            "/conch/course",
            "/conch/skill",
        )
    }

    override fun canHandle(renderable: Renderable?, url: String): Boolean {
        return isConchDeepLink(url)
    }

    override fun handle(renderable: Renderable, url: String): Boolean {
        if (!isConchDeepLink(url)) return false

        val conchPath = extractConchPath(url) ?: return false

        if (!allowedPaths.contains(conchPath)) return false

        // Only the skill path selects SKILL; "/conch" and "/conch/course" both open HOME.
        val targetTab = if (conchPath == "/conch/skill") {
            ConchMainActivity.Tab.SKILL
        } else {
            ConchMainActivity.Tab.HOME
        }

        val intent = ConchMainActivity.newIntent(renderable.context).apply {
            // The tab is passed by its enum name, so renaming a Tab constant changes the value
            // this extra carries.
            putExtra("extra_initial_tab", targetTab.name)
        }
        renderable.startActivity(intent)
        return true
    }

    /**
     * 判断是否是 Conch 深链接
     */
    private fun isConchDeepLink(url: String): Boolean {
        return url.startsWith("app.native.example://flutter/conch") ||
            url.startsWith("app.native.example://conch")
    }

    /**
     * 从深链接中提取 Conch 路径
     * 例如：
     *   "app.native.example://flutter/conch?course=xxx" → "/conch"
     *   "app.native.example://flutter/conch/pronounce?islandId=1" → "/conch/pronounce"
     *   "app.native.example://conch/home" → "/conch/home"
     */
    private fun extractConchPath(url: String): String? {
        // The query and fragment are cut off first, so "?course=xxx" never takes part in the path
        // comparison.
        val path = url.substringBefore('?').substringBefore('#')
        val conchSegment = when {
            path.startsWith("app.native.example://flutter/conch") ->
                path.removePrefix("app.native.example://flutter")
            path.startsWith("app.native.example://conch") ->
                path.removePrefix("app.native.example:/")
            else -> return null
        }

        // 去掉末尾的 "/"，结果为空时视为无效
        return conchSegment.trimEnd('/').ifEmpty { null }
    }
}

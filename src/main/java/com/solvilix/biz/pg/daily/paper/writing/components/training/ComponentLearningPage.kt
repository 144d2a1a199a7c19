package com.solvilix.biz.pg.daily.paper.writing.components.training

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Shows a list of learning pages one at a time in [container]: each page's view is made by the
 * createPage listener when the page comes up, then bound by bindPage. With [animate] a page fades in.
 */
class ComponentLearningPage<T>(
    private val activity: Activity,
    private val container: ViewGroup,
    private val animate: Boolean
) {
    class Listeners<T> {
        internal var create: ((ViewGroup, T, Int) -> View)? = null
        internal var bind: ((ViewGroup, T, Int) -> Unit)? = null

        fun createPage(action: (ViewGroup, T, Int) -> View) {
            create = action
        }

        fun bindPage(action: (ViewGroup, T, Int) -> Unit) {
            bind = action
        }
    }

    private val listeners = Listeners<T>()
    private var pages: List<T> = emptyList()
    private var position = -1

    fun setListeners(init: Listeners<T>.() -> Unit) {
        listeners.init()
    }

    fun reset() {
        pages = emptyList()
        position = -1
        container.removeAllViews()
    }

    /** Replaces the pages and shows the first. */
    fun updatePages(newPages: List<T>) {
        pages = newPages
        position = -1
        goNext()
    }

    fun hasNext() = position + 1 < pages.size

    fun goNext() {
        if (!hasNext() || activity.isFinishing) {
            return
        }
        position++
        val page = pages[position]
        val view = listeners.create?.invoke(container, page, position) ?: return
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (animate) {
            view.alpha = 0f
            view.animate().alpha(1f).start()
        }
        listeners.bind?.invoke(container, page, position)
    }
}

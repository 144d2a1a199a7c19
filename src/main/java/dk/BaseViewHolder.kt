package dk

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A page component over one view: [view] is its root, inflated into [parent]; a subclass wires its
 * clicks in [bindListeners] (run once, when the component is made) and binds its model of type [T]
 * itself.
 */
abstract class BaseViewHolder<T>(val context: Context, val parent: ViewGroup, val view: View) {

    val itemView: View get() = view

    init {
        parent.removeAllViews()
        parent.addView(view)
        @Suppress("LeakingThis")
        bindListeners()
    }

    fun rootView(): View = view

    fun context(): Context = context

    protected open fun bindListeners() {}
}

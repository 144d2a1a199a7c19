/*
 * Wraps a RecyclerView and a MultiTypeAdapter over one list that it owns. Binders registered per
 * row class draw the rows. Each mutator changes the list and then sends the matching change
 * notice. The view shows no rows until setLayoutManager gives it a layout manager.
 */
package component

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * A list component: a RecyclerView, added to [root] when [attachToRoot], whose rows are bound by
 * the binder registered for each row's class.
 */
class ReviewAdapter<T : Any>(context: Context, root: ViewGroup, attachToRoot: Boolean) {

    private val items = mutableListOf<T>()

    private val adapter = MultiTypeAdapter(items)

    private val recyclerView = RecyclerView(context).also {
        it.adapter = adapter
        if (attachToRoot) {
            root.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun <E : T> register(clazz: Class<E>, binder: ItemViewBinder<E, *>) {
        adapter.register(clazz, binder)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

    fun insertItems(position: Int, newItems: List<T>) {
        // The position must be between 0 and the current size, or addAll throws before any notice
        // is sent. For example, inserting 3 rows at 2 into 5 rows moves the old rows 2 to 4 to 5
        // to 7.
        items.addAll(position, newItems)
        adapter.notifyItemRangeInserted(position, newItems.size)
    }

    fun updateItem(position: Int, item: T) {
        // Replaces a row in place, so the index must already exist.
        items[position] = item
        adapter.notifyItemChanged(position)
    }

    fun reset() {
        items.clear()
        adapter.notifyDataSetChanged()
    }
}

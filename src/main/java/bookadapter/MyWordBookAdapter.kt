package bookadapter

import android.content.Context
import renderer.BookItem
import renderer.QuickLearnAdapter
import renderer.ViewRenderer

/**
 * The desk's book grid. Each book card sets its own click listeners, so the list adds none.
 */
class MyWordBookAdapter(context: Context) : QuickLearnAdapter(context) {

    fun getLastItem(): BookItem? = items.lastOrNull()

    fun removeLastItem() {
        removeAt(itemCount - 1)
    }

    fun setItems(items: List<BookItem>) {
        setItems(0, items)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewRenderer<*, *>, position: Int) {
        (holder as ViewRenderer<*, BookItem>).bind(getItem(position))
    }
}

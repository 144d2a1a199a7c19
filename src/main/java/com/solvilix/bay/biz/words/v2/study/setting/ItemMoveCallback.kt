/*
 * ItemTouchHelper callback that allows only up/down drag reordering and sends each move to an
 * ItemMoveAdapter; swiping is disabled.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import itemtouch.ItemMoveAdapter

class ItemMoveCallback(private val itemTouchEvent: ItemMoveAdapter) :
    ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags =
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // Swipe flags are 0, so no swipe direction is ever offered.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The adapter's return value decides whether the move is accepted. Either position can be
        // RecyclerView.NO_POSITION while a layout update is pending.
        return itemTouchEvent.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 不处理滑动事件
    }

    /**
     * Together with the zero swipe flags, this keeps swipes from starting, so onSwiped is never
     * reached in practice.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }
}

/*
 * Shows a bottom dialog where the user picks and orders the note types they want to see. The top
 * list uses ORDER mode and holds the chosen types, which the user reorders by long-press drag. The
 * bottom list uses TOGGLE mode and shows every supported type. Tapping a type there adds it to or
 * removes it from the top list. The two adapters are linked only through that click handler, which
 * rewrites the candidate check marks after each change. On dismissal, the top list's current order
 * goes to onConfirm.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note.newnote

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.solvilix.biz.wg.base.dialog.WgBottomDialog

object NoteTypeSettingBottomSheet {

    fun show(
        context: Context,
        initialSelection: List<Int>,
        onConfirm: (List<Int>) -> Unit
    ) {
        val contentView = LayoutInflater.from(context)
            .inflate(WordStudyLayoutIds.biz_words_study_note_type_setting_sheet, null, false)

        val selectedRv = contentView.findViewById<RecyclerView>(ViewIds.rv_selected)
        val candidateRv = contentView.findViewById<RecyclerView>(ViewIds.rv_candidate)

        val selectedAdapter = NoteTypeChipAdapter(NoteTypeChipAdapter.Mode.ORDER)
        // Declared before it is assigned because the click lambda refers back to this adapter to
        // refresh its check marks.
        lateinit var candidateAdapter: NoteTypeChipAdapter
        candidateAdapter = NoteTypeChipAdapter(NoteTypeChipAdapter.Mode.TOGGLE) { type ->
            val current = selectedAdapter.getChipTypes()
            if (type in current) {
                // Keeps at least one type chosen: trying to remove the last one only shows a
                // centered toast, and nothing changes.
                if (current.size <= 1) {
                    Toast.makeText(context, "请至少选择1种笔记", Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                    }.show()
                    return@NoteTypeChipAdapter
                }
                selectedAdapter.removeChip(type)
            } else {
                selectedAdapter.addChip(type)
            }
            // Check marks follow the top list after every add or remove.
            candidateAdapter.setSelectedTypes(selectedAdapter.getChipTypes())
        }

        selectedRv.layoutManager = createFlexLayoutManager(context)
        selectedRv.adapter = selectedAdapter
        candidateRv.layoutManager = createFlexLayoutManager(context)
        candidateRv.adapter = candidateAdapter
        // A zero change duration makes chip change animations finish at once.
        selectedRv.itemAnimator?.changeDuration = 0L

        // Drops types that are not in the supported list and keeps the stored order of the rest,
        // so both lists agree.
        val normalizedSelection = initialSelection.filter { it in NoteTypePreferences.getSupportedTypes() }
        selectedAdapter.setChips(normalizedSelection)
        candidateAdapter.setChips(NoteTypePreferences.getSupportedTypes())
        candidateAdapter.setSelectedTypes(normalizedSelection)

        // Drag is attached only to the top list, so only the chosen types can be reordered.
        ItemTouchHelper(ChipDragCallback(selectedAdapter)).attachToRecyclerView(selectedRv)

        WgBottomDialog.BottomDialogBuilder(context)
            .setTitle("选择你想看的笔记类型")
            .setCustomView(contentView)
            .setDismissListener {
                val selected = selectedAdapter.getChipTypes()
                // Every way of dismissing commits the current order. The list is empty only when
                // no supported type was selected at the start and none was tapped.
                if (selected.isNotEmpty()) onConfirm(selected)
            }
            .showDialog()
    }

    private fun createFlexLayoutManager(context: Context): FlexboxLayoutManager {
        return FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
    }

    private class ChipDragCallback(
        private val adapter: NoteTypeChipAdapter
    ) : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // All four directions are allowed because the flex layout wraps chips into rows, so a
            // chip can move sideways or between rows. The zero second argument leaves swiping off.
            val dragFlags = ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
            return dragFlags
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Enlarges and fades the chip slightly while it is dragged. clearView animates it back
            // when the drag ends.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.apply {
                    animate()
                        ?.scaleX(1.06f)
                        ?.scaleY(1.06f)
                        ?.alpha(0.92f)
                        ?.setDuration(120)
                        ?.start()
                }
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(120)
                .start()
        }

        /**
         * A stale position makes moveChip return false, which tells ItemTouchHelper that no move
         * happened.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = adapter.moveChip(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun isItemViewSwipeEnabled(): Boolean = false

        /**
         * A long press starts the drag, which fits the handle shown on each chip in ORDER mode.
         */
        override fun isLongPressDragEnabled(): Boolean = true
    }
}

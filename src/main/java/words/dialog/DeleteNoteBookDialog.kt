/*
 * A confirmation dialog for deleting a book. showForBook stores the list position and item, then
 * shows the dialog. The right button passes the stored pair to the confirm listener and then
 * dismisses; the left button only dismisses. The stored pair is kept until the next showForBook
 * call.
 */
package words.dialog

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import renderer.BookItem
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import ui.dialog.NightModeDialog

/**
 * 删除词本
 */

class DeleteNoteBookDialog(
    context: Activity
) : NightModeDialog(context, WordsLayoutIds.biz_words_delete_note_book_dialog) {

    private lateinit var tvLeftBtn: AppCompatTextView
    private lateinit var tvRightBtn: AppCompatTextView

    /**
     * This is null until setOnConfirmListener runs; confirming without a listener just closes the
     * dialog.
     */
    private var confirmListener: ((Int, BookItem?) -> Unit)? = null
    /**
     * Holds the values from the most recent showForBook, starting as 0 and null.
     */
    private var position: Int = 0
    private var bookData: BookItem? = null

    init {
        initViews()
        setNightCoverVisible(false)
    }

    private fun initViews() {
        tvLeftBtn = findViewById(WordsViewIds.confirm_dialog_left_btn)
        tvRightBtn = findViewById(WordsViewIds.confirm_dialog_right_btn)
        tvLeftBtn.setOnClickListener {
            onLeftClick()
        }
        tvRightBtn.setOnClickListener {
            onRightClick()
        }
    }

    private fun onLeftClick() {
        dismiss()
    }

    private fun onRightClick() {
        // The listener runs before dismiss, so it receives the stored position and item while the
        // dialog is still showing.
        confirmListener?.invoke(position, bookData)
        dismiss()
    }

    fun setOnConfirmListener(listener: (Int, BookItem?) -> Unit) {
        confirmListener = listener
    }

    fun showForBook(position: Int, bookData: BookItem) {
        this.position = position
        this.bookData = bookData
        show()
    }
}

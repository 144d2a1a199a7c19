/*
 * Same search flow as AddShareNoteBookDialog, with a second button that fires the callback
 * registered through setOnCreateListener. Both callbacks are nullable and stay inactive until
 * registered, and each can be replaced by setting it again. Views are bound in init, before any
 * public method can touch them. resetAndShow clears the share code before showing, so a reopened
 * dialog never shows earlier input.
 */
package words.dialog

import android.app.Activity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import ui.dialog.NightModeDialog

/**
 * 添加共享/个人词本v2
 */

class AddShareNoteBookDialogV2(
    context: Activity
) : NightModeDialog(context, WordsLayoutIds.biz_words_add_share_note_book_dialog_v2),
    ShareNoteBookDialogApi {

    private lateinit var etShareCode: AppCompatEditText
    private lateinit var tvSearch: AppCompatTextView
    private lateinit var tvCreateNoteBook: AppCompatTextView
    /**
     * This is null until setOnSearchListener runs, and a search tap before that is ignored.
     */
    private var searchCallback: ((String) -> Unit)? = null
    /**
     * This is null until setOnCreateListener runs, and a create tap before that is ignored.
     */
    private var createCallback: (() -> Unit)? = null

    init {
        initViews()
        setNightCoverVisible(false)
    }

    private fun initViews() {
        etShareCode = findViewById(WordsViewIds.et_share_password)
        tvSearch = findViewById(WordsViewIds.tv_search)
        tvCreateNoteBook = findViewById(WordsViewIds.tv_create_note_book)
        tvSearch.setOnClickListener {
            onSearchClick()
        }
        tvCreateNoteBook.setOnClickListener {
            onCreateClick()
        }
    }

    private fun onSearchClick() {
        // The input is trimmed, so "  abc " is sent as "abc"; blank input is still sent as an
        // empty string.
        searchCallback?.invoke(etShareCode.text.toString().trim())
    }

    private fun onCreateClick() {
        createCallback?.invoke()
    }

    override fun setOnCreateListener(callback: () -> Unit) {
        createCallback = callback
    }

    override fun setOnSearchListener(callback: (String) -> Unit) {
        searchCallback = callback
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun resetAndShow() {
        // The text is cleared before show() so the reopened dialog starts empty.
        etShareCode.setText("")
        show()
    }

    override fun isDialogShowing(): Boolean {
        return isShowing
    }
}

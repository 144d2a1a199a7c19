/*
 * A night-mode dialog where the user types a share code and taps search, which sends the trimmed
 * text to the callback registered through setOnSearchListener. It implements
 * ShareNoteBookDialogApi but drops the create listener, since its layout has no create entry.
 * resetAndShow clears the input before showing, so each reopening starts empty.
 */
package words.dialog

import android.app.Activity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import ui.dialog.NightModeDialog

/**
 * 添加共享词本
 */
class AddShareNoteBookDialog(context: Activity) :
    NightModeDialog(context, WordsLayoutIds.biz_words_add_share_note_book_dialog), ShareNoteBookDialogApi {

    private lateinit var etShareCode: AppCompatEditText
    private lateinit var tvSearch: AppCompatTextView
    /**
     * This stays null until setOnSearchListener is called, so earlier taps do nothing.
     */
    private var searchCallback: ((String) -> Unit)? = null

    /**
     * initViews must run before any lateinit view is used, including the clearing done in
     * resetAndShow.
     */
    init {
        initViews()
        setNightCoverVisible(false)
    }

    private fun initViews() {
        etShareCode = findViewById(WordsViewIds.et_share_password)
        tvSearch = findViewById(WordsViewIds.tv_search)
        tvSearch.setOnClickListener {
            onSearchClick()
        }
    }

    private fun onSearchClick() {
        // For example, "  abc " is sent as "abc"; empty input is still sent as an empty string.
        searchCallback?.invoke(etShareCode.text.toString().trim())
    }

    // 此版本没有创建词本入口，忽略回调
    override fun setOnCreateListener(callback: () -> Unit) {
    }

    override fun setOnSearchListener(callback: (String) -> Unit) {
        searchCallback = callback
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun resetAndShow() {
        etShareCode.setText("")
        show()
    }

    override fun isDialogShowing(): Boolean {
        return isShowing
    }
}

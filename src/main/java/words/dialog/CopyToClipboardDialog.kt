/*
 * A dialog that, through showSharePassword, copies a share password to the system clipboard as
 * plain text and displays it with a "共享密码：" prefix. The "know" button only dismisses the dialog.
 * showSharePassword does not call show(), so the caller has to show the dialog separately.
 */
package words.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import ui.dialog.NightModeDialog

/**
 * 共享密码自动复制到剪切板后的提示弹窗
 */
class CopyToClipboardDialog(context: Activity) :
    NightModeDialog(context, WordsLayoutIds.biz_words_copy_to_clipboard_dialog) {
    private lateinit var tvSharePassword: AppCompatTextView
    private lateinit var tvKnow: AppCompatTextView
    init {
        initViews()
        setNightCoverVisible(false)
    }

    /**
     * Each call replaces the current primary clip, labelled "sharePassword".
     */
    private fun copyToClipboard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("sharePassword", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun initViews() {
        tvSharePassword = findViewById(WordsViewIds.tv_share_password)
        tvKnow = findViewById(WordsViewIds.tv_know)
        tvKnow.setOnClickListener{ onKnowClick() }
    }

    private fun onKnowClick() {
        dismiss()
    }

    /**
     * The copy happens before the label update, so the clipboard is already filled when the text
     * appears; for "1234" the label reads "共享密码：1234".
     */
    fun showSharePassword(sharePassword: String) {
        copyToClipboard(sharePassword)
        tvSharePassword.text = "共享密码：$sharePassword"
    }
}

/*
 * Shows a dialog with a title, a text field and cancel/confirm actions, and hands the trimmed text
 * the user typed to a callback supplied by the caller. Constructor arguments set the texts,
 * whether tapping outside closes the dialog, and single-line mode. onCreate sets up the window and
 * then calls bindViews, which wires the views, focus and keyboard. Listeners are attached through
 * chained setters and are read only when an action fires, so they can be set before or after show.
 */
package app.layout

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.solvilix.bay.biz.words.R

/**
 * 输入来源的会话弹框
 *
 */
class SourceInputDialog @JvmOverloads constructor(
    context: Context,
    private val title: String = "可以简单说说具体来源吗？",
    private val hint: String = "如：DeepSeek推荐、星河官网、应用市场看到...",
    private val confirmText: String = "确认",
    private val canceledOnTouchOutside: Boolean = false,
    private val singleLine: Boolean = false,
) : Dialog(context) {

    /**
     * Assigned in bindViews during onCreate, so reading these before the dialog is first shown
     * throws because they are still unset.
     */
    private lateinit var inputEditText: EditText
    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView

    /**
     * Read at click time rather than captured, so the latest listener set wins; when it is null,
     * confirming does nothing.
     */
    private var confirmListener: ((String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, as Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.biz_words_dialog_input_source)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        bindViews()
    }

    private fun bindViews() {
        inputEditText = findViewById<EditText>(R.id.et_input)!!
        cancelView = findViewById<TextView>(R.id.tv_cancel)!!
        confirmView = findViewById<TextView>(R.id.tv_confirm)!!

        val titleView = findViewById<TextView>(R.id.tv_title)!!
        titleView.text = title

        inputEditText.hint = hint
        confirmView.text = confirmText
        // Plain text input type rules out multi-line entry, and the keyboard shows a send action
        // that behaves like the confirm button.
        if (singleLine) {
            inputEditText.inputType = InputType.TYPE_CLASS_TEXT
            inputEditText.imeOptions = EditorInfo.IME_ACTION_SEND
            inputEditText.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Sends the same trimmed text as the confirm button and, like it, does not
                    // dismiss, so the caller decides when to close.
                    confirmListener?.invoke(inputEditText.text.toString().trim())
                    return@setOnEditorActionListener true
                }
                // Returning false leaves other editor actions to their default handling.
                false
            }
        }

        inputEditText.requestFocus()
        // Posting defers the keyboard request until after the current layout pass, once the field
        // has focus.
        inputEditText.post { showKeyboard() }

        // Cancel notifies the listener first and then always dismisses.
        cancelView.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        // For example, "  官网 " is passed as "官网", and blank input is passed as "". The dialog
        // stays open.
        confirmView.setOnClickListener {
            val inputText = inputEditText.text.toString().trim()
            confirmListener?.invoke(inputText)
        }
    }

    private fun showKeyboard() {
        // The safe cast yields null if the service is unavailable, and then no keyboard is
        // requested.
        val inputMethodManager =
            context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Returns this so the setters can be chained.
     */
    fun setCancelListener(listener: () -> Unit): SourceInputDialog {
        cancelListener = listener
        return this
    }

    fun setConfirmListener(listener: (String) -> Unit): SourceInputDialog {
        confirmListener = listener
        return this
    }
}

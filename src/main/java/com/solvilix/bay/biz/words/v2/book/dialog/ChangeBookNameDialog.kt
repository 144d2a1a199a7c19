/*
 * Lets the user type a new name for a word book in a centered dialog and passes the trimmed,
 * non-empty name to a callback the caller supplies. The host creates it with newInstance,
 * registers the callback with setConfirmCallback, then shows it. onCreateView inflates the binding
 * and wires the buttons, and onDismiss clears the field afterwards.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookChangeCustomBookNameDialogBinding

class ChangeBookNameDialog : DialogFragment() {

    private lateinit var binding: BizWordsBookChangeCustomBookNameDialogBinding

    /**
     * Null until setConfirmCallback runs, so confirming without a callback still dismisses but
     * delivers nothing.
     */
    private var confirmCallback: ((String) -> Unit)? = null

    fun setConfirmCallback(callback: (String) -> Unit) {
        confirmCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BizWordsBookChangeCustomBookNameDialogBinding.inflate(inflater, container, false)
        setupListeners()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the field so a reused instance opens empty the next time.
        binding.etBookName.setText("")
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.apply {
            // Wrap-content sizing keeps the dialog as small as its layout, centered on screen.
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.CENTER)
        }
    }

    private fun setupListeners() {
        binding.apply {
            btnCancel.setOnClickListener {
                dismiss()
            }

            // Caps typed or pasted input at 20 characters, so the callback never gets a longer
            // name.
            etBookName.filters = arrayOf(InputFilter.LengthFilter(20))
            btnConfirm.setOnClickListener {
                // Trimming makes input of only spaces count as empty, so "  " is rejected while "
                // Verbs " reaches the callback as "Verbs".
                val inputName = etBookName.text.toString().trim()
                if (inputName.isEmpty()) {
                    Toast.makeText(requireContext(), "请输入单词本名称", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                confirmCallback?.invoke(inputName)
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance() = ChangeBookNameDialog()
    }
}

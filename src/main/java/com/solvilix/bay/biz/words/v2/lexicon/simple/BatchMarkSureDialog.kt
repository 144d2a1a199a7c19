/*
 * Bottom sheet that asks the user to confirm a batch mark action and holds a toggle flag that is
 * saved to preferences each time the sheet is dismissed. The main button runs the callback
 * registered with setConfirmCallback, then closes the sheet. The secondary button only closes it.
 * isNeverShow reads the saved flag and returns true when nothing has been stored yet.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconMarkSimpleSureDialogBinding
import app.res.ResourceStyles
import prefs.PrefsHelper
import app.lexicon.resource.LexiconDrawableIds
import functions.VoidAction

internal class BatchMarkSureDialog(
        context: Context
) : BottomSheetDialog(context, ResourceStyles.WgBottomSheetDialog) {

    private val binding: BizWordsLexiconMarkSimpleSureDialogBinding =
            BizWordsLexiconMarkSimpleSureDialogBinding.inflate(layoutInflater)
    private var confirmCallback: VoidAction<Unit>? = null
    /**
     * Starts as true, the same as the preference default. The icon click flips it, and whatever
     * value it holds when the sheet is dismissed is the one written.
     */
    private var neverShow = true

    init {
        // Expanded state, zero peek height and skipCollapsed together mean the sheet opens fully
        // and swiping down hides it instead of leaving a collapsed strip.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        behavior.skipCollapsed = true
        setContentView(binding.root)
        binding.btnNormalMain.setOnClickListener {
            // With no callback set, the main button only closes the sheet.
            confirmCallback?.invoke()
            dismiss()
        }
        binding.btnNormalSub.setOnClickListener {
            dismiss()
        }
        binding.ivSelectIcon.setOnClickListener {
            neverShow = !neverShow
            // When the flag is true the icon shows the unselected drawable, and when it is false
            // it shows the selected one.
            binding.ivSelectIcon.setImageResource(
                    if (neverShow) {
                        LexiconDrawableIds.biz_words_lexicon_simple_unselected
                    } else {
                        LexiconDrawableIds.biz_words_lexicon_simple_selected
                    }
            )
        }
    }

    fun setConfirmCallback(callback: VoidAction<Unit>?) {
        confirmCallback = callback
    }

    override fun dismiss() {
        // The flag is written once per close rather than on every toggle, so closing through
        // either button persists the last toggled value.
        setNeverShow(context, neverShow)
        super.dismiss()
    }

    companion object {

        private const val KEY_NEVER_SHOW = "batch_mark_simple_sure_dialog_never_show"

        fun isNeverShow(context: Context) = PrefsHelper.getBoolean(context, KEY_NEVER_SHOW, true)

        fun setNeverShow(context: Context, show: Boolean) {
            PrefsHelper.putBoolean(context, KEY_NEVER_SHOW, show)
        }
    }
}

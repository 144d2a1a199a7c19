/*
 * Confirmation dialog whose confirm button runs a registered callback and then closes, while
 * cancel only closes. It also holds a toggle whose state lives in the image view's tag. The toggle
 * state is saved to per-user preferences on each tap and again on dismiss. isNoRemind reads that
 * saved value and returns false when none exists.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds
import ui.dialog.NightModeDialog
import functions.VoidAction

internal class SimpleWordSureDialog(context: Context) : NightModeDialog(context, LexiconLayoutIds.biz_words_lexicon_simple_word_sure) {

    private lateinit var tvCancel: AppCompatTextView
    private lateinit var ivNoRemind: AppCompatImageView
    private lateinit var tvAdd: AppCompatTextView
    private var confirmCallback: VoidAction<Unit>? = null

    init {
        bindViews()
        setNightCoverVisible(false)
    }

    private fun bindViews() {
        tvCancel = findViewById(ViewIds.tv_cancel)
        tvAdd = findViewById(ViewIds.tv_add)
        ivNoRemind = findViewById(ViewIds.iv_no_remind)
        tvCancel.setOnClickListener { view ->
            dismiss()
        }
        tvAdd.setOnClickListener { view ->
            confirmCallback?.invoke()
            dismiss()
        }
        // The view tag holds the current checkbox state
        ivNoRemind.setOnClickListener { view ->
            if (ivNoRemind.tag == "selected") {
                ivNoRemind.tag = "unselected"
                ivNoRemind.setImageResource(LexiconDrawableIds.biz_words_lexicon_simple_unselected)
                setNoRemind(context, false)
            } else {
                ivNoRemind.tag = "selected"
                ivNoRemind.setImageResource(LexiconDrawableIds.biz_words_lexicon_simple_selected)
                setNoRemind(context, true)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after super.dismiss and recomputes the stored value from the tag. If the tag
        // is missing, false is written, so a dialog closed without a tap stores false unless the
        // layout set the tag to "selected".
        if (ivNoRemind.tag == "selected") {
            setNoRemind(context, true)
        } else {
            setNoRemind(context, false)
        }
    }

    fun setConfirmCallback(callback: VoidAction<Unit>) {
        confirmCallback = callback
    }

    companion object {

        private const val KEY_NO_REMIND = "simple_words_no_remind"

        // The preference key is stored per user
        fun isNoRemind(context: Context): Boolean {
            // The key is built without a separator: a user id of 42 gives
            // simple_words_no_remind42.
            val name = KEY_NO_REMIND + UserUtils.getUserId(context)
            // Returns false when the current user has nothing stored.
            return PrefsHelper.getBoolean(context, name, false)
        }

        fun setNoRemind(context: Context, value: Boolean) {
            PrefsHelper.putBoolean(context, KEY_NO_REMIND + UserUtils.getUserId(context), value)
        }
    }
}

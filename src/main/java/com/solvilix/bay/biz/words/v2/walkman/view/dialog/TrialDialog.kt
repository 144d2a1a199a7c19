/*
 * Shows a dialog that cannot be cancelled by back press or outside touch. It has a trial image
 * button, whose action the caller supplies, and a close image button that dismisses it.
 */
package com.solvilix.bay.biz.words.v2.walkman.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import app.resources.StyleResources
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds

class TrialDialog(context: Context) :
        Dialog(context, StyleResources.SolvilixBase_Dialog_NoTitle) {
    private lateinit var mIvTrialBtn: ImageView
    private lateinit var mIvCloseDialog: ImageView
    private var trialBtnClickFun: (() -> Unit)? = null

    init {
        setContentView(WalkmanLayoutIds.biz_words_walkman_dialog_trial)
        setCancelable(false)
        // Views must be bound before listeners are attached, since initListeners reads both
        // lateinit fields and would throw if they were unset.
        bindViews()
        initListeners()
    }

    private fun initListeners() {
        mIvTrialBtn.setOnClickListener {
            // With no callback set, the click does nothing, and it never dismisses the dialog by
            // itself.
            trialBtnClickFun?.invoke()
        }
        mIvCloseDialog.setOnClickListener {
            dismiss()
        }
    }

    private fun bindViews() {
        mIvTrialBtn = findViewById(WalkmanViewIds.iv_btn_trial)
        mIvCloseDialog = findViewById(WalkmanViewIds.iv_close)
    }

    fun setTrialBtnClickFun(trialBtnClickFun: () -> Unit) {
        this.trialBtnClickFun = trialBtnClickFun
    }
}

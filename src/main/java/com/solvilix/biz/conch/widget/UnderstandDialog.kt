/*
 * Bottom, full-width dialog with two buttons that each run an optional action and then close the
 * dialog. Back press and outside touches cannot cancel it, so one of the buttons is the only way
 * to close it from its own UI. Actions are stored in fields and can be replaced at any time before
 * a click. A null action just dismisses.
 */
package com.solvilix.biz.conch.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.res2.LayoutRes2
import res.StyleRes2
import app.res2.ViewIds
import functions.VoidAction

class UnderstandDialog(context: Context) : Dialog(context, StyleRes2.ConchBottomSheetDialog) {

    private var understandAction: VoidAction<Unit>? = null
    private var notUnderstandAction: VoidAction<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with setCancelable(false), this forces the user to answer through one of the
        // two buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutRes2.conch_view_next_popup, null)
        setContentView(view)

        view.requireViewById<View>(ViewIds.btn_not_understand).setOnClickListener(::onNotUnderstandClick)
        view.requireViewById<View>(ViewIds.btn_understand).setOnClickListener(::onUnderstandClick)

        window?.also {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onUnderstandClick(v: View) {
        // The action runs before dismiss, while the dialog is still showing.
        understandAction?.invoke()
        dismiss()
    }

    private fun onNotUnderstandClick(v: View) {
        notUnderstandAction?.invoke()
        dismiss()
    }

    /**
     * Replaces any earlier action; passing null clears it.
     */
    fun setUnderstandAction(action: VoidAction<Unit>?) {
        understandAction = action
    }

    fun setNotUnderstandAction(action: VoidAction<Unit>?) {
        notUnderstandAction = action
    }

}

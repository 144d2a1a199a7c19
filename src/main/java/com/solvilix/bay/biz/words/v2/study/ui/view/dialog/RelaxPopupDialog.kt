/*
 * A bottom sheet that opens fully expanded, showing a title, an optional subtitle with a loading
 * spinner, and two buttons. Their texts and actions are supplied through chainable setters.
 * Tapping outside does not cancel it. A cancel made another way, such as the back key, calls the
 * cancel callback only if neither button was tapped during the current showing. The primaryClicked
 * flag is shared by both button handlers and the cancel listener, and onStart resets it each time
 * the sheet is shown. The button handlers do not dismiss the sheet themselves.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogRelaxPopupBinding
import functions.VoidAction
import com.solvilix.kaoyan.R

/**
 * RelaxPopupDialog - 减负弹窗
 *
 */
class RelaxPopupDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {
    /**
     * The binding is inflated at construction, so the setters can fill the views before the sheet
     * is shown.
     */
    private val binding: BizWordsStudyDialogRelaxPopupBinding = BizWordsStudyDialogRelaxPopupBinding.inflate(layoutInflater)
    private var onPrimaryCallback: VoidAction<Unit>? = null
    private var onSecondaryCallback: VoidAction<Unit>? = null
    private var onCancelCallback: VoidAction<Unit>? = null
    /**
     * Both buttons set this flag, despite its name, and it suppresses the cancel callback.
     */
    private var primaryClicked = false

    init {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of zero together with skipCollapsed makes a downward drag hide the sheet
        // instead of stopping at a collapsed state.
        behavior.peekHeight = 0
        behavior.skipCollapsed = true

        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setOnCancelListener(::onCancelDialog)

        binding.tvRelaxPrimary.setOnClickListener(::onPrimaryClick)
        binding.tvRelaxSecondary.setOnClickListener(::onSecondaryClick)
    }

    private fun onCancelDialog(di: DialogInterface) {
        // For example, if the secondary button is tapped and the user then presses back,
        // onCancelCallback is not invoked.
        if (primaryClicked) return

        onCancelCallback?.invoke()
    }

    @SensorsDataInstrumented
    private fun onPrimaryClick(v: View) {
        primaryClicked = true
        onPrimaryCallback?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSecondaryClick(v: View) {
        // This sets the same flag as the primary button, so the cancel callback is suppressed here
        // too.
        primaryClicked = true
        onSecondaryCallback?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setRelaxButtons(
        primary: CharSequence,
        onPrimaryClicked: VoidAction<Unit>,
        secondary: CharSequence,
        onSecondaryClicked: VoidAction<Unit>
    ) : RelaxPopupDialog {
        binding.tvRelaxPrimary.text = primary
        binding.tvRelaxSecondary.text = secondary
        onPrimaryCallback = onPrimaryClicked
        onSecondaryCallback = onSecondaryClicked
        return this
    }

    fun setOnCancelCallback(onCancel: VoidAction<Unit>?) {
        onCancelCallback = onCancel
    }

    fun setRelaxTitle(title: CharSequence): RelaxPopupDialog {
        binding.tvRelaxTitle.text = title
        return this
    }

    fun setSubtitle(sequence: CharSequence?, showLoading: Boolean = false): RelaxPopupDialog {
        // A null subtitle hides the whole subtitle row, spinner included, so showLoading only
        // matters when text is given.
        if (sequence == null) {
            binding.layoutRelaxSubtitle.visibility = View.GONE
        } else {
            binding.layoutRelaxSubtitle.visibility = View.VISIBLE
            binding.tvRelaxSubtitle.text = sequence
            binding.pbRelaxLoading.visibility = if (showLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        return this
    }

    override fun onStart() {
        super.onStart()
        // Resetting here lets a reused instance report a cancel again. Re-expanding makes every
        // showing start fully open.
        primaryClicked = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/*
 * Shows a non-cancelable bottom-sheet rating dialog and reports the chosen rating and an optional
 * text remark to a listener. The binding and the BottomSheetDialog are created lazily, but the
 * init block touches both, so they exist once the object is constructed. The caller must call
 * setEvaluation before the user can move the rating bar, because the rating listener reads its
 * selection titles. Submission happens through the commit button or hideAndSubmit, and both
 * dismiss first and then call the listener's action.
 */
package com.solvilix.biz.base.dialog.evaluation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.biz.base.R
import com.solvilix.biz.base.databinding.BizTpBaseLayoutCommonEvaluationDialogBinding
import com.solvilix.biz.base.ktx.applyPrimaryStyle
import com.solvilix.biz.base.ktx.applySecondaryStyle
import com.solvilix.biz.base.ktx.setVisible

class CommonEvaluationDialog(private val context: Context) {
    private val bindingLazy = lazy { BizTpBaseLayoutCommonEvaluationDialogBinding.inflate(LayoutInflater.from(context)) }

    private val binding: BizTpBaseLayoutCommonEvaluationDialogBinding
        get() = bindingLazy.value

    private val dialogLazy = lazy {
        val dialog: BottomSheetDialog =
            BottomSheetDialog(context, R.style.biz_tp_base_CommonEvaluationDialog)
        dialog.setCancelable(false)
        dialog
    }

    private val dialog: BottomSheetDialog
        get() = dialogLazy.value

    private var listener: Listener? = null

    /**
     * Indexed by the whole-star rating the user picked, and filledIcons lines up with it slot for
     * slot.
     */
    private val emptyIcons = intArrayOf(
        R.drawable.biz_tp_base_icon_evaluate_empty_4,
        R.drawable.biz_tp_base_icon_evaluate_empty_1,
        R.drawable.biz_tp_base_icon_evaluate_empty_2,
        R.drawable.biz_tp_base_icon_evaluate_empty_3,
        R.drawable.biz_tp_base_icon_evaluate_empty_4,
        R.drawable.biz_tp_base_icon_evaluate_empty_5
    )
    private val filledIcons = intArrayOf(
        R.drawable.biz_tp_base_icon_evaluate_filled_4,
        R.drawable.biz_tp_base_icon_evaluate_filled_1,
        R.drawable.biz_tp_base_icon_evaluate_filled_2,
        R.drawable.biz_tp_base_icon_evaluate_filled_3,
        R.drawable.biz_tp_base_icon_evaluate_filled_4,
        R.drawable.biz_tp_base_icon_evaluate_filled_5
    )
    /**
     * Must be set through setEvaluation before any user rating change, or the rating listener
     * throws.
     */
    private lateinit var evaluation: CommonEvaluation

    init {
        initViews()
        setListeners()
    }

    private fun submitEvaluation() {
        // The star count becomes a zero-based choice, so a 3-star rating reports choice 2. With no
        // listener set, nothing is reported.
        listener?.action?.invoke(
            binding.commonEvaluationRatingBar.rating.toInt() - 1,
            binding.evaluationUserInput.editableText.toString()
        )
    }

    private fun initViews() {
        dialog.setContentView(binding.root)
        // Clears the default background of the bottom sheet container so that the layout's own
        // background shows.
        dialog.delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        }

        binding.evaluationDialogTvTitle.applyPrimaryStyle()
        binding.evaluationDialogChoiceDescription.applySecondaryStyle()
        binding.evaluationDialogBtnCommit.applyPrimaryStyle()
    }

    private fun setListeners() {
        binding.commonEvaluationRatingBar.setOnRatingBarChangeListener { bar, rating, fromUser ->
            if (fromUser) {
                val index = rating.toInt()
                binding.evaluationDialogBtnCommit.isEnabled = true
                // Ratings below 4 show the divider and remark field, so 3 stars reveals them while
                // 4 or 5 stars hide them.
                binding.evaluationDialogDivider.setVisible(index < 4)
                binding.evaluationUserInput.setVisible(index < 4)
                bar.setEmptyDrawable(emptyIcons[index])
                bar.setFilledDrawable(filledIcons[index])
                // Titles are zero-based, so a 2-star rating shows selectionTitles[1].
                binding.evaluationDialogChoiceDescription.text = evaluation.selectionTitles[index - 1]
            }
        }
        binding.evaluationDialogBtnCommit.setOnClickListener {
            dialog.dismiss()
            submitEvaluation()
        }
    }

    fun show() = dialog.show()

    val isShowing: Boolean
        get() = dialog.isShowing

    fun hideAndSubmit(): Boolean {
        // Returns whether the dialog was open. When it was not, no submission happens.
        val isShowing = dialog.isShowing
        if (isShowing) {
            dialog.dismiss()
            submitEvaluation()
        }
        return isShowing
    }

    fun setEvaluation(evaluation: CommonEvaluation) {
        this.evaluation = evaluation
        binding.evaluationDialogTvTitle.text = evaluation.title
    }

    fun setListener(ls: Listener.() -> Unit) {
        // Each call replaces the previous listener with a new one configured by the block, as in
        // setListener { onSubmit { choice, remark -> } }.
        listener = Listener().apply(ls)
    }

    inner class Listener {
        var action: ((choice: Int, remark: String) -> Unit)? = null
            private set

        fun onSubmit(action: (choice: Int, remark: String) -> Unit) {
            this.action = action
        }
    }
}

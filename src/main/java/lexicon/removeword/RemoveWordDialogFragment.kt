/*
 * Shows a dialog offering two options, review and unlearn, and reports the user's pick to a
 * callback when they confirm. onViewCreated binds the views, applies the current choice and wires
 * the clicks. selectReview and selectUnlearn each set unlearnChosen and move the check mark,
 * highlight border and tinted background to the chosen wrapper. Confirm passes unlearnChosen to
 * the listener given through setOnConfirmListener and then dismisses, while cancel dismisses
 * without calling it. onStart fixes the window at 296 by 232 dp, centred, on a transparent
 * background.
 */
package lexicon.removeword

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.lexicon.resource.LexiconColorIds
import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds
import app.res.WgColorRes
import density.DensityUtil
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout

class RemoveWordDialogFragment : DialogFragment(LexiconLayoutIds.biz_words_lexicon_remove_word_dialog) {
    /**
     * Stays null until setOnConfirmListener is called, and in that case confirm only dismisses.
     */
    private var onConfirm: ((Boolean) -> Unit)? = null
    private lateinit var sureBtn: View
    private lateinit var cancelBtn: View
    private lateinit var unlearnWrapper: BorderLayout
    private lateinit var reviewWrapper: BorderLayout
    private lateinit var unlearnSelected: View
    private lateinit var reviewSelected: View

    // 是否选中 unlearn 选项，默认选中 review
    private var unlearnChosen = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unlearnWrapper = view.findViewById(ViewIds.bl_unlearn)
        unlearnSelected = view.findViewById(ViewIds.iv_unlearn_selected)
        reviewWrapper = view.findViewById(ViewIds.bl_review)
        reviewSelected = view.findViewById(ViewIds.iv_review_selected)
        sureBtn = view.findViewById(ViewIds.tv_confirm)
        cancelBtn = view.findViewById(ViewIds.tv_cancel)

        // Applies whatever unlearnChosen currently holds, so the highlight matches the field, and
        // on a first showing this is review.
        if (unlearnChosen) selectUnlearn() else selectReview()

        unlearnWrapper.setOnClickListener {
            selectUnlearn()
        }
        reviewWrapper.setOnClickListener {
            selectReview()
        }
        sureBtn.setOnClickListener {
            // True means unlearn and false means review, and the callback runs before the dialog
            // is dismissed.
            onConfirm?.invoke(unlearnChosen)
            dismiss()
        }
        cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Reads the lateinit views, so it must only run after onViewCreated has bound them. Shows only
     * review's check mark, gives review the fixed highlight colours and resets unlearn to the
     * resource colours.
     */
    private fun selectReview() {
        unlearnChosen = false
        reviewSelected.visibility = View.VISIBLE
        unlearnSelected.visibility = View.GONE
        reviewWrapper.setBorderColor(Color.parseColor("#28BEA0"))
        reviewWrapper.setBackgroundColor(Color.parseColor("#1A6FFCDF"))
        unlearnWrapper.setBorderColor(ContextCompat.getColor(requireContext(), LexiconColorIds.biz_words_lexicon_color_EEEEEE_404040))
        unlearnWrapper.setBackgroundColor(ContextCompat.getColor(requireContext(), WgColorRes.biz_wg_color_ffffff_1e1e1e))
    }

    /**
     * Mirrors selectReview with the roles swapped, and the two must change the same properties or
     * both options could look selected.
     */
    private fun selectUnlearn() {
        unlearnChosen = true
        unlearnSelected.visibility = View.VISIBLE
        reviewSelected.visibility = View.GONE
        unlearnWrapper.setBorderColor(Color.parseColor("#28BEA0"))
        unlearnWrapper.setBackgroundColor(Color.parseColor("#1A6FFCDF"))
        reviewWrapper.setBorderColor(ContextCompat.getColor(requireContext(), LexiconColorIds.biz_words_lexicon_color_EEEEEE_404040))
        reviewWrapper.setBackgroundColor(ContextCompat.getColor(requireContext(), WgColorRes.biz_wg_color_ffffff_1e1e1e))
    }

    /**
     * Each call replaces any earlier listener, and it may be set before or after the dialog is
     * shown.
     */
    fun setOnConfirmListener(onConfirm: (Boolean) -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, where the dialog window exists, and nothing changes if dialog or window
        // is null.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            // Sizes are given in dp and converted to pixels for the current screen density.
            val width = DensityUtil.dpToPx(requireContext(), 296)
            val height = DensityUtil.dpToPx(requireContext(), 232)
            lp.width = width
            lp.height = height
            lp.gravity = Gravity.CENTER
            // Writing the attributes back is what applies the new size and gravity to the window.
            attributes = lp
        }
    }
}

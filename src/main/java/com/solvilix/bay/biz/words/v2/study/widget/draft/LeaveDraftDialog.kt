/*
 * Shows a bottom-sheet confirmation for leaving a draft and reports the confirm tap to a listener.
 * It also stores a per-user boolean in preferences through the companion functions.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogLeaveDraftBinding
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

class LeaveDraftDialog(
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    interface LeaveDraftListener {
        fun onSure()
    }

    /**
     * Inflated when the dialog is constructed, before init runs setupViews, so the binding is
     * ready there.
     */
    private val binding = BizWordsStudyDialogLeaveDraftBinding.inflate(layoutInflater)
    /**
     * Set after construction. If no listener has been set, a tap only dismisses the dialog.
     */
    private var listener: LeaveDraftListener? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        // Opens fully expanded. A peek height of 0 plus skipCollapsed means a swipe down dismisses
        // the sheet instead of stopping half-open.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        behavior.skipCollapsed = true
        setContentView(binding.root)
        binding.leaveDraftSureBtn.setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog as showing.
            listener?.onSure()
            dismiss()
        }
    }

    fun setListener(listener: LeaveDraftListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Returns the stored flag, which defaults to false. The key ends with the current user id,
         * so each user has a separate flag.
         */
        fun shouldShowLeaveDraft(context: Context): Boolean {
            return PrefsHelper.getBoolean(
                context,
                "key_shown_leave_draft_" + UserUtils.getUserId(context),
                false
            )
        }

        /**
         * Writes under the same per-user key that shouldShowLeaveDraft reads.
         */
        fun setShownLeaveDraft(context: Context, shown: Boolean) {
            PrefsHelper.putBoolean(
                context,
                "key_shown_leave_draft_" + UserUtils.getUserId(context),
                shown
            )
        }
    }
}

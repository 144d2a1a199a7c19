/*
 * A non-cancelable dialog with a confirm button and a "don't show again" toggle. The toggle's
 * state is kept only in the tag of the status image, which each click flips. The dismiss listener
 * reads that tag to decide what to write.
 */
package app.lexicon

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import evvibex.EvviBexStore
import ui.dialog.NightModeDialog
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds

/**
 * Close-only tip whose "don't show again" choice is saved to EvviBexStore when it is
 * dismissed.
 */
internal class FavoriteRemoveTipDialog(context: Context) : NightModeDialog(context) {

    private lateinit var mConfirmView: View
    private lateinit var mNoAgainView: View
    private lateinit var mSelectedStatusView: ImageView

    init {
        setContentView(LexiconLayoutIds.biz_words_lexicon_dialog_favorite_remove_item_tip)
        // Back presses and outside taps do not close the dialog, so the confirm button's dismiss()
        // is how the user leaves it and reaches onDismissed.
        setCancelable(false)
        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated.
        initViews()
    }

    private fun initViews() {
        this.mConfirmView = findViewById(ViewIds.iv_confirm)
        mConfirmView.setOnClickListener { onConfirmClick(it) }
        this.mNoAgainView = findViewById(ViewIds.ll_no_again)
        this.mSelectedStatusView = findViewById(ViewIds.iv_select_status)
        mNoAgainView.setOnClickListener { onNoAgainClick(it) }
        setOnDismissListener { onDismissed(it) }
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        dismiss()
    }

    @SensorsDataInstrumented
    private fun onNoAgainClick(view: View) {
        // The toggle only moves between the two known tags; if the tag is neither string, a click
        // changes nothing.
        if ("un_selected" == mSelectedStatusView.tag) {
            mSelectedStatusView.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_tip_select)
            mSelectedStatusView.tag = "selected"
        } else if ("selected" == mSelectedStatusView.tag) {
            mSelectedStatusView.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_tip_unselect)
            mSelectedStatusView.tag = "un_selected"
        }
    }

    /**
     * An "un_selected" tag saves true and a "selected" tag saves false; any other tag leaves the
     * stored value untouched.
     */
    private fun onDismissed(di: DialogInterface) {
        if ("un_selected" == mSelectedStatusView.tag) {
            EvviBexStore.setEvviBexEnabled(context, true)
        } else if ("selected" == mSelectedStatusView.tag) {
            EvviBexStore.setEvviBexEnabled(context, false)
        }
    }
}

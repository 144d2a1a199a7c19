/*
 * Shows a one-time guide dialog with a looping Lottie animation and a single acknowledge button,
 * and remembers per user that it has been seen. The companion reads and writes a preference flag
 * keyed by the current user id. The dialog's dismiss listener sets that flag, so callers can check
 * isGuideShown before constructing the dialog. Construction binds the views, picks the animation
 * for the current theme and sizes the window.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.utils.ThemeUtils
import device.DeviceUtils
import prefs.PrefsHelper
import ui.dialog.NightModeDialog

class AskGuideDialog(context: Context) :
    NightModeDialog(context, WordStudyLayoutIds.biz_words_study_dialog_ai_ask_guide) {

    companion object {
        /**
         * The key appends the user id, so each signed-in account has its own flag, which reads
         * false until first written.
         */
        fun isGuideShown(context: Context): Boolean {
            return PrefsHelper.getBoolean(
                context, "key_shown_ai_ask_long_press_guide_" + UserUtils.getUserId(context), false
            )
        }

        fun setGuideShown(context: Context, shown: Boolean) {
            PrefsHelper.putBoolean(
                context, "key_shown_ai_ask_long_press_guide_" + UserUtils.getUserId(context), shown
            )
        }
    }

    init {
        setNightCoverVisible(false)
        // Touches outside do not close the dialog; it still closes through the button or a back
        // press, and both paths reach the dismiss listener.
        setCanceledOnTouchOutside(false)
        bindViews()
        setDialogWidth()

        // The flag is set on dismiss rather than on show, so the guide counts as seen however it
        // is closed.
        setOnDismissListener { onDismissed(context, it) }
    }

    private fun onDismissed(context: Context, dialog: DialogInterface) {
        Companion.setGuideShown(context, true)
    }

    private fun setDialogWidth() {
        window?.let {
            val context = context
            val displayMetrics = context.resources.displayMetrics
            // Large landscape screens get a fixed 389dp width; otherwise 24dp is left on each
            // side. For example, density 3 and a 1080px screen give 1080 - 72 * 2 = 936px.
            val width = if (DeviceUtils.isLargeLandscape(context)) ((displayMetrics.density * 389).toInt())
            else {
                val horizontalPadding = (displayMetrics.density * 24).toInt()
                displayMetrics.widthPixels - horizontalPadding * 2
            }
            it.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun bindViews() {
        val titleView = findViewById<TextView>(ViewIds.tv_title)
        val subtitleView = findViewById<TextView>(ViewIds.tv_subtitle)
        val tvKnow = findViewById<TextView>(ViewIds.tv_know)
        val lottie = findViewById<LottieAnimationView>(ViewIds.lottie_guide)

        FontStyleUtil.bindTextViewByName(context, titleView, "SourceHanSerifCN-Bold")
        FontStyleUtil.bindTextViewByName(context, subtitleView, "SourceHanSerifCN-Regular")
        FontStyleUtil.bindTextViewByName(context, tvKnow, "SourceHanSerifCN-Bold")

        // The image folder is set before setAnimation so that images referenced by the JSON are
        // resolved under anim/.
        lottie.imageAssetsFolder = "anim/"
        // The theme is read once here, so the animation variant does not change while the dialog
        // stays open.
        val animPath = if (ThemeUtils.isNightMode()) "anim/biz_words_study_ai_ask_guide_dark.json"
        else "anim/biz_words_study_ai_ask_guide_light.json"
        lottie.setAnimation(animPath)

        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()

        tvKnow.setOnClickListener(::onKnowClick)
    }

    @SensorsDataInstrumented
    private fun onKnowClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }



}

/*
 * Shows a full-screen, transparent, non-cancellable dialog with a remote animated GIF, a remote
 * caption image and an underlined confirm button. Glide fills both images once the layout is set.
 * The button dismisses the dialog, then runs the caller's callback, then reports the click to the
 * analytics helper.
 */
package com.solvilix.biz.conch.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class RecordingTipsDialog(context: Context, private val onConfirm: () -> Unit) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutRes2.conch_view_recording_tips_popup)

        // Neither outside touches nor back dismiss it, so the confirm button is the way out for
        // the user.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // MATCH_PARENT plus the layout-stable and fullscreen flags lets the content extend
            // behind the status bar.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        val gifView = requireViewById<ImageView>(ViewIds.iv_tips_gif)
        val captionView = requireViewById<ImageView>(ViewIds.iv_tips_caption)
        val gotItView = requireViewById<TextView>(ViewIds.btn_got_it)

        Glide.with(context)
            .asGif()
            .load("https://media.example/storage/recording_tips.gif")
            .into(gifView)

        Glide.with(context)
            .load("https://media.example/storage/recording_tips_caption.png")
            .into(captionView)

        // The underline spans the whole label, from 0 to its length.
        SpannableString("我知道了").apply {
            setSpan(UnderlineSpan(), 0, length, 0)
            gotItView.text = this
        }
        gotItView.setOnClickListener { onConfirmClick(it) }
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        // Dismissing first means the callback runs with the dialog already closed; tracking comes
        // last.
        dismiss()
        onConfirm()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Shows a full-width dialog pinned to the bottom of the screen with an allow and a reject button,
 * and reports the user's choice to one optional listener. The layout and window size are set up in
 * onCreate, and the click handlers are bound after that. The handlers read the listener only when
 * a button is tapped, so setListener can be called before or after show. Each tap notifies the
 * listener first, then closes the dialog, then records the click for analytics.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.kaoyan.R

class NotificationPermissionDialog(context: Context) : Dialog(context, R.style.DialogFragmentNoPaddingStyle) {
    interface NotificationPermissionListener {
        fun onAllowClicked()
        fun onRejectClicked()
    }

    private var listener: NotificationPermissionListener? = null

    fun setListener(l: NotificationPermissionListener) {
        listener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_words_study_dialog_notification_permission)

        // The attributes object is edited in place and then assigned back, because the window
        // applies the new size and gravity only when its attributes are set again.
        window?.let { window ->
            window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }.also { window.attributes = it }
        }

        // This must come after setContentView, because findViewById needs the inflated layout.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_allow).setOnClickListener {
            listener?.onAllowClicked()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<TextView>(R.id.tv_reject).setOnClickListener {
            listener?.onRejectClicked()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}

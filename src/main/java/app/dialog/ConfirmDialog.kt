/*
 * Shows a non-cancelable dialog with a head icon, a title, a styled description and one button,
 * and reports both the button tap and the back press to the listener given at construction.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ResourceIds
import app.res4.StyleResources

/**
 * 提醒去设置学习任务的Dialog
 */
class ConfirmDialog(
    context: Context, title: String,
    des: Spanned, btnText: String, headIcon: Drawable ,private val mListener: ConfirmListener) :
    Dialog(context, StyleResources.SolvilixBase_Dialog_NoTitle) {

    /**
     * 按钮监听器
     */
    interface ConfirmListener {
        fun onConfirm()

        fun onBackPressed()
    }

    init {
        setContentView(LayoutIds.biz_tp_words_cet_learn_setting_task_dialog)
        // The back key no longer closes the dialog, so the listener decides what a back press
        // does.
        setCancelable(false)

        findViewById<ImageView>(ResourceIds.task_dialog_iv_head_icon).setImageDrawable(headIcon)
        findViewById<TextView>(ResourceIds.tv_title).text=title
        findViewById<TextView>(ResourceIds.tv_content).setText(des)
        findViewById<Button>(ResourceIds.bt_go_setting).text=btnText

        // A tap only notifies the listener and does not dismiss the dialog, so the listener must
        // close it.
        findViewById<Button>(ResourceIds.bt_go_setting).setOnClickListener{
            mListener.onConfirm()
        }
    }

    override fun onBackPressed() {
        // Because the dialog is not cancelable, the base call does not dismiss it, and the
        // listener is still told about the press.
        super.onBackPressed()
        mListener.onBackPressed()
    }
}

/*
 * Builds a non-cancelable tip dialog with a styled title, a message and one settings button.
 * Callers fill the text through setTip and register callbacks through configureActions. The button
 * click and the back press read those callbacks when the event happens, so callbacks can be
 * configured after the dialog is built. Until configureActions runs, a button click does nothing.
 */
package app.pelmelio

import android.app.Dialog
import android.content.Context
import android.text.Spanned
import android.widget.Button
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ResourceIds
import app.res4.StyleResources
import com.solvilix.biz.base.ktx.applyTitleStyle
import functions.VoidAction

class PelmeLioDialog(context: Context) :
    Dialog(context, StyleResources.SolvilixBase_Dialog_NoTitle) {

    private var actions: PelmeLioActions? = null

    init {
        setContentView(LayoutIds.biz_tp_words_pg_dialog_words_tip)
        setCancelable(false)
        findViewById<TextView>(ResourceIds.pg_word_tip_tv_title).applyTitleStyle()

        findViewById<Button>(ResourceIds.pg_word_tip_btn_go_setting).setOnClickListener {
            actions?.goSettingAction?.invoke()
        }
    }

    /**
     * 设置提示内容。
     * @param tip 提示文案（Spanned）
     * @param btnText 按钮文案
     */
    fun setTip(tip: Spanned, btnText: String) {
        findViewById<TextView>(ResourceIds.pg_word_tip_tv_dialog_tip).text = tip
        findViewById<Button>(ResourceIds.pg_word_tip_btn_go_setting).text = btnText
    }

    inner class PelmeLioActions {
        /** 点击去设置按钮时的回调 */
        var goSettingAction: VoidAction<Unit>? = null
            /**
             * The setter is private, so callbacks are set only through onGoSetting and onBack.
             */
            private set

        /** 按返回键时的回调 */
        var backAction: VoidAction<Unit>? = null
            private set

        fun onGoSetting(action: VoidAction<Unit>) {
            goSettingAction = action
        }

        fun onBack(action: VoidAction<Unit>) {
            backAction = action
        }
    }

    /**
     * 配置 Dialog 行为回调。
     */
    fun configureActions(action: (PelmeLioActions) -> Unit) {
        // Each call builds a fresh PelmeLioActions, dropping callbacks set by any earlier call.
        actions = PelmeLioActions().also { action.invoke(it) }
    }

    override fun onBackPressed() {
        actions?.backAction?.invoke()
        // Because the dialog is not cancelable, the base call does not dismiss it; running
        // backAction is the only visible effect of the back key.
        super.onBackPressed()
    }
}

/*
 * Shows a confirmation message with a negative and a positive button, laid out and wired up in
 * onCreate. Touches outside the dialog do not close it. Both buttons dismiss the dialog, only the
 * positive one runs onPositive, and each click is then reported to the Sensors Data tracker.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider

class ConfirmDialog(
    context: Context,
    private val message: String,
    private val negativeText: String = "取消",
    private val positiveText: String = "确定",
    private val onPositive: () -> Unit
) : Dialog(context, R.style.KaoyanConfirmDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            LayoutInflaterProvider.getInflater(context).inflate(R.layout.dialog_confirm, null)
        )

        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_message).text = message
        findViewById<TextView>(R.id.tv_negative).apply {
            text = negativeText
            setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        findViewById<TextView>(R.id.tv_positive).apply {
            text = positiveText
            setOnClickListener {
                dismiss()
                // The callback runs after dismiss, so the dialog is already closing; if the
                // callback throws, the tracking call below is skipped.
                onPositive.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}

package permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Explains a permission before the system asks for it; its one button goes on to the request. */
class PermissionDialog(private val activity: Activity) {
    private var title: String? = null
    private var message: String? = null
    private var buttonText: String? = null
    private var onConfirm: (() -> Unit)? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setButtonText(text: String) {
        buttonText = text
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun show() {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(buttonText) { _, _ -> onConfirm?.invoke() }
            .show()
    }
}

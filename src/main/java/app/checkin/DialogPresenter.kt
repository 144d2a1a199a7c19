/*
 * Shows a dialog handle and runs a check-in through CheckinController, reporting the result to the
 * Starter callback; the controller lives in dialog so a handle failure can retry it, and each
 * reported result clears it.
 */
package app.checkin

import android.app.Activity
import android.content.Context
import app.base.Starter
import java.lang.ref.WeakReference
import dialog.DialogHandle
import dialog.DialogManager

class DialogPresenter : Starter {

    private var dialog: CheckinController? = null

    override fun start(context: Context, callback: Starter.StartCallback) {
        // Any Context other than an Activity throws before a handle is made.
        if (context !is Activity) throw IllegalArgumentException("context must be an instance of Activity")
        val dialogHandle = DialogManager.from(context).createHandle()
        // On handle failure the same handle is shown again and check-in retried, using whatever
        // controller dialog holds when the listener runs.
        dialogHandle.setOnHandleFailureListener {
            dialogHandle.show()
            dialog?.checkIn()
        }

        dialog = CheckinController(
            context,
            WeakDialogCallback(
                WeakReference(context),
                WeakReference(dialogHandle),
                callback,
                this
            )
        )

        dialogHandle.show()
        dialog?.checkIn()
    }

    // 只弱引用 Activity 与弹窗，避免回调延长它们的生命周期
    private class WeakDialogCallback(
        private val activityRef: WeakReference<Activity>,
        private val handleRef: WeakReference<DialogHandle>,
        private val callback: Starter.StartCallback,
        private val presenter: DialogPresenter,
    ) : CheckinController.CheckinCallback {
        override fun onError() {
            handleRef.get()?.dismiss()
            callback.onFailure()
            presenter.dialog = null
        }

        override fun onAlreadyCheckedIn() {
            handleRef.get()?.dismiss()
            callback.onFailure()
            presenter.dialog = null
        }

        override fun onCheckedIn() {
            val activity = activityRef.get()
            val handle = handleRef.get()
            handle?.dismiss()
            // If the Activity or handle was collected, success is not reported and dialog stays
            // set.
            if (activity == null || handle == null) return
            callback.onSuccess()
            presenter.dialog = null
        }
    }
}

/*
 * Shows at most one market notice confirmation per activity and runs the caller's Runnable only
 * when the user confirms while the activity is still resumed. showConfirm builds the dialog, marks
 * the activity's decor view with a tag, and links dismissal to the dialog's own dismiss, to the
 * activity's ON_STOP and ON_DESTROY, and, for managers built by create, to the page's DESTROY
 * state. Every exit path goes through dismissDialog, which clears the fields, the tag and these
 * hooks, and returns early once dialog is null, so it can be called repeatedly.
 */
package app.market

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.resources.IdRes2
import app.resources.StringRes2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.lib.runtime.ui.Renderable

/**
 * Manages a single activity-level market notice confirmation dialog instance.
 */
class MarketNoticeDialogManager(context: Context) {

    /**
     * Resolved once by unwrapping the context; when it is null, showConfirm always returns false.
     */
    private val host: Activity? = findActivity(context)
    private var dialog: AlertDialog? = null
    private var onConfirm: Runnable? = null
    /**
     * Only set by Factory.create, so managers built directly never bind to a page's DESTROY state.
     */
    private var page: Renderable? = null
    private var stateListener: Renderable.StateListener? = null

    fun showConfirm(original: Runnable): Boolean {
        val activity = host ?: return false
        val decorView = activity.window.decorView
        if (dialog != null || !isActivityAlive(activity)) {
            return false
        }

        // content有了的话也不用显示了
        if (decorView.getTag(IdRes2.biz_market_confirm_dialog) != null) {
            // The decor view tag is shared by every manager on the same activity, so a dialog from
            // another instance blocks this one.
            return false
        }

        val createdDialog = AlertDialog.Builder(activity)
            .setMessage(StringRes2.biz_market_notice_message)
            .setPositiveButton(StringRes2.biz_market_notice_ok, null)
            .setNegativeButton(StringRes2.biz_market_launch_cancel, null)
            .create()
        dialog = createdDialog
        onConfirm = original
        decorView.setTag(IdRes2.biz_market_confirm_dialog, createdDialog)

        // 这里要把销毁动作的保护一下
        createdDialog.setOnDismissListener {
            // The guard keeps a stale dialog's dismissal from clearing a newer one; and because
            // dismissDialog nulls dialog before calling dismiss, this listener does nothing when
            // dismissal started there.
            if (dialog === createdDialog) {
                dismissDialog()
            }
        }

        // 监听lifecycle，activity都stop了...
        val lifecycleOwner = activity as? LifecycleOwner
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)

        this.page?.let { lifecycleOwner ->
            // 绑定销毁的lifecycle
            val listener = Renderable.StateListener {
                if (dialog === createdDialog) {
                    dismissDialog()
                }
            }
            stateListener = listener
            lifecycleOwner.bindState(Renderable.State.DESTROY, listener)
        }

        // 这里dialog可能已经销毁了
        if (dialog !== createdDialog) {
            return false
        }
        // 看看有没有这种异常呀...
        try {
            // A failed show, such as a WindowManager.BadTokenException, is cleaned up and reported
            // as false.
            createdDialog.show()
        } catch (e: RuntimeException) {
            dismissDialog()
            return false
        }

        // Buttons exist only after show; replacing their click listeners overrides AlertDialog's
        // automatic dismiss, so closing always goes through dismissDialog.
        createdDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
            // POSITIVE二次保险
            if (dialog !== createdDialog) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }

            // onConfirm must be read before dismissDialog nulls it, and it is dropped unless the
            // dialog is still showing and the activity is resumed and not finishing or destroyed.
            val update = if (createdDialog.isShowing && isActivityAlive(activity)) {
                onConfirm
            } else {
                null
            }

            // 先清除
            dismissDialog()
            // 依然启动
            update?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        createdDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { v ->
            if (dialog === createdDialog) {
                dismissDialog()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        return true
    }

    fun dismissDialog() {
        // Returns early when nothing is shown, so repeated or nested calls do nothing.
        val currentDialog = dialog ?: return
        dialog = null
        onConfirm = null

        val activity = host ?: return
        val decorView = activity.window.decorView
        val tag = IdRes2.biz_market_confirm_dialog
        // Clears the tag only if it still points at this dialog, leaving another instance's tag
        // intact.
        if (decorView.getTag(tag) === currentDialog) {
            // 一步步清除引用
            decorView.setTag(tag, null)
        }

        // lifecycle也要清除
        val lifecycleOwner = activity as? LifecycleOwner
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)

        val mStateListener = stateListener
        stateListener = null
        val mPage = page

        if (mStateListener != null && mPage != null) {
            // Unbinding is deferred to a later message on the decor view, so it does not run
            // inside the listener's own callback when that listener triggered this dismissal.
            decorView.post {
                mPage.unbindState(Renderable.State.DESTROY, mStateListener)
            }
        }

        currentDialog.dismiss()
    }

    private fun isActivityAlive(activity: Activity): Boolean {
        val owner = activity as? LifecycleOwner
        // RESUMED is required only when the activity is a LifecycleOwner; otherwise the finishing
        // and destroyed flags alone decide.
        return !activity.isFinishing
            && !activity.isDestroyed
            && (owner == null || owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            dismissDialog()
        }
    }

    companion object Factory {

        @JvmStatic
        fun create(page: Renderable): MarketNoticeDialogManager {
            val manager = MarketNoticeDialogManager(page.context)
            // page is assigned right after construction, so it is in place for any later
            // showConfirm.
            manager.page = page
            return manager
        }

        private fun findActivity(context: Context): Activity? {
            var current = context
            // Unwraps ContextWrapper layers until an Activity appears; an Application context ends
            // on a non-Activity base and yields null.
            while (current is ContextWrapper && current !is Activity) {
                val next = current.baseContext
                // A wrapper whose base is itself would loop forever, so it yields null.
                if (next === current) {
                    return null
                }
                current = next!!
            }
            return current as? Activity
        }
    }
}

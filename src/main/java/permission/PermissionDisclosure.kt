package permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Pre-permission screen for a single permission request.
 *
 * Call [onComplete] once when the request ends without delivering the system callback. It must not
 * be called for paths where [requestPermissions] returns true after delivering [callback].
 */
internal class PermissionDisclosure(private val activity: Activity?) {
    internal fun interface PermissionResultCallback {
        fun onPermissionResult(permissions: Array<String>, requestCode: Int)
    }

    /**
     * Null means no request is pending; hasPendingRequest reads only this field.
     */
    private var requestCode: Int? = null

    // The disclosure view we currently own; also the object `view == disclosureView` identity
    // checks compare against.
    private var disclosureView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * True from the moment the callback starts until finishRequest or clearState, so onStop keeps
     * the request state for finishRequest.
     */
    private var delivering = false
    private var stopped = false
    private var destroyed = false
    private var lifecycleRegistered = false

    private fun removeDisclosureView() {
        disclosureView?.let { view ->
            layoutListener?.let { listener ->
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
            (view.parent as? ViewGroup)?.removeView(view)
        }
        layoutListener = null
        disclosureView = null
    }

    private fun clearState() {
        removeDisclosureView()
        activity?.window?.decorView?.let { decorView ->
            if (decorView.getTag(R.id.biz_permission_disclosure_purposes) === this) {
                decorView.setTag(R.id.biz_permission_disclosure_purposes, null)
            }
        }
        // The observer is removed only if it was added, and at most once per request.
        if (lifecycleRegistered) {
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        }
        lifecycleRegistered = false
        requestCode = null
        delivering = false
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }

    private fun isInForeground(): Boolean {
        val currentActivity = activity ?: return false
        // Being a LifecycleOwner is required here, which makes the later LifecycleOwner cast safe
        // once this check has passed.
        return currentActivity is LifecycleOwner &&
            !currentActivity.isFinishing &&
            !currentActivity.isDestroyed &&
            currentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Refuses to touch the disclosure state off the main thread.
     */
    private fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Permission disclosure requires main thread"
        }
    }

    private fun applyTopInset(
        topPadding: Int,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val cutoutInsets = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
        )
        v.setPadding(
            v.paddingLeft,
            topPadding + cutoutInsets.top,
            v.paddingRight,
            v.paddingBottom
        )
        // The insets are returned unconsumed, so other listeners still receive them.
        return insets
    }

    /**
     * The disclosure view belongs to the activity window, so it must not
     * survive the activity leaving the screen.
     *
     * If no request is moving through delivery, stopping also ends the current disclosure state.
     */
    fun onStop() {
        checkMainThread()
        stopped = true
        removeDisclosureView()
        // During delivery, requestCode stays set so the matching finishRequest can still clear it.
        // It then returns false because stopped is true.
        if (!delivering) clearState()
    }

    /** Clears request state once the activity is gone. */
    fun onDestroy() {
        checkMainThread()
        destroyed = true
        clearState()
    }

    /**
     * Clears delivery state owned by [requestPermissions]; it must not reset state for a newer request.
     *
     * @return true when active [callback] is valid for post-[PermissionResultCallback] work.
     */
    fun finishRequest(requestCode: Int): Boolean {
        checkMainThread()
        // A stale or repeated finish cannot reset a newer request. The code must match and
        // delivery must have started.
        if (destroyed || this.requestCode != requestCode || !delivering) return false
        val shouldRunResult = !stopped &&
            activity?.let { !it.isFinishing && !it.isDestroyed } == true
        clearState()
        return shouldRunResult
    }

    fun hasPendingRequest(): Boolean = requestCode != null

    /**
     * Shows the disclosure when Android would show the system prompt.
     *
     * @param purposes Android permission string to user-visible purpose text.
     *   Every requested permission that is not yet granted must have an entry
     *   whose value is non-blank. The map order is not part of the API; purpose
     *   rows follow [permissions] order.
     * @param onComplete Runs once only when the request ends without delivering the system callback.
     * @return true when this wrapper owns the request, even if an error runs before a disclosure shows.
     */
    fun requestPermissions(
        requestCode: Int,
        permissions: Array<out String?>?,
        purposes: Map<String, String>?,
        callback: PermissionResultCallback?,
        onComplete: Runnable?
    ): Boolean {
        checkMainThread()
        // Null, blank or duplicate entries end the request here. Returning true stops the system
        // dialog from running with bad input.
        val cleanPermissions = permissions
            ?.takeIf { permissionArray ->
                permissionArray.all { !it.isNullOrBlank() } &&
                    permissionArray.distinctBy { it!! }.size == permissionArray.size
            }
            ?: run {
                onComplete?.run()
                return true
            }
        // No permissions mean no disclosure.
        if (cleanPermissions.isEmpty()) {
            // The caller did not hand off this request; keep the activity's normal system-dialog path.
            return false
        }
        val currentActivity = activity ?: run {
            onComplete?.run()
            return true
        }
        // Only permissions not yet granted get a purpose row and reach the callback.
        val deniedPermissions = cleanPermissions
            .filterNotNull()
            .filterNot { permission ->
                ContextCompat.checkSelfPermission(
                    currentActivity,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }
            .toTypedArray()
        if (deniedPermissions.isEmpty()) {
            // Android will not present a dialog.
            return false
        }
        val decorView = currentActivity.window.decorView as? FrameLayout
        // The tag check stops a second instance from stacking a disclosure on the same window.
        if (
            destroyed ||
            !isInForeground() ||
            decorView == null ||
            callback == null ||
            hasPendingRequest() ||
            decorView.getTag(R.id.biz_permission_disclosure_purposes) != null
        ) {
            // The disclosure cannot be shown now; release the request.
            onComplete?.run()
            return true
        }
        val availablePurposes = purposes ?: emptyMap()
        val permissionPurposes = deniedPermissions.map(availablePurposes::get)
        if (
            permissionPurposes.any { purpose -> purpose.isNullOrBlank() }
        ) {
            // Missing purpose text: skip the disclosure and release the request.
            onComplete?.run()
            return true
        }
        val view = LayoutInflater.from(currentActivity).inflate(
            R.layout.biz_permission_disclosure,
            decorView,
            false
        )
        view.findViewById<TextView>(R.id.biz_permission_disclosure_purposes)
            .text = permissionPurposes.distinct().joinToString("\n")
        // The state is set before the view is attached, so the layout listener's identity and flag
        // checks see this request.
        this.requestCode = requestCode
        delivering = false
        stopped = false
        disclosureView = view
        decorView.setTag(R.id.biz_permission_disclosure_purposes, this)
        (currentActivity as LifecycleOwner).lifecycle.addObserver(lifecycleObserver)
        lifecycleRegistered = true
        decorView.addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP
        ))
        // Preserve layout padding and add status/cutout insets to it.
        val topPadding = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { updatedView, insets ->
            applyTopInset(topPadding, updatedView, insets)
        }
        ViewCompat.requestApplyInsets(view)
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes are ignored for a replaced or detached view, or one not yet
                // measured. The callback then runs only once the disclosure has a real size.
                if (
                    disclosureView !== view ||
                    stopped ||
                    delivering ||
                    !view.isAttachedToWindow ||
                    view.width == 0 ||
                    view.height == 0
                ) {
                    return
                }
                if (!isInForeground()) {
                    // No longer in the foreground: drop the disclosure and release the request.
                    onStop()
                    // onStop has already cleared the state because delivering was false, so only
                    // the completion signal remains.
                    onComplete?.run()
                    return
                }
                // Deliver only once for this disclosure.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layoutListener = null
                delivering = true
                try {
                    callback.onPermissionResult(deniedPermissions.copyOf(), requestCode)
                } catch (throwable: RuntimeException) {
                    // When the callback throws, no system result will arrive, so the state is
                    // released and onComplete runs.
                    clearState()
                    onComplete?.run()
                }
            }
        }
        layoutListener = listener
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return true
    }
}

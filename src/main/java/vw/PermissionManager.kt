/*
 * Checks runtime permissions and requests them through a builder: with() makes a Request,
 * rationale() and permissions() fill it, and request() shows the rationale dialog or starts the
 * system request at once. The outcome reaches the PermissionCallback as separate granted and
 * denied lists.
 */
package vw

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: whether they are held, and a request that explains itself first (the rationale) when the
 * user has refused before.
 */
object PermissionManager {
    /**
     * True only when each permission is granted, so an empty array gives true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun with(activity: Activity) = Request(activity)

    class Request(private val activity: Activity) {
        private var rationale: String? = null
        private var permissions = emptyArray<String>()

        fun rationale(text: String) = apply { rationale = text }

        fun permissions(permissions: Array<String>) = apply { this.permissions = permissions }

        fun request(callback: PermissionCallback) {
            val text = rationale
            // The dialog appears only when a rationale was set and the system wants one for at
            // least one permission. Cancel reports every requested permission as denied without
            // asking the system.
            if (text != null && permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                AlertDialog.Builder(activity)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok) { _, _ -> launch(callback) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onDenied(permissions.toList(), true) }
                    .show()
            } else {
                launch(callback)
            }
        }

        private fun launch(callback: PermissionCallback) {
            val registry = (activity as ComponentActivity).activityResultRegistry
            lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
            // This register call is not tied to a lifecycle, so the callback unregisters the
            // launcher itself. lateinit lets the lambda refer to the launcher before it is
            // assigned. The cast throws for an activity that is not a ComponentActivity.
            launcher = registry.register("vw.permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher.unregister()
                val granted = result.filterValues { it }.keys.toList()
                val denied = result.filterValues { !it }.keys.toList()
                // With A granted and B denied, onGranted([A], false) and onDenied([B], false) both
                // run. An empty result calls neither.
                if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
                if (denied.isNotEmpty()) callback.onDenied(denied, granted.isEmpty())
            }
            launcher.launch(permissions)
        }
    }
}

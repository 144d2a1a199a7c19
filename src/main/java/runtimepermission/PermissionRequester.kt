package runtimepermission

import android.Manifest
import android.app.Activity
import android.content.Context
import vw.PermissionManager

/** Permission groups that are asked for together. */
object PermissionGroup {
    val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/**
 * Result of a request: [onGranted] with all=true when every permission was granted, [onDenied] with
 * all=true when none was.
 */
interface PermissionCallback {
    fun onGranted(allGrantedList: MutableList<String>?, interrupt: Boolean)
    fun onDenied(deniedList: MutableList<String>?, interrupt: Boolean)
}

/** Asks for runtime permissions through the app's [PermissionManager]. */
object PermissionRequester {
    fun isGranted(context: Context, permissions: Array<String>): Boolean =
        PermissionManager.hasPermissions(context, permissions)

    fun with(activity: Activity) = Request(activity)

    class Request(private val activity: Activity) {
        private var permissions = emptyArray<String>()

        fun permission(permissions: Array<String>) = apply { this.permissions = permissions }

        fun request(callback: PermissionCallback) {
            PermissionManager.with(activity).permissions(permissions).request(object : vw.PermissionCallback {
                override fun onGranted(permissions: List<String>?, isAllGranted: Boolean) =
                    callback.onGranted(permissions?.toMutableList(), isAllGranted)

                override fun onDenied(permissions: List<String>?, isAllDenied: Boolean) =
                    callback.onDenied(permissions?.toMutableList(), isAllDenied)
            })
        }
    }
}

package vw

/** The answer to a runtime permission request: the granted and the denied permissions, each reported when not empty. */
interface PermissionCallback {
    fun onGranted(permissions: List<String>?, isAllGranted: Boolean)

    fun onDenied(permissions: List<String>?, isAllDenied: Boolean)
}

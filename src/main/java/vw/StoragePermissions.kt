/*
 * Holds the storage write permission name for permission requests.
 */
package vw

import android.Manifest

object StoragePermissions {
    const val WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
}

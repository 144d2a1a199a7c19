/*
 * Treats the receiver as a package name. Returns true when PackageManager finds its info and false
 * on NameNotFoundException.
 */
package app.share4

import android.content.Context
import android.content.pm.PackageManager

fun String.isPackageInstalled(context: Context): Boolean =
    try {
        context.packageManager.getPackageInfo(this, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    } != null

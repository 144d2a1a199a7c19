/*
 * Writes an update package to the file that ApkStorage names for it. It then asks
 * UpdateApkFileProvider for a content uri under its authority and checks the scheme, the authority
 * and that the path ends with the file name.
 */
package com.solvilix.core.appupdate

import com.solvilix.core.appupdate.api.AppUpdateApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A downloaded update package is handed to the installer through the app-update file provider.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateApkFileProviderTest {

    @Test
    fun downloadedPackageGetsAContentUriOfTheUpdateProvider() {
        val context = RuntimeEnvironment.getApplication()
        val info = AppUpdateApi.PackageInfo("official", "stable64", "md5", "1", "https://cdn.example/app/kaoyan-2.0.apk")
        val apk = ApkStorage.getApkFile(context, info)!!
        apk.writeText("apk")
        // The package is stored in a directory named update_apk.
        assertTrue(apk.parentFile!!.path.endsWith("update_apk"))

        val uri = UpdateApkFileProvider.getUriForFile2(context, UpdateApkFileProvider.getAuthority(context), apk)

        assertEquals("content", uri.scheme)
        // The authority expected here is the package name with .core.appupdate.fileprovider
        // appended.
        assertEquals(context.packageName + ".core.appupdate.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith(apk.name))
    }
}

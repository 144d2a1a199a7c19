/*
 * Starts TakePhotosActivity with no camera permission granted and checks that its content holds a
 * CameraFragment. It then confirms the explanation dialog that is already showing and reads the
 * permission request the activity made after that click.
 */
package com.solvilix.bay.biz.words.v2.book.takephotos

import android.Manifest
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.kaoyan.StandInBackend.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The custom word book's photo screen: the camera page first, which asks for the camera before it starts it. */
@RunWith(RobolectricTestRunner::class)
class TakePhotosScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun holdTheApp() = AndroidAppHolder.init(app)

    @Test
    fun withoutTheCameraPermissionTheCameraPageExplainsWhyThenAsksForIt() {
        val screen = Robolectric.buildActivity(TakePhotosActivity::class.java).setup().get()
        assertTrue(screen.supportFragmentManager.findFragmentById(WordBookViewIds.content) is CameraFragment)

        // The dialog is expected to be up right after setup, before any click, so no wait is used.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        find(dialog.window!!.decorView, "允许")!!.performClick()

        val request = shadowOf(screen).lastRequestedPermission
        // Exactly one permission, the camera, must be requested; a request for any extra
        // permission fails the list comparison.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
    }
}

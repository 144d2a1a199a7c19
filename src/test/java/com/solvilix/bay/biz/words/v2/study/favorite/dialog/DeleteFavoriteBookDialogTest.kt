/*
 * Shows DeleteFavoriteBookDialog in a plain AppCompatActivity and runs the main looper so the
 * fragment transaction commits. It then checks that confirm only calls the callback, while cancel
 * removes the dialog.
 */
package com.solvilix.bay.biz.words.v2.study.favorite.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.res5.ViewIds

@RunWith(RobolectricTestRunner::class)
class DeleteFavoriteBookDialogTest {

    @Test
    fun confirmAsksTheCallerAndCancelCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = 0
        // Each callback call increments confirmed.
        val dialog = DeleteFavoriteBookDialog.newInstance().apply { setCallback { confirmed++ } }
        dialog.show(activity.supportFragmentManager, "delete")
        // Idling the looper commits the show transaction, so requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<android.view.View>(ViewIds.btn_confirm).performClick()
        assertEquals(1, confirmed)
        // After confirm the dialog is still added, so closing it is left to the callback's owner.
        assertTrue(dialog.isAdded)

        dialog.requireView().findViewById<android.view.View>(ViewIds.btn_cancel).performClick()
        // The dismiss runs on the looper, so the test idles it before checking isAdded.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}

package com.solvilix.biz.base.ws

import androidx.appcompat.app.AppCompatActivity
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A word picked in an exam text opens the lookup sheet on it; closing the sheet tells the page
 * (its dismiss listener and its quit callback), and a closed panel is no longer open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class WordSearchingDialogPanelTest {

    @Test
    fun aPickedWordOpensTheSheetAndClosingItTellsThePage() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
            .apply { setTheme(R.style.AppTheme) }
        val heard = mutableListOf<String>()
        val panel = WordSearchingDialog(screen, 0).apply {
            setPanelDismissListener { heard += "dismiss" }
            setCallbacks { onQuit { heard += "quit" } }
        }
        assertFalse(panel.isOpened())

        panel.searchWord("apple")
        ShadowLooper.idleMainLooper()
        assertTrue(panel.isOpened())

        panel.close()
        ShadowLooper.idleMainLooper()
        assertFalse(panel.isOpened())
        assertEquals(listOf("dismiss", "quit"), heard)
    }
}

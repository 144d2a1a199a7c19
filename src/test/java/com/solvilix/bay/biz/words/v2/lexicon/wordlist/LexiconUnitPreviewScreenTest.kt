/*
 * Opens the unit preview for book b1 and checks that units appear as collapsed headers. Clicking
 * the first header expands it into its words. The list is measured and laid out by hand so that
 * view holders exist for the click.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lexicon.resource.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The word book's unit preview against the stand-in server: book b1, six words in units of three. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LexiconUnitPreviewScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun unitsAreListedAndOpeningOneFetchesItsWords() {
        // The book id is "b1" and the dict id is "d1", and the false flag is passed through
        // unchanged.
        val intent = LexiconUnitPreviewActivity.createIntent(app, "b1", "d1", false)
        val screen = Robolectric.buildActivity(LexiconUnitPreviewActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(ViewIds.rv_unit_list)

        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Six words in units of three give two unit headers.
        assertEquals(2, list.adapter!!.itemCount)
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Unit 1 (3词)", header.findViewById<TextView>(ViewIds.tv_unit_name).text.toString())

        header.performClick()
        // Two headers plus the three words of the expanded first unit make 5 items.
        waitFor { list.adapter!!.itemCount == 5 }
        assertEquals(5, list.adapter!!.itemCount)
    }
}

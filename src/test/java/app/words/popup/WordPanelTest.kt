/*
 * Drives WordNewsPopup on a Robolectric activity and checks it through the activity's content
 * view, where showing adds one child and dismissing removes it. A recording WindowListener logs
 * attribute changes by name and dismissals, in order. The last test checks VocabularyMapper alone,
 * without a popup.
 */
package app.words.popup

import android.app.Activity
import android.view.ViewGroup
import app.prinemex.WindowPanel
import app.words.mapper.VocabularyMapper
import com.solvilix.biz.common.api.V3VocabularyApi
import com.solvilix.biz.ws.window.WindowAttribute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A word popup shows as a panel over the screen and tells its listener when it is gone. */
@RunWith(RobolectricTestRunner::class)
class WordPanelTest {

    @Test
    fun aPopupShowsOverTheScreenUntilDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val events = mutableListOf<String>()
        val popup = WordNewsPopup(activity)
        popup.setListener(object : WindowPanel.WindowListener {
            override fun onWindowDismiss(dialog: WindowPanel<*>?) { events += "dismissed" }
            // The attribute is forced non-null here, so a null one fails the test with a
            // NullPointerException.
            override fun onWindowAttribute(dialog: WindowPanel<*>?, attribute: WindowAttribute?) { events += attribute!!.name }
        })

        popup.show("apple")
        assertTrue(popup.isShowing)
        assertEquals(1, content.childCount)

        popup.dismiss()
        assertFalse(popup.isShowing)
        assertEquals(0, content.childCount)
        // Dismissing first reports COLLAPSE, then the dismissal itself.
        assertEquals(listOf("COLLAPSE", "dismissed"), events)
    }

    @Test
    fun aTapOnTheIndicatorExpandsThePopupAndASecondOneDismissesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val popup = WordNewsPopup(activity)
        popup.show("apple")
        // The indicator is found by position, as the first child two levels inside the panel view
        // added to content, so a change to that layout breaks this lookup.
        val indicator = ((content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)

        indicator.performClick()
        assertTrue(popup.isExpanded)
        // A second tap on an expanded popup dismisses it instead of collapsing it.
        indicator.performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun aLookedUpWordWithMeaningsButNoAudioKeepsItsMeanings() {
        val data = V3VocabularyApi.VocData().apply {
            content = "apple"
            definitions = V3VocabularyApi.Definitions().apply {
                cn = listOf(V3VocabularyApi.Def().apply { senseId = "s1"; pos = "n."; def = "苹果" })
            }
        }
        // The data sets only text and a Chinese sense, with no audio, and the mapper must still
        // return a vocabulary, hence the non-null assertion.
        val vocabulary = VocabularyMapper.toVocabulary(data)!!
        assertEquals("苹果", vocabulary.interpretationList.single().contentList.single().text)
    }
}

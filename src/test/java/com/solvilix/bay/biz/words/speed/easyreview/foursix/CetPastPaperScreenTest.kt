/*
 * Builds CETZTBActivity from an intent whose data_source extra holds a TupleData that grants
 * access and has a single example. It reads the word, source and action texts by view id. It then
 * clicks the action and checks the URL extra of the web activity that the click starts.
 */
package com.solvilix.bay.biz.words.speed.easyreview.foursix

import android.content.Intent
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.v2.base.speed.cetztb.CETZTBResponse
import com.solvilix.biz.web.WebIntentBuilder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CetPastPaperScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    // The app's start (KaoyanApplication) is not in the build yet: hold the app as it would.
    @Before
    fun holdTheApp() = AndroidAppHolder.init(app)

    @Test
    fun aUserWithAccessSeesTheFirstPastPaperExampleAndOpensThePaperTools() {
        val response = CETZTBResponse()
        // ExtExample, Vocab and TupleData are inner classes, so each one is created through the
        // CETZTBResponse instance.
        val example = response.ExtExample().apply {
            source_name = "2019年6月四级"; sense_cn = "例子"; content_en = "This is an example."
            vocab = response.Vocab().apply { word = "example" }
        }
        // hasAuthority true is the access the test name refers to. The list's only entry is the
        // example the screen must show first.
        val data = response.TupleData().apply { hasAuthority = true; extExampleList = mutableListOf(example) }
        val intent = Intent(app, CETZTBActivity::class.java).putExtra("data_source", data)
        val screen = Robolectric.buildActivity(CETZTBActivity::class.java, intent).setup().get()

        assertEquals("example", screen.findViewById<TextView>(WordsViewIds.tv_ztb_word).text.toString())
        // The source line is the example's source_name wrapped in the screen's own prefix and
        // suffix.
        assertEquals("曾在2019年6月四级出现过：", screen.findViewById<TextView>(WordsViewIds.tv_ztb_current).text.toString())
        val action = screen.findViewById<TextView>(WordsViewIds.tv_free_get)
        assertEquals("看真题", action.text.toString())

        action.performClick()
        // Only the URL extra of the started intent is checked. It holds a fixed tools address with
        // two query flags, and none of the example's fields appear in it.
        assertEquals("https://web.vocabapp.example/cet/common/tools-pro?app_is_oinwv=true&app_immersive_mode=true",
            shadowOf(screen).nextStartedActivity.getStringExtra(WebIntentBuilder.EXTRA_URL))
    }
}

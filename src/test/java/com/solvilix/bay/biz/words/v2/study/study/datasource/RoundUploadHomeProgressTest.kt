package com.solvilix.bay.biz.words.v2.study.study.datasource

import callback.LearnSubmitCallback
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.home.HomeActivity
import component.ComponentInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The end of the day's round against the stand-in server (user "tester", book b1 with two of its six words learnt):
 * the study's upload of the round (the items' sync with the round's study time) goes through, and home's words card,
 * opened anew, counts the round's three new words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class RoundUploadHomeProgressTest {

    @Test
    fun theRoundsUploadGoesThroughAndHomesCardCountsItsWords() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize() // the words module's service, as the start registers it
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val book = PrileVikService.getInstance(app).getCurrentUserBook().toBlocking().first()

        // the round's new words (103-105), known, as the study hands them on when the round ends
        val round = LearnApi.UpdateLearnItemData().apply {
            aItemsKnown = listOf("103", "104", "105").map { id -> LearnApi.ItemData().apply { itemId = id; schedule = 1 } }
            learningTime = 120
        }
        var uploaded: Throwable? = null
        var done = false
        PrileVikStudyRepository().uploadLearnDataDirect(app, book, round, object : LearnSubmitCallback {
            override fun onSuccess() { done = true }
            override fun onError(throwable: Throwable?) { uploaded = throwable; done = true }
        })
        waitFor { done }
        assertEquals(null, uploaded)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { find(home.window.decorView, "5/6 词") != null }
        assertNotNull(find(home.window.decorView, "5/6 词"))
    }
}

/*
 * Asks AskAiViewModel for suggested questions on word 101 after signing in as "tester". It polls
 * the preQuestions LiveData until the reply is set, then checks how many questions came back and
 * what they contain.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The AI word panel's suggested questions for a word ("apple"), from the stand-in server, as user "tester". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class AskAiQuestionsTest {

    @Test
    fun thePanelGetsQuestionsOnItsWord() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val model = AskAiViewModel(app)
        // The vocab id is "101", and the other arguments are passed as zeros, one and nulls.
        model.getVocabPreQuestionsV2("101", 0f, 1, 0, null, null)
        // The value stays null until the reply arrives, so the test polls for it.
        waitFor { model.preQuestions.value != null }
        val questions = model.preQuestions.value!!.recoQuestions
        // Exactly three questions are expected, each tied to 101 and mentioning "apple".
        assertEquals(3, questions.size)
        assertTrue(questions.all { it.vocabId == "101" && "apple" in it.content })
    }
}

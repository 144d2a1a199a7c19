/*
 * Keeps one word test's state across configuration changes: the loaded vocabulary, collected
 * results, a session helper, the current position and whether the test has ended. It holds no
 * logic of its own.
 */
package com.solvilix.bay.biz.words.v2.test.integration

import androidx.lifecycle.ViewModel
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import app.words.test.TestSession

class WordTestViewModel : ViewModel() {
    var vocabDataList: List<VocabApi.VocabData>? = null
    val resultItems: MutableList<WordTestApi.ResultItem> = mutableListOf()
    val sessionHelper: TestSession = TestSession()

    var currentPosition = 0
    var isFinished = false

    companion object
}

package vocabtest

import android.content.Context
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestApi
import rx.Observable

/** Opens the vocabulary size tests: the reading one and the listening one. */
interface VocabTestService {
    fun startReadTest(context: Context)

    fun startListenTest(context: Context)

    /** The user's latest result of the reading (1) or listening (2) test. */
    fun fetchTestResult(context: Context, type: Int): Observable<VocabSizeTestApi.TestResultData>
}

package vocabtest

import android.content.Context

/** Opens the vocabulary size tests: the reading one and the listening one. */
interface VocabTestService {
    fun startReadTest(context: Context)

    fun startListenTest(context: Context)
}

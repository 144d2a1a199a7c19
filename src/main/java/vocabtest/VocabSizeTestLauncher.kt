package vocabtest

import android.content.Context
import com.solvilix.bay.biz.words.speed.vocabsizetest.VocabSizeTestActivity
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestApiService

/** The vocabulary size test screen in its reading (1) or listening (2) mode, as the web page's links open it. */
class VocabSizeTestLauncher : VocabTestService {
    override fun startReadTest(context: Context) {
        context.startActivity(VocabSizeTestActivity.newIntent(context, 1))
    }

    override fun startListenTest(context: Context) {
        context.startActivity(VocabSizeTestActivity.newIntent(context, 2))
    }

    override fun fetchTestResult(context: Context, type: Int) =
        VocabSizeTestApiService.getInstance(context).fetchTestResult(type)
}

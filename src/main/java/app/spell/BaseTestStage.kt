package app.spell

import app.callback.CompletionCallback
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import summary.BaseSummaryPresenter

/**
 * 考试中单个题型的基类.
 */
abstract class BaseTestStage(activity: WgActivity, params: TestParams) : BaseSummaryPresenter(activity, params) {

    // 传入本次考试所用到的vocab
    abstract fun onVocabLoaded(vocabData: VocabApi.VocabData)

    /**
     * 注册每个题型的结果回调
     */
    abstract fun setListener(listener: CompletionCallback)
}

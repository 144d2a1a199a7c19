/*
 * Runs a twenty-word vocabulary test in four five-word steps: spelling, Chinese meaning, link
 * matching and listening. A final step then opens a web report built from the recorded answers.
 * The word list is fetched once and kept in the view model with the step position, the finished
 * flag, the result list and the session helper, so a recreated activity can rebuild the current
 * step through restore. Each step implements StepView. The Next button calls submit to load the
 * following word until submit reports the step's last word, and then the next click calls next to
 * build and init the following step.
 */
package com.solvilix.bay.biz.words.v2.test.integration

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import app.prilevik.cache.PrileVikCache
import app.ui.ViewIds
import util.StringUtils
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestActivityIntegrationTestBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseViewV2
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo
import com.solvilix.bay.biz.words.v2.test.view.VocabWidgetView
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class IntegrationSpellActivity : WgActivity() {
    /**
     * Holds the state that must survive activity recreation: vocabDataList, currentPosition,
     * isFinished, resultItems and sessionHelper.
     */
    private val viewModel : WordTestViewModel by viewModels()

    /**
     * A getter rather than a stored copy, so every read goes to the view model's current session
     * helper.
     */
    private val controller get() = viewModel.sessionHelper

    /**
     * Answer records collected across all steps; openReport serializes exactly this list.
     */
    private val resultItems get() = viewModel.resultItems

    /**
     * Contract for one test step: init sets the position and prepares the session, submit loads
     * the next item and returns true on the step's last item, next builds and inits the following
     * step, and restore redraws the step after recreation.
     */
    private interface StepView {
        fun submit() : Boolean
        fun next()
        fun restore()
        fun init()
    }

    /**
     * Set by onVocabDataLoaded, initCurrentStep or a step's next; the listeners assume it is set
     * before any callback fires.
     */
    private lateinit var currentViewStep : StepView

    private lateinit var binding: BizWordsTestActivityIntegrationTestBinding

    /**
     * Main-thread handler used only for the delayed auto-advance; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Wires the answer widget, the Next button and the link view; onCreate calls it before any
     * data arrives.
     */
    private fun bindListeners(){

        binding.answerView.setOnEventListener(object : VocabWidgetView.OnEventListener{
            // Records a wrong answer (status 0) for the word at the session's current index, then
            // shows Next so the user advances by hand.
            override fun onOtherChoiceWrong(correct: Boolean) {
                resultItems.add(
                    WordTestApi.ResultItem().apply {
                        status = 0
                        itemId = controller.getVocabAt(controller.index).id
                    }
                )
                // The three step branches differ only in that the spelling step also marks its
                // English widget correct or wrong.
                if(currentViewStep is EnglishWordStep){
                    if (correct) {
                        binding.vocabWidgetEn.setCorrect(true)
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    } else {
                        binding.vocabWidgetEn.setCorrect(false)
                    }
                    binding.btnNext.visibility = View.VISIBLE
                    controller.recordAnswer()
                } else if (currentViewStep is ChineseMeaningStep) {
                    if (correct) {
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                    binding.btnNext.visibility = View.VISIBLE
                    controller.recordAnswer()
                } else if (currentViewStep is ListenStep) {
                    if (correct) {
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                    binding.btnNext.visibility = View.VISIBLE
                    controller.recordAnswer()
                }
            }

            // Records status 1 but does not call recordAnswer, unlike the two wrong-answer
            // callbacks.
            override fun onCorrect(correct: Boolean) {
                resultItems.add(
                    WordTestApi.ResultItem().apply {
                        status = 1
                        itemId = controller.getVocabAt(controller.index).id
                    }
                )
                if (currentViewStep is EnglishWordStep) {
                    // With correct true the user must press Next; with false the step moves on by
                    // itself after 500 ms.
                    if (correct) {
                        binding.vocabWidgetEn.setCorrect(true)
                        binding.btnNext.visibility = View.VISIBLE
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    } else {
                        binding.vocabWidgetEn.setCorrect(false)
                        binding.btnNext.visibility = View.GONE
                        // Removing before posting keeps at most one pending advance, so repeated
                        // callbacks cannot skip several words.
                        handler.removeCallbacks(advanceRunnable)
                        handler.postDelayed(advanceRunnable, 500L)
                    }
                } else if (currentViewStep is ChineseMeaningStep) {
                    if (correct) {
                        binding.btnNext.visibility = View.VISIBLE
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    } else {
                        binding.btnNext.visibility = View.GONE
                        handler.removeCallbacks(advanceRunnable)
                        handler.postDelayed(advanceRunnable, 500L)
                    }
                } else if (currentViewStep is ListenStep) {
                    if (correct) {
                        binding.btnNext.visibility = View.VISIBLE
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    } else {
                        binding.btnNext.visibility = View.GONE
                        handler.removeCallbacks(advanceRunnable)
                        handler.postDelayed(advanceRunnable, 500L)
                    }
                }
            }

            // Same handling as onOtherChoiceWrong: one status 0 record, Next shown, and the answer
            // passed to recordAnswer.
            override fun onLastChoiceWrong(correct: Boolean) {
                resultItems.add(
                    WordTestApi.ResultItem().apply {
                        status = 0
                        itemId = controller.getVocabAt(controller.index).id
                    }
                )
                if(currentViewStep is EnglishWordStep){
                    if (correct) {
                        binding.vocabWidgetEn.setCorrect(true)
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    } else {
                        binding.vocabWidgetEn.setCorrect(false)
                        binding.btnNext.visibility = View.GONE
                    }
                    binding.btnNext.visibility = View.VISIBLE
                    controller.recordAnswer()
                } else if (currentViewStep is ChineseMeaningStep) {
                    if (correct) {
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                    binding.btnNext.visibility = View.VISIBLE
                    controller.recordAnswer()
                } else if (currentViewStep is ListenStep) {
                    if (correct) {
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                    binding.btnNext.visibility = View.VISIBLE
                    controller.recordAnswer()
                }
            }

            // Intentionally empty; selection alone changes nothing here.
            override fun onAnswerSelected(
                title: String?,
                items: List<String?>?,
                subtitle: String?,
                footer: String?
            ) {
            }

        })
        binding.btnNext.setOnClickListener {
            onNextClicked()
        }
        // Link matching reports its own progress, because the answer widget is hidden in that
        // step.
        binding.linkChooseView.setOuterListener(object : LinkChooseViewV2.OuterListener{
            override fun onAllMatchedChanged(allMatched: Boolean) {
                // Next is shown whatever the allMatched value is.
                binding.btnNext.visibility = View.VISIBLE
            }

            override fun onProgress(
                progress: Int,
                total: Int
            ) {
                binding.learnProgressBar3.progress = progress
                binding.learnProgressBar3.max = total
                // The link step covers words 10 to 14, so for example progress 3 shows "13/20".
                binding.tvLearnProgress.text = "${10 + progress}/20"
            }

        })
        binding.linkChooseView.setLottieView(binding.lavPraise)
    }

    /**
     * While isFinished is false the current step only loads its next word; once the last word is
     * loaded, the next click switches steps and immediately loads the new step's first item.
     */
    private fun onNextClicked(){
        if(!viewModel.isFinished){
            viewModel.isFinished = currentViewStep.submit()
        }else{
            currentViewStep.next()
            viewModel.isFinished = currentViewStep.submit()
        }
    }

    /**
     * Step 0: words 0 to 4 of the list, shown through the English widget.
     */
    private inner class EnglishWordStep() : StepView{
        private fun showSpellLayout() {
            binding.vocabWidgetEn.visibility = View.VISIBLE
            binding.vocabWidgetCn.visibility = View.GONE
            binding.vocabWidgetListen.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
            binding.linkChooseView.visibility = View.GONE
            binding.answerView.setNavigationEnabled(false, false)
        }

        /**
         * Hides Next until an answer callback shows it again, binds the word at the current index
         * and its choices, and returns true only on index 4, the fifth word.
         */
        private fun loadSpellState(): Boolean {
            binding.btnNext.visibility = View.GONE
            val idx = controller.index
            val vocab = controller.getVocabAt(idx)
            binding.vocabWidgetEn.setData(vocab)
            val options = controller.buildSimpleQuestion(idx)
            binding.answerView.setData(options.choices, options.correctIndex, options.choiceWords, controller.getVocabAt(idx))
            binding.learnProgressBar1.progress = idx
            binding.learnProgressBar1.max = 5
            // Index 0 to 4 maps straight to 0/20 to 4/20 because this is the first step.
            binding.tvLearnProgress.text = "${idx}/20"
            return idx == 4
        }

        /**
         * nextVocab runs first, so loadSpellState reads the advanced index.
         */
        override fun submit() : Boolean{
            controller.nextVocab()
            return loadSpellState()
        }

        /**
         * Fills the first bar before the meaning step starts its own session and switches
         * currentViewStep.
         */
        override fun next() {
            binding.learnProgressBar1.progress = 5
            currentViewStep = ChineseMeaningStep()
            currentViewStep.init()
        }

        /**
         * A negative index means no word has been loaded yet, so submit loads the first one and
         * refreshes isFinished; otherwise the current word is redrawn without advancing.
         */
        override fun restore() {
            showSpellLayout()
            if(controller.index < 0){
                viewModel.isFinished = submit()
            }else{
                loadSpellState()
            }
        }

        /**
         * Starts the session on the first five words; the caller must then call submit to show the
         * first word.
         */
        override fun init() {
            viewModel.currentPosition = 0
            controller.startSession(
                requireVocabList().subList(0, 5),
                0, false, false, 1
            )
            showSpellLayout()
        }
    }

    /**
     * Step 1: words 5 to 9, shown by Chinese meaning.
     */
    private inner class ChineseMeaningStep() : StepView{
        private fun showMeaningLayout() {
            binding.vocabWidgetCn.visibility = View.VISIBLE
            binding.vocabWidgetEn.visibility = View.GONE
            binding.vocabWidgetListen.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
            binding.linkChooseView.visibility = View.GONE
            binding.answerView.setNavigationEnabled(false, true)

        }

        private fun loadAnswerState(): Boolean {
            binding.btnNext.visibility = View.GONE
            val idx = controller.index
            val vocab = controller.getVocabAt(idx)
            // Requires at least one sense per word; an empty senses list throws here.
            val meaning = vocab.senses[0].definitionCn
            binding.vocabWidgetCn.setTextContent(meaning)
            val options = controller.buildSimpleQuestion(idx)
            binding.answerView.setData(options.choices, options.correctIndex, options.choiceWords, controller.getVocabAt(idx))
            // 进度：第2步
            binding.learnProgressBar2.progress = idx
            binding.learnProgressBar2.max = 5
            // Offset by 5 for the words done in step 0, so index 2 shows "7/20".
            binding.tvLearnProgress.text = "${idx + 5}/20"
            return idx == 4
        }

        override fun submit(): Boolean {
            controller.nextVocab()
            return loadAnswerState()
        }

        /**
         * Hands over to link matching, whose init does not start a session.
         */
        override fun next() {
            binding.learnProgressBar2.progress = 5
            currentViewStep = LinkChooseStep()
            currentViewStep.init()
        }

        override fun restore() {
            showMeaningLayout()
            if(controller.index < 0){
                viewModel.isFinished = submit()
            }else{
                loadAnswerState()
            }
        }

        override fun init() {
            viewModel.currentPosition = 1
            // A fresh session on five words, so the index again runs 0 to 4 inside this step.
            controller.startSession(
                requireVocabList().subList(5, 10), 0, false, false, 3)
            showMeaningLayout()
        }
    }

    /**
     * Step 2: words 10 to 14 matched in the link view instead of the answer widget.
     */
    private inner class LinkChooseStep() : StepView{
        private lateinit var dataList: List<VocabApi.VocabData>

        private fun showLinkLayout() {
            binding.tvLearnProgress.text = "10/20"
            binding.vocabWidgetEn.visibility = View.GONE
            binding.vocabWidgetCn.visibility = View.GONE
            binding.vocabWidgetListen.visibility = View.GONE
            binding.scrollView.visibility = View.GONE
            binding.tvTip.visibility = View.VISIBLE
            binding.linkChooseView.visibility = View.VISIBLE
        }

        /**
         * Loads all five words at once and returns true, so the next Next click goes straight to
         * next.
         */
        override fun submit(): Boolean {
            dataList = requireVocabList().subList(10, 15)
            binding.btnNext.visibility = View.GONE
            // the first two constructor parameters keep their defaults
            val data = TestRepo.TestData(total = 5, vocabs = dataList, date = "")
            binding.linkChooseView.setData(data)
            return true
        }

        /**
         * Hides the praise animation left by the link view and marks every word of this step as
         * correct before moving on.
         */
        override fun next() {
            binding.lavPraise.visibility = View.GONE
            binding.learnProgressBar3.progress = 5
            currentViewStep = ListenStep()
            currentViewStep.init()
            dataList.forEach {
                resultItems.add(
                    WordTestApi.ResultItem().apply {
                        status = 1
                        itemId = it.id
                    }
                )
            }
        }

        /**
         * Reloads the five words; a partly finished matching starts over.
         */
        override fun restore() {
            showLinkLayout()
            viewModel.isFinished = submit()
        }

        /**
         * Only sets the layout; submit supplies the data.
         */
        override fun init() {
            viewModel.currentPosition = 2
            showLinkLayout()
        }
    }

    /**
     * Step 3: words 15 to 19 played through the listen widget.
     */
    private inner class ListenStep() : StepView{
        private fun showListenLayout() {
            binding.vocabWidgetEn.visibility = View.GONE
            binding.vocabWidgetCn.visibility = View.GONE
            binding.vocabWidgetListen.visibility = View.VISIBLE
            binding.scrollView.visibility = View.VISIBLE
            binding.tvTip.visibility = View.GONE
            binding.linkChooseView.visibility = View.GONE
            binding.answerView.setNavigationEnabled(false, false)
        }

        private fun loadListenState(): Boolean {
            binding.btnNext.visibility = View.GONE
            val idx = controller.index
            val vocab = controller.getVocabAt(idx)
            binding.vocabWidgetListen.setVocabData(vocab)

            val options = controller.buildSimpleQuestion(idx)

            binding.answerView.setData(options.choices, options.correctIndex,
                options.choiceWords,controller.getVocabAt(idx))
            // 进度：第4步
            binding.learnProgressBar4.progress = idx
            binding.learnProgressBar4.max = 5
            // Offset by 15 for the three earlier steps, so index 4 shows "19/20".
            binding.tvLearnProgress.text = "${15 + idx}/20"
            // On the last word the Next listener is replaced, so the next click opens the report
            // instead of calling onNextClicked.
            if(idx == 4){
                binding.btnNext.text = "完成测试"
                binding.btnNext.setOnClickListener {
                    openReport()
                }
            }
            return idx == 4
        }

        /**
         * Advances first, then loads, as in the other word steps.
         */
        override fun submit(): Boolean {
            controller.nextVocab()
            return loadListenState()
        }

        /**
         * Only reached if Next still runs onNextClicked after the last word.
         */
        override fun next() {
            currentViewStep = FinishStep()
            currentViewStep.init()
        }

        override fun restore() {
            showListenLayout()
            // After the last word loads, restore runs loadListenState again and so re-binds the
            // report listener.
            if(controller.index < 0){
                viewModel.isFinished = submit()
            }else{
                loadListenState()
            }
        }

        override fun init() {
            viewModel.currentPosition = 3
            // The last five words of the twenty-item list.
            controller.startSession(
                requireVocabList().subList(15, 20), 0, false, false, 2)
            showListenLayout()
        }
    }

    /**
     * Position 4: only a button that opens the report.
     */
    private inner class FinishStep() : StepView{
        /**
         * Returns false, so this step never counts as finished.
         */
        override fun submit() : Boolean{
            binding.btnNext.setOnClickListener {
                openReport()
            }
            return false
        }

        override fun next() {
        }

        /**
         * Runs init before submit so the button has its text and is visible when the report
         * listener is set.
         */
        override fun restore() {
            init()
            submit()
        }

        override fun init() {
            viewModel.currentPosition = 4
            binding.btnNext.text = "完成测试"
            binding.btnNext.visibility = View.VISIBLE
        }
    }

    /**
     * Throws IllegalStateException when the list has not loaded; callers run only after
     * onVocabDataLoaded has stored it.
     */
    private fun requireVocabList(): List<VocabApi.VocabData> {
        return viewModel.vocabDataList ?: error("Required value was null.")
    }

    /**
     * Rebuilds the step from the saved position after recreation and calls restore instead of
     * init, so the session kept in the view model is reused.
     */
    private fun initCurrentStep(){
        val position = viewModel.currentPosition
        updateProgressBars(position)
        // An unknown position falls back to the spelling step.
        currentViewStep = when(position){
            0 -> EnglishWordStep()
            1 -> ChineseMeaningStep()
            2 -> LinkChooseStep()
            3 -> ListenStep()
            4 -> FinishStep()
            else -> EnglishWordStep()
        }
        currentViewStep.restore()
    }

    /**
     * Fills the bars of the steps before the given position; position 2, for example, fills bars 1
     * and 2.
     */
    private fun updateProgressBars(position : Int){
        if(position > 0){
            binding.learnProgressBar1.max = 5
            binding.learnProgressBar1.setProgress(5)
        }
        if(position > 1){
            binding.learnProgressBar2.max = 5
            binding.learnProgressBar2.setProgress(5)
        }
        if(position > 2){
            binding.learnProgressBar3.max = 5
            binding.learnProgressBar3.setProgress(5)
        }
        if(position > 3){
            binding.learnProgressBar4.max = 5
            binding.learnProgressBar4.setProgress(5)
        }
    }

    /**
     * Fetches the test word ids, then their senses in a second request, and shows a progress
     * dialog during the chain.
     */
    private fun fetchData(){
        showProgressDialog()
        val single = WordTestRepository.getInstance(this)
            .simpleTestWords
            .flatMap { result ->
                val ids = result.objects.map { item -> item.itemId }

                // Senses come from the user's dictionary if one is cached, or from the default
                // dictionary otherwise.
                val currentUserPrileVik: UserPrileVikData? = PrileVikCache.getUserPrileVik(this)
                if (currentUserPrileVik == null) {
                    VocabRepository.getInstance(this).getVocabSensesFromDefaultDict(StringUtils.join(ids))
                } else {
                    VocabRepository.getInstance(this).getVocabSenses(currentUserPrileVik.prilevik.dictionaryId, StringUtils.join(ids))
                }
            }

        // Success hides the dialog and starts the test; any error shows a toast and closes the
        // activity.
        single.subscribeKt(this, {
                dismissProgressDialog()
                onVocabDataLoaded(it)
            },
            {
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show()
                finish()
            })
    }

    /**
     * Every sublist range in the steps assumes exactly twenty words, so any other count closes the
     * activity.
     */
    private fun onVocabDataLoaded(data : VocabApi.GetVocabData){
        if(data.objects.size != 20){
            Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        viewModel.vocabDataList = data.objects
        // Starts the spelling step and loads its first word, so Next is not needed to begin.
        currentViewStep = EnglishWordStep()
        currentViewStep.init()
        viewModel.isFinished = currentViewStep.submit()
    }

    // moves on automatically after a short delay
    private val advanceRunnable: Runnable = Runnable { this.onNextClicked() }



    /**
     * Serializes all result items with Gson and passes the JSON as a query parameter of the report
     * page.
     */
    fun openReport() {
        binding.learnProgressBar4.progress = 5
        val result = WordTestApi.SimpleTestResult()
        result.objects = resultItems
        // URL-encoded so the JSON's quotes and braces survive as one query value.
        val resultJson = Uri.encode(GsonUtil.createGson().toJson(result))
        val strUrl =
            "https://web.wordapp.example/word-next/op/2025-summer-back/report?solvilix_immersive_mode=true&test_result=$resultJson"

        // The web page shows the report; this activity closes right after launching it.
        context.startActivity(
            WebIntentBuilder(context)
                .url(strUrl)
                .listener(DefaultWebViewListener::class.java)
                .build())
        finish()
    }

    override fun findToolbarById(): Toolbar {
        return findViewById<View>(ViewIds.toolbar_white) as Toolbar
    }

    /**
     * Layout and listeners are set first; then either new data is fetched or the saved step is
     * restored from the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsTestActivityIntegrationTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(ThemeUtils.isDarkMode())
        bindListeners()
        if(viewModel.vocabDataList == null){
            fetchData()
        }else{
            initCurrentStep()
        }
    }

    /**
     * Drops a pending auto-advance so it cannot run against a destroyed activity.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

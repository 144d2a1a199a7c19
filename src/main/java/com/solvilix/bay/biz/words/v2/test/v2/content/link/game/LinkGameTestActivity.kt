package com.solvilix.bay.biz.words.v2.test.v2.content.link.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.vocabtest.VocabErrorCache
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestGameActivityLinkBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkTestActivity
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic.LinkGameBoardPlanner
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic.LinkGameSession
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.LinkGameCardView
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.LinkGameWallLayout
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.LinkPhaseTestRepo
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.LinkTodayTestRepo
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.launch

/**
 * The large-screen link test: words and definitions are laid out as cards on a wall, and tapping a
 * word and its definition clears the pair. When every pair is cleared the summary page opens.
 */
class LinkGameTestActivity : WgActivity() {

    companion object FACTORY {
        private const val EXTRA_TEST_PARAMS = "test_params"
        private const val EXTRA_IS_VIP = "is_vip"

        @JvmStatic
        fun createIntent(context: Context, testParams: TestParams, isVip: Boolean): Intent =
            Intent(context, LinkGameTestActivity::class.java)
                .putExtra(EXTRA_TEST_PARAMS, testParams)
                .putExtra(EXTRA_IS_VIP, isVip)

        @JvmStatic
        fun buildStartIntent(context: Context, testParams: TestParams, isVip: Boolean): Intent =
            createIntent(context, testParams, isVip)
    }

    private lateinit var binding: BizWordsTestGameActivityLinkBinding
    private lateinit var testParams: TestParams
    private var isVip = false
    private var date = ""
    private var session: LinkGameSession? = null
    private val cards = HashMap<Int, LinkGameCardView>()
    private val vocabIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsTestGameActivityLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = intent.getParcelableExtra<TestParams>(EXTRA_TEST_PARAMS)
        if (params == null) {
            finish()
            return
        }
        testParams = params
        isVip = intent.getBooleanExtra(EXTRA_IS_VIP, false)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSwitchClassic.setOnClickListener {
            GameVersionDecider.saveVersion(this, "classic")
            startActivity(LinkTestActivity.createIntent(this, testParams, isVip))
            finish()
        }
        binding.vWall.columns = GameVersionDecider.gridColumns(this)
        loadWords()
    }

    private fun loadWords() {
        val repo: TestRepo = if (testParams.mType == 1) LinkTodayTestRepo() else LinkPhaseTestRepo()
        lifecycleScope.launch {
            when (val result = repo.fetchTestData(testParams)) {
                is TestRepo.TestResult.Success -> {
                    date = result.data.date
                    showBoard(result.data.vocabs.filter { it.senses.isNotEmpty() })
                }
                is TestRepo.TestResult.Error -> {
                    Toast.makeText(this@LinkGameTestActivity, result.exception?.message ?: "加载失败", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    private fun showBoard(vocabs: List<VocabApi.VocabData>) {
        VocabErrorCache.setVocabList(vocabs)
        val byId = vocabs.associateBy { it.id }
        vocabIds.clear()
        vocabIds.addAll(byId.keys)
        session = LinkGameSession(vocabIds.size) { pairId -> byId[pairId]?.let { VocabErrorCache.recordError(it) } }
        val cells = LinkGameBoardPlanner.buildCells(
            LinkGameBoardPlanner.singleSegment(vocabIds), System.currentTimeMillis(), binding.vWall.columns
        )
        binding.vWall.removeAllViews()
        cards.clear()
        cells.forEachIndexed { step, cell ->
            val vocab = byId.getValue(cell.slot.pairId)
            val card = LinkGameCardView(this, cell.slot.kind)
            if (cell.slot.kind == LinkGameBoardPlanner.Kind.WORD) {
                card.bindWord(vocab.word, null)
            } else {
                val sense = vocab.senses.first()
                card.bindWordDefinition(sense.pos, sense.definitionCn ?: "")
            }
            card.baseRotation = cell.jitterRotationDeg
            card.setOnClickListener { onCardTapped(cell.index, cell.slot) }
            binding.vWall.addView(
                card,
                LinkGameWallLayout.CellLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, cell.index
                )
            )
            cards[cell.index] = card
            card.animateIn(LinkGameCardView.getStaggerDelay(step))
        }
        updateProgress()
    }

    private fun onCardTapped(cellIndex: Int, slot: LinkGameBoardPlanner.Slot) {
        val current = session ?: return
        when (val move = current.selectCard(LinkGameSession.Card(cellIndex, slot.pairId, slot.kind))) {
            is LinkGameSession.MoveResult.Select -> {
                move.previous?.let { cards[it.cellIndex]?.setState(LinkGameCardView.State.NORMAL) }
                cards[move.card.cellIndex]?.setState(LinkGameCardView.State.SELECTED)
            }
            is LinkGameSession.MoveResult.Deselect ->
                cards[move.card.cellIndex]?.setState(LinkGameCardView.State.NORMAL)
            is LinkGameSession.MoveResult.Matched -> onMatched(move)
            is LinkGameSession.MoveResult.Mismatched -> {
                listOf(move.first, move.second).forEach { card ->
                    cards[card.cellIndex]?.apply {
                        setState(LinkGameCardView.State.WRONG)
                        shake()
                    }
                }
                binding.root.postDelayed({
                    listOf(move.first, move.second).forEach { cards[it.cellIndex]?.setState(LinkGameCardView.State.NORMAL) }
                    current.clearMismatch()
                }, 500L)
            }
            LinkGameSession.MoveResult.Ignored -> Unit
        }
    }

    private fun onMatched(move: LinkGameSession.MoveResult.Matched) {
        val first = cards[move.first.cellIndex]
        val second = cards[move.second.cellIndex]
        second?.let { binding.vFx.burst(it.x + it.width / 2f, it.y + it.height / 2f, it.sparkColor) }
        first?.hide()
        second?.hide()
        binding.tvCombo.text = if (move.combo > 1) "×${move.combo}" else ""
        binding.tvCombo.visibility = if (move.combo > 1) View.VISIBLE else View.GONE
        updateProgress()
        if (move.allDone) {
            finishGame()
        }
    }

    private fun updateProgress() {
        binding.vProgress.setProgress(session?.matchCount ?: 0, vocabIds.size)
    }

    private fun finishGame() {
        val current = session ?: return
        startActivity(
            LinkGameSummaryActivity.createIntent(
                this,
                testParams,
                date,
                ArrayList(vocabIds),
                true,
                current.maxStreak,
                current.wrongPairIds.isEmpty(),
                isVip,
            )
        )
        finish()
    }
}

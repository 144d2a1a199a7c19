/*
 * Runs a list of terms passed in by intent through a correction engine and returns the user's
 * choices to the caller. onCreate shows a loading state and starts correction on a background
 * thread. applyResults turns each result into an UploadCard held in cards, and refreshList renders
 * those cards as suggestion and failed rows. Adopt and edit callbacks change cards by id and
 * redraw the list, and each edit runs the engine again off the UI thread. Every exit path goes
 * through submitResult, which reports each card, sets RESULT_OK with parallel original and edited
 * lists, and finishes.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.bay.biz.words.v2.widget.databinding.BizWordsWidgetActivityUploadResultBinding
import com.solvilix.bay.biz.words.v2.widget.uploadresult.WordCorrectionEngine.CorrectionKind
import com.solvilix.bay.biz.words.v2.widget.uploadresult.WordCorrectionEngine.CorrectionResult
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import tracking.analytics.Tracker

/**
 * 识别结果展示
 */
class UploadResultActivity : WgActivity() {

    companion object {
        /**
         * The extra key must match the one errorWords reads back.
         */
        fun createIntent(context: Context, errorWords: ArrayList<String>): Intent {
            return Intent(context, UploadResultActivity::class.java)
                .putStringArrayListExtra("extra_error_words", errorWords)
        }
    }

    private lateinit var binding: BizWordsWidgetActivityUploadResultBinding

    /** 词条替换服务 */
    private val engine by lazy { WordCorrectionEngine(WordSuggestionRepository(this)) }

    /**
     * The only card state. It is changed only on the UI thread, and each card's id is its position
     * in the result list it was built from.
     */
    private val cards = ArrayList<UploadCard>()

    /** 列表适配器，采纳和编辑操作回调到页面处理 */
    private val adapter = UploadResultAdapter(
        onAdopt = { adoptCard(it) },
        onEdit = { showEdit(it) }
    )

    /** 传入的词条列表 */
    private val errorWords by lazy {
        // A missing extra gives an empty list, so the page shows 0/0 with no rows.
        intent.getStringArrayListExtra("extra_error_words") ?: arrayListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsWidgetActivityUploadResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActivityFilter(ThemeUtils.getFilter())
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter

        // Both exits return a result and differ only in the mode extra.
        binding.tvSubmit.setOnClickListener { submitResult("submit") }
        binding.toolbarWhite.setNavigationOnClickListener { submitResult("back") }

        showLoading(true)
        startCorrection()
    }

    /**
     * Overridden so that leaving with back still hands the collected choices to the caller instead
     * of finishing without a result.
     */
    override fun onBackPressed() {
        submitResult("back")
    }

    protected override fun findToolbarById(): Toolbar = binding.toolbarWhite

    private fun showLoading(show: Boolean) {
        // The spinner and the content are never visible at the same time.
        binding.pbLoading.visibility = if (show) View.VISIBLE else View.GONE
        val contentVisibility = if (show) View.GONE else View.VISIBLE
        binding.layoutHeader.visibility = contentVisibility
        binding.pbProgress.visibility = contentVisibility
        binding.rv.visibility = contentVisibility
        binding.layoutBottom.visibility = contentVisibility
    }

    private fun startCorrection() {
        // Terms are trimmed and blanks dropped, so result positions can differ from errorWords: ["
        // a ", "", "b"] becomes ["a", "b"].
        val input = errorWords.map { it.trim() }.filter { it.isNotEmpty() }
        Thread {
            // If the engine returns null, every term falls back to no correction and lands in the
            // failed section.
            val results = engine.correctTerms(input) ?: input.map { term ->
                CorrectionResult(
                    original = term,
                    kind = CorrectionKind.NO_CORRECTION
                )
            }
            // Cards and views are touched only on the UI thread.
            runOnUiThread {
                applyResults(results)
            }
        }.start()
    }

    private fun applyResults(results: List<CorrectionResult>) {
        // Skips updating views if the page closed while correction was running.
        if (isFinishing) return
        showLoading(false)
        cards.clear()
        // The id is the result index, which findCardById relies on later.
        results.forEachIndexed { index, result ->
            cards.add(buildCard(index, result.original, result.kind))
        }
        // 上报事件
        cards.filter { it.section == CardSection.SUGGESTION }.forEach { card ->
            trackSuggestions(card.original, card.target)
        }
        refreshList()
    }

    /** 纠正出正常 or 建议或找不到词条的三种情况 */
    private fun buildCard(id: Int, term: String, kind: CorrectionKind): UploadCard {
        // Auto-corrections and suggestions both start as pending suggestion cards. A card with no
        // correction keeps its own term as the target.
        return when (kind) {
            is CorrectionKind.AUTO_CORRECTION -> UploadCard(id, term, term, CardSection.SUGGESTION, kind.corrected, CardAction.PENDING)
            is CorrectionKind.SUGGESTION -> UploadCard(id, term, term, CardSection.SUGGESTION, kind.suggested, CardAction.PENDING)
            CorrectionKind.NO_CORRECTION -> UploadCard(id, term, term, CardSection.FAILED, term, CardAction.PENDING)
        }
    }

    /** 点击了编辑词条 */
    private fun showEdit(card: UploadCard) {
        val dialog = WordEditBottomDialog.create(card.original)
        dialog.setOnConfirm { edited ->
            val currentCard = findCardById(card.id) ?: return@setOnConfirm
            // An empty or unchanged edit is ignored without calling the engine.
            if (edited.isNotEmpty() && edited != currentCard.original) {
                Thread {
                    val kind = engine.correctTerm(edited).kind
                    runOnUiThread {
                        updateCard(currentCard.id, edited, kind)
                    }
                }.start()
            }
        }
        dialog.show(supportFragmentManager, "word_edit")
    }

    private fun adoptCard(card: UploadCard) {
        val target = findCardById(card.id) ?: return
        // Only pending suggestion cards can be adopted, so repeated taps do nothing.
        if (target.section != CardSection.SUGGESTION) return
        if (target.action != CardAction.PENDING) return
        target.action = CardAction.ADOPTED
        refreshList()
    }

    private fun updateCard(id: Int, edited: String, kind: CorrectionKind) {
        val card = findCardById(id) ?: return
        // Only original changes. initialOriginal keeps the first term, so the submitted pair is
        // the initial term and the new target.
        card.original = edited
        when (kind) {
            is CorrectionKind.AUTO_CORRECTION -> {
                card.section = CardSection.SUGGESTION
                card.target = kind.corrected
                // Marked COMPLETED at once. refreshList hides the card but still counts it in
                // progress.
                card.action = CardAction.COMPLETED
                Toast.makeText(this, "已识别", Toast.LENGTH_SHORT).show()
            }
            is CorrectionKind.SUGGESTION -> {
                card.section = CardSection.SUGGESTION
                card.target = kind.suggested
                // Reset to pending so the new suggestion must be adopted again. It is reported
                // like an initial suggestion.
                card.action = CardAction.PENDING
                trackSuggestions(edited, kind.suggested)
            }
            CorrectionKind.NO_CORRECTION -> {
                card.section = CardSection.FAILED
                card.target = edited
                card.action = CardAction.PENDING
            }
        }
        refreshList()
    }

    private fun findCardById(id: Int): UploadCard? {
        return cards.firstOrNull { it.id == id }
    }

    /**
     * The mode extra records which exit was used.
     */
    private fun submitResult(mode: String) {
        val originals = ArrayList<String>()
        val edited = ArrayList<String>()
        cards.forEach { card ->
            if (card.action == CardAction.ADOPTED || card.action == CardAction.COMPLETED) {
                originals.add(card.initialOriginal)
                edited.add(card.target)
            }
            // 上报事件
            val operation = when (card.action) {
                CardAction.ADOPTED -> "接受"
                CardAction.COMPLETED -> "修改"
                else -> "忽略"
            }
            Tracker.getDefault().newEvent("wordsapp_UploadTerm_UserOperation")
                .put("Original_Item", card.initialOriginal)
                .put("Suggested_Item", if (card.section == CardSection.SUGGESTION) card.target else "")
                .put("operation", operation)
                .track()
        }
        // The result is RESULT_OK even when leaving with back.
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("extra_result_mode", mode)
                .putStringArrayListExtra("extra_result_orig", originals)
                .putStringArrayListExtra("extra_result_edited", edited)
        )
        finish()
    }

    private fun refreshList() {
        // Completed cards drop out of both lists, while adopted cards stay visible.
        val normal = cards.filter { it.section == CardSection.SUGGESTION && it.action != CardAction.COMPLETED }
        val failed = cards.filter { it.section == CardSection.FAILED && it.action != CardAction.COMPLETED }
        // With 5 cards, 2 adopted and 1 completed, the count reads "3/5" and the bar shows 3 of 5.
        val completed = cards.count { it.action == CardAction.ADOPTED || it.action == CardAction.COMPLETED }
        val total = cards.size
        binding.tvProgressCount.text = "$completed/$total"
        // Keeps the bar's max at 1 or more when there are no cards.
        binding.pbProgress.max = total.coerceAtLeast(1)
        binding.pbProgress.progress = completed
        val items = ArrayList<ResultItem>()
        // Suggestion rows always come before failed rows.
        for (card in normal) {
            items.add(ResultItem.SuggestionItem(card))
        }
        for (card in failed) {
            items.add(ResultItem.FailedItem(card))
        }
        adapter.setItems(items)
    }

    private fun trackSuggestions(original: String, suggested: String) {
        Tracker.getDefault().newEvent("wordsapp_UploadTerm_Suggestions")
            .put("Original_Item", original)
            .put("Suggested_Item", suggested)
            .track()
    }
}

/*
 * Shows a vocabulary's related phrases as a card inside the study screen, where the card's look
 * depends on a phrase status and an A/B eligibility check. bindPhraseStatus either hides the card
 * or fetches the user's phrase data by vocabulary id. The result returns through bindPhraseWord,
 * which picks one of three PhraseState objects. That state chooses which lazily managed stub to
 * show and fills a shared PhraseListAdapter. List item taps go back to the current state's
 * refresh, stub clicks open web pages or a VIP dialog and report tracking events, and long presses
 * feed the ask-AI feature.
 */
package com.solvilix.bay.biz.words.v2.study.widget.phrase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import applet.AppletStatusUtils
import abtest4.RjasaAbTest
import app.extensions.subscribeWithCallbacks
import app.prilevik.cache.PrileVikCache
import app.res5.StudySettings
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import app.ui.text.FontHelper
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletWebListener
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi.UserPhraseWord
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApiClient
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTarget
import com.solvilix.bay.biz.words.v2.study.ai.AskAiContentInfo
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTargetType
import com.solvilix.bay.biz.words.v2.study.ai.LongPressTouchHandler
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.VipTrialAndMonthlyDialog
import com.solvilix.bay.biz.words.v2.study.widget.phrase.PhraseListAdapter.PhraseItem
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import device.Activatable
import tracking.analytics.Tracker
import ui.divider.DividerDecoration
import util.common.LazyViewManager
import words.widget.res.WordsWidgetColors
import rx.Observable
import rx.Subscription

/**
 * The touch dispatch, getAskAiContentInfo and the two ask-AI properties at the end serve the
 * AskAiTarget side.
 */
class PhraseWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Activatable, AskAiTarget {

    /**
     * Empty until a bind call; updateState and isLongPressEnabled read it, so long press stays off
     * until a status passes AppletStatusUtils.isEnabled.
     */
    private var phraseStatus: String = ""
    /**
     * Stays empty when no cached user PrileVik exists, and the phrase page URL then carries an
     * empty book id.
     */
    private var bookId: String = ""
    /**
     * The states compare a fetched word's vocabularyId with this id, so a response for another
     * vocabulary is dropped instead of shown.
     */
    private var vocabData: VocabData? = null
    /**
     * Last word passed to bindPhraseWord; only getAskAiContentInfo reads it.
     */
    private var userPhraseWord: UserPhraseWord? = null
    /**
     * Holds the in-flight phrase request so a newer fetch can unsubscribe it first, leaving only
     * the latest response to bind.
     */
    private var subscription: Subscription? = null
    private lateinit var viewStubManager: LazyViewManager
    /**
     * Starts hidden; each updateState call replaces it, and item clicks reach it through refresh.
     */
    private var state: PhraseState = HiddenState()
    private val askAiDelegate = LongPressTouchHandler(this, this)

    /**
     * One adapter instance is attached to every list stub's RecyclerView, so whichever stub is
     * visible shows the same items.
     */
    private val adapter: PhraseListAdapter = PhraseListAdapter(context)

    init {
        LayoutInflater.from(context).inflate(
            WordStudyLayoutIds.biz_words_study_widget_phrase_v2,
            this,
            true
        )
        // Reads the cache twice; the id is taken only when a user PrileVik is present.
        if (PrileVikCache.getUserPrileVik(context) != null) {
            bookId = PrileVikCache.getUserPrileVik(context).prilevikId
        }
        // Stubs must be registered before any state calls setVisible or get on viewStubManager.
        initViewStubs()
        // The position is ignored; every item click delegates to whatever state is current.
        adapter.setOnItemClickListener { position -> onAdapterRefresh(position) }
    }

    /**
     * bindWord decides visibility and contents, and refresh is the item-click action; refresh does
     * nothing by default, so the hidden state ignores clicks.
     */
    private interface PhraseState {
        fun bindWord(word: UserPhraseWord?)
        fun refresh() { }
    }

    private inner class EnableState : PhraseState {
        override fun bindWord(word: UserPhraseWord?) {
            // For example, a word with vocabularyId "a" that arrives after vocabData switched to
            // "b" hides the card. A null vocabData with a non-null vocabularyId also fails the
            // check.
            val sameVocab = vocabData?.id == word?.vocabularyId
            if (word == null || word.phrases.isNullOrEmpty() || !sameVocab) {
                visibility = GONE
                return
            }
            // Only the enable stub is made visible, and only then is the card itself shown.
            viewStubManager.setVisible(PHRASE_DISABLE, false)
            viewStubManager.setVisible(PHRASE_PART_USE, false)
            viewStubManager.setVisible(PHRASE_ENABLE, true)
            viewStubManager.setVisible(PHRASE_NEW_BAYER, false)
            visibility = VISIBLE
            adapter.setData(buildPhraseItems(word))
        }

        override fun refresh() = launchPhraseWeb()
    }

    private inner class PartUseState : PhraseState {
        override fun bindWord(word: UserPhraseWord?) {
            val sameVocab = vocabData?.id == word?.vocabularyId
            if (word == null || word.phrases.isNullOrEmpty() || !sameVocab) {
                visibility = GONE
                return
            }
            viewStubManager.setVisible(PHRASE_DISABLE, false)
            viewStubManager.setVisible(PHRASE_ENABLE, false)
            viewStubManager.setVisible(PHRASE_PART_USE, true)
            viewStubManager.setVisible(PHRASE_NEW_BAYER, false)
            visibility = VISIBLE
            adapter.setData(buildPhraseItems(word))
            // The part-use stub was just made visible, and its holder is read back to fill the
            // description.
            val holder = viewStubManager.get(PHRASE_PART_USE) as PhrasePartUseViewStubHolder
            val total = word.total
            // Total is appended only when above 1: 5 gives the label followed by 5, while 1 or 0
            // leaves the label alone.
            holder.tvDesc.text = "全部${if (total > 1) total else ""}"
        }

        /**
         * This event is reported in addition to the one launchBenefitWeb already sends, so one
         * click yields two tracking events.
         */
        override fun refresh() {
            launchBenefitWeb()
            Tracker.getDefault()
                .newEvent("kaoyan_WordsDetailsPageClick")
                .put("ab_test", "new")
                .put("ab_id", "klzrl")
                .put("wordsVip_expired_type", "phrase关联短语")
                .report()
        }
    }

    /**
     * Chosen when the status is not enabled and the user is not eligible; it hides the whole card
     * whatever word is given.
     */
    private inner class HiddenState : PhraseState {
        override fun bindWord(word: UserPhraseWord?) {
            visibility = GONE
        }
    }

    /**
     * Each stub is registered under a key constant, together with its holder class and a callback
     * that wires that holder's views.
     */
    private fun initViewStubs() {
        viewStubManager = LazyViewManager()

        viewStubManager.registerWithListener(
            PHRASE_DISABLE,
            findViewById(ViewIds.view_stub_phrase_disable),
            PhraseDisableViewStubHolder::class.java
        ) { holder -> bindDisableHolder(holder) }

        viewStubManager.registerWithListener(
            PHRASE_ENABLE,
            findViewById(ViewIds.view_stub_phrase_enable),
            PhraseEnableViewStubHolder::class.java
        ) { holder -> bindEnableHolder(holder) }

        viewStubManager.registerWithListener(
            PHRASE_PART_USE,
            findViewById(ViewIds.view_stub_phrase_part_use),
            PhrasePartUseViewStubHolder::class.java
        ) { holder -> bindPartUseHolder(holder) }

        // The new-buyer stub reuses the part-use holder class but has its own callback, which
        // routes clicks to the VIP dialog.
        viewStubManager.registerWithListener(
            PHRASE_NEW_BAYER,
            findViewById(ViewIds.view_stub_phrase_new_bayer_use),
            PhrasePartUseViewStubHolder::class.java
        ) { holder -> bindNewBayerHolder(holder) }
    }

    private fun bindDisableHolder(holder: PhraseDisableViewStubHolder) {
        holder.tvOperate.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD)
        holder.tvMessage.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
        holder.hotArea.setOnClickListener { onDisableHotAreaClick(it) }
        holder.ivClose.setOnClickListener { onDisableCloseClick(it) }
    }

    private fun onDisableHotAreaClick(view: View) {
        launchBenefitWeb()
    }

    /**
     * Records the manual close in StudySettings before hiding the card.
     */
    private fun onDisableCloseClick(view: View) {
        StudySettings.setManualClosePhraseOutDate(context, true)
        visibility = View.GONE
    }

    private fun bindEnableHolder(holder: PhraseEnableViewStubHolder) {
        holder.rootWrapper.setOnClickListener { onEnableRootClick(it) }
        // Same list setup as the other two list stubs: vertical layout, a divider with a right
        // inset of 12, nested scrolling off, and the shared adapter.
        holder.rvPhrase.layoutManager = LinearLayoutManager(context)
        holder.rvPhrase.addItemDecoration(
            DividerDecoration(
                context,
                context.resources.getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
            ).setRightInset(12)
        )
        holder.rvPhrase.isNestedScrollingEnabled = false
        holder.rvPhrase.adapter = adapter
    }

    private fun onEnableRootClick(view: View) {
        launchPhraseWeb()
    }

    private fun bindPartUseHolder(holder: PhrasePartUseViewStubHolder) {
        holder.rootWrapper.setOnClickListener { onPartUseRootClick(it) }
        holder.rvPhrase.layoutManager = LinearLayoutManager(context)
        holder.rvPhrase.addItemDecoration(
            DividerDecoration(
                context,
                context.resources.getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
            ).setRightInset(12)
        )
        holder.rvPhrase.isNestedScrollingEnabled = false
        holder.rvPhrase.adapter = adapter
    }

    private fun onPartUseRootClick(view: View) {
        launchBenefitWeb()
    }

    private fun bindNewBayerHolder(holder: PhrasePartUseViewStubHolder) {
        holder.rootWrapper.setOnClickListener { onNewBayerRootClick(it) }
        holder.rvPhrase.layoutManager = LinearLayoutManager(context)
        holder.rvPhrase.addItemDecoration(
            DividerDecoration(
                context,
                context.resources.getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
            ).setRightInset(12)
        )
        holder.rvPhrase.isNestedScrollingEnabled = false
        holder.rvPhrase.adapter = adapter
    }

    /**
     * Unlike the other stubs, this one opens the VIP trial dialog instead of a web page.
     */
    private fun onNewBayerRootClick(view: View) {
        onMoreServicesClick()
    }
    
    private fun launchBenefitWeb() {
        // The landing address is fixed; no word, vocabulary or book data is added to it.
        val url = "https://web.wordsapp.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_kaoyan&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=fKA87hv8"
        val intent = WebIntentBuilder(context)
            .url(url)
            .webViewListener(AppletWebListener::class.java)
            .build()
        context.startActivity(intent)
        Tracker.getDefault()
            .newEvent("kaoyan_WordsDetailsPage_PhraseExpiredRemind_Click")
            .report()
    }

    private fun onMoreServicesClick() {
        // Shows the dialog first, then reports the click with its service type.
        showVipTrialDialog(context)
        Tracker.getDefault()
            .newEvent("wordsapp_extended_services_MoreClick")
            .put("extended_services_type", "affixes")
            .report()
    }

    private fun showVipTrialDialog(context: Context) {
        VipTrialAndMonthlyDialog(context, WordStudyLayoutIds.biz_words_study_dialog_vip_trial_and_monthly).show()
    }

    private fun onAdapterRefresh(position: Int) {
        state.refresh()
    }

    /**
     * Each item holds the phrase content, the definitionCn of its first sense, and its tags. With
     * three phrases, only the first two become items.
     */
    private fun buildPhraseItems(word: UserPhraseWord): List<PhraseItem> {
        val items = mutableListOf<PhraseItem>()
        var index = 0
        for (phrase in word.phrases.orEmpty()) {
            // only the first two phrases are listed
            if (index == 2) continue
            // A phrase with null or empty senses gets an empty meaning rather than being skipped.
            val meaning = phrase.senses.orEmpty().firstOrNull()?.definitionCn.orEmpty()
            items.add(PhraseItem(phrase.content, meaning, phrase.tags))
            index++
        }
        return items
    }

    /**
     * An enabled status wins over eligibility: enabled gives EnableState, otherwise eligible gives
     * PartUseState, otherwise HiddenState. The new state binds the word at once.
     */
    private fun updateState(word: UserPhraseWord?) {
        val enabled = AppletStatusUtils.isEnabled(phraseStatus)
        state = if (enabled) EnableState() else if (RjasaAbTest.isEligible(context)) PartUseState() else HiddenState()
        state.bindWord(word)
    }

    private fun fetchUserPhrase(id: String, status: String) {
        val call: Observable<PhraseApi.UserPhraseWords> =
            PhraseApiClient.getInstance(context).getUserPhraseWords(id)

        subscription?.unsubscribe()
        // Success binds the first element of objects with the vocabData held at that moment, so
        // the vocabulary check compares against the latest binding; any error hides the card.
        subscription = call.subscribeWithCallbacks(
            context,
            { response -> bindPhraseWord(response.objects[0], vocabData, status) },
            { visibility = GONE }
        )
    }

    private fun launchPhraseWeb() {
        // A missing vocabData gives an empty vocabulary id, and bookId may be empty too.
        val url: String = "https://web.wordsapp.example/words/app/phrase/vocabulary?vocabulary_id=" +
                (vocabData?.id ?: "") + "&book_id=" + bookId + "&solvilix_immersive_mode=true&no_tag=1"

        val intent = WebIntentBuilder(context)
            .url(url)
            .webViewListener(DefaultWebViewListener::class.java)
            .build()
        context.startActivity(intent)
    }

    /**
     * Stores all three values before updateState, because the states read vocabData and
     * phraseStatus from fields rather than from arguments.
     */
    fun bindPhraseWord(
        word: UserPhraseWord?,
        vocabData: VocabData?,
        status: String
    ) {
        this.phraseStatus = status
        this.vocabData = vocabData
        this.userPhraseWord = word
        updateState(word)
    }

    fun bindPhraseStatus(
        status: String,
        vocabData: VocabData?
    ) {
        this.phraseStatus = status
        this.vocabData = vocabData
        // A null vocabulary hides the card without replacing state, so the previous state object
        // stays current.
        if (vocabData == null) {
            visibility = GONE
            return
        }
        val eligible = RjasaAbTest.isEligible(context)
        val enabled = AppletStatusUtils.isEnabled(status)
        // When neither enabled nor eligible, updateState(null) lands on HiddenState without any
        // network request.
        if (!enabled && !eligible) {
            updateState(null)
            return
        }
        // Otherwise a fetch starts, and its result returns through bindPhraseWord with this same
        // status.
        val id: String = vocabData.id
        fetchUserPhrase(id, status)
    }

    @RequiresApi
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (askAiDelegate.handleLongPressTouch(ev)) return true
        val handled = super.dispatchTouchEvent(ev)
        askAiDelegate.cancelPendingLongPress(ev, handled)
        return handled
    }

    /**
     * Ignores index and joins every phrase, one per line, as its content plus a space and its
     * first sense's definitionCn; two phrases give two lines. Returns null when no word or no
     * phrases are bound.
     */
    override fun getAskAiContentInfo(index: Int): AskAiContentInfo? {
        val raw = userPhraseWord ?: return null
        val phrases = raw.phrases ?: return null
        if (phrases.isEmpty()) return null
        val combined = buildString {
            for (phrase in phrases) {
                if (isNotEmpty()) appendLine()
                append(phrase.content)
                if (!phrase.senses.isNullOrEmpty()) {
                    append(" ")
                    // A null first sense still leaves the trailing space, and only the trim at the
                    // end strips it from the last line.
                    append(phrase.senses[0]?.definitionCn ?: "")
                }
            }
        }.trim()
        return AskAiContentInfo(
            contentType = 5,
            bizContentId = null,
            text = combined,
            source = "关联短语",
        )
    }

    /**
     * Depends only on the stored status, not on which state or stub is showing.
     */
    override val isLongPressEnabled: Boolean
        get() = AppletStatusUtils.isEnabled(phraseStatus)

    override val askAiTargetType: AskAiTargetType
        get() = AskAiTargetType.ViewTargetType(this)

    /**
     * The same keys are used for registration and for the setVisible and get calls, so both places
     * must use matching values.
     */
    companion object {
         private const val PHRASE_DISABLE = "disable"
         private const val PHRASE_PART_USE = "part_use"
         private const val PHRASE_NEW_BAYER = "new_bayer_use"
         private const val PHRASE_ENABLE = "enable"
    }
}

/*
 * Shows a multiple-choice vocabulary answer list in a RecyclerView, records the first tap, marks
 * rows right or wrong and reports the outcome to a VocabWidgetView.OnEventListener. setData turns
 * the fourth answer into the none-of-the-above row, loads the rows into AnswerAdapter and installs
 * the tap handler. markAnswer restores a stored choice without firing any listener callback. The
 * adapter reads the outer view's answered, wordMode and revealDistractorAfterAnswer fields at bind
 * time, so rows reflect them only after a rebind. reset reapplies the activity theme and the page
 * background.
 */
package com.solvilix.bay.biz.words.v2.test.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewIds
import app.ui.WordsTestDrawables
import app.ui.WordsTestLayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import device.DeviceUtils
import density.DensityUtil
import decoration.SpaceItemDecoration
import words.widget.res.WordsWidgetColors
import words.widget.res.WordsWidgetDrawables

class AnswerViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VocabWidgetView {

    /**
     * Carries a tap from an adapter row to the handler installed by setData; position is the
     * adapter position captured when the row was bound.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Per-row display state: rows start NORMAL, and once an answer is given the tapped row and the
     * correct row move to WRONG or RIGHT.
     */
    private enum class Status {
        RIGHT, WRONG, NORMAL
    }

    /**
     * status is a var so updateItemStatus can change it in place before notifying the adapter. In
     * meaning mode, a row whose vocab is null is drawn as plain text only.
     */
    private data class Item(val content: String, val vocab: VocabApi.VocabData?, var status: Status)

    override fun getView(): View = this

    /**
     * Both lazy delegates are created before the init blocks run, so the init blocks can safely
     * touch adapter and recyclerView.
     */
    private val adapter by lazy {
        AnswerAdapter(context)
    }
    private val recyclerView by lazy {
        RecyclerView(context)
    }

    /**
     * Kotlin runs property initializers and init blocks from top to bottom; the RecyclerView is
     * added to fill the whole frame.
     */
    init {
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(recyclerView, lp)
        recyclerView.isVerticalScrollBarEnabled = false
    }

    init {
        val llm = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = llm

        // The row gap is 4dp converted to pixels on large landscape screens and 10dp otherwise; it
        // is passed as the second argument of SpaceItemDecoration.
        val dividerHeight = if (DeviceUtils.isLargeLandscape(context)) {
            DensityUtil.dp2px(context, 4)
        } else {
            DensityUtil.dp2px(context, 10)
        }
        recyclerView.addItemDecoration(
            SpaceItemDecoration(0, dividerHeight)
        )
    }

    /**
     * Pixel sizes applied with COMPLEX_UNIT_PX: 15dp for sense text standing alone and 13dp when
     * the word is shown above it. They are lazy, so declaring them after the init blocks is
     * harmless because those blocks do not use them.
     */
    private val largeTextSize by lazy {
        DensityUtil.dp2px(context, 15)
    }
    private val smallTextSize by lazy {
        DensityUtil.dp2px(context, 13)
    }

    /**
     * Set by the first tap or by markAnswer. It blocks further taps and, together with
     * revealDistractorAfterAnswer, lets untouched rows show their words on the next bind.
     */
    private var answered = false
    /**
     * Chooses the onBindViewHolder branch. false shows meanings as the choices; true shows each
     * row's content as the headline and keeps its meaning hidden until the row is marked or
     * revealed.
     */
    private var wordMode = false
    private var revealDistractorAfterAnswer = false
    private var eventListener: VocabWidgetView.OnEventListener? = null
    /**
     * -1 means no choice yet; markAnswer ignores negative positions, so this value can be passed
     * straight back in.
     */
    private var selectedPosition: Int = -1
    private var wordVisible = true

    /**
     * Clears the answered state and rebuilds the rows. The tap handler closes over answerVList,
     * wordsVList, rightIndex and vocab, so these arguments serve every tap until the next call.
     */
    override fun setData(
        answerVList: MutableList<Pair<String, VocabApi.VocabData?>>,
        rightIndex: Int,
        wordsVList: MutableList<Pair<String, VocabApi.VocabData>>,
        vocab: VocabApi.VocabData?
    ) {
        answered = false
        selectedPosition = -1
        val adapterItemList = mutableListOf<Item>()
        // answerVList needs at least four entries or this index throws. The caller's list is
        // changed in place. The slot carries the question's own vocab so a RIGHT none-of-the-above
        // row can later show the word.
        answerVList[3] = Pair("以上3个都不对", vocab)
        answerVList.forEach {
            adapterItemList.add(Item(it.first, it.second, Status.NORMAL))
        }

        // setItems copies the list into the adapter and rebinds every row; answered is already
        // false at this point, so no row reveals anything.
        adapter.setItems(adapterItemList)

        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // Only the first tap on a question counts; setData clears this flag for the
                // next question.
                if (answered) return
                answered = true
                selectedPosition = position
                // Passed to every callback. For example, rightIndex 3 with a tap on row 3 calls
                // onCorrect(true).
                val isNoneOfAbove = rightIndex == 3
                // A correct tap changes one row. A wrong tap marks both the tapped row and the
                // correct row, and each update issues its own notifyItemChanged.
                if (position == rightIndex) {
                    adapter.updateItemStatus(position, Status.RIGHT)
                    eventListener?.onCorrect(isNoneOfAbove)
                } else {
                    // The last row is the none-of-the-above slot when there are exactly four
                    // answers, so a wrong pick there reports onLastChoiceWrong instead of onOtherChoiceWrong.
                    if (position == answerVList.size - 1) {
                        adapter.updateItemStatus(position, Status.WRONG)
                        adapter.updateItemStatus(rightIndex, Status.RIGHT)
                        eventListener?.onLastChoiceWrong(isNoneOfAbove)
                    } else {
                        adapter.updateItemStatus(position, Status.WRONG)
                        adapter.updateItemStatus(rightIndex, Status.RIGHT)
                        eventListener?.onOtherChoiceWrong(isNoneOfAbove)
                    }
                }
                // With rightIndex 1 and a tap on row 0, rows 0 and 1 are already refreshed, but
                // rows 2 and 3 stay NORMAL. Only a full rebind lets them read answered = true and
                // show their words. The rebind is skipped only when a correct answer other than
                // slot 3 is picked.
                if (revealDistractorAfterAnswer && (position != rightIndex || isNoneOfAbove)) {
                    adapter.notifyDataSetChanged()
                }
                val answers = mutableListOf<String>()
                answerVList.forEach {
                    answers.add(it.first)
                }

                // vocabList is indexed by position and rightIndex, so wordsVList must be at least
                // as long as the larger of the two. vocab must be non-null, or the !! throws.
                val vocabList = mutableListOf<String>()
                wordsVList.forEach {
                    vocabList.add(it.first)
                }

                eventListener?.onAnswerSelected(vocab!!.word, vocabList, vocabList[position], vocabList[rightIndex])
            }
        })
    }

    /**
     * Touches only the theme and background; selection state is cleared only by setData.
     */
    override fun reset() {
        applyWordBackground()
    }

    /**
     * Only stores the flags; wordMode takes effect the next time rows are bound.
     */
    override fun setNavigationEnabled(visible: Boolean, wordModeEnabled: Boolean) {
        wordVisible = visible
        wordMode = wordModeEnabled
    }

    /**
     * Read at bind time and by the tap handler, so set it before setData or markAnswer for it to
     * apply to that question.
     */
    fun setRevealDistractor(reveal: Boolean) {
        revealDistractorAfterAnswer = reveal
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Replays a stored answer with no listener callback, for example with the value from
     * getSelectedPosition. The full-rebind rule matches the tap handler, with rightIndex == 3 as
     * the none-of-the-above test.
     */
    fun markAnswer(position: Int, rightIndex: Int) {
        if (position < 0) {
            return
        }
        answered = true
        selectedPosition = position
        if (position == rightIndex) {
            adapter.updateItemStatus(position, Status.RIGHT)
        } else {
            adapter.updateItemStatus(position, Status.WRONG)
            adapter.updateItemStatus(rightIndex, Status.RIGHT)
        }
        if (revealDistractorAfterAnswer && (position != rightIndex || rightIndex == 3)) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun setOnEventListener(listener: VocabWidgetView.OnEventListener?) {
        this.eventListener = listener
    }

    /**
     * The context must be a WgActivity whose layout contains ViewIds.ll_wrapper, otherwise the
     * casts throw. Glide loads the day or night drawable according to ThemeUtils.isNightTheme and
     * sets it as the wrapper's background once it is ready.
     */
    private fun applyWordBackground() {
        (context as WgActivity).applyTheme(ThemeUtils.isNightTheme())
        val group = (context as WgActivity).findViewById<View>(ViewIds.ll_wrapper) as ViewGroup

        Glide.with(context as WgActivity)
            .load(
                if (ThemeUtils.isNightTheme())
                    WordsWidgetDrawables.biz_words_widget_bg_main_dark
                else WordsWidgetDrawables.biz_words_widget_bg_main
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                    group.background = drawable
                }

                // Does nothing, so the wrapper keeps the last drawable it received when Glide
                // clears the request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Each child view is looked up once per holder, on first access. requireViewById throws if the
     * inflated row layout lacks the id.
     */
    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvWord: TextView by lazy { itemView.requireViewById(ViewIds.tv_word) }
        private val tvPhonetic: TextView by lazy { itemView.requireViewById(ViewIds.tv_phonetic) }
        private val tvSense: TextView by lazy { itemView.requireViewById(ViewIds.tv_sense) }
        private val ivStatus: ImageView by lazy { itemView.requireViewById(ViewIds.iv_status) }
        private val rootRow: View by lazy { itemView.requireViewById(ViewIds.answer_root) }

        fun getAnswerRoot(): View {
            return rootRow
        }

        fun getStatusIcon(): ImageView {
            return ivStatus
        }

        fun getPhoneticView(): TextView {
            return tvPhonetic
        }

        fun getSenseView(): TextView {
            return tvSense
        }

        fun getWordView(): TextView {
            return tvWord
        }
    }

    /**
     * Declared inner so bind code can read the outer view's answered, wordMode,
     * revealDistractorAfterAnswer and text sizes.
     */
    private inner class AnswerAdapter(private val context: Context) :
        RecyclerView.Adapter<ViewHolder>() {

        /**
         * Filled only by setItems; updateItemStatus mutates the Item objects held here.
         */
        private val items = arrayListOf<Item>()

        private var itemClickListener: ItemClickListener? = null

        fun setItems(dataList: List<Item>) {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Inflating with attachToRoot false gives the row the parent's layout params while leaving
         * attachment to the RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context)
                    .inflate(WordsTestLayoutIds.biz_words_test_view_answer_v2, parent, false)
            )
        }

        fun setItemClickListener(listener: ItemClickListener) {
            this@AnswerAdapter.itemClickListener = listener
        }

        /**
         * position must be within items, or this throws; only that one row is rebound.
         */
        fun updateItemStatus(position: Int, status: Status) {
            items[position].status = status
            notifyItemChanged(position)
        }

        /**
         * Holders are recycled, so the branches below reset text, visibility, colour, size and
         * background for the current item's state.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The none-of-the-above and not-sure rows are recognised by their label text, so these
            // literals must match the label set in setData and the one callers supply.
            val isAnswerWord = item.vocab != null && item.content != "以上3个都不对"
            val isNoneOfAbove = item.content == "以上3个都不对"
            val isNotSure = item.content == "不确定"
            // Meaning mode: word rows show part of speech and definitions as the choice, and label
            // rows show only their text.
            if (!wordMode) {
                if (isAnswerWord) {
                    holder.getWordView().visibility = View.VISIBLE
                    holder.getPhoneticView().visibility = View.VISIBLE
                    holder.getWordView().text = item.vocab!!.word

                    val senses = item.vocab!!.senses
                    // The summary pair is shown as part of speech plus joined definitions; if it
                    // is null, the first sense is used instead.
                    val summary = buildSenseSummary(senses)
                    if (summary == null) {
                        item.vocab!!.senses?.firstOrNull()?.let {
                            holder.getPhoneticView().text = it.pos
                            holder.getSenseView().text = it.definitionCn
                        }
                    } else {
                        holder.getPhoneticView().text = summary.first
                        holder.getSenseView().text = summary.second
                    }
                    // This first status switch styles only the sense text. NORMAL word rows hide
                    // the word unless the answer has been revealed.
                    when (item.status) {
                        Status.RIGHT -> {
                            holder.getWordView().visibility = View.VISIBLE
                            holder.getSenseView().setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.getSenseView().setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                        }

                        Status.WRONG -> {
                            holder.getWordView().visibility = View.VISIBLE
                            holder.getSenseView().setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.getSenseView().setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                        }

                        Status.NORMAL -> {
                            // For example, after a wrong tap with reveal on, an untouched row
                            // shows its word and switches to the 13dp size; otherwise it shows its
                            // meaning alone at 15dp.
                            val showSecondary = revealDistractorAfterAnswer && answered
                            holder.getWordView().visibility =
                                if (showSecondary) View.VISIBLE else View.GONE
                            holder.getSenseView().setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.getSenseView().setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                if (showSecondary) smallTextSize.toFloat() else largeTextSize.toFloat()
                            )
                        }
                    }
                } else {
                    // Plain label rows, such as none-of-the-above or rows without vocab, show only
                    // their content in the sense view at the large size.
                    holder.getWordView().visibility = View.GONE
                    holder.getPhoneticView().visibility = View.GONE
                    holder.getSenseView().text = item.content
                    holder.getSenseView().setTextColor(
                        ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_666666_999999)
                    )
                    holder.getSenseView().setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize.toFloat())
                }
                // This second switch sets the status icon and row background. A RIGHT
                // none-of-the-above row also swaps its label for the question word and its first
                // sense, because its content is only a label.
                when (item.status) {
                    Status.RIGHT -> {
                        holder.getStatusIcon().visibility = View.VISIBLE
                        holder.getAnswerRoot()
                            .setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_correct)
                        holder.getStatusIcon().setImageResource(WordsTestDrawables.biz_words_test_icon_answer_right)
                        if (isNoneOfAbove) {
                            holder.getWordView().visibility = View.VISIBLE
                            holder.getPhoneticView().visibility = View.VISIBLE
                            holder.getWordView().text = item.vocab!!.word
                            holder.getSenseView().setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.getSenseView().setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                            item.vocab!!.senses?.firstOrNull()?.let {
                                holder.getPhoneticView().text = it.pos
                                holder.getSenseView().text = it.definitionCn
                            }
                        }
                    }

                    Status.WRONG -> {
                        holder.getStatusIcon().visibility = View.VISIBLE
                        holder.getAnswerRoot().setBackgroundResource(
                            WordsTestDrawables.biz_words_test_bg_answer_incorrect
                        )
                        holder.getStatusIcon().setImageResource(WordsTestDrawables.biz_words_test_icon_answer_error)
                    }

                    Status.NORMAL -> {
                        holder.getStatusIcon().visibility = View.GONE
                        // The not-sure row keeps a distinct background while unanswered.
                        if (item.content == "不确定") {
                            holder.getAnswerRoot()
                                .setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_not_sure)
                        } else {
                            holder.getAnswerRoot()
                                .setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_normal)
                        }
                    }
                }
            } else {
                // Word mode: the headline is the item's content; the first sense is filled in now
                // but stays hidden until the row is marked or revealed.
                holder.getPhoneticView().visibility = View.GONE
                holder.getSenseView().visibility = View.GONE
                holder.getWordView().text = item.content
                item.vocab?.senses?.firstOrNull()?.let {
                    holder.getPhoneticView().text = it.pos
                    holder.getSenseView().text = it.definitionCn
                }
                when (item.status) {
                    Status.RIGHT -> {
                        holder.getStatusIcon().visibility = View.VISIBLE
                        holder.getPhoneticView().visibility = View.VISIBLE
                        holder.getSenseView().visibility = View.VISIBLE
                        holder.getAnswerRoot()
                            .setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_correct)
                        holder.getStatusIcon().setImageResource(WordsTestDrawables.biz_words_test_icon_answer_right)
                        // A correct none-of-the-above row shows the question word instead of its
                        // label.
                        if (isNoneOfAbove) {
                            holder.getWordView().text = item.vocab!!.word
                        }
                    }

                    Status.WRONG -> {
                        // Label rows have no meaning to show, so their secondary lines stay hidden
                        // even when marked wrong.
                        if (isNoneOfAbove || isNotSure) {
                            holder.getPhoneticView().visibility = View.GONE
                            holder.getSenseView().visibility = View.GONE
                        } else {
                            holder.getPhoneticView().visibility = View.VISIBLE
                            holder.getSenseView().visibility = View.VISIBLE
                        }
                        holder.getStatusIcon().visibility = View.VISIBLE
                        holder.getAnswerRoot().setBackgroundResource(
                            WordsTestDrawables.biz_words_test_bg_answer_incorrect
                        )
                        holder.getStatusIcon().setImageResource(WordsTestDrawables.biz_words_test_icon_answer_error)
                    }

                    Status.NORMAL -> {
                        holder.getStatusIcon().visibility = View.GONE
                        // After answering with reveal on, untouched real choices show their
                        // meanings; label rows do not.
                        if (revealDistractorAfterAnswer && answered && !isNoneOfAbove && !isNotSure) {
                            holder.getPhoneticView().visibility = View.VISIBLE
                            holder.getSenseView().visibility = View.VISIBLE
                        }
                        if (item.content == "不确定") {
                            holder.getAnswerRoot()
                                .setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_not_sure)
                        } else {
                            holder.getAnswerRoot()
                                .setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_normal)
                        }
                    }
                }
            }
            // Builds the row's spoken description from the visible texts plus a status label. For
            // example, a visible word "run", a visible part of speech "v.", a hidden sense and
            // RIGHT status give "run，v.，" followed by the RIGHT label; blanks and duplicates are
            // dropped.
            val candidates = listOf(
                if (holder.getWordView().visibility == View.VISIBLE) holder.getWordView()
                    .text?.toString() else null,
                if (holder.getPhoneticView().visibility == View.VISIBLE) holder.getPhoneticView()
                    .text?.toString() else null,
                if (holder.getSenseView().visibility == View.VISIBLE) holder.getSenseView()
                    .text?.toString() else null,
                when (item.status) {
                    Status.RIGHT -> "正确答案"
                    Status.WRONG -> "回答错误"
                    Status.NORMAL -> null
                }
            )
            holder.itemView.contentDescription =
                candidates.filter { !it.isNullOrBlank() }.distinct().joinToString("，")

            // The lambda captures the position from this bind; setItems and notifyItemChanged
            // rebind rows, which refreshes it.
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemClick(position)
            }
        }

        /**
         * Returns the first part-of-speech group's label with its definitions joined by "；". For
         * example, [n:A no examples, v:B with examples, n:C with examples] groups as v:[B] then
         * n:[C, A], and the result is (v, "B").
         */
        private fun buildSenseSummary(senses: List<VocabApi.SenseData>): Pair<String, String>? {
            val resultList = mutableListOf<Pair<String, String>>()
            if (senses.isEmpty()) {
                return null
            }

            // linkedMapOf keeps insertion order, so parts of speech that first appear in
            // primaryList come first and keep their order.
            val groups = linkedMapOf<String, MutableList<VocabApi.SenseData>>()
            val primaryList = mutableListOf<VocabApi.SenseData>()
            val secondaryList = mutableListOf<VocabApi.SenseData>()

            // Senses that have extra examples are grouped first
            senses.forEach {
                if (it.extExampleIds.isNullOrEmpty()) {
                    secondaryList.add(it)
                } else {
                    primaryList.add(it)
                }
            }

            // Primary senses are added before secondary ones, so inside a group the definitions
            // with examples are listed first.
            primaryList.forEach {
                groups.getOrPut(it.pos) { mutableListOf() }.add(it)
            }
            secondaryList.forEach {
                groups.getOrPut(it.pos) { mutableListOf() }.add(it)
            }

            for ((pos, items) in groups) {
                val sb = StringBuilder()
                items.forEachIndexed { index, item ->
                    sb.append(item.definitionCn)
                    if (index < items.size - 1) {
                        sb.append("；")
                    }
                }
                resultList.add(Pair(pos, sb.toString()))
            }
            // Only the first group is returned; any later part-of-speech groups are built and then
            // dropped.
            return if (resultList.isEmpty()) null else resultList[0]
        }
    }

}

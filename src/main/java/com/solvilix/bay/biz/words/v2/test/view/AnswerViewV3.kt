/*
 * Shows a vocabulary question as a vertical list of four answer rows and reports what the learner
 * picks. setData turns the caller's answer pairs into items. It can first swap distractor senses
 * into the wrong slots, and it always puts a fixed none-of-the-above label in slot 3. The inner
 * adapter draws each item from its Status and from the outer showAnswer flag. A tap reaches the
 * listener that setData installs, which changes row statuses, rebinds them and then reports to the
 * OnEventListener. Call setData before any tap, and set the event listener first, or no events are
 * delivered.
 */
package com.solvilix.bay.biz.words.v2.test.view

import android.content.Context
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.SenseData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData

import density.DensityUtil
import decoration.SpaceItemDecoration
import words.widget.res.WordsWidgetColors

/**
 * Reports picks through VocabWidgetView.OnEventListener. The answered flag is shared between
 * setData and its click listener, and the adapter reads showAnswer through its inner reference.
 */
class AnswerViewV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VocabWidgetView {

    /**
     * NORMAL is a row nobody has judged yet. After a tap, the correct row becomes RIGHT and a
     * wrongly tapped row becomes WRONG.
     */
    private enum class Status {
        RIGHT, WRONG, NORMAL
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    fun interface OnAnswerClickListener {
        fun onAnswerClick(position: Int)
    }

    /**
     * Both sizes are pixel values converted once at construction. The highlight size (13dp) is
     * smaller than the normal size (15dp), and it is used once a row shows its word.
     */
    private val normalTextSize = DensityUtil.dp2px(context, 15)
    private val highlightTextSize = DensityUtil.dp2px(context, 13)
    /**
     * When true, setData replaces the wrong slots 0..2 with the question's distractors.
     */
    private var distractorsEnabled = true
    /**
     * Switches onBindViewHolder between its quiz layout and its answer-review layout.
     */
    private var showAnswer = false

    /**
     * The adapter and the RecyclerView are lazy, but init touches both, so each is created during
     * construction.
     */
    private val mAdapter by lazy {
        AnswerAdapter(context)
    }
    private val mRecyclerView by lazy {
        RecyclerView(context)
    }

    private var eventListener: VocabWidgetView.OnEventListener? = null
    /**
     * Set by the first tap and cleared by setData, so each question accepts a single answer.
     */
    private var answered = false

    init {
        // The RecyclerView fills this FrameLayout, uses a linear layout manager and is decorated
        // with a 10dp margin.
        addView(mRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mRecyclerView.isVerticalScrollBarEnabled = false
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        val itemMargin = DensityUtil.dp2px(context, 10)
        mRecyclerView.addItemDecoration(SpaceItemDecoration(0, itemMargin))
    }


    /**
     * answerVList needs at least four entries and is changed in place. Slot 3 is always
     * overwritten, and slots 0..2 may be overwritten. correctIndex is the slot that holds the
     * right answer (0..3).
     */
    override fun setData(
        answerVList: MutableList<Pair<String, VocabData?>>, correctIndex: Int, wordsVList: List<Pair<String, VocabData>>,
        vocab: VocabData?
    ) {
        answered = false
        val itemVList = mutableListOf<Item>()
        // With distractors enabled, there must be one distractor for each wrong slot among 0..2.
        // That is two when correctIndex is 0..2 and three when it is 3, and each distractor needs
        // at least one sense.
        val distractorList = vocab?.vocabDistractors
        // configure distractors
        if (distractorsEnabled && distractorList != null) {
            // distractorIndex only advances on wrong slots, so distractors fill them in order.
            // Example: with correctIndex = 1, slot 0 gets distractor 0, slot 2 gets distractor 1,
            // and slot 1 keeps the caller's entry.
            var distractorIndex = 0
            var i = 0
            for (pair in answerVList.subList(0, 3)) {
                if (i != correctIndex) {
                    val distractor = distractorList[distractorIndex]
                    // The label becomes the distractor's first Chinese definition, and the
                    // distractor itself becomes the row's vocab, so a revealed row shows that
                    // distractor's word.
                    answerVList[i] = Pair(distractor.senses[0].definitionCn, distractor)
                    distractorIndex += 1
                }
                i += 1
            }
        }
        // The none-of-the-above slot carries the question's own vocab. When it is the right
        // answer, the bind code can reveal the real word.
        answerVList[3] = Pair("以上3个都不对", vocab)
        for (pair in answerVList) {
            itemVList.add(
                Item(
                    pair.first,
                    pair.second,
                    Status.NORMAL
                )
            )
        }
        // setItems resets the adapter list and redraws every row, so stale statuses from the
        // previous question disappear.
        mAdapter.setItems(itemVList)
        mAdapter.setListener(object : OnAnswerClickListener {
            override fun onAnswerClick(i: Int) {
                // Only the first tap per question counts. setData clears the flag for the next
                // question.
                if (answered) {
                    return
                }
                answered = true
                // noneOfAbove is true when the correct answer is the fixed last option. Every
                // event callback receives it.
                val noneOfAbove = correctIndex == 3
                // On a correct tap only that row turns RIGHT. On a wrong tap, the tapped row turns
                // WRONG and the correct row turns RIGHT, so the learner sees both.
                if (i == correctIndex) mAdapter.updateItemStatus(
                    i,
                    Status.RIGHT
                ).also {
                    eventListener?.onCorrect(noneOfAbove)
                } else {
                    // With four entries, size - 1 is 3, so a wrong tap on the none-of-the-above
                    // row fires onLastChoiceWrong, and a wrong tap on rows 0..2 fires
                    // onOtherChoiceWrong.
                    if (i == answerVList.size - 1) mAdapter.updateItemStatus(i, Status.WRONG)
                        .also { mAdapter.updateItemStatus(correctIndex, Status.RIGHT) }
                        .also {
                            eventListener?.onLastChoiceWrong(
                                noneOfAbove
                            )
                        }
                    else mAdapter.updateItemStatus(i, Status.WRONG)
                        .also { mAdapter.updateItemStatus(correctIndex, Status.RIGHT) }
                        .also {
                            eventListener?.onOtherChoiceWrong(
                                noneOfAbove
                            )
                        }
                }
                val choices = ArrayList<String>()
                for (pair in answerVList) {
                    choices.add(pair.first)
                }
                // Candidate words are taken from wordsVList, whose entries match answer slots by
                // index. It must therefore hold entries at both i and correctIndex.
                val candidates = ArrayList<String>()
                for (pair in wordsVList) {
                    candidates.add(pair.first)
                }
                // vocab must be non-null by this point.
                eventListener?.onAnswerSelected(
                    vocab!!.word,
                    candidates, candidates[i], candidates[correctIndex]
                )
            }
        })
    }

    /**
     * distractorsEnabled is read only in setData, so it takes effect on the next question.
     * showAnswer is read at each bind, so it takes effect on the next rebind.
     */
    override fun setNavigationEnabled(distractors: Boolean, showAnswer: Boolean) {
        this.distractorsEnabled = distractors
        this.showAnswer = showAnswer
    }

    override fun reset() {
    }

    override fun setOnEventListener(listener: VocabWidgetView.OnEventListener?) {
        this.eventListener = listener
    }

    /**
     * Returns the widget itself for the host to add to its layout.
     */
    override fun getView(): View {
        return this
    }

    /**
     * An inner class, so bindings read the current showAnswer of the enclosing view.
     */
    private inner class AnswerAdapter(private val context: Context) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Owns a copy of the items. Row statuses are changed only through updateItemStatus.
         */
        private val items = mutableListOf<Item>()
        private var listener: OnAnswerClickListener? = null

        /**
         * 取一个有 context 的词义进行展示
         */
        private fun buildSenseSummary(senses: List<SenseData>): Pair<String, String>? {
            // Returns null only when senses is empty, because every sense lands in some
            // part-of-speech group. Otherwise it returns the first group as (pos, definitions
            // joined by "；").
            val results = mutableListOf<Pair<String, String>>()
            if (senses.isNotEmpty()) {
                // 按词性归类，有例句的义项排在前面
                val posSenseMap = mutableMapOf<String, MutableList<SenseData>>()
                // The senses are split first so that, when the groups are built below, senses with
                // example ids join their group ahead of the rest.
                val hasExample = mutableListOf<SenseData>()
                val noContent = mutableListOf<SenseData>()
                senses.forEach { item ->
                    val hasEx = item.extExampleIds?.isNotEmpty()
                    if (hasEx == true) {
                        hasExample.add(item)
                    } else {
                        noContent.add(item)
                    }
                }
                // mutableMapOf keeps insertion order. Parts of speech that have a sense with an
                // example therefore come first, which decides which group results[0] returns.
                hasExample.forEach { item ->
                    val posSenses = posSenseMap[item.pos] ?: run {
                        val values = mutableListOf<SenseData>()
                        posSenseMap[item.pos] = values
                        values
                    }
                    posSenses.add(item)
                }
                noContent.forEach { item ->
                    val posSenses = posSenseMap[item.pos] ?: run {
                        val values = mutableListOf<SenseData>()
                        posSenseMap[item.pos] = values
                        values
                    }
                    posSenses.add(item)
                }
                // Example: senses n:"A" (no example), v:"B" (example), n:"C" (example) give the
                // groups v=[B] and n=[C, A]. The summary is then ("v", "B").
                posSenseMap.forEach { (pos, sense) ->
                    val definition = StringBuilder()
                    sense.forEachIndexed { index, s ->
                        definition.append(s.definitionCn)
                        if (index < sense.size - 1) {
                            definition.append("；")
                        }
                    }
                    results.add(Pair(pos, definition.toString()))
                }
            }
            return if (results.isEmpty()) null else results[0]
        }

        /**
         * The annotation and the trackViewOnClick call in the bind record the tap with the Sensors
         * Analytics SDK. The answer logic runs in the listener installed by setData.
         */
        @SensorsDataInstrumented
        private fun onItemClicked(i: Int, view: View) {
            listener?.onAnswerClick(i)
        }

        /**
         * Rows are recycled, so every path sets the visibility of the views it uses and the
         * background and status icon. Otherwise settings from an earlier binding would leak into
         * this row.
         */
        override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            val item = items[i]
            // Rows with no vocab, and the none-of-the-above row, are drawn as plain text.
            val isInvalid = items[i].vocab == null
            // isNoneAbove and isNotSure match the rows by their exact label text.
            val isNoneAbove = items[i].content == "以上3个都不对"
            val isNotSure = items[i].content == "不确定"
            // Quiz layout. The phonetic view shows a part of speech, and the sense view shows a
            // definition.
            if (!showAnswer) {
                if (isInvalid || isNoneAbove) {
                    holder.mTvWord.visibility = View.GONE
                    holder.mTvPhonetic.visibility = View.GONE
                    holder.mTvSense.visibility = VISIBLE
                    holder.mTvSense.text = items[i].content
                    holder.mTvSense.setTextColor(
                        ContextCompat.getColor(
                            context, WordsWidgetColors.biz_words_widget_color_666666_999999
                        )
                    )
                    holder.mTvSense.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize.toFloat())
                } else {
                    // In this layout the word stays hidden for NORMAL rows and is revealed only
                    // once the row is RIGHT or WRONG.
                    holder.mTvWord.visibility = VISIBLE
                    holder.mTvPhonetic.visibility = VISIBLE

                    holder.mTvWord.text = items[i].vocab!!.word
                    val senses = items[i].vocab!!.senses
                    // Falls back to the first raw sense when no summary is built.
                    val summary = buildSenseSummary(senses)
                    holder.mTvSense.visibility = VISIBLE
                    if (summary == null) {
                        items[i].vocab!!.senses?.apply {
                            holder.mTvPhonetic.text = this[0].pos
                            holder.mTvSense.text = this[0].definitionCn
                        }
                    } else {
                        holder.mTvPhonetic.text = summary.first
                        holder.mTvSense.text = summary.second
                    }
                    when (item.status) {
                        Status.RIGHT -> {
                            holder.mTvWord.visibility = VISIBLE
                            holder.mTvSense.setTextColor(
                                ContextCompat.getColor(
                                    context, WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.mTvSense.setTextSize(TypedValue.COMPLEX_UNIT_PX, highlightTextSize.toFloat())
                        }
                        Status.WRONG -> {
                            holder.mTvWord.visibility = VISIBLE
                            holder.mTvSense.setTextColor(
                                ContextCompat.getColor(
                                    context, WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.mTvSense.setTextSize(TypedValue.COMPLEX_UNIT_PX, highlightTextSize.toFloat())
                        }
                        Status.NORMAL -> {
                            holder.mTvWord.visibility = View.GONE
                            holder.mTvSense.setTextColor(
                                ContextCompat.getColor(
                                    context, WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.mTvSense.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize.toFloat())
                        }
                    }
                }
                // This second pass sets the background and icon for every row kind, including the
                // plain-text rows skipped above.
                when (item.status) {
                    Status.RIGHT -> {
                        holder.mIvStatus.visibility = VISIBLE
                        holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_correct_v2)
                        holder.mIvStatus.setImageResource(WordsTestDrawables.biz_words_test_icon_answer_right_v2)

                        // The none-of-the-above row was drawn as text. When it is the answer, it
                        // switches to show the question's word and first sense.
                        if (isNoneAbove) {
                            holder.mTvWord.visibility = VISIBLE
                            holder.mTvPhonetic.visibility = VISIBLE
                            holder.mTvWord.text = items[i].vocab!!.word
                            holder.mTvSense.setTextColor(
                                ContextCompat.getColor(
                                    context, WordsWidgetColors.biz_words_widget_color_666666_999999
                                )
                            )
                            holder.mTvSense.setTextSize(TypedValue.COMPLEX_UNIT_PX, highlightTextSize.toFloat())
                            items[i].vocab!!.senses?.apply {
                                holder.mTvPhonetic.text = this[0].pos
                                holder.mTvSense.text = this[0].definitionCn
                            }
                        }
                    }
                    Status.WRONG -> {
                        holder.mIvStatus.visibility = VISIBLE
                        holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_incorrect)
                        holder.mIvStatus.setImageResource(WordsTestDrawables.biz_words_test_icon_answer_error)
                    }
                    Status.NORMAL -> {
                        holder.mIvStatus.visibility = View.GONE
                        if (isNotSure) {
                            holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_not_sure)
                        } else {
                            holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_normal)
                        }
                    }
                }
            } else if (showAnswer) {
                // Review layout. The word view shows the row's label, and its part of speech and
                // sense are filled but stay hidden unless the status below shows them.
                holder.mTvPhonetic.visibility = View.GONE
                holder.mTvSense.visibility = View.GONE
                holder.mTvWord.visibility = VISIBLE
                holder.mTvWord.text = items[i].content

                // If vocab or senses is null, the phonetic and sense text from the earlier binding
                // stays in place. It is still hidden, though, unless the status shows it.
                items[i].vocab?.senses?.apply {
                    holder.mTvPhonetic.text = this[0].pos
                    holder.mTvSense.text = this[0].definitionCn
                }
                when (item.status) {
                    Status.RIGHT -> {
                        holder.mIvStatus.visibility = VISIBLE
                        holder.mTvPhonetic.visibility = VISIBLE
                        holder.mTvSense.visibility = VISIBLE
                        holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_correct_v2)
                        holder.mIvStatus.setImageResource(WordsTestDrawables.biz_words_test_icon_answer_right_v2)

                        // For the right none-of-the-above row, the label is replaced by the real
                        // word.
                        if (isNoneAbove) {
                            holder.mTvWord.text = items[i].vocab!!.word
                        }
                    }
                    Status.WRONG -> {
                        // The none-of-the-above and not-sure rows have no own sense to show when
                        // wrong.
                        if (isNoneAbove || isNotSure) {
                            holder.mTvPhonetic.visibility = View.GONE
                            holder.mTvSense.visibility = View.GONE
                        } else {
                            holder.mTvPhonetic.visibility = VISIBLE
                            holder.mTvSense.visibility = VISIBLE
                        }
                        holder.mIvStatus.visibility = VISIBLE
                        holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_incorrect)
                        holder.mIvStatus.setImageResource(WordsTestDrawables.biz_words_test_icon_answer_error)
                    }
                    Status.NORMAL -> {
                        holder.mIvStatus.visibility = View.GONE
                        if (isNotSure) {
                            holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_not_sure)
                        } else {
                            holder.mAnswerRoot.setBackgroundResource(WordsTestDrawables.biz_words_test_bg_answer_normal)
                        }
                    }
                }
            }
            // The listener captures the bind position i. That stays correct because items are only
            // replaced as a whole or changed in place, never inserted or removed.
            holder.itemView.setOnClickListener { view ->
                onItemClicked(i, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val resourceId = WordsTestLayoutIds.biz_words_test_view_answer_v3
            // The row is inflated against the parent with attachToRoot false, because the
            // RecyclerView attaches it later.
            val itemView = LayoutInflater.from(context).inflate(
                resourceId, parent, false
            )
            return ViewHolder(itemView)
        }

        fun setItems(dataList: List<Item>) {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setListener(listener: OnAnswerClickListener) {
            this.listener = listener
        }

        /**
         * Mutates the stored Item and rebinds only that row, so onBindViewHolder picks up the new
         * status.
         */
        fun updateItemStatus(i: Int, status_: Status) {
            items[i].status = status_
            notifyItemChanged(i)
        }
    }

    /**
     * Each view is looked up once on first access and then cached. requireViewById throws if the
     * layout lacks the id.
     */
    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvWord by lazy { itemView.requireViewById<TextView>(ViewIds.tv_word) }
        val mTvPhonetic by lazy { itemView.requireViewById<TextView>(ViewIds.tv_phonetic) }
        val mTvSense by lazy { itemView.requireViewById<TextView>(ViewIds.tv_sense) }
        val mIvStatus by lazy { itemView.requireViewById<ImageView>(ViewIds.iv_status) }
        val mAnswerRoot by lazy { itemView.requireViewById<View>(ViewIds.answer_root) }
    }

    /**
     * status is var so updateItemStatus can change a row without replacing the Item.
     */
    private data class Item(
        val content: String,
        val vocab: VocabData?,
        var status: Status
    )
}

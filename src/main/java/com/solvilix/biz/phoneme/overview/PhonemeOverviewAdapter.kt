/*
 * Builds the phoneme overview list for a RecyclerView by flattening units and their lessons into
 * typed rows: one progress header, one guide card, then each unit's header followed by that unit's
 * lessons. setData fills items and rebinds everything. getItemViewType maps each row class to 0–3,
 * and onCreateViewHolder and onBindViewHolder rely on that same mapping when they inflate layouts
 * and cast holders. A lesson counts as completed only when its status is 1, and clicks reach the
 * single listener with a unit index, a lesson index counted across all units, and the lesson.
 */
package com.solvilix.biz.phoneme.overview

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvilix.biz.phoneme.R
import com.solvilix.biz.phoneme.data.model.GuideModel
import com.solvilix.biz.phoneme.data.model.Lesson
import com.solvilix.biz.phoneme.data.model.Phoneme
import com.solvilix.biz.phoneme.data.model.Unit
import com.solvilix.biz.phoneme.widget.AudioBubbleView

class PhonemeOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order as setData builds them; adapter positions index straight into this
     * list.
     */
    private val items = mutableListOf<OverviewItem>()
    /**
     * Called with (unitIdx, lessonIdx, lesson); while null, taps on guide and lesson rows do
     * nothing.
     */
    private var onLessonClick: ((Int, Int, Lesson?) -> kotlin.Unit)? = null

    sealed class OverviewItem {
        data class ProgressHeader(
            val completedCount: Int,
            val totalCount: Int,
            val isAllDone: Boolean
        ) : OverviewItem()

        data class Guide(val guide: GuideModel) : OverviewItem()

        data class UnitHeader(
            val unit: Unit,
            val showCategory: Boolean
        ) : OverviewItem()

        /**
         * lessonIdx is the lesson's position across all units, not within its unit; unitAllDone is
         * the same value for every lesson of one unit.
         */
        data class LessonItem(
            val lesson: Lesson,
            val unitIdx: Int,
            val lessonIdx: Int,
            val isFirstInUnit: Boolean,
            val isLastInUnit: Boolean,
            val unitAllDone: Boolean
        ) : OverviewItem()
    }

    /**
     * Click handlers read this field when the tap happens, so a new listener works on rows that
     * are already bound.
     */
    fun setOnLessonClickListener(listener: ((Int, Int, Lesson?) -> kotlin.Unit)?) {
        onLessonClick = listener
    }

    companion object {
    }

    /**
     * Replaces every row. The order is the progress header, the guide, then for each unit its
     * header and lessons, and the view types in getItemViewType follow this order.
     */
    fun setData(units: List<Unit>, guide: GuideModel) {
        items.clear()

        val allLessons = units.flatMap { it.lessons }
        val completedCount = allLessons.count { it.status == 1 }
        val totalCount = allLessons.size
        // An empty lesson list gives isAllDone false, so the congratulation message never shows
        // with zero lessons.
        val isAllDone = allLessons.isNotEmpty() && allLessons.all { it.status == 1 }

        items.add(
            OverviewItem.ProgressHeader(
                completedCount = completedCount,
                totalCount = totalCount,
                isAllDone = isAllDone
            )
        )

        items.add(OverviewItem.Guide(guide))

        // Starting from null makes the first unit always show its category label.
        var lastCategory: String? = null
        var globalLessonOffset = 0

        units.forEachIndexed { unitIndex, unit ->
            val category = if (unit.title.contains("元音")) "元音" else "辅音"
            val showCategory = category != lastCategory
            lastCategory = category

            items.add(
                OverviewItem.UnitHeader(unit = unit, showCategory = showCategory)
            )

            // False for a unit with no lessons, which then keeps the locked decorator if it ever
            // gets one.
            val unitAllDone = unit.lessons.isNotEmpty() && unit.lessons.all { it.status == 1 }

            unit.lessons.forEachIndexed { initialIndex, lesson ->
                items.add(
                    OverviewItem.LessonItem(
                        lesson = lesson,
                        unitIdx = unitIndex,
                        lessonIdx = globalLessonOffset + initialIndex,
                        isFirstInUnit = initialIndex == 0,
                        isLastInUnit = initialIndex == unit.lessons.size - 1,
                        unitAllDone = unitAllDone
                    )
                )
            }
            // Running offset that makes lessonIdx global; with units of 3 and 2 lessons, the
            // second unit's lessons get indices 3 and 4.
            globalLessonOffset += unit.lessons.size
        }

        // Full rebind, since the list is rebuilt from scratch rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These numbers must stay in step with the branches in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OverviewItem.ProgressHeader -> 0
            is OverviewItem.Guide -> 1
            is OverviewItem.UnitHeader -> 2
            is OverviewItem.LessonItem -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is OverviewItem.ProgressHeader -> {
                val vh = holder as ProgressViewHolder
                val completed = item.completedCount
                val total = item.totalCount
                // Clamped so that a completed count above the total can never give a negative
                // weight or label.
                val remaining = (total - completed).coerceAtLeast(0)

                vh.audioBubble.showText(buildProgressMessage(item.isAllDone))

                // The counts are used directly as layout weights, so 3 done and 7 left split the
                // bar and the labels 3:7.
                val completedWeight = completed.toFloat()
                val remainingWeight = remaining.toFloat()
                vh.doneSegment.setWeight(completedWeight)
                vh.todoSegment.setWeight(remainingWeight)
                vh.doneSegment.visibility =
                    if (completed > 0) View.VISIBLE else View.GONE

                vh.progressStart.setWeight(completedWeight)
                vh.progressEnd.setWeight(remainingWeight)

                vh.progressStart.text = "${completed}课"
                vh.progressEnd.text = "${remaining}课"

                // INVISIBLE rather than GONE hides a zero-count label while the view stays in the
                // layout.
                vh.progressStart.visibility =
                    if (completed > 0) View.VISIBLE else View.INVISIBLE
                vh.progressEnd.visibility =
                    if (remaining > 0) View.VISIBLE else View.INVISIBLE
            }

            is OverviewItem.Guide -> {
                // The guide row reports (0, 0, null), so the listener has to accept a null lesson.
                holder.itemView.setOnClickListener {
                    onLessonClick?.invoke(0, 0, null)
                }
            }

            is OverviewItem.UnitHeader -> {
                val vh = holder as UnitHeaderViewHolder
                // Same title rule as setData, so the label matches the grouping that set
                // showCategory.
                val category = if (item.unit.title.contains("元音")) "元音" else "辅音"
                vh.categoryView.text = category
                vh.categoryView.visibility =
                    if (item.showCategory) View.VISIBLE else View.GONE
                vh.titleView.text = item.unit.title
            }

            is OverviewItem.LessonItem -> {
                val vh = holder as LessonViewHolder
                val lesson = item.lesson
                val isCompleted = lesson.status == 1

                // Set again on every bind because holders are recycled between lessons.
                holder.itemView.setOnClickListener {
                    onLessonClick?.invoke(item.unitIdx, item.lessonIdx, lesson)
                }

                // Phoneme views are rebuilt on each bind from the lesson's current phonemes.
                addPhonemes(vh.phonemesContainer, lesson.phonemes)

                vh.statusIcon.setImageResource(
                    if (isCompleted) R.drawable.phoneme_lesson_done else R.drawable.phoneme_lesson_todo
                )

                // Only the first lesson of a unit shows the decorator, which is unlocked only when
                // the whole unit is done.
                vh.railDecorator.visibility =
                    if (item.isFirstInUnit) View.VISIBLE else View.GONE
                if (item.isFirstInUnit) {
                    vh.railDecorator.setImageResource(
                        if (item.unitAllDone) R.drawable.phoneme_catalogue_decorator
                        else R.drawable.phoneme_catalogue_decorator_locked
                    )
                }

                // The rail line above is hidden on a unit's first lesson and the line below on its
                // last, so a one-lesson unit hides both.
                vh.railTopLine.visibility =
                    if (item.isFirstInUnit) View.INVISIBLE else View.VISIBLE
                vh.railGap.visibility =
                    if (item.isFirstInUnit) View.INVISIBLE else View.VISIBLE

                vh.railMarginLine.visibility =
                    if (item.isLastInUnit) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                ProgressViewHolder(
                    inflater.inflate(
                        R.layout.phoneme_item_overview_progress_header,
                        parent,
                        false
                    )
                )
            }

            1 -> {
                GuideViewHolder(
                    inflater.inflate(
                        R.layout.phoneme_item_overview_guide_lesson,
                        parent,
                        false
                    )
                )
            }

            2 -> {
                UnitHeaderViewHolder(
                    inflater.inflate(
                        R.layout.phoneme_item_overview_unit_header,
                        parent,
                        false
                    )
                )
            }

            3 -> {
                LessonViewHolder(
                    inflater.inflate(
                        R.layout.phoneme_item_overview_lesson,
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Reached only if getItemViewType returns a value outside 0–3.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    /**
     * requireViewById throws as soon as a layout lacks one of these ids, so a mismatched layout
     * fails at creation time.
     */
    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val audioBubble: AudioBubbleView = itemView.requireViewById(R.id.audio_bubble)

        val doneSegment: View = itemView.requireViewById(R.id.progress_done_segment)

        val todoSegment: View = itemView.requireViewById(R.id.progress_todo_segment)

        val progressStart: TextView = itemView.requireViewById(R.id.tv_progress_start)

        val progressEnd: TextView = itemView.requireViewById(R.id.tv_progress_end)
    }

    class GuideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.requireViewById(R.id.tv_guide_title)
    }

    class UnitHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryView: TextView = view.requireViewById(R.id.tv_unit_category)
        val titleView: TextView = view.requireViewById(R.id.tv_unit_title)
    }

    class LessonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val phonemesContainer: LinearLayout = view.requireViewById(R.id.phonemes_container)
        val statusIcon: ImageView = view.requireViewById(R.id.iv_status)
        val railDecorator: ImageView = view.requireViewById(R.id.rail_decorator)
        val railTopLine: View = view.requireViewById(R.id.rail_top_line)
        val railGap: View = view.requireViewById(R.id.rail_gap)
        val railMarginLine: View = view.requireViewById(R.id.rail_margin_line)
    }

    /**
     * Clears views left from a recycled row, then puts an "&" separator between neighbours; three
     * phonemes give five children: p & p & p.
     */
    private fun addPhonemes(container: LinearLayout, phonemes: List<Phoneme>) {
        container.removeAllViews()
        if (phonemes.isEmpty()) {
            return
        }

        phonemes.forEachIndexed { index, phoneme ->
            container.addView(createPhonemeView(container, phoneme))
            if (index < phonemes.size - 1) {
                container.addView(createSeparator(container))
            }
        }
    }

    /**
     * Separator whose 15dp side padding is converted to pixels with the screen density; at density
     * 2 that is 30px per side.
     */
    private fun createSeparator(parent: ViewGroup): View {
        val context = parent.context
        return TextView(context).apply {
            text = "&"
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textsize12)
            )
            setTextColor(Color.parseColor("#BDBDBD"))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            val horizontalPadding = (15 * context.resources.displayMetrics.density).toInt()
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
    }

    /**
     * Vertical pair with the phoneme's content in bold above its titleWord.
     */
    private fun createPhonemeView(parent: ViewGroup, phoneme: Phoneme): View {
        val context = parent.context
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        val textView = TextView(context).apply {
            text = phoneme.content
            // COMPLEX_UNIT_PX because getDimension already returns pixels; a plain setTextSize
            // would treat the value as sp and scale it again.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textsize18)
            )
            // Passing the current typeface keeps its family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Color.BLACK)
        }

        val subTextView = TextView(context).apply {
            text = phoneme.titleWord
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textsize13)
            )
            setTextColor(Color.parseColor("#99B1B1"))
        }

        container.addView(textView)
        container.addView(subTextView)

        return container
    }

    /**
     * Assumes the view sits in a LinearLayout, because the cast throws otherwise; assigning
     * layoutParams back triggers a new layout pass.
     */
    private fun View.setWeight(weight: Float) {
        val lp = this.layoutParams as LinearLayout.LayoutParams
        lp.weight = weight
        this.layoutParams = lp
    }

    /**
     * 根据全部课程完成状态，构建展示在音频气泡中的进度 CharSequence。
     * - 全部完成：混合样式消息，"熟能生巧" 文字颜色 #35BCBC、加粗。
     * - 进行中：普通文本。
     */
    private fun buildProgressMessage(isAllDone: Boolean): CharSequence {
        if (!isAllDone) {
            return "仔细学习每个发音技巧"
        }
        val builder = SpannableStringBuilder()
        builder.append("Congratulations! 你真棒，学完全部课程别忘了多复习，")
        // Span bounds come from the builder's length before and after the append, so they stay
        // right if the opening sentence changes.
        val skilledTextStart = builder.length
        builder.append("熟能生巧")
        val skilledTextEnd = builder.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the later "哦~" from taking on the colour or bold style.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#35BCBC")),
            skilledTextStart,
            skilledTextEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            skilledTextStart,
            skilledTextEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append("哦~")
        return builder
    }
}

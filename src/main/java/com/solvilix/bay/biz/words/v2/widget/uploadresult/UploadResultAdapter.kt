/*
 * Renders a flat list of result rows in a RecyclerView: section titles, cards with a candidate
 * word, and cards with no match. The caller replaces the whole list through setItems.
 * getItemViewType maps each row to one of three view-type constants, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder back by the same row type, so these
 * three methods must stay in step. Taps on a card's modify or adopt label go to the onEdit and
 * onAdopt callbacks with the bound UploadCard; the adapter itself never changes a card.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.bay.biz.words.v2.widget.databinding.BizWordsWidgetItemUploadResultFailedBinding
import com.solvilix.bay.biz.words.v2.widget.databinding.BizWordsWidgetItemUploadResultSectionBinding
import com.solvilix.bay.biz.words.v2.widget.databinding.BizWordsWidgetItemUploadResultSuggestionBinding
import words.widget.res.WordsWidgetColors

/**
 * 上传结果页列表适配器。
 *
 * 支持三种 ViewType：
 * - [VIEW_TYPE_SECTION]：分区标题
 * - [VIEW_TYPE_SUGGESTION]：有联想候选词的正常结果卡
 * - [VIEW_TYPE_FAILED]：无匹配结果的错误卡
 */
internal class UploadResultAdapter(
    private val onAdopt: (UploadCard) -> Unit,
    private val onEdit: (UploadCard) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing rows, owned by the adapter and changed only through setItems, so the positions
     * RecyclerView sees match this list.
     */
    private val items: MutableList<ResultItem> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the three ResultItem subtypes, so each row maps to exactly
        // one of the constants below.
        return when (items[position]) {
            is ResultItem.SectionItem -> VIEW_TYPE_SECTION
            is ResultItem.SuggestionItem -> VIEW_TYPE_SUGGESTION
            is ResultItem.FailedItem -> VIEW_TYPE_FAILED
        }
    }

    /**
     * Replaces every row and redraws the whole list without per-item animations; passing an empty
     * list clears it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ResultItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than section or suggestion falls to the failed layout, which matches the
        // only remaining constant, VIEW_TYPE_FAILED.
        return when (viewType) {
            VIEW_TYPE_SECTION -> SectionViewHolder(
                BizWordsWidgetItemUploadResultSectionBinding.inflate(inflater, parent, false),
            )
            VIEW_TYPE_SUGGESTION -> SuggestionViewHolder(
                BizWordsWidgetItemUploadResultSuggestionBinding.inflate(inflater, parent, false),
            )
            else -> FailedViewHolder(
                BizWordsWidgetItemUploadResultFailedBinding.inflate(inflater, parent, false),
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold only because this holder was created for the view type that
        // getItemViewType returned for this same position.
        when (val item = items[position]) {
            is ResultItem.SectionItem -> {
                (holder as SectionViewHolder).binding.tvSection.text = item.title
            }
            is ResultItem.SuggestionItem -> {
                bindSuggestionItem(holder as SuggestionViewHolder, item.card)
            }
            is ResultItem.FailedItem -> {
                bindFailedItem(holder as FailedViewHolder, item.card)
            }
        }
    }

    // ── ViewHolder ─────────────────────────────────────────────────────────────────────────────────────────

    private class SectionViewHolder(
        val binding: BizWordsWidgetItemUploadResultSectionBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    private class SuggestionViewHolder(
        val binding: BizWordsWidgetItemUploadResultSuggestionBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    private class FailedViewHolder(
        val binding: BizWordsWidgetItemUploadResultFailedBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    // ── 绑定逻辑 ─────────────────────────────────────────────────────────────────────────────────────────

    private fun bindSuggestionItem(holder: SuggestionViewHolder, card: UploadCard) {
        val b = holder.binding
        /**
         * Holders are recycled, so every text, visibility and listener is set again on each bind
         * to replace whatever the previous card left behind.
         */
        b.tvText.text = buildDiffText(b, card.original, card.target)

        /**
         * An adopted card hides both action labels and shows only the adopted marker; any other
         * action shows modify and adopt.
         */
        val isAdopted = card.action == CardAction.ADOPTED
        b.tvModify.isVisible = !isAdopted
        b.tvAdopt.isVisible = !isAdopted
        b.tvAdopted.isVisible = isAdopted

        /**
         * The lambdas capture the card object bound now, so a callback receives that instance
         * rather than a copy.
         */
        b.tvModify.setOnClickListener { onEdit(card) }
        b.tvAdopt.setOnClickListener { onAdopt(card) }
    }

    private fun bindFailedItem(holder: FailedViewHolder, card: UploadCard) {
        val b = holder.binding
        b.tvWord.text = card.original
        b.tvModify.setOnClickListener { onEdit(card) }
    }

    /**
     * 构建卡片标题文本（diff 样式）。
     *
     * @param binding 卡片 binding，用于获取 Context 和资源。
     * @param original 原始文本。
     * @param target 候选词。
     * @return 富文本 Spannable。
     */
    private fun buildDiffText(
        binding: BizWordsWidgetItemUploadResultSuggestionBinding,
        original: String,
        target: String,
    ): CharSequence {
        val context = binding.root.context
        // The primary color is used in both branches: for the whole target when the words match,
        // and for the original text when they differ.
        val textPrimary = ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_333333_f5f5f5)

        // 原文与候选词相同（忽略大小写）：候选词整段使用主色
        if (original.equals(target, ignoreCase = true)) {
            // When the words match ignoring case, only the target is shown; for example, original
            // "Apple" and target "apple" display just "apple" in the primary color.
            val sb = SpannableStringBuilder(target)
            sb.setSpan(
                ForegroundColorSpan(textPrimary),
                0,
                sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            return sb
        }

        val textSecondary = ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_666666_999999)
        val textAccent = ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_28bea0)
        // Otherwise three colored runs are appended in order, and each span runs from the builder
        // length before its append to the length after it.
        val sb = SpannableStringBuilder()

        // 原文（主色）
        sb.append(original)
        sb.setSpan(ForegroundColorSpan(textPrimary), 0, original.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 箭头（次要色）
        val arrowStart = sb.length
        sb.append("  →  ")
        sb.setSpan(ForegroundColorSpan(textSecondary), arrowStart, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 候选词（强调色）
        val targetStart = sb.length
        sb.append(target)
        sb.setSpan(ForegroundColorSpan(textAccent), targetStart, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Example: original "colour" and target "color" give "colour  →  color", 16 chars, with
        // primary over 0–6, secondary over the five-char arrow at 6–11, and accent over 11–16.
        return sb
    }

    companion object {
        private const val VIEW_TYPE_SECTION = 0
        private const val VIEW_TYPE_SUGGESTION = 1
        private const val VIEW_TYPE_FAILED = 2
    }
}

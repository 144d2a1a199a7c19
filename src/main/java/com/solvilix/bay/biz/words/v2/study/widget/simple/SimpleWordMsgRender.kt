/*
 * Renders one row of a word prediction list: a selectable word, its relation tag and a check icon,
 * with grey struck-through text and no icon when the row can't be changed. buildItems turns a
 * prediction into rows and seeds the selection lists held in the companion object. Each icon tap
 * moves the row's vocab id between the selected and unselected lists and flips the row's own flag.
 * Callers then read getSelectedIds and getUnselectedIds. These lists are static, so they hold the
 * state of only the most recently built prediction, and buildItems must run before rows are bound.
 */
package com.solvilix.bay.biz.words.v2.study.widget.simple

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudySimpleWordItemBinding
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class SimpleWordMsgRender(binding: BizWordsStudySimpleWordItemBinding) :
    BaseRenderer<BizWordsStudySimpleWordItemBinding, SimpleWordMsgRender.SenseItemData>(binding) {

    override fun bind(data: SenseItemData) {

        // The icon follows the row's own isSelected flag, not the companion lists.
        if (data.isSelected) {
            binding.ivSimpleWordSelectItem.setImageResource(app.res5.StudyDrawableIds.biz_words_study_simple_word_item_selected)
        } else {
            binding.ivSimpleWordSelectItem.setImageResource(app.res5.StudyDrawableIds.biz_words_study_simple_word_item_unselected)
        }

        if (data.isEnableModify) {
            binding.tvSimpleWord.setTextColor(
                ContextCompat.getColor(
                    this@SimpleWordMsgRender.context,
                    words.widget.res.WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
            // ANDing with the inverted flag clears only the strike-through bit and keeps every
            // other paint flag, so a view that was earlier struck through by the else branch is
            // drawn plainly again.
            binding.tvSimpleWord.paintFlags =
                binding.tvSimpleWord.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.ivSimpleWordSelectItem.visibility = View.VISIBLE
        } else {
            binding.tvSimpleWord.setTextColor(
                ContextCompat.getColor(
                    this@SimpleWordMsgRender.context,
                    app.res5.StudyColorIds.biz_words_study_color_CCCCCC_888888
                )
            )
            binding.tvSimpleWord.paintFlags =
                binding.tvSimpleWord.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // With the icon gone, a row that can't be modified can't be toggled either.
            binding.ivSimpleWordSelectItem.visibility = View.GONE
        }

        binding.tvSimpleWord.setContent(data.word)
        binding.tvSimpleWord.setWordSelectable(true)
        binding.tvSimpleWordTag.text = data.relation
        // Word taps are forwarded to the callback given to buildItems; when that callback is null,
        // nothing happens.
        binding.tvSimpleWord.setOnWordSelectedListener { v, w ->
            data.wordSelectedCallback?.invoke(v!!, w!!)
        }
        // The list update and icon change are based on the flag before it flips. For example, a
        // selected row calls markUnselected, shows the unselected icon and ends with isSelected
        // false.
        binding.ivSimpleWordSelectItem.setOnClickListener {
            if (data.isSelected) {
                markUnselected(data.vocabId)
                binding.ivSimpleWordSelectItem.setImageResource(app.res5.StudyDrawableIds.biz_words_study_simple_word_item_unselected)
            } else {
                markSelected(data.vocabId)
                binding.ivSimpleWordSelectItem.setImageResource(app.res5.StudyDrawableIds.biz_words_study_simple_word_item_selected)
            }
            data.isSelected = !data.isSelected
        }
    }

    companion object {

        // Selection state shared by all items of the current prediction
        private val allVocabIds = mutableListOf<String>()
        private val selectedVocabIds = mutableListOf<String>()
        private val unselectedVocabIds = mutableListOf<String>()

        /**
         * The tap handler alternates this with markUnselected, so each id moves between the two
         * lists rather than piling up in one.
         */
        fun markSelected(vocabId: String) {
            selectedVocabIds.add(vocabId)
            unselectedVocabIds.remove(vocabId)
        }

        fun markUnselected(vocabId: String) {
            selectedVocabIds.remove(vocabId)
            unselectedVocabIds.add(vocabId)
        }

        /**
         * Returns the backing list itself, so later taps or a later buildItems call change what
         * the caller holds.
         */
        fun getSelectedIds(): List<String> = selectedVocabIds

        fun getUnselectedIds(): List<String> = unselectedVocabIds

        /**
         * Puts every id of the current prediction back into the selected list and empties the
         * unselected list.
         */
        fun reset() {
            selectedVocabIds.clear()
            unselectedVocabIds.clear()
            selectedVocabIds.addAll(allVocabIds)
        }

        fun buildItems(
            data: SimpleWordsApi.SimpleWordPrediction,
            onWordSelected: ((WordSelectionView, String) -> Unit)?
        ) : List<SenseItemData> {
            // All three lists are cleared first so ids from an earlier prediction don't carry
            // over.
            selectedVocabIds.clear()
            unselectedVocabIds.clear()
            allVocabIds.clear()
            return data.vocabs.map {
                allVocabIds.add(it.vocabId)
                // Every id starts as selected, matching the isSelected = true default on each row.
                // For vocabs a and b, this gives all=[a,b], selected=[a,b] and unselected=[].
                selectedVocabIds.add(it.vocabId)
                SenseItemData(
                    it.vocabId,
                    it.vocabContent,
                    it.relation,
                    wordSelectedCallback = onWordSelected,
                )
            }
        }
    }

    /**
     * Rows default to selected and modifiable; the annotation ties this data type to
     * SimpleWordMsgRender.
     */
    @BindRenderer(SimpleWordMsgRender::class)
    data class SenseItemData(
        val vocabId: String,
        val word: String,
        val relation: String,
        var isSelected: Boolean = true,
        var isEnableModify: Boolean = true,
        val wordSelectedCallback: ((WordSelectionView, String) -> Unit)? = null,
    ) : BookItem()
}

/*
 * Binds a collapsible unit header with its name and item count, a checkbox icon and an expand
 * arrow. The checkbox comes from one of two sources. While words is null it uses the stored
 * isChecked flag. Once words is set, the state is derived from the words' isSimple flags as all,
 * some or none. Header and checkbox taps go to callbacks in the data, and the renderer never
 * changes any state itself.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconItemUnitBinding
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleWordUnitRenderer.SimpleWordUnitData
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import app.lexicon.resource.LexiconDrawableIds
import renderer.BaseRenderer
import renderer.BookItem

class UnitItemRenderer(binding: BizWordsLexiconItemUnitBinding) :
    BaseRenderer<BizWordsLexiconItemUnitBinding, UnitItemRenderer.UnitData>(binding) {

    @BindRenderer(UnitItemRenderer::class)
    data class UnitData(
        val index: Int,
        val unitName: String,
        val unitIndex: Int,
        val itemIds: MutableList<String>,
        var words: MutableList<SimpleWordUnitData>?,
        var isExpanded: Boolean,
        val onExpandClick: (UnitData) -> Unit,
        val onCheckboxClick: (UnitData) -> Unit
    ) : BookItem() {
        /**
         * Declared in the body, so it is left out of the data class's equals, hashCode and copy.
         * It is read only while words is null.
         */
        var isChecked: Boolean = false

        /**
         * 检查当前单元的所有单词是否都被选中
         */
        fun isAllWordsSelected(): Boolean {
            // An empty list counts as not all selected, even though all on an empty list is true:
            // words = [] gives false.
            return !words.isNullOrEmpty() && words!!.all { it.isSimple }
        }

        /**
         * 检查当前单元是否部分单词被选中
         */
        fun isPartiallySelected(): Boolean {
            // True only when at least one but not every word is selected. With 2 of 3 selected it
            // is true; with null, empty or all selected it is false.
            return words?.any { it.isSimple } == true && !isAllWordsSelected()
        }
    }

    override fun bindData(data: UnitData) {
        // The count comes from itemIds rather than words, so it is shown before the words load,
        // for example "Unit 1 (20词)".
        binding.tvUnitName.text = "${data.unitName} (${data.itemIds.size}词)"
        if(data.words == null){
            if (data.isChecked) {
                binding.ivCheckbox.setImageResource(LexiconDrawableIds.biz_words_lexicon_mark_selected)
            } else {
                binding.ivCheckbox.setImageResource(LexiconDrawableIds.biz_words_lexicon_mark_unselected)
            }
        }else{
            // 根据单元内单词的选择情况设置复选框状态
            if (data.isAllWordsSelected()) {
                binding.ivCheckbox.setImageResource(LexiconDrawableIds.biz_words_lexicon_mark_selected)
            } else if (data.isPartiallySelected()) {
                binding.ivCheckbox.setImageResource(LexiconDrawableIds.biz_words_lexicon_simple_part_selected)
            } else {
                binding.ivCheckbox.setImageResource(LexiconDrawableIds.biz_words_lexicon_mark_unselected)
            }
        }

        // 设置展开图标的旋转
        if (data.isExpanded) {
            // An 180-degree turn flips the arrow to show that the unit is open.
            binding.ivExpand.rotation = 180f
        } else {
            binding.ivExpand.rotation = 0f
        }

        // 点击头部展开/折叠
        binding.layoutUnitHeader.setOnClickListener {
            data.onExpandClick(data)
        }

        // 点击复选框
        binding.ivCheckbox.setOnClickListener {
            data.onCheckboxClick(data)
        }
    }
}

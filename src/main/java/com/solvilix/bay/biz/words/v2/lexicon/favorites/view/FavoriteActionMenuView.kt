/*
 * A FrameLayout that inflates the favorites action menu and forwards taps on set-task, manage,
 * add, empty-all and three shelter options to one optional listener. The shelter options act as a
 * single-choice group. At construction the selection is seeded from SenseHideSettings, and each
 * shelter tap both reports its type to the listener and redraws the selected icon and
 * accessibility labels locally. Apart from the listener, the view keeps no state; taps made before
 * setListener are dropped.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.lexicon.resource.LexiconDrawableIds
import com.solvilix.bay.biz.words.v2.lexicon.common.SenseHideSettings
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconFavoritesActionMenuBinding

/**
 * 我的收藏操作菜单
 */
class FavoriteActionMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the menu layout becomes this FrameLayout's child
     * and the binding holds its views.
     */
    private val binding: BizWordsLexiconFavoritesActionMenuBinding =
        BizWordsLexiconFavoritesActionMenuBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    /**
     * Stays null until setListener is called; every click handler calls through it with ?. so
     * early taps reach no one.
     */
    private var listener: FavoriteActionMenuListener? = null

    interface FavoriteActionMenuListener {
        /**
         * 点击清空所有
         */
        fun onEmptyAll()

        /**
         * 点击遮挡设置
         * @param shelterType 遮挡类型: 0-不遮挡, 1-遮挡释义, 2-遮挡单词
         */
        fun onShelterSelected(shelterType: Int)

        /**
         * 点击管理
         */
        fun onManage()

        /**
         * 点击新增
         */
        fun onAdd()

        /**
         * 点击设置任务
         */
        fun onSetTask()
    }

    init {
        binding.containerSetTask.setOnClickListener {
            listener?.onSetTask()
        }

        binding.containerManage.setOnClickListener {
            listener?.onManage()
        }

        binding.containerAdd.setOnClickListener {
            listener?.onAdd()
        }

        binding.containerEmptyAll.setOnClickListener {
            listener?.onEmptyAll()
        }

        // Plain labels are set first because updateShelterSelection changes nothing for a saved
        // type other than 0, 1 or 2, and these labels then remain.
        resetShelterIcons()
        updateShelterSelection(SenseHideSettings.getSenseHideType(context))

        binding.shelterNone.setOnClickListener {
            // The listener is told before the local highlight is redrawn, and the view updates
            // itself whether or not a listener is set.
            listener?.onShelterSelected(0)
            updateShelterSelection(0)
        }

        binding.shelterSense.setOnClickListener {
            listener?.onShelterSelected(1)
            updateShelterSelection(1)
        }

        binding.shelterWords.setOnClickListener {
            listener?.onShelterSelected(2)
            updateShelterSelection(2)
        }
    }

    private fun resetShelterIcons() {
        binding.shelterNone.contentDescription = "不遮挡"
        binding.shelterSense.contentDescription = "遮挡释义"
        binding.shelterWords.contentDescription = "遮挡单词"
    }

    /**
     * Each branch resets all labels, then labels one option as selected and gives exactly one icon
     * the selected drawable. For example, 1 selects the sense icon and leaves the none and words
     * icons unselected. Any other value leaves the views unchanged.
     */
    private fun updateShelterSelection(shelterType: Int) {
        when (shelterType) {
            0 -> {
                resetShelterIcons()
                binding.shelterNone.contentDescription = "已选中不遮挡"
                binding.ivNoneSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_selected)
                binding.ivSenseSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_unselected)
                binding.ivWordsSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_unselected)
            }

            1 -> {
                resetShelterIcons()
                binding.shelterSense.contentDescription = "已选中遮挡释义"
                binding.ivNoneSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_unselected)
                binding.ivSenseSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_selected)
                binding.ivWordsSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_unselected)
            }

            2 -> {
                resetShelterIcons()
                binding.shelterWords.contentDescription = "已选中遮挡单词"
                binding.ivNoneSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_unselected)
                binding.ivSenseSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_unselected)
                binding.ivWordsSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_selected)
            }
        }
    }

    fun setListener(listener: FavoriteActionMenuListener) {
        this.listener = listener
    }

    /**
     * The argument is ignored; the shelter display is driven only by clicks and by the saved type
     * read at construction.
     */
    fun setHideSense(hideSense: Boolean) {
        // 不做处理
    }
}

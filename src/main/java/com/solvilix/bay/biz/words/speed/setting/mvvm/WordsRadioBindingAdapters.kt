/*
 * Data-binding adapters that select one radio item in a WordsRadioGroup from a bound value, plus
 * one that toggles view visibility. Each selection adapter first collects the group's
 * WordsRadioItem children in layout order. It then maps the bound value to an index in that list
 * and calls updateSelection(true) on that one item. None of them calls updateSelection(false) on
 * the other items. The mappings differ per attribute, so a layout must order its items to match
 * the adapter it uses.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm

import android.view.View
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData

import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem

object WordsRadioBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["audioTypeChecked"])
    fun setAudioTypeChecked(group: WordsRadioGroup, audioType: LiveData<AudioType>) {
        val radios = mutableListOf<WordsRadioItem>()
        // The range includes childCount. getChildAt returns null at that index and the is-check
        // skips it, so only real WordsRadioItem children are kept, in layout order.
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }
        // Only UK selects the first item. Any other value, including a null LiveData value,
        // selects the second. At least two items are required or the indexing throws.
        if (audioType.value == AudioType.UK) {
            radios[0].updateSelection(true)
        }else{
            radios[1].updateSelection(true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["selectItemOfTwo"])
    fun selectItemOfTwo(group: WordsRadioGroup, position: Int) {
        val radios = mutableListOf<WordsRadioItem>()
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }

        // Positions other than 0 or 1 select nothing.
        when (position) {
            0 -> radios[0].updateSelection(true)
            1 -> radios[1].updateSelection(true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["selectItemOfTwoReversed"])
    fun selectItemOfTwoReversed(group: WordsRadioGroup, position: Int) {
        val radios = mutableListOf<WordsRadioItem>()
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }

        // The mapping is inverted: position 0 selects the second item, and every other position
        // (for example 1 or 5) selects the first.
        when (position) {
            0 -> radios[1].updateSelection(true)
            else -> radios[0].updateSelection(true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["selectItemOfThree"])
    fun selectItemOfThree(group: WordsRadioGroup, position: Int) {
        val radios = mutableListOf<WordsRadioItem>()
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }

        // Position 0 selects the second item and 2 selects the first. Any other value, including
        // 1, selects the third, so the group needs three items.
        when (position) {
            0 -> radios[1].updateSelection(true)
            2 -> radios[0].updateSelection(true)
            else -> radios[2].updateSelection(true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["selectItemOfFourUpper"])
    fun selectItemOfFourUpper(group: WordsRadioGroup, position: Int) {
        val radios = mutableListOf<WordsRadioItem>()
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }

        // Only positions 2 and 3 are handled, selecting the first and second item. Positions 0, 1
        // and others leave the group unchanged.
        when (position) {
            2 -> radios[0].updateSelection(true)
            3 -> radios[1].updateSelection(true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["selectItemOfTwoAlt"])
    fun selectItemOfTwoAlt(group: WordsRadioGroup, position: Int) {
        val radios = mutableListOf<WordsRadioItem>()
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }

        // This is the same mapping as selectItemOfTwo, and other positions select nothing.
        when (position) {
            0 -> radios[0].updateSelection(true)
            1 -> radios[1].updateSelection(true)
        }
    }


    @JvmStatic
    @BindingAdapter(value = ["selectItemOfNestedGroup"])
    fun selectItemOfNestedGroup(group: WordsRadioGroup, position: Int) {
        val radios = mutableListOf<WordsRadioItem>()
        // Looks one level into child ViewGroups, so items wrapped in a container are collected in
        // child order alongside direct items.
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is ViewGroup){
                val vg:ViewGroup = group.getChildAt(index) as ViewGroup
                for (i in 0..vg.childCount) {
                    if (vg.getChildAt(i) is WordsRadioItem) {
                        radios.add(vg.getChildAt(i) as WordsRadioItem)
                    }
                }
            }
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }

        // Position 0 selects the second collected item, 1 the first and 2 the third. Other
        // positions do nothing.
        when (position) {
            0 -> radios[1].updateSelection(true)
            1 -> radios[0].updateSelection(true)
            2 -> radios[2].updateSelection(true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["selectItemOfFour"])
    fun selectItemOfFour(group: WordsRadioGroup, position: Int) {
        val radios = mutableListOf<WordsRadioItem>()
        for (index in 0..group.childCount) {
            if (group.getChildAt(index) is WordsRadioItem) {
                radios.add(group.getChildAt(index) as WordsRadioItem)
            }
        }

        // The mapping is rotated by two: position p selects item (p + 2) mod 4, so 1 selects index
        // 3 and 3 selects index 1.
        when (position) {
            0 -> radios[2].updateSelection(true)
            1 -> radios[3].updateSelection(true)
            2 -> radios[0].updateSelection(true)
            3 -> radios[1].updateSelection(true)
        }
    }

    @JvmStatic
    @BindingAdapter("viewShow")
    fun setViewVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

}

/*
 * Data-binding adapters for WordsSwitch: one sets the checked state directly, and the other maps
 * the bound value to the disabled state.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm

import androidx.databinding.BindingAdapter

import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch

object WordsSwitchBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["checkedS"])
    fun setSwitchChecked(ws: WordsSwitch, checked: Boolean) {
        ws.isChecked = checked
    }

    @JvmStatic
    @BindingAdapter(value = ["checkedInverse"])
    fun setSwitchCheckedInverse(ws: WordsSwitch, checked: Boolean) {
        // True enables the switch and false disables it, while the checked state is left as it is.
        ws.setDisabled(!checked)
    }


}

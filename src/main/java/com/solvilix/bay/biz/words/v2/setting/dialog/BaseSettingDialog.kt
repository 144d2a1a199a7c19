/*
 * Each public show method builds a list of item data from selectItem with a click handler. It then
 * picks a row renderer, through showRadio, showImages or its own factory, and ends in the private
 * show, which sets the layout and adapter and opens the dialog. Click handlers turn the clicked
 * item's content text back into the setting value; the radio and image handlers go through pick.
 * The orientation given at construction decides, for every list, between one row and a vertical
 * list.
 */
package com.solvilix.bay.biz.words.v2.setting.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.bay.biz.words.v2.setting.databinding.BizWordsSettingDialogStudySettingBinding
import com.solvilix.bay.biz.words.v2.setting.databinding.BizWordsSettingImageSwitchSettingItemBinding
import com.solvilix.bay.biz.words.v2.setting.databinding.BizWordsSettingRadioSettingItemBinding
import com.solvilix.bay.biz.words.v2.setting.databinding.BizWordsSettingSwitchSettingItemBinding
import com.solvilix.bay.biz.words.v2.setting.dialog.render.ImageSwitchSettingRender
import com.solvilix.bay.biz.words.v2.setting.dialog.render.RadioSettingRender
import com.solvilix.bay.biz.words.v2.setting.dialog.render.SwitchSettingRender
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.ThemeUtils
import app.nightmode.NightModeManager

/**
 * A bottom dialog that lists the choices of one study setting, marks the one shown on the settings
 * page ([selectItem] is that page's label), and hands the chosen value to the callback. Radio and
 * image choices close the dialog when picked; the night-mode switches leave closing to the caller.
 */
internal class BaseSettingDialog(
    context: Context,
    private val itemType: SettingItemType,
    private val orientation: SettingOrientation,
) : Dialog(context) {

    private val binding = BizWordsSettingDialogStudySettingBinding.inflate(LayoutInflater.from(context))

    /**
     * A transparent window background leaves only the inflated layout visible, docked to the
     * bottom at full width and wrapped height; window may be null, hence let.
     */
    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The index is derived from the clicked item's text, so the labels the items builder sets must
     * match what reviewModeIndexOf maps.
     */
    fun showStudyOrderDialog(selectItem: String, callback: (Int) -> Unit) {
        showRadio(reviewModeItems(selectItem) { pick(callback, reviewModeIndexOf(it.content)) })
    }

    /**
     * Here, and in showCollinsDialog and showLearnBtnModeDialog, the callback gets a Boolean
     * derived from the text, not an index.
     */
    fun showSpellModeDialog(selectItem: String, callback: (Boolean) -> Unit) {
        showRadio(wordFillItems(selectItem) { pick(callback, isSpellingMode(it.content)) })
    }

    fun showAudioTypeDialog(selectItem: String, callback: (AudioType) -> Unit) {
        showRadio(audioRadioItems(selectItem) { pick(callback, audioTypeOf(it.content)) })
    }

    fun showCollinsDialog(selectItem: String, callback: (Boolean) -> Unit) {
        showRadio(bilingualRadioItems(selectItem) { pick(callback, isBilingual(it.content)) })
    }

    fun showHomeModeDialog(selectItem: String, callback: (Int) -> Unit) {
        showImages(homeModeItems(selectItem) { pick(callback, homeModeIndexOf(it.content)) })
    }

    fun showFontStyleDialog(selectItem: String, callback: (Int) -> Unit) {
        showImages(fontItems(selectItem) { pick(callback, fontIndexOf(it.content)) })
    }

    fun showLearnBtnModeDialog(selectItem: String, callback: (Boolean) -> Unit) {
        showImages(buttonModeItems(selectItem) { pick(callback, isSingleButtonMode(it.content)) })
    }

    /**
     * The callback gets (night mode on, follow the system). Turning "follow the system" on or off
     * keeps the mode now shown; switching night mode by hand stops following the system.
     */
    fun showNightModeDialog(selectItem: String, callback: (Boolean, Boolean) -> Unit) {
        // Example: the system is being followed and is dark, and the user turns that switch off;
        // the callback gets (ThemeUtils.isNightMode(), false), which keeps the current look.
        // switchItems must put the follow-system item first, since drop(1) below disables every
        // other item.
        val items = switchItems(selectItem) { data, isChecked ->
            if (data.content == "跟随系统") {
                // The label is compared as a literal, so the follow-system item's content must be
                // exactly this text.
                callback(ThemeUtils.isNightMode(), isChecked)
            } else {
                callback(isChecked, false)
            }
        }
        // Night mode by hand is only offered while the system is not followed.
        items.drop(1).forEach { it.isEnabled = !NightModeManager.isFollowingSystem() }
        show(items) { parent ->
            val itemBinding = BizWordsSettingSwitchSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            Holder(SwitchSettingRender(itemBinding), itemBinding.root)
        }
    }

    /**
     * Dismisses before calling back, so whatever the callback opens or changes happens with this
     * dialog already closing.
     */
    private fun <T> pick(callback: (T) -> Unit, value: T) {
        dismiss()
        callback(value)
    }

    private fun showRadio(items: List<RadioSettingRender.Data>) {
        show(items) { parent ->
            val itemBinding = BizWordsSettingRadioSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            Holder(RadioSettingRender(itemBinding), itemBinding.root)
        }
    }

    private fun showImages(items: List<ImageSwitchSettingRender.Data>) {
        show(items) { parent ->
            val itemBinding = BizWordsSettingImageSwitchSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            Holder(ImageSwitchSettingRender(itemBinding), itemBinding.root)
        }
    }

    private fun <D> show(items: List<D>, create: (ViewGroup) -> Holder<D>) {
        // HORIZONTAL lays the items out as a one-row grid with one span per item; for example,
        // three choices give three spans. An empty list falls back to LinearLayoutManager, because
        // GridLayoutManager rejects a span count below 1.
        binding.rvSetting.layoutManager = if (orientation == SettingOrientation.HORIZONTAL && items.isNotEmpty()) {
            GridLayoutManager(context, items.size)
        } else {
            LinearLayoutManager(context)
        }
        // A new adapter on each call; every row has the same view type, so create builds all the
        // holders.
        binding.rvSetting.adapter = ItemAdapter(items, create)
        // This is the Dialog's own no-argument show, not the private two-argument overload above.
        show()
    }

    /**
     * Keeps the renderer made with the row view so onBindViewHolder can reach it; D ties the
     * holder to the item list of the same type.
     */
    private class Holder<D>(val render: renderer.BaseRenderer<*, D>, root: android.view.View) :
        RecyclerView.ViewHolder(root)

    private class ItemAdapter<D>(
        private val items: List<D>,
        private val create: (ViewGroup) -> Holder<D>,
    ) : RecyclerView.Adapter<Holder<D>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<D> = create(parent)

        override fun onBindViewHolder(holder: Holder<D>, position: Int) {
            holder.render.bindData(items[position])
        }

        override fun getItemCount(): Int = items.size
    }
}

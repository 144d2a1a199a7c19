/*
 * Maps one tree node to the adapter's row model, combining its word data, the user's audio setting
 * and the layout flags passed in from AffixDetailDataManager.buildViewData.
 */
@file:JvmName("AffixViewFactory")

package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

import android.content.Context

import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils

import words.audiosource.AppletAudioProvider
import words.study.affix.AffixAdapter

// 将 TreeData 转换为可视的 ViewModel
fun TreeData.toViewData(
    context: Context,
    collected: Boolean,
    hasBrother: Boolean,
    hasUncle: Boolean,
    depth: Int
): AffixAdapter.ViewModel {
    val id = data.nodeWord.id
    val word = data.nodeWord.word
    // UK pronunciation is used only when the audio setting is UK. Any other setting uses US.
    val prons = if (BdcSettingUtils.getAudioType(context) == AudioType.UK) data.nodeWord.pronunciations.uk else data.nodeWord.pronunciations.us
    val meaning = data.nodeWord.definition
    val suffixAndMeaning = "${data.nodeSuffix.content} ${data.nodeSuffix.meaningCn}"
    val prefixAndMeaning = "${data.nodePrefix.content} ${data.nodePrefix.meaningCn}"

    // The audio key joins id and word, for example affix_12_act for id 12 and word act.
    val audioUrl = AppletAudioProvider.fromAppletWrappers(context, data.nodeWord.audios, "affix_${id}_${word}")
    // A null or empty children list both mean there is nothing to expand. The expand state comes
    // from the first child because toggleChildren flips all siblings together, and it is false
    // when there are no children.
    val hasChild = children?.isNotEmpty() ?: false
    val isChildExpand = children?.firstOrNull()?.isShow ?: false

    val defs = data.nodeWord.definitions
    val posType = data.nodeWord.tagName
    val parentVocab = this.parentVocab
    return AffixAdapter.ViewModel(id, word, prons, meaning, suffixAndMeaning, prefixAndMeaning,
            audioUrl, collected, hasBrother, hasUncle, hasChild, isChildExpand, depth, parentVocab, posType, defs)
}

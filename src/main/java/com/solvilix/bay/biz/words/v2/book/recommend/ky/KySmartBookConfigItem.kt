/*
 * Describes one config question: its title text, a Segmented or Toggle control, and an optional
 * ShowIfRule naming another question and choice. Both defaultChoiceId and hasChoice branch on the
 * control kind to read choice ids.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import java.io.Serializable

data class KySmartBookConfigItem(
    val questionId: String,
    val title: String,
    val subtitle: String,
    val control: Control,
    val showIf: ShowIfRule?,
) : Serializable {
    sealed class Control : Serializable {
        data class Segmented(val options: List<Option>) : Control()
        data class Toggle(val onChoiceId: String, val offChoiceId: String) : Control()
    }

    data class Option(val choiceId: String, val name: String) : Serializable
    data class ShowIfRule(val questionId: String, val choiceId: String) : Serializable

    /**
     * Toggle defaults to its off id. Segmented defaults to its first option and throws
     * NoSuchElementException when options is empty.
     */
    val defaultChoiceId: String
        get() = when (control) {
            is Control.Toggle -> control.offChoiceId
            is Control.Segmented -> control.options.first().choiceId
        }

    /**
     * True only for ids this control can produce: either Toggle id, or any listed option id.
     */
    fun hasChoice(choiceId: String): Boolean {
        return when (control) {
            is Control.Toggle -> choiceId == control.onChoiceId || choiceId == control.offChoiceId
            is Control.Segmented -> control.options.any { it.choiceId == choiceId }
        }
    }
}

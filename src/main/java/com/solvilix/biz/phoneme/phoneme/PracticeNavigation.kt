package com.solvilix.biz.phoneme.phoneme

/**
 * The only navigation target, opening practice for the given phoneme id.
 */
sealed class PracticeNavigation {
    data class GoPhonemePractice(val phonemeId: String) : PracticeNavigation()
}

/*
 * Pairs one questionnaire identity choice with a mutable selected flag.
 */
package app.profile.ui

import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3

data class ProfileRoleViewModel(val data: LorvaLiaApiV3.ProfileQuestionnaire.Identity.Choice, var selected: Boolean) {
    fun getChoice() = data
}

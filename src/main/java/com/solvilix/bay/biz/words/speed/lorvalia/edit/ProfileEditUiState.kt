/*
 * Holds everything the edit screen draws as one immutable value. The defaults describe the loading
 * phase: nothing selected, empty options, no expand button, countdown unset, and the save bar
 * hidden and disabled. Selections use null to mean none, except goalTypeIndex, which starts at 0.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.CountdownState
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.IdentityOptionUi
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.TagsState

data class ProfileEditUiState(
    val phase: ProfileEditPhase = ProfileEditPhase.LOADING,
    val saving: Boolean = false,
    val identityCard: TagsState = TagsState.Empty,
    val identityOptions: List<IdentityOptionUi> = emptyList(),
    val selectedIdentityKey: Int? = null,
    val goalTypeNames: List<String> = emptyList(),
    val goalTypeIndex: Int = 0,
    val goalChips: List<GoalSummaryBuilder.Chip> = emptyList(),
    val selectedGoalKey: Int? = null,
    val showExpand: Boolean = false,
    val yearTitle: String? = null,
    val yearOptions: List<String> = emptyList(),
    val selectedYearIndex: Int? = null,
    val countdown: CountdownState = CountdownState.Unset,
    val showSaveBar: Boolean = false,
    val saveEnabled: Boolean = false,
)

/*
 * Drives a profile edit screen: it loads the offered choices and the saved profile, keeps an
 * editable draft next to a copy of its starting value, and turns both into one immutable UI state
 * after every change. The screen calls load() first, and every selection handler does nothing
 * until that load has produced the READY phase. Each edit goes through applySelection, which
 * replaces the draft and rebuilds the state. onSaveClick validates the draft, submits it, and
 * rebuilds the draft from the server's answer. One-off messages go out on a buffered channel
 * exposed as effects.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.CountdownState
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.IdentityOptionUi
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.TagsState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.logging.WordsEventLogger
import util.common.DateUtils

/**
 * now is the clock for every day countdown, so a test can pin the current time.
 */
class ProfileEditViewModel(
    private val repository: ProfileEditRepository,
    private val fromProperty: String,
    private val now: () -> Long = System::currentTimeMillis
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow(ProfileEditUiState())
    val uiState: StateFlow<ProfileEditUiState> = uiStateFlow.asStateFlow()

    /**
     * trySend never suspends, so if the buffer is full an event is dropped rather than blocking.
     * receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<UiEvent>(Channel.BUFFERED)
    val effects: Flow<UiEvent> = events.receiveAsFlow()

    private var choices: ProfileChoices? = null
    private var savedProfile: SavedProfile? = null
    /**
     * This is an empty draft used until the first load. Both fields start as the same value, so no
     * change is reported before load.
     */
    private var selection: ProfileDraft = ProfileDraftHelper.createDraft(null, emptyList())
    private var initialSelection: ProfileDraft = selection

    private var loadTracked = false

    /**
     * Unlike applySelection, this does not look at the saving flag.
     */
    val isSubmittable: Boolean
        get() = uiStateFlow.value.phase == ProfileEditPhase.READY && ProfileDraftHelper.hasChanges(selection, initialSelection)

    fun onExpandMore() = applySelection { ProfileSelectionActions.expandMore(it) }

    fun onGoalTypeSelect(index: Int) {
        // An index outside the offered goal types is ignored.
        goalTypeChoices().getOrNull(index)?.let { selected ->
            val type = selected.type
            applySelection { ProfileSelectionActions.selectGoalType(it, type) }
        }
    }

    fun onIdentitySelect(key: Int) = applySelection { ProfileSelectionActions.selectIdentity(it, key) }

    fun onManualDeadlinePicked(date: String) {
        // The picker's yyyy-MM-dd string is reformatted to a full timestamp pattern. Any parse
        // failure drops the pick silently and leaves the draft unchanged.
        val isoValue = try {
            DateUtils.convertDateFormat(date, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ")
        } catch (e: Exception) {
            return
        }
        applySelection { ProfileSelectionActions.pickDeadline(it, isoValue) }
    }

    fun onSaveClick() {
        // Saving is set to true synchronously below, so a second tap during a submit returns here.
        if (uiStateFlow.value.phase != ProfileEditPhase.READY || uiStateFlow.value.saving) return
        val validationError = validationError()
        if (validationError != null) {
            events.trySend(UiEvent.Toast(validationError))
            return
        }

        // The body is built before the coroutine starts, so later edits cannot change what is
        // sent. Edits are also blocked while saving.
        val body = ProfileSubmitMapper.toBody(selection, savedProfile)
        uiStateFlow.value = uiStateFlow.value.copy(saving = true)
        viewModelScope.launch {
            try {
                val saved = repository.submitProfile(body)
                savedProfile = saved
                // The target year is logged only in the slot that matches the sub goal key: 105
                // fills the fourth argument and 102 the fifth. Any other key passes null to both.
                val targetYear = selection.yearChoice?.goalTargetYear?.takeIf { it.isNotEmpty() }
                WordsEventLogger.logUserprofileSubmitWithYears(
                    fromProperty,
                    choices?.identity?.choices?.firstOrNull { it.key == selection.identityKey }?.name.orEmpty(),
                    goalTypeChoices().firstOrNull { it.type == selection.goalType }?.name.orEmpty(),
                    currentSubGoalName().orEmpty(),
                    targetYear?.takeIf { selection.subGoalKey == CEFR_YEAR_KEY },
                    targetYear?.takeIf { selection.subGoalKey == CET_YEAR_KEY }
                )
                // The draft is rebuilt from the server's answer, using the year choices of the
                // saved goal. initialSelection is set to the same value, so the save bar hides
                // afterwards.
                selection = ProfileDraftHelper.createDraft(saved, choices?.yearQuestionFor(saved?.goal?.key)?.choices.orEmpty()).also {
                    initialSelection = it
                }
                // buildUiState always resets saving to false and the phase to READY.
                uiStateFlow.value = buildUiState()
                events.trySend(UiEvent.Toast("档案已更新"))
                events.trySend(UiEvent.NoOp)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Only the saving flag is cleared. The draft stays as it was, so the user can tap
                // save again.
                uiStateFlow.value = uiStateFlow.value.copy(saving = false)
                events.trySend(UiEvent.Toast("保存失败，请重试"))
            }
        }
    }

    /**
     * The sub goal is given the resolved goal type, so a draft with no goal type yet still gets
     * one, along with any saved deadline.
     */
    fun onSubGoalSelect(key: Int) = applySelection {
        ProfileSelectionActions.selectSubGoal(it, key, resolveGoalType(it), savedDeadline())
    }

    fun onYearSelect(index: Int) {
        // The index refers to the year question of the currently selected sub goal. It is ignored
        // when that sub goal has no question or the index is out of range.
        val choice = currentYearQuestion()?.choices?.getOrNull(index) ?: return
        applySelection { ProfileSelectionActions.selectYear(it, choice, savedDeadline()) }
    }

    fun retry() = load()

    fun load() {
        // While LOADING, every handler is ignored. A successful load replaces the draft with the
        // saved profile and discards unsaved edits.
        uiStateFlow.value = uiStateFlow.value.copy(phase = ProfileEditPhase.LOADING)
        viewModelScope.launch {
            try {
                val page = repository.loadPage()
                choices = page.choices
                savedProfile = page.saved
                resetSelection()
                trackOpen()
                uiStateFlow.value = buildUiState()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiStateFlow.value = uiStateFlow.value.copy(phase = ProfileEditPhase.LOAD_ERROR)
            }
        }
    }

    private fun resetSelection() {
        selection = ProfileDraftHelper.createDraft(
            savedProfile,
            choices?.yearQuestionFor(savedProfile?.goal?.key)?.choices.orEmpty()
        )
        initialSelection = selection
    }

    private fun trackOpen() {
        // The page-enter event is logged once per ViewModel, even when retry() reloads.
        if (loadTracked) return
        loadTracked = true
        WordsEventLogger.logUserprofilePageEnterFrom(fromProperty, if (savedProfile == null) "first_time" else "updated")
    }

    // Returns the message to show when the draft is not ready to be saved.
    private fun validationError(): String? = when {
        // Identity is checked first, so a draft missing both identity and goal shows the identity
        // message. A goal counts only when both goal type and sub goal are set.
        selection.identityKey == null -> "请先选择你的身份"
        selection.goalType != null && selection.subGoalKey != null -> null
        else -> "请先选择学习目标"
    }

    private fun applySelection(transform: (ProfileDraft) -> ProfileDraft) {
        // Every selection change passes through here, so this guard covers every selection
        // handler.
        if (uiStateFlow.value.phase != ProfileEditPhase.READY || uiStateFlow.value.saving) return
        selection = transform(selection)
        uiStateFlow.value = buildUiState()
    }

    private fun buildUiState(): ProfileEditUiState {
        val selectedGoalType = resolveGoalType(selection)
        val goalType = goalTypeChoices().find { it.type == selectedGoalType }
        val summary = GoalSummaryBuilder.buildChips(
            selectedGoalType,
            goalType?.sub.orEmpty(),
            // goal groups only apply to the exam goal type (1)
            choices?.identity?.choices?.firstOrNull { it.key == selection.identityKey }?.goalGroups?.takeIf { selectedGoalType == 1 },
            selection.subGoalKey,
            savedProfile?.goal?.name,
            selection.moreExpanded
        )
        val question = currentYearQuestion()
        val years = question?.choices.orEmpty()
        val identities = choices?.identity?.choices.orEmpty()
        return ProfileEditUiState(
            phase = ProfileEditPhase.READY,
            saving = false,
            identityCard = buildGoalState(),
            identityOptions = identities.map { IdentityOptionUi(it.key, it.name, it.iconUrl) },
            selectedIdentityKey = selection.identityKey,
            goalTypeNames = goalTypeChoices().map { it.name.stripEmoji() },
            goalTypeIndex = goalTypeChoices().indexOfFirst { it.type == selectedGoalType }.coerceAtLeast(0),
            goalChips = summary.chips,
            selectedGoalKey = selection.subGoalKey,
            showExpand = summary.showExpand,
            yearTitle = question?.question,
            yearOptions = years.map { it.name },
            selectedYearIndex = selection.yearChoice?.let { years.indexOf(it) }?.takeIf { it >= 0 },
            countdown = buildDeadlineState(),
            showSaveBar = ProfileDraftHelper.hasChanges(selection, initialSelection),
            saveEnabled = ProfileDraftHelper.isDraftComplete(selection)
        )
    }

    private fun buildGoalState(): TagsState {
        // With no saved profile the card is empty. When the goal type is not among the offered
        // choices, a built-in name for types 1 and 2 is used.
        val profile = savedProfile ?: return TagsState.Empty
        val goalTypeName = goalTypeChoices().find { it.type == profile.goal?.type }?.name
            ?: when (profile.goal?.type) {
                1 -> "通过考试"
                2 -> "自我提升"
                else -> null
            }
        val tags = listOfNotNull(profile.identity?.name, goalTypeName, profile.goal?.name)
        // An empty or unreadable deadline gives null, which means no countdown text and no expired
        // flag. For example, 0 days shows as remaining, while -1 shows as expired.
        val daysLeft = profile.goalDeadline?.takeIf { it.isNotEmpty() }?.let { DeadlineCalculator.daysUntil(it, now()) }
        val countdown = daysLeft?.let { if (it >= 0) "距目标还有${it}天" else "目标已过期" }
        return TagsState.Filled(tags, countdown, daysLeft != null && daysLeft < 0)
    }

    private fun buildDeadlineState(): CountdownState {
        // The draft's deadline may differ from the saved one while the user is editing.
        val deadline = selection.deadline ?: return CountdownState.Unset
        // An unreadable deadline shows as unset, a past one as expired.
        val daysLeft = DeadlineCalculator.daysUntil(deadline.date, now()) ?: return CountdownState.Unset
        return when {
            daysLeft < 0 -> CountdownState.Expired
            else -> CountdownState.Editing(DeadlineCalculator.formatDate(deadline.date))
        }
    }

    /**
     * An empty saved deadline is treated as none.
     */
    private fun savedDeadline(): DeadlineInfo? =
        savedProfile?.goalDeadline?.takeIf { it.isNotEmpty() }?.let { DeadlineInfo(it, DeadlineSource.SAVED) }

    private fun currentYearQuestion(): TargetYearQuestion? =
        choices?.yearQuestionFor(selection.subGoalKey)

    private fun goalTypeChoices(): List<GoalTypeChoice> = choices?.goal?.choices.orEmpty()

    // Falls back to the first offered goal type, then to the exam goal type (1).
    private fun resolveGoalType(selection: ProfileDraft): Int = selection.goalType ?: goalTypeChoices().firstOrNull()?.type ?: 1

    private fun currentSubGoalName(): String? {
        // The name is taken from the offered sub goals first, then from the saved goal if its key
        // matches.
        val subKey = selection.subGoalKey ?: return null
        return goalTypeChoices().find { it.type == selection.goalType }?.sub?.firstOrNull { it.key == subKey }?.name
            ?: savedProfile?.goal?.takeIf { it.key == subKey }?.name
    }

    /**
     * Toast carries a message to show. NoOp is sent right after the success toast.
     */
    sealed interface UiEvent {
        data class Toast(val message: String) : UiEvent
        object NoOp : UiEvent
    }

    companion object {
        private const val CEFR_YEAR_KEY = 105
        private const val CET_YEAR_KEY = 102
    }
}

/*
 * Declares the contract for a profile questionnaire view. createView builds the View, and the show
 * methods then fill it one step at a time. Every show method takes the current Activity, either
 * the questionnaire data or a chosen Goal, Identity or year choice, and a listener from the caller
 * that receives the user's selection. The lifecycle calls refresh, reset, release, dismiss and
 * onDestroyView carry no arguments, so each implementation decides what they clear.
 */
package lorvalia.ui

import android.app.Activity
import android.view.View
import app.profile.ui.IdentityAdapter
import app.profile.ui.ProfileChoiceAdapter
import app.profile.ui.ProfileRoleViewModel
import app.profile.ui.SenseAdapter
import app.profile.ui.StringOptionAdapter
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire.Goal
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire.GoalTargetYearQuestionAndChoice
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire.Identity

interface PortProfileView {
    fun onDestroyView()

    fun refresh()

    fun release()

    fun reset()

    fun dismiss()

    /**
     * Returns the root View for the questionnaire. The delegate in this package builds a new
     * implementation here, so this call has to come before any other member.
     */
    fun createView(activity: Activity): View

    fun hideContent()

    fun clearSelection()

    /**
     * The result is nullable, so callers must handle the case where the implementation returns no
     * choice for the given index.
     */
    fun getChoiceAt(index: Int): ProfileQuestionnaire.LevelQuestionAndChoice.AChoice?

    fun showQuestionnaire(
        activity: Activity,
        data: ProfileQuestionnaire,
        listener: ProfileChoiceAdapter.OnChoiceClickListener
    )

    /**
     * Takes the same data as showQuestionnaire but a different listener type, so the two steps
     * report selections through different callbacks.
     */
    fun showFullQuestionnaire(
        activity: Activity,
        data: ProfileQuestionnaire,
        listener: StringOptionAdapter.OptionSelectListener
    )

    fun showPlanQuestionnaire(
        activity: Activity,
        data: ProfileQuestionnaire,
        listener: IdentityAdapter.IdentityClickListener
    )

    /**
     * @param choice 选中的目标
     */
    fun showGoalDetail(activity: Activity, choice: Goal.Choice, listener: SenseAdapter.SenseSelectListener)

    fun showGoalChoice(
        activity: Activity,
        choice: Goal.Choice,
        listener: StringOptionAdapter.OptionSelectListener
    )

    /**
     * This is the only step that takes an adapter from the caller, and it receives the goal choice
     * and the identity choice together.
     */
    fun showIdentityStep(
        activity: Activity,
        adapter: StringOptionAdapter,
        goalChoice: Goal.Choice,
        identityChoice: Identity.Choice,
        listener: StringOptionAdapter.OptionSelectListener
    )

    fun showGoalTargetYear(
        activity: Activity,
        choices: GoalTargetYearQuestionAndChoice,
        listener: StringOptionAdapter.OptionSelectListener
    )

    /**
     * Reads from a ProfileRoleViewModel rather than the raw questionnaire and uses index to pick
     * what to show.
     */
    fun showLevelQuestion(
        activity: Activity,
        data: ProfileRoleViewModel,
        index: Int,
        listener: StringOptionAdapter.OptionSelectListener
    )
}

/*
 * Implements PortProfileView by handing every call to an inner PortProfileView, which is the
 * object the latest createView call installed. Each forwarding method passes its arguments
 * unchanged and returns the inner result as is, including a null from getChoiceAt. The delegate
 * keeps no state other than that one target. Swapping the target is the only logic it adds.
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

class PortProfileViewDelegate(private val portrait: Boolean) : PortProfileView {
    /**
     * This is a lateinit property, so calling any method other than createView before createView
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mPortProfileView: PortProfileView

    /**
     * Only the current target is notified; no earlier view receives this call.
     */
    override fun onDestroyView() {
        mPortProfileView.onDestroyView()
    }

    override fun refresh() {
        mPortProfileView.refresh()
    }

    override fun release() {
        mPortProfileView.release()
    }

    override fun reset() {
        mPortProfileView.reset()
    }

    override fun dismiss() {
        mPortProfileView.dismiss()
    }

    override fun createView(activity: Activity): View {
        // Every createView call builds a fresh ProfileQuestionCard and replaces the
        // previous target. Later calls reach only the newest view, and the old one gets no release
        // or onDestroyView from here.
        mPortProfileView = ProfileQuestionCard()
        // Returns the View built by the same card that later calls will reach, so the View the
        // caller displays and the object that receives show calls stay matched.
        return mPortProfileView.createView(activity)

    }

    override fun hideContent() {
        mPortProfileView.hideContent()
    }

    override fun clearSelection() {
        mPortProfileView.clearSelection()
    }

    override fun getChoiceAt(index: Int): ProfileQuestionnaire.LevelQuestionAndChoice.AChoice? {
        // Passes a null result through unchanged, so callers must handle null here as well.
        return mPortProfileView.getChoiceAt(index)
    }

    override fun showQuestionnaire(
        activity: Activity,
        data: ProfileQuestionnaire,
        listener: ProfileChoiceAdapter.OnChoiceClickListener
    ) {
        mPortProfileView.showQuestionnaire(activity, data, listener)
    }

    override fun showFullQuestionnaire(
        activity: Activity,
        data: ProfileQuestionnaire,
        listener: StringOptionAdapter.OptionSelectListener
    ) {
        mPortProfileView.showFullQuestionnaire(activity, data, listener)
    }

    override fun showPlanQuestionnaire(
        activity: Activity,
        data: ProfileQuestionnaire,
        listener: IdentityAdapter.IdentityClickListener
    ) {
        mPortProfileView.showPlanQuestionnaire(activity, data, listener)
    }

    override fun showGoalDetail(activity: Activity, choice: Goal.Choice, listener: SenseAdapter.SenseSelectListener) {
        mPortProfileView.showGoalDetail(activity, choice, listener)
    }

    override fun showGoalChoice(
        activity: Activity,
        choice: Goal.Choice,
        listener: StringOptionAdapter.OptionSelectListener
    ) {
        mPortProfileView.showGoalChoice(activity, choice, listener)
    }

    override fun showIdentityStep(
        activity: Activity,
        adapter: StringOptionAdapter,
        goalChoice: Goal.Choice,
        identityChoice: Identity.Choice,
        listener: StringOptionAdapter.OptionSelectListener
    ) {
        // The caller's adapter is handed through as is; the delegate neither keeps nor wraps it.
        mPortProfileView.showIdentityStep(activity, adapter, goalChoice, identityChoice, listener)
    }

    override fun showGoalTargetYear(
        activity: Activity,
        choices: GoalTargetYearQuestionAndChoice,
        listener: StringOptionAdapter.OptionSelectListener
    ) {
        mPortProfileView.showGoalTargetYear(activity, choices, listener)
    }

    override fun showLevelQuestion(
        activity: Activity,
        data: ProfileRoleViewModel,
        index: Int,
        listener: StringOptionAdapter.OptionSelectListener
    ) {
        // index is forwarded without any range check, so any bounds rule is up to the inner view.
        mPortProfileView.showLevelQuestion(activity, data, index, listener)
    }
}

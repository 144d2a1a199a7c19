/*
 * Runs a new-user profile questionnaire one question at a time and submits the collected answers
 * at the end. Each question is a Step. A user's choice writes into the shared answer objects,
 * queues the next Step in pendingSteps and calls advance(). advance() moves that Step onto
 * stepStack and shows it, or submits once nothing is queued. Going back relies on stepStack
 * holding the shown Steps in order. Two A/B flags read at construction, plus the chosen identity
 * name, decide which questions are skipped or filled in automatically.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Stack;

import abtest3.LevelAbTest;
import app.profile.ui.IdentityAdapter;
import app.profile.ui.ProfileChoiceAdapter;
import app.profile.ui.ProfileRoleViewModel;
import app.profile.ui.SenseAdapter;
import app.profile.ui.StringOptionAdapter;
import tracking.analytics.Tracker;
import lorvalia.ui.PortProfileViewDelegate;
import app.logging.WordsEventLogger;
import app.layout.SourceInputDialog;

public class QuestionnaireFlow extends LorvaLiaPresenter {

    /**
     * Queue of Steps waiting to be shown. Each handler adds the next Step just before calling
     * advance(), so the queue normally holds at most one entry, and an empty queue at advance()
     * time means the questionnaire is finished.
     */
    private final Deque<Step> pendingSteps = new LinkedList<>();
    /**
     * History of the Steps shown so far, with the current one on top. Back navigation depends on
     * every shown Step having been pushed here by advance().
     */
    private final Stack<Step> stepStack = new Stack<>();

    /**
     * Set only when the identity name is 小学生及以下. It makes advance() submit through
     * submitProfileAnswerV2() instead of submitProfileAnswer().
     */
    private boolean primaryStudent = false;
    private boolean secondaryFlow = false;
    private boolean simplifiedFlow = false;

    /**
     * Both A/B groups are read once here and stay fixed for the life of the flow.
     */
    public QuestionnaireFlow(LorvaLiaActivityV3 activity) {
        super(activity);
        secondaryFlow = LevelAbTest.isLevelGroup(activity);
        simplifiedFlow = LevelAbTest.isLevelGradeGroup(activity);
    }

    private PortProfileViewDelegate questionView;

    @Override
    protected void onQuestionnaireLoaded() {
        // Builds the question view and replaces whatever fl_content held. The identity question is
        // always the first Step queued.
        questionView = new PortProfileViewDelegate(false);
        ViewGroup root = (FrameLayout) activity.findViewById(WordsViewIds.fl_content);
        View v = questionView.createView(activity);
        v.setVisibility(View.GONE);
        root.removeAllViews();
        root.addView(v);
        v.setVisibility(View.VISIBLE);
        pendingSteps.add(new IdentityStep());
        activity.findViewById(WordsViewIds.tv_title).setVisibility(View.VISIBLE);
        advance();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
    }

    // Goes back one question: the current step is reset and the previous one shown again
    @Override
    protected boolean isAnswerValid() {
        // With fewer than two shown Steps there is nothing to return to, so false is returned and
        // nothing changes.
        if (stepStack.size() < 2) {
            return false;
        }
        // Only the current Step is reset. The previous Step keeps its recorded answers until the
        // user picks again. For example, with the stack [Identity, Goal, SubGoal], SubGoal is
        // popped and reset, Goal is popped and re-queued, and advance() pushes it back, leaving
        // [Identity, Goal].
        stepStack.pop().reset();
        Step prevStep = stepStack.pop();
        pendingSteps.add(prevStep);
        advance();
        return true;
    }

    private interface Step {
        void show();

        void reset();
    }

    private void advance() {
        // poll() returns null on an empty deque, and that null is the signal to submit.
        Step step = pendingSteps.poll();
        // The goal-submit event is logged when the source question is about to be shown, before
        // the null check.
        if (step instanceof SourceStep) {
            WordsEventLogger.logUserprofileSubmitGoal(
                    mapFromToPage(activity, fromSource), true, answerForm);
        }
        if (step == null) {
            WordsEventLogger.logNewUserSourceSubmit(answerForm, true);
            if (primaryStudent) {
                submitProfileAnswerV2();
            } else {
                submitProfileAnswer();
            }
        } else {
            stepStack.push(step);
            step.show();
        }
    }

    /**
     * Handles both the identity list and the level list shown after an identity item is tapped, so
     * one object listens to both adapters.
     */
    private class IdentityStep implements Step, IdentityAdapter.IdentityClickListener,
            StringOptionAdapter.OptionSelectListener {
        private ProfileQuestionnaire.Identity.Choice identityChoice;

        @Override
        public void show() {
            questionView.showPlanQuestionnaire(activity, questionnaire, this);
        }

        @Override
        public void reset() {
            // Clears the view and the identity, level and primaryStudent state in both answer
            // objects and the form.
            questionView.release();
            profileAnswer.identity = 0;
            profileAnswerV2.identity = 0;
            primaryStudent = false;
            answerForm.identity = null;
            answerForm.level = "";
        }

        @Override
        public void onIdentityItemSelected(ProfileRoleViewModel identityRole, int level) {
            questionView.showLevelQuestion(activity, identityRole, level, this);
        }

        @Override
        public void onOptionSelected(int optionIndex) {
            // A null level choice leaves the level fields as they are, but the flow still moves on
            // to the goal question.
            ProfileQuestionnaire.LevelQuestionAndChoice.AChoice levelChoice = questionView.getChoiceAt(optionIndex);
            if (levelChoice != null) {
                profileAnswer.level = levelChoice.value;
                profileAnswerV2.level = levelChoice.value;
                answerForm.level = levelChoice.name;
            }
            pendingSteps.add(new GoalStep(identityChoice));
            advance();
        }

        @Override
        public void onChoiceSelected(ProfileQuestionnaire.Identity.Choice identityChoice) {
            this.identityChoice = identityChoice;
            // Clears any earlier identity and level before the new ones are written, so changing
            // the identity never leaves stale values behind.
            reset();

            profileAnswer.identity = identityChoice.key;
            profileAnswerV2.identity = identityChoice.key;
            answerForm.identity = identityChoice.name;
            // In the simplified group, the four listed identity names return here without queuing
            // or advancing anything else.
            if (simplifiedFlow && (
                    identityChoice.name.equals("初中生")
                            || identityChoice.name.equals("高中生")
                            || identityChoice.name.equals("小学生及以下")
                            || identityChoice.name.equals("大学生")
                    )) {
                return;
            } else if (secondaryFlow) {
                if (identityChoice.name.equals("初中生")
                        || identityChoice.name.equals("高中生")) {
                    // For 初中生 in the secondary group, the goal, identity and sub-goal are written
                    // as fixed values and the goal questions are skipped. The flow goes straight
                    // to the source question.
                    if (identityChoice.name.equals("初中生")) {
                        // Fixed goal, straight on to the source question
                        profileAnswer.goal = 1;
                        profileAnswer.identity = 7;
                        profileAnswer.subGoal = 101;
                        pendingSteps.add(new SourceStep());
                        advance();
                    } else {
                        // For 高中生 in the secondary group, the goal is filled in automatically by
                        // pushGoalStep instead of being asked.
                        pushGoalStep(identityChoice);
                    }
                    return;
                }
            }
            primaryStudent = identityChoice.name.equals("小学生及以下");
            if (primaryStudent) {
                // A 小学生及以下 identity skips the goal questions entirely. Every other identity goes
                // on to the goal question.
                pendingSteps.add(new SourceStep());
            } else {
                pendingSteps.add(new GoalStep(identityChoice));
            }
            advance();
        }
    }

    private class GoalStep implements Step, StringOptionAdapter.OptionSelectListener {
        private final ProfileQuestionnaire.Identity.Choice identityChoice;

        public GoalStep(ProfileQuestionnaire.Identity.Choice identityChoice) {
            this.identityChoice = identityChoice;
        }

        @Override
        public void show() {
            questionView.showFullQuestionnaire(activity, questionnaire, this);
        }

        @Override
        public void reset() {
            // Clears the view and the recorded goal. The sub-goal fields belong to the later Steps
            // and are reset by them.
            questionView.reset();
            profileAnswer.goal = 0;
            answerForm.goal = null;
        }

        @Override
        public void onOptionSelected(int optionIndex) {
            // Clears the previous goal before recording the new one, so tapping again overwrites
            // it. List.get throws if optionIndex is outside the goal choices.
            reset();
            ProfileQuestionnaire.Goal.Choice choice =
                    questionnaire.goal.choices.get(optionIndex);
            profileAnswer.goal = choice.type;
            answerForm.goal = choice.name;
            // Goal type 1 always leads to SubGoalStep. For any other type, newGoal picks between
            // the sense-style sub-choice list and the string picker. Both of those then lead to
            // the source question.
            if (newGoal) {
                pendingSteps.add(choice.type == 1 ?
                        new SubGoalStep(identityChoice, choice) :
                        new GoalSubChoiceStep(choice));
            } else {
                pendingSteps.add(choice.type == 1 ?
                        new SubGoalStep(identityChoice, choice) :
                        new GoalSubPickerStep(choice));
            }
            advance();
        }
    }

    /**
     * Sub-goal question shown as a sense list. It records the chosen sub key and name and clears
     * any target year.
     */
    private class GoalSubChoiceStep implements Step, SenseAdapter.SenseSelectListener {
        private final ProfileQuestionnaire.Goal.Choice goalChoice;

        public GoalSubChoiceStep(ProfileQuestionnaire.Goal.Choice goalChoice) {
            this.goalChoice = goalChoice;
        }

        @Override
        public void onSenseSelected(int option) {
            reset();
            ProfileQuestionnaire.Goal.Choice.Sub sub = goalChoice.sub.get(option);
            profileAnswer.subGoal = sub.key;
            answerForm.subGoal = sub.name;
            // The target year is cleared because this path never asks for it.
            answerForm.goalTargetYear = null;
            pendingSteps.add(new SourceStep());
            advance();
        }

        @Override
        public void show() {
            questionView.showGoalDetail(activity, goalChoice, this);
        }

        @Override
        public void reset() {
            questionView.hideContent();
            profileAnswer.subGoal = 0;
            answerForm.subGoal = null;
        }
    }

    /**
     * Same data path as GoalSubChoiceStep, but shown through the string-option picker and torn
     * down with onDestroyView on reset.
     */
    private class GoalSubPickerStep implements Step, StringOptionAdapter.OptionSelectListener {
        private final ProfileQuestionnaire.Goal.Choice goalChoice;

        public GoalSubPickerStep(ProfileQuestionnaire.Goal.Choice goalChoice) {
            this.goalChoice = goalChoice;
        }

        @Override
        public void show() {
            questionView.showGoalChoice(activity, goalChoice, this);
        }

        @Override
        public void reset() {
            questionView.onDestroyView();
            profileAnswer.subGoal = 0;
            answerForm.subGoal = null;
        }

        @Override
        public void onOptionSelected(int option) {
            reset();
            ProfileQuestionnaire.Goal.Choice.Sub sub =
                    goalChoice.sub.get(option);
            profileAnswer.subGoal = sub.key;
            answerForm.subGoal = sub.name;
            answerForm.goalTargetYear = null;
            pendingSteps.add(new SourceStep());
            advance();
        }
    }

    private class SubGoalStep implements Step, StringOptionAdapter.OptionSelectListener {
        private final ProfileQuestionnaire.Goal.Choice goalChoice;
        private final ProfileQuestionnaire.Identity.Choice identityChoice;
        /**
         * Year question shown inside this Step. It is not pushed onto stepStack, so it is reset
         * here rather than through back navigation.
         */
        private GoalTargetYearStep goalTargetStep;
        private StringOptionAdapter tagCard;

        public SubGoalStep(ProfileQuestionnaire.Identity.Choice identityChoice, ProfileQuestionnaire.Goal.Choice goalChoice) {
            this.goalChoice = goalChoice;
            this.identityChoice = identityChoice;
        }

        @Override
        public void show() {
            // A new tag-card adapter is created on every show, so re-entering the Step after going
            // back starts from a fresh adapter.
            tagCard = new StringOptionAdapter(activity, WordsLayoutIds.biz_words_item_profile_text_tag_card);
            tagCard.setListener(this);
            questionView.showIdentityStep(activity, tagCard, goalChoice, identityChoice, this);
        }

        @Override
        public void reset() {
            questionView.dismiss();
            // Also resets and drops the embedded year question, so its answer does not outlive the
            // sub-goal that asked for it.
            if (goalTargetStep != null) {
                goalTargetStep.reset();
                goalTargetStep = null;
            }
            profileAnswer.subGoal = 0;
            answerForm.subGoal = null;
        }

        @Override
        public void onOptionSelected(int option) {
            // The option index is mapped through the identity's identityGlobals list to a goal
            // key, not through the goal choice's own subs.
            int goalKey = identityChoice.identityGlobals.get(option);
            // Key 105 skips the reset, so the card stays as it is while the year question is shown
            // beneath it. Any other key clears the previous selection first.
            if (goalKey != 105) {
                reset();
            }
            profileAnswer.subGoal = goalKey;
            answerForm.subGoal = tagCard.getOption(option);
            // Only keys 105 and 102 look for a year question. The first entry in
            // goalTargetYearQuestionAndChoices whose goalKey matches is used.
            if (goalKey == 105 || goalKey == 102) {
                ProfileQuestionnaire.GoalTargetYearQuestionAndChoice yearQuestion = null;
                for (ProfileQuestionnaire.GoalTargetYearQuestionAndChoice candidate : questionnaire.goalTargetYearQuestionAndChoices) {
                    if (candidate.goalKey == goalKey) {
                        yearQuestion = candidate;
                        break;
                    }
                }
                // If no year question matches, the Step behaves like any other key: the year is
                // cleared and the source question follows.
                if (yearQuestion == null) {
                    answerForm.goalTargetYear = null;
                    pendingSteps.add(new SourceStep());
                    advance();
                    return;
                }
                goalTargetStep = new GoalTargetYearStep(yearQuestion);
                goalTargetStep.show();
                // Refreshes the card so the selected tag is redrawn alongside the year question
                // that was just shown.
                tagCard.notifyDataSetChanged();
            } else {
                answerForm.goalTargetYear = null;
                pendingSteps.add(new SourceStep());
                advance();
            }
        }
    }

    /**
     * Target-year question embedded in SubGoalStep. Its choice records the year in both
     * profileAnswer and answerForm, then queues the source question.
     */
    private class GoalTargetYearStep implements Step, StringOptionAdapter.OptionSelectListener {
        private final ProfileQuestionnaire.GoalTargetYearQuestionAndChoice targetYearChoice;

        public GoalTargetYearStep(ProfileQuestionnaire.GoalTargetYearQuestionAndChoice targetYearChoice) {
            this.targetYearChoice = targetYearChoice;
        }

        @Override
        public void show() {
            questionView.showGoalTargetYear(activity, targetYearChoice, this);
        }

        @Override
        public void reset() {
            // Only profileAnswer's year is cleared here. answerForm's year is overwritten on the
            // next choice or cleared by the sub-goal Steps.
            questionView.clearSelection();
            profileAnswer.goalTargetYear = null;
        }

        @Override
        public void onOptionSelected(int optionIndex) {
            reset();
            ProfileQuestionnaire.GoalTargetYearQuestionAndChoice.Choice choice =
                    targetYearChoice.choices.get(optionIndex);
            profileAnswer.goalTargetYear = choice.goalTargetYear;
            answerForm.goalTargetYear = choice.goalTargetYear;
            pendingSteps.add(new SourceStep());
            advance();
        }
    }

    /**
     * Last question in every path. It queues nothing, so the advance() after a source choice finds
     * the queue empty and submits.
     */
    private class SourceStep implements Step, ProfileChoiceAdapter.OnChoiceClickListener {
        @Override
        public void show() {
            questionView.showQuestionnaire(activity, questionnaire, this);
        }

        @Override
        public void reset() {
            questionView.refresh();
            profileAnswer.from = null;
            profileAnswerV2.from = null;
            answerForm.from = null;
        }

        @Override
        public void onChoiceClicked(ProfileQuestionnaire.From.Choice choice) {
            // Three paths: the 其他 choice asks for free text, and keys 1 and 3 ask for detail only
            // while the loading flag is set. Every other choice is recorded at once.
            if ("其他".equals(choice.name)) {
                showOtherDialog(choice);
            } else if ((choice.key == 1 || choice.key == 3) && loading) {
                showChannelDialog(choice);
            } else {
                selectSource(choice);
            }
        }

        /**
         * Resets first, then records the key in both answer objects, and then calls advance(),
         * which submits.
         */
        private void selectSource(ProfileQuestionnaire.From.Choice choice) {
            reset();
            profileAnswer.from = choice.key;
            profileAnswerV2.from = choice.key;
            answerForm.from = choice.name;
            advance();
        }

        private void showOtherDialog(ProfileQuestionnaire.From.Choice choice) {
            SourceInputDialog dialog = new SourceInputDialog(activity);
            // Cancelling still records the 其他 choice and submits, just without tracking any text.
            dialog.setCancelListener(() -> {
                selectSource(choice);
                return null;
            });
            dialog.setConfirmListener((input) -> {
                // Empty input only shows a toast and leaves the dialog open, so the flow does not
                // advance until text is entered or the dialog is cancelled.
                if (input.isEmpty()) {
                    Toast.makeText(activity, "未填写内容", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    reset();
                    profileAnswer.from = choice.key;
                    profileAnswerV2.from = choice.key;
                    answerForm.from = choice.name;
                    // The typed text goes only to the tracking event. The answer objects keep just
                    // the choice key and name.
                    Tracker.getDefault()
                            .newEvent("wordsapp_NewUserOtherChannelSubmit")
                            .addParam("other_channel", input)
                            .report();
                    advance();
                }
                return null;
            });
            dialog.show();
        }

        private void showChannelDialog(ProfileQuestionnaire.From.Choice choice) {
            // Key 3 selects the event name and parameter key for the first channel. Key 1 uses the
            // other pair.
            boolean xhs = choice.key == 3;
            Runnable selectAction = () -> selectSource(choice);
            SourceInputDialog dialog = new SourceInputDialog(activity,
                    "你是被什么功能吸引/种草的？",
                    "请告诉我，我会做得更好\uD83D\uDCAA\uD83C\uDFFB",
                    "提交",
                    true,
                    true);
            // The dialog's own cancel action and the platform cancel (back press or outside touch)
            // both fall back to recording the choice without detail text.
            dialog.setCancelListener(() -> {
                selectAction.run();
                return null;
            });
            dialog.setOnCancelListener(dialog1 -> selectAction.run());
            // Non-empty detail text is reported under the channel-specific event and parameter,
            // and then the choice is recorded through the same selectAction used on cancel.
            dialog.setConfirmListener((input) -> {
                if (input.isEmpty()) {
                    Toast.makeText(activity, "未填写内容", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    Tracker.getDefault()
                            .newEvent(xhs ? "wordsapp_NewUserXhsChannelDetailSubmit" :
                                    "wordsapp_NewUserDyChannelDetailSubmit")
                            .addParam(xhs ? "xhs_channel" : "dy_channel", input)
                            .report();
                    selectAction.run();
                }
                return null;
            });
            dialog.show();
        }
    }

    // Takes the first goal choice without asking and continues with its sub-goal step
    private void pushGoalStep(ProfileQuestionnaire.Identity.Choice choice) {
        // Always uses the first goal choice and throws if the list is empty. The goal Step is
        // never pushed onto stepStack, so going back from the queued sub-goal Step returns
        // straight to the identity question.
        ProfileQuestionnaire.Goal.Choice goalChoice = questionnaire.goal.choices.get(0);
        profileAnswer.goal = goalChoice.type;
        answerForm.goal = goalChoice.name;
        // Same branching as GoalStep.onOptionSelected: type 1 leads to SubGoalStep, and otherwise
        // newGoal chooses the sub-choice list or the picker.
        if (newGoal) {
            pendingSteps.add(goalChoice.type == 1 ?
                    new SubGoalStep(choice, goalChoice) :
                    new GoalSubChoiceStep(goalChoice));
        } else {
            pendingSteps.add(goalChoice.type == 1 ?
                    new SubGoalStep(choice, goalChoice) :
                    new GoalSubPickerStep(goalChoice));
        }
        advance();
    }
}

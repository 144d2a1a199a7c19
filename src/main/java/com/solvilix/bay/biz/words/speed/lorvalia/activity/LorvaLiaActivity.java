/*
 * Shows a learning-profile questionnaire (identity, goal, goal target year, other skills, deadline
 * and declaration), fills it from the server and uploads the edited answers. onCreate reads the
 * source extra, binds views, sets section visibility by flow, then loads the question definitions;
 * their success callback chains into loading the saved profile, which fills the views and scrolls
 * to the first unanswered section. Section listeners rebuild an upload body after each change,
 * store its validity in the shared canSave flag and restyle the save button; a save click reads
 * that flag, uploads, logs and then routes. The source string from the intent splits new-user
 * behaviour from editing across visibility, validation, navigation and back handling.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.LPMelroRiaActivity;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient;
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ProfileEditActivity;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalDetailView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalSelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalTargetYearView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.IdentitySelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.OtherSkillsView;
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator;
import com.solvilix.bay.biz.words.v2.book.recommend.primary.PrimarySmartBookAb;
import com.solvilix.bay.biz.words.v2.book.recommend.primary.PrimarySmartBookRouterActivity;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.logging.ExamForPostgraduateLogger;
import app.logging.WordsEventLogger;
import app.error2.ErrorChecker;
import action.ActionListener;
import logging.Logger;
import registry.ComponentRegistryImpl;
import app.res.WgColorRes;
import app.base.WordsIntentFactory;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.tags.TagCheckerAlt;
import app.tags.TagCheckerPrimary;
import scheduler.MainThreadScheduler;

import java.util.List;

/**
 * 用户资料页
 */
public class LorvaLiaActivity extends WgActivity {

    private ImageView newUserTipView;
    private TextView skipView;
    private NestedScrollView scrollView;
    private IdentitySelectView identityView;
    private GoalSelectView goalView;
    private GoalDetailView goalDetailView;
    private OtherSkillsView otherSkillsView;
    private GoalTargetYearView goalTargetYearView;
    private BorderLayout saveButton;
    /**
     * Coordinates of the last ACTION_DOWN in dispatchTouchEvent, compared against later MOVE and
     * UP events to measure drift.
     */
    private float downX, downY;
    /**
     * Cached result of isBodyValid from the most recent section change; the save click only
     * uploads while this is true, so it starts false until a listener fires.
     */
    private boolean canSave;
    /**
     * Raw "key_from" extra; isNewUserFlow calls equals on it directly, so it must be read in
     * readIntentExtras before any flow check runs.
     */
    private String fromSource;
    private final Handler handler = new Handler();
    /**
     * Set true on each ACTION_DOWN and cleared when the 250 ms runnable fires, when the finger
     * drifts more than 100 px, or on ACTION_UP.
     */
    private boolean touchLongPressing;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            touchLongPressing = false;
        }
    };

    private WordsIntentFactory intentFactory;
    /**
     * Target-year questions, one per goal key; stays null until loadQuestions succeeds, which
     * makes the goal listener skip the target-year lookup.
     */
    private List<LorvaLiaApi.UserGoalTargetYearItem> goalTargetYearItems;

    /**
     * True when the tag passes any of the three tag checks; the same checks pick the category name
     * in getBookCategoryName, so both must change together.
     */
    private boolean isSupportedTag(String tag) {
        return TagCheckerAlt.isAltTag(tag) ||
                TagCheckerPrimary.isPrimaryTag(tag) ||
                TagCheckerPrimary.isSecondaryTag(tag);
    }

    public static Intent newIntent(Context context, String from) {
        return newIntent(context, from, false);
    }

    /**
     * Never opens this class itself: "from_new_user" goes to LorvaLiaActivityV3, "from_book" to
     * LorvaLiaActivityV2, and any other value to ProfileEditActivity. from must be non-null
     * because equals is called on it. Both extras are added to every result, so the chosen screen
     * can read them.
     */
    public static Intent newIntent(Context context, String from, boolean smoothToBottom) {
        Logger.d("LorvaLiaActivity", "createIntent: from:" + from);
        Intent intent;
        if (from.equals("from_new_user")) {
            intent = new Intent(context, LorvaLiaActivityV3.class);
        } else if (from.equals("from_book")) {
            intent = new Intent(context, LorvaLiaActivityV2.class);
        } else {
            intent = ProfileEditActivity.newIntent(context, from);
        }
        intent.putExtra("key_from", from);
        intent.putExtra("key_smooth_to_bottom", smoothToBottom);
        return intent;
    }

    /**
     * 根据是否可保存切换保存按钮的样式
     */
    private void updateSaveButton(boolean enabled) {
        if (enabled) {
            saveButton.setBackgroundColor(ContextCompat.getColor(this, WgColorRes.biz_wg_color_28bea0));
            saveButton.setContentDescription("保存");
        } else {
            // Alpha 127 of 255 draws the same green at roughly half opacity, so the disabled state
            // keeps the brand color and changes only its strength.
            saveButton.setBackgroundColor(ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(this, WgColorRes.biz_wg_color_28bea0), 127));
            saveButton.setContentDescription("保存，已停用，请先选择身份和目标");
        }
    }

    /**
     * Maps the source to the page name sent with analytics. "from_new_user" and "from_book" both
     * report "newuser"; any other source, including "from_pg_mode", finishes the activity and
     * returns an empty string.
     */
    private String getSourcePage() {
        if ("from_index".equals(fromSource)) {
            return "index";
        } else if ("from_mine".equals(fromSource)) {
            return "mine";
        } else if ("from_little_goal".equals(fromSource)) {
            return "little_goal";
        } else if ("from_new_user".equals(fromSource)) {
            return "newuser";
        } else if ("from_book".equals(fromSource)) {
            return "newuser";
        } else {
            finish();
            return "";
        }
    }

    private String getBookCategoryName(String bookTag) {
        if (TagCheckerAlt.isAltTag(bookTag)) {
            return "考研";
        } else if (TagCheckerPrimary.isPrimaryTag(bookTag)) {
            return "四级";
        } else if (TagCheckerPrimary.isSecondaryTag(bookTag)) {
            return "六级";
        } else {
            return "";
        }
    }

    /**
     * Reads the current selections from the section views into a fresh body. The deadline is set
     * only when non-empty and the target year only when an option is chosen, so those fields keep
     * their defaults otherwise.
     */
    private LorvaLiaApi.UserProfileUploadBody buildUploadBody() {

        LorvaLiaApi.UserProfileUploadBody uploadBody = new LorvaLiaApi.UserProfileUploadBody();
        uploadBody.identity = identityView.getSelectedKey();
        uploadBody.goal = goalView.getSelectedSubGoal();
        uploadBody.otherSkills = otherSkillsView.getSelectedSkillList();

        String deadLine = goalDetailView.getDeadLine();
        if (!TextUtils.isEmpty(deadLine)) {
            uploadBody.goalDeadline = deadLine;
        }

        LorvaLiaApi.UserGoalTargetYearOptionItem selectedOption =
                goalTargetYearView.getSelectedOptionItem();
        if (selectedOption != null) {
            uploadBody.goalTargetYear = selectedOption.goalTargetYear;
        }

        return uploadBody;
    }

    private void bindListeners() {

        // Shared by identity, goal and goal-detail changes so that every edit recomputes validity
        // from a freshly built body instead of tracking fields one by one.
        ActionListener profileListener = new ActionListener() {
            @Override
            public void onAction() {
                LorvaLiaApi.UserProfileUploadBody uploadBody = buildUploadBody();
                canSave = isBodyValid(uploadBody);
                updateSaveButton(canSave);
            }
        };

        identityView.setOnActionListener(profileListener);

        goalView.setOnActionListener(new ActionListener() {
            @Override
            public void onAction() {
                // Revalidates first, so the save button reflects the new goal even when the
                // target-year data has not arrived yet.
                profileListener.onAction();

                if (goalTargetYearItems == null) {
                    return;
                }

                // 只有所选子目标对应的目标年份问题才显示
                goalTargetYearView.setVisibility(View.GONE);
                // Shows the target-year view only for the first item whose goalKey matches the
                // selected sub-goal; with no match it stays hidden, so the upload body then
                // carries no target year unless an option was already selected.
                for (LorvaLiaApi.UserGoalTargetYearItem it : goalTargetYearItems) {
                    if (it.goalKey == goalView.getSelectedSubGoal()) {
                        goalTargetYearView.setQuestionData(it);
                        goalTargetYearView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });

        goalDetailView.setOnActionListener(profileListener);
    }

    private void openHomeIfNewUser() {
        if (isNewUserFlow()) {
            startActivity(intentFactory.createHomeIntent(this));
        }
    }

    /**
     * Logs the skip and opens home without uploading anything or finishing this screen.
     */
    private void skipProfile() {
        WordsEventLogger.logUserprofileSkip();
        startActivity(intentFactory.createHomeIntent(this));
    }

    private void setSaveClickListener() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap while canSave is false does nothing except the click tracking below.
                if (canSave) {
                    LorvaLiaApi.UserProfileUploadBody body = buildUploadBody();
                    uploadProfile(body);

                    List<String> otherSkills = otherSkillsView.getSelectedSkillNameList();
                    // Label for analytics: both fields present gives "倒计时和目标宣言", only a deadline
                    // "倒计时", only a declaration "目标宣言", neither an empty string.
                    String declaration = "";
                    if (body.goalDeadline != null && body.declaration != null) {
                        declaration = "倒计时和目标宣言";
                    } else if (body.goalDeadline != null) {
                        declaration = "倒计时";
                    } else if (body.declaration != null) {
                        declaration = "目标宣言";
                    }
                    // getSourcePage runs here, so a save from an unrecognised source also finishes
                    // the activity while the upload is still in flight.
                    WordsEventLogger.logUserprofileSubmit(
                            getSourcePage(),
                            body.identity,
                            goalView.getSelectedGoal(),
                            goalView.getSelectedSubGoal(),
                            0,
                            otherSkills,
                            declaration
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * In the new-user flow, a supported exam tag opens the exam screen with its category name;
     * otherwise, if the primary smart-book experiment is enabled for the tag, its router opens
     * with LPMelroRiaActivity as fallback; otherwise LPMelroRiaActivity opens directly. Outside
     * the new-user flow the screen just closes.
     */
    private void navigateAfterSave(@Nullable String tagId) {
        if (isNewUserFlow()) {
            if (isSupportedTag(tagId)) {
                startActivity(intentFactory.createExamIntent(
                        this,
                        tagId,
                        getBookCategoryName(tagId),
                        true
                ));
            } else if (PrimarySmartBookAb.INSTANCE.isEnabled(tagId)) {
                startActivity(PrimarySmartBookRouterActivity.factory.createFallbackIntent(
                        this,
                        tagId,
                        "小学",
                        true,
                        new Intent(this, LPMelroRiaActivity.class)));
            } else {
                startActivity(new Intent(this, LPMelroRiaActivity.class));
            }
        } else {
            finish();
        }
    }

    private void readIntentExtras() {
        fromSource = getIntent().getStringExtra("key_from");
        // The intent factory comes from the component registry and is used later for the home and
        // exam intents, so it must be set before any navigation.
        intentFactory = ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class);
    }

    private void bindViews() {
        newUserTipView = findViewById(WordsViewIds.iv_new_user_tip);
        skipView = findViewById(WordsViewIds.tv_skip);
        scrollView = findViewById(WordsViewIds.scroll_view);
        identityView = findViewById(WordsViewIds.identity_view);
        goalView = findViewById(WordsViewIds.goal_view);
        otherSkillsView = findViewById(WordsViewIds.other_skills_view);
        goalTargetYearView = findViewById(WordsViewIds.goal_target_year_view);
        goalDetailView = findViewById(WordsViewIds.goal_detail_view);
        saveButton = findViewById(WordsViewIds.btn_save);

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                skipProfile();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * True for "from_new_user" and "from_book"; these sources hide the optional sections, relax
     * validation and route onward after saving.
     */
    private boolean isNewUserFlow() {
        return fromSource.equals("from_new_user") || fromSource.equals("from_book");
    }

    /**
     * Runs only after the questions have loaded, so each view already has its options when the
     * saved answers are applied to it.
     */
    private void loadUserProfile() {
        LorvaLiaApiClient.getInstance(this)
                .fetchUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<LorvaLiaApi.UserProfileData>() {
                    @Override
                    public void onSuccess(LorvaLiaApi.UserProfileData data) {
                        identityView.setProfileDate(data.identity);
                        goalView.setProfileData(data.goal);
                        otherSkillsView.setProfileData(data.otherSkills);
                        goalTargetYearView.setProfileData(data.goalTargetYear);
                        goalDetailView.applyDeadLine(data.goalDeadline, data.declaration);
                        // The scroll is posted, so it measures positions after the views have laid
                        // out the newly bound data.
                        scrollToFirstUnfilled();
                        dismissProgressDialog();

                        if ("from_pg_mode".equals(fromSource)) {
                            ExamForPostgraduateLogger.logUserprofilePageEnter("updated");
                        } else {
                            WordsEventLogger.logUserprofilePageEnterFrom(
                                    getSourcePage(),
                                    "updated"
                            );
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        if (ErrorChecker.isNotFound(error)) {
                            if ("from_pg_mode".equals(fromSource)) {
                                ExamForPostgraduateLogger.logUserprofilePageEnter("first_time");
                            } else {
                                WordsEventLogger.logUserprofilePageEnterFrom(
                                        getSourcePage(),
                                        "first_time"
                                );
                            }
                        } else {
                            openHomeIfNewUser();
                            finish();
                        }
                    }
                }));
    }

    private void loadQuestions() {
        // The dialog stays up across both requests; it is dismissed only by the profile callbacks
        // or by a question-load failure.
        showProgressDialog();
        LorvaLiaApiClient.getInstance(this)
                .fetchUserProfileQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<LorvaLiaApi.UserProfileQuestionData>() {
                    @Override
                    public boolean shouldShowErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LorvaLiaApi.UserProfileQuestionData data) {
                        setIdentityQuestion(data.identity);
                        setGoalQuestion(data.goal);
                        setOtherSkillsQuestion(data.otherSkill);
                        // Stored rather than shown, because the target-year question to display
                        // depends on the sub-goal the goal listener sees later.
                        goalTargetYearItems = data.goalTargetYearQuestionAndChoices;
                        setDeadlineQuestion(data.goalDeadline, data.declaration);
                        loadUserProfile();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        // Without question definitions the form cannot be filled, so the page
                        // closes, sending new users home so they are not left with nothing on
                        // screen.
                        openHomeIfNewUser();
                        finish();
                    }
                }));
    }

    private void setGoalQuestion(LorvaLiaApi.UserGoalQuestionData data) {
        goalView.setQuestionData(data);
    }

    private void setDeadlineQuestion(
            LorvaLiaApi.UserGoalDeadLineQuestionData deadline,
            LorvaLiaApi.UserDeclarationQuestionData declaration
    ) {
        goalDetailView.bindQuestion(deadline, declaration);
    }

    private void setIdentityQuestion(LorvaLiaApi.UserIdentityQuestionData data) {
        identityView.setQuestionData(data);
    }

    /**
     * New users see the tip image and skip button but not other skills or the goal detail; editing
     * users see the reverse. isBodyValid relies on this by not requiring deadline or declaration
     * in the new-user flow.
     */
    private void applyFlowVisibility() {
        if (isNewUserFlow()) {
            newUserTipView.setVisibility(View.VISIBLE);
            skipView.setVisibility(View.VISIBLE);
            GlideHelper.wrap(Glide.with(this))
                    .load(WordsDrawableIds.biz_words_pic_learn_profile_new_user_tip)
                    .into(newUserTipView)
                    .start();

            otherSkillsView.setVisibility(View.GONE);
            goalDetailView.setVisibility(View.GONE);
        } else {
            newUserTipView.setVisibility(View.GONE);
            skipView.setVisibility(View.GONE);
            otherSkillsView.setVisibility(View.VISIBLE);
            goalDetailView.setVisibility(View.VISIBLE);
        }
    }

    private void setOtherSkillsQuestion(LorvaLiaApi.UserOtherSkillsQuestionData data) {
        otherSkillsView.setQuestionData(data);
    }

    private void scrollToFirstUnfilled() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Takes the Y of the first unanswered section in order identity, goal, other
                // skills, target year, goal detail; hidden sections are skipped and 0 means
                // everything is answered.
                float lastView = identityView.getSelectedKey() <= 0 ? identityView.getY()
                        : goalView.getSelectedSubGoal() <= 0 ? goalView.getY()
                        : otherSkillsView.getVisibility() == View.VISIBLE
                                && otherSkillsView.getSelectedSkillList().isEmpty() ? otherSkillsView.getY()
                        : goalTargetYearView.getVisibility() == View.VISIBLE
                                && goalTargetYearView.getSelectedOptionItem() == null ? goalTargetYearView.getY()
                        : goalDetailView.getVisibility() == View.VISIBLE
                                && goalDetailView.getDeadLine() == null ? goalDetailView.getY()
                        : 0;
                // Centers that section when possible: with a scroll height of 800 and a section at
                // y 1000 it scrolls to 600; a section at y 300 gives -100, clamped to 0.
                scrollView.smoothScrollTo(0, (int) Math.max(lastView - scrollView.getHeight() / 2f, 0));
            }
        });
    }

    private void uploadProfile(LorvaLiaApi.UserProfileUploadBody body) {
        showProgressDialog();
        LorvaLiaApiClient.getInstance(this)
                .uploadUserProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<LorvaLiaApi.UserProfileData>() {
                    @Override
                    public boolean shouldShowErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LorvaLiaApi.UserProfileData result) {
                        dismissProgressDialog();
                        Toast.makeText(LorvaLiaActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // The server's tagId, not anything chosen locally, decides where a new
                        // user goes next.
                        navigateAfterSave(result.tagId);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                    }
                }));
    }

    /**
     * Identity and goal must both be positive keys. Outside the new-user flow at least one of
     * deadline or declaration must also be non-empty; in the new-user flow those sections are
     * hidden, so they are not required.
     */
    private boolean isBodyValid(LorvaLiaApi.UserProfileUploadBody body) {
        return body.identity > 0 &&
                body.goal > 0 &&
                (isNewUserFlow() ||
                        !TextUtils.isEmpty(body.goalDeadline) ||
                        !TextUtils.isEmpty(body.declaration));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float eventX = ev.getX();
        float eventY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels any pending runnable from a previous touch so a stale callback cannot
                // clear the flag for this new gesture.
                handler.removeCallbacks(longPressRunnable);
                downX = eventX;
                downY = eventY;
                touchLongPressing = true;
                int longPressTimeout = 250;
                handler.postDelayed(longPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drift beyond 100 px on either axis ends the press state early and cancels the
                // timer.
                if (Math.abs(eventX - downX) > 100 || Math.abs(eventY - downY) > 100) {
                    touchLongPressing = false;
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(eventX - downX) > 100 || Math.abs(eventY - downY) > 100) {
                    touchLongPressing = false;
                    handler.removeCallbacks(longPressRunnable);
                } else if (touchLongPressing) {
                    touchLongPressing = false;
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
        }
        // The tracking only observes events; every event still goes to the normal dispatch, so
        // children receive all touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected Toolbar findToolbarById() {
        return (Toolbar) findViewById(WordsViewIds.toolbar_white);
    }

    @Override
    public void onBackPressed() {
        // The marker is set after the default back handling, and only for new-user sources.
        super.onBackPressed();
        if (isNewUserFlow()) {
            LorvaLiaNavigator.markBookTagsGoneBack(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WordsLayoutIds.biz_words_activity_learning_profile);
        // Must precede bindViews and applyFlowVisibility, which depend on fromSource through
        // isNewUserFlow.
        readIntentExtras();
        bindViews();
        applyFlowVisibility();
        // The request results come back through the main-thread scheduler after onCreate returns,
        // so the listeners bound below are in place before any data reaches the views.
        loadQuestions();
        bindListeners();
        setSaveClickListener();
        // Starts disabled because canSave is false until the first section change computes it.
        updateSaveButton(false);
        scrollView.scrollTo(0, 0);
    }
}

/*
 * Runs a learning-profile questionnaire screen. onCreate starts loadQuestions; when the questions
 * arrive they fill the identity, goal, other-skills and deadline views, and then loadUserProfile
 * prefills those views from the saved profile. Each change in a view rebuilds an upload body from
 * the current selections and decides whether saving is allowed. When pgMode is on, an identity
 * change also rebuilds a grade grid. Saving uploads the body, and navigateAfterSave either picks a
 * next screen from the returned tag (new-user flow) or finishes. The fields fromSource, level and
 * canSave are the state these steps share.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.LPMelroRiaActivityV2;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalDetailView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalSelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalTargetYearView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.IdentitySelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.OtherSkillsView;
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator;
import com.solvilix.bay.biz.words.v2.book.recommend.primary.PrimarySmartBookAb;
import com.solvilix.bay.biz.words.v2.book.recommend.primary.PrimarySmartBookRouterActivity;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import abtest3.LevelAbTest;
import app.lifecycle2.ContextCallbacks;
import app.error2.ErrorChecker;
import action.ActionListener;
import app.logging.ExamForPostgraduateLogger;
import app.logging.WordsEventLogger;
import app.base.WordsIntentFactory;
import com.bumptech.glide.request.target.CustomTarget;
import app.profile.ui.StringOptionAdapter;
import com.bumptech.glide.request.transition.Transition;
import registry.ComponentRegistryImpl;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.tags.TagCheckerAlt;
import app.tags.TagCheckerPrimary;

public class LorvaLiaActivityV2 extends WgActivity {
    private String fromSource;
    private ImageView newUserTipView;
    private TextView skipView;
    private NestedScrollView scrollView;
    private IdentitySelectView identityView;
    private GoalSelectView goalView;
    private OtherSkillsView otherSkillsView;
    private GoalTargetYearView goalTargetYearView;
    /**
     * Per-goal target-year questions from the question response. The field stays null until
     * loadQuestions succeeds, and the goal listener does nothing more while it is null.
     */
    private List<LorvaLiaApi.UserGoalTargetYearItem> goalTargetYearItems;
    private GoalDetailView goalDetailView;
    private BorderLayout saveButton;
    private TextView saveTextView;
    /**
     * Recomputed by every listener action. The save click does nothing while this is false.
     */
    private boolean canSave;
    private WordsIntentFactory smartBookService;
    /**
     * Set from LevelAbTest in onCreate. When true, each identity or goal change rebuilds the grade
     * grid for the selected identity.
     */
    private boolean pgMode = false;
    private View gradeContainer;
    private RecyclerView gradeRecyclerView;
    /**
     * Grade questions, one entry per identity. showLevelGrid searches this list for the selected
     * identity.
     */
    private List<LorvaLiaApi.UserLevelQuestionItemData> levelQuestions;
    /**
     * Stays -1 until the saved profile or a grid tap sets it. buildUploadBody copies it as-is, so
     * -1 is uploaded when neither happened.
     */
    private int level = -1;
    /**
     * The grade question matching the current identity. The grid's tap listener reads choices from
     * it, so it is replaced on every showLevelGrid call.
     */
    private LorvaLiaApi.UserLevelQuestionItemData selectedLevelQuestion;

    /**
     * A no-argument Handler posts to the looper of the thread that creates the activity, which is
     * the main thread.
     */
    private final Handler handler = new Handler();
    private float downX;
    private float downY;
    private boolean touchLongPressing;
    /**
     * Posted 250 ms after ACTION_DOWN. It ends the window in which touchLongPressing stays true.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            touchLongPressing = false;
        }
    };

    /**
     * Uses the same three tag checks as getBookCategoryName, so any tag accepted here also gets a
     * non-empty category name.
     */
    private boolean isSupportedBook(String tagId) {
        return TagCheckerAlt.isAltTag(tagId) ||
                TagCheckerPrimary.isPrimaryTag(tagId) ||
                TagCheckerPrimary.isSecondaryTag(tagId);
    }

    /**
     * Changes only the background and the accessibility description. The button stays clickable,
     * and the click handler checks canSave instead.
     */
    private void updateSaveButton(boolean selected) {
        if (selected) {
            saveTextView.setBackground(ContextCompat.getDrawable(this, WordsDrawableIds.biz_words_bg_green_selected));
            saveButton.setContentDescription("保存");
        } else {
            saveTextView.setBackground(ContextCompat.getDrawable(this, WordsDrawableIds.biz_words_bg_unable_selected));
            saveButton.setContentDescription("保存，已停用，请先选择身份和目标");
        }
    }

    /**
     * 获取启动本页面的页面
     */
    private String getSourcePage() {
        // Maps the key_from extra to a page name for logging. Both from_new_user and from_book
        // give "newuser". Any other value, including null, finishes the activity and returns an
        // empty string, which is why callers skip this method for from_pg_mode.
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
        } else if ("from_book_update".equals(fromSource)) {
            return "首页提醒弹窗";
        } else {
            finish();
        }
        return "";
    }

    /**
     * Returns the label passed to the review intent. A tag that matches none of the checkers gives
     * an empty string.
     */
    private String getBookCategoryName(String tagId) {
        if (TagCheckerAlt.isAltTag(tagId)) {
            return "考研";
        } else if (TagCheckerPrimary.isPrimaryTag(tagId)) {
            return "四级";
        } else if (TagCheckerPrimary.isSecondaryTag(tagId)) {
            return "六级";
        }
        return "";
    }

    /**
     * Reads the current selection from each view. The deadline is set only when it is non-empty
     * and the target year only when an option is selected, so otherwise those fields keep their
     * defaults.
     */
    private LorvaLiaApi.UserProfileUploadBody buildUploadBody() {
        LorvaLiaApi.UserProfileUploadBody body = new LorvaLiaApi.UserProfileUploadBody();
        body.identity = identityView.getSelectedKey();
        body.goal = goalView.getSelectedSubGoal();
        body.otherSkills = otherSkillsView.getSelectedSkillList();
        body.level = level;
        String deadLine = goalDetailView.getDeadLine();
        if (!TextUtils.isEmpty(deadLine)) {
            body.goalDeadline = deadLine;
        }
        LorvaLiaApi.UserGoalTargetYearOptionItem targetYearOptionItem = goalTargetYearView.getSelectedOptionItem();
        if (targetYearOptionItem != null) {
            body.goalTargetYear = targetYearOptionItem.goalTargetYear;
        }
        return body;
    }

    private void bindListeners() {
        // Shared by the identity and detail views, and also run first by the goal listener.
        ActionListener saveAction = new ActionListener() {
            @Override
            public void onAction() {
                LorvaLiaApi.UserProfileUploadBody body = buildUploadBody();
                canSave = isBodyValid(body);
                updateSaveButton(canSave);
                // Rebuilds the grade grid on every action, not only on identity changes, and each
                // rebuild resets selectedLevelQuestion.
                if (pgMode) {
                    showLevelGrid(body.identity);
                }
            }
        };
        identityView.setOnActionListener(saveAction);
        // Besides running the shared action, shows the target-year question that matches the
        // chosen sub-goal.
        goalView.setOnActionListener(new ActionListener() {
            @Override
            public void onAction() {
                saveAction.onAction();
                if (goalTargetYearItems == null) return;
                goalTargetYearView.setVisibility(View.GONE);
                for (LorvaLiaApi.UserGoalTargetYearItem item : goalTargetYearItems) {
                    // On the first matching goalKey, the question is shown and the method returns.
                    if (item.goalKey == goalView.getSelectedSubGoal()) {
                        goalTargetYearView.setQuestionData(item);
                        goalTargetYearView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // When no item matches, the view stays hidden and its selection is cleared.
                // Without the clear, buildUploadBody would still pick up a year chosen for an
                // earlier goal.
                goalTargetYearView.clearSelection();
            }
        });
        goalDetailView.setOnActionListener(saveAction);
    }

    /**
     * Used on load failures just before finish. Only the new-user flow opens the rank page, so
     * other flows simply close.
     */
    private void openProfilePage() {
        if (isNewUserFlow()) {
            startActivity(smartBookService.createRankIntent(LorvaLiaActivityV2.this));
        }
    }

    /**
     * Logs the skip and opens the rank page without finishing this activity.
     */
    private void skipToHome() {
        WordsEventLogger.logUserprofileSkip();
        startActivity(smartBookService.createRankIntent(LorvaLiaActivityV2.this));
    }

    private void setSaveClickListener() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canSave) {
                    // The body is rebuilt at click time, so it reflects the selections at the
                    // moment of the tap.
                    LorvaLiaApi.UserProfileUploadBody body = buildUploadBody();
                    saveProfile(body);
                    // 打点
                    List<String> otherSkillsNameList = otherSkillsView.getSelectedSkillNameList();
                    // Logging label chosen by which of goalDeadline and declaration are non-null:
                    // both, deadline only, declaration only, or an empty string.
                    String declaration = "";
                    if (body.goalDeadline != null && (body.declaration != null)) {
                        declaration = "倒计时和目标宣言";
                    } else if (body.goalDeadline != null) {
                        declaration = "倒计时";
                    } else if (body.declaration != null) {
                        declaration = "目标宣言";
                    }
                    // Skipped for from_pg_mode, which would also make getSourcePage finish the
                    // activity.
                    if (!"from_pg_mode".equals(fromSource)) {
                        WordsEventLogger.logUserprofileSubmit(getSourcePage(), body.identity,
                                goalView.getSelectedGoal(), goalView.getSelectedSubGoal(), level,
                                otherSkillsNameList, declaration);
                    }

                    // Runs right after saveProfile starts its asynchronous upload, so it runs
                    // before the server replies.
                    ComponentRegistryImpl.getInstance().get(ContextCallbacks.class).onAttach(LorvaLiaActivityV2.this);
                }
            }
        });
    }

    /**
     * New-user flow picks a target in this order: a supported exam tag goes to the review page,
     * then a tag enabled by PrimarySmartBookAb, then the recommendation page. A null tag from the
     * response reaches these same checks.
     */
    private void navigateAfterSave(@Nullable String tagId) {
        if (isNewUserFlow()) {
            if (isSupportedBook(tagId)) {
                startActivity(smartBookService.createReviewIntent(
                        LorvaLiaActivityV2.this, tagId, getBookCategoryName(tagId), true));
            } else if (PrimarySmartBookAb.INSTANCE.isEnabled(tagId)) {
                // The router gets the recommendation page intent as its fallback.
                startActivity(PrimarySmartBookRouterActivity.factory.createFallbackIntent(LorvaLiaActivityV2.this, tagId,
                        "小学", true, new Intent(LorvaLiaActivityV2.this, LPMelroRiaActivityV2.class)));
            } else {
                //其他的去推荐页面
                startActivity(new Intent(LorvaLiaActivityV2.this, LPMelroRiaActivityV2.class));
            }
        } else {
            // Flows other than the new-user flow just return to the caller.
            finish();
        }
    }

    private void readIntentExtras() {
        // Read before applyNewUserLayout and the logging calls, because isNewUserFlow and
        // getSourcePage both depend on it.
        fromSource = getIntent().getStringExtra("key_from");
        smartBookService = ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class);
    }

    /**
     * Must run before any method that touches these views. onCreate calls it before
     * applyNewUserLayout, loadQuestions and bindListeners.
     */
    private void bindViews() {
        newUserTipView = (ImageView) findViewById(WordsViewIds.iv_new_user_tip);
        skipView = (TextView) findViewById(WordsViewIds.tv_skip);
        scrollView = (NestedScrollView) findViewById(WordsViewIds.scroll_view);
        identityView = (IdentitySelectView) findViewById(WordsViewIds.identity_view);
        goalView = (GoalSelectView) findViewById(WordsViewIds.goal_view);
        otherSkillsView = (OtherSkillsView) findViewById(WordsViewIds.other_skills_view);
        goalTargetYearView = (GoalTargetYearView) findViewById(WordsViewIds.goal_target_year_view);
        goalDetailView = (GoalDetailView) findViewById(WordsViewIds.goal_detail_view);
        saveButton = (BorderLayout) findViewById(WordsViewIds.btn_save);
        saveTextView = (TextView) findViewById(WordsViewIds.tv_save);
        gradeContainer = findViewById(WordsViewIds.ll_grade);
        gradeRecyclerView = (RecyclerView) findViewById(WordsViewIds.rv_grade);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToHome();
            }
        });
    }

    private boolean isNewUserFlow() {
        return "from_new_user".equals(fromSource) || "from_book".equals(fromSource);
    }

    /**
     * Called only after the questions have loaded, so each view already has its choices when the
     * saved selections are applied. The request runs on the io scheduler, the callbacks run on the
     * main thread, and binding to DESTROY stops callbacks after the activity is destroyed.
     */
    private void loadUserProfile() {
        LorvaLiaApiClient client = LorvaLiaApiClient.getInstance(this);
        client.fetchUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<LorvaLiaApi.UserProfileData>() {
                    @Override
                    public void onSuccess(LorvaLiaApi.UserProfileData data) {
                        // Stored before any grid rebuild so that showLevelGrid can preselect the
                        // saved grade.
                        level = data.level;

                        identityView.setProfileDate(data.identity);
                        goalView.setProfileData(data.goal);
                        otherSkillsView.setProfileData(data.otherSkills);
                        goalTargetYearView.setProfileData(data.goalTargetYear);
                        goalDetailView.applyDeadLine(data.goalDeadline, data.declaration);
                        // Runs after the views are prefilled, so it targets the first question
                        // still unanswered.
                        scrollToFirstUnfilled();
                        dismissProgressDialog();
                        String type = "updated";
                        if ("from_pg_mode".equals(fromSource)) {
                            ExamForPostgraduateLogger.logUserprofilePageEnter(type);
                        } else {
                            WordsEventLogger.logUserprofilePageEnterFrom(getSourcePage(), type);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        // When ErrorChecker.isNotFound matches, the page stays open with empty
                        // answers and the entry is logged as first_time. Any other error leaves
                        // the page.
                        if (ErrorChecker.isNotFound(error)) {
                            String type = "first_time";
                            if ("from_pg_mode".equals(fromSource)) {
                                ExamForPostgraduateLogger.logUserprofilePageEnter(type);
                            } else {
                                WordsEventLogger.logUserprofilePageEnterFrom(getSourcePage(), type);
                            }
                        } else {
                            openProfilePage();
                            finish();
                        }
                    }
                }));
    }

    @Override
    protected Toolbar findToolbarById() {
        return (Toolbar) findViewById(WordsViewIds.toolbar_white);
    }

    /**
     * The dialog opened here is closed by whichever profile or question callback ends the chain.
     */
    private void loadQuestions() {
        showProgressDialog();
        LorvaLiaApiClient client = LorvaLiaApiClient.getInstance(this);
        client.fetchUserProfileQuestion()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SubscriberFactory.create(this, new ResultCallback<LorvaLiaApi.UserProfileQuestionData>() {
                @Override
                public boolean isProgressEnabled() {
                    return true;
                }

                @Override
                public void onSuccess(LorvaLiaApi.UserProfileQuestionData data) {
                   levelQuestions = data.levelQuestionAndChoices;
                   setIdentityQuestion(data.identity);
                   setGoalQuestion(data.goal);
                   setOtherSkillsQuestion(data.otherSkill);
                   goalTargetYearItems = data.goalTargetYearQuestionAndChoices;
                   setDeadlineQuestion(data.goalDeadline, data.declaration);
                   // Chained here so that the profile prefill always follows question setup.
                   loadUserProfile();

                   Intent intent = getIntent();
                   // With key_smooth_to_bottom set, the scroll to the bottom waits 500 ms so the
                   // content has time to render.
                   boolean smoothToBottom = intent != null && intent.getBooleanExtra("key_smooth_to_bottom", false);
                   if (smoothToBottom) {
                      scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                      }, 500);
                   }
                }

                @Override
                public void onFailure(Throwable error) {
                    dismissProgressDialog();
                    openProfilePage();
                    finish();
                }
            }));
    }

    private void setGoalQuestion(LorvaLiaApi.UserGoalQuestionData data) {
        goalView.setQuestionData(data);
    }

    /**
     * 设置目标日截止日与目标宣言的问卷对象
     */
    private void setDeadlineQuestion(LorvaLiaApi.UserGoalDeadLineQuestionData deadlineData,
                                     LorvaLiaApi.UserDeclarationQuestionData declarationData) {
        goalDetailView.bindQuestion(deadlineData, declarationData);
    }

    /**
     * 根据所选身份展示对应的等级选项
     * @param identity 用户身份
     */
    private void showLevelGrid(int identity) {
        // Cleared first so that an identity without a grade question hides the grid rather than
        // keeping an old one.
        selectedLevelQuestion = null;
        //1.找到identity对应的level question
        if (levelQuestions != null) {
            for (LorvaLiaApi.UserLevelQuestionItemData item : levelQuestions) {
                if (item.identity == identity) {
                    selectedLevelQuestion = item;
                    break;
                }
            }
        }
        if (selectedLevelQuestion == null) {//相应身份无计划等级，隐藏
            gradeContainer.setVisibility(View.GONE);
            return;
        }
        //2.生成数据列表
        List<String> values = new ArrayList<>();
        // For example, with choice values 1, 2, 3 named A, B, C and level 2, selectedOption
        // becomes 1.
        int selectedOption = -1;
        for (LorvaLiaApi.UserLevelQuestionItemChoiceData choice : selectedLevelQuestion.choices) {
            values.add(choice.name);
            if (choice.value == level) {
                // indexOf returns the first position with that name.
                selectedOption = values.indexOf(choice.name);
            }
        }
        // Four options per row.
        gradeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        final StringOptionAdapter adapter = new StringOptionAdapter(this,
                WordsLayoutIds.biz_words_item_profile_text_grade_card_new);
        // With no item animator, the full refresh on each tap redraws without change animations.
        gradeRecyclerView.setItemAnimator(null);
        adapter.setListener(new StringOptionAdapter.OptionSelectListener() {
            @Override
            public void onOptionSelected(int position) {
                //3.记录选中的等级
                level = selectedLevelQuestion.choices.get(position).value;
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOptions(values);
        gradeRecyclerView.setAdapter(adapter);
        // Without a match the grid shows no selection and level keeps its current value.
        if (selectedOption != -1) {
            adapter.setSelectedPosition(selectedOption);
        }
        gradeContainer.setVisibility(View.VISIBLE);
    }

    private void setIdentityQuestion(LorvaLiaApi.UserIdentityQuestionData questionAndChoices) {
        identityView.setQuestionData(questionAndChoices);
    }

    /**
     * The other-skills view is hidden in both branches. The deadline view shows only outside the
     * new-user flow, so its listener and scroll target apply only there.
     */
    private void applyNewUserLayout() {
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
            otherSkillsView.setVisibility(View.GONE);
            goalDetailView.setVisibility(View.VISIBLE);
        }
    }

    private void setOtherSkillsQuestion(LorvaLiaApi.UserOtherSkillsQuestionData otherSkillItemData) {
        otherSkillsView.setQuestionData(otherSkillItemData);
    }

    /**
     * 将用户视角焦点转移到首个待答题处
     */
    private void scrollToFirstUnfilled() {
        // Posted so that the layout has run and getY returns real positions.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when every question is answered, which scrolls to the top.
                float tempY = 0;
                // 首先，找到第一个没有填的问题
                if (identityView.getSelectedKey() <= 0) {
                    // 未选择用户身份
                    tempY = identityView.getY();
                } else if (goalView.getSelectedSubGoal() <= 0) {
                    // 未选目标
                    tempY = goalView.getY();
                } else if (otherSkillsView.getVisibility() == View.VISIBLE
                        && otherSkillsView.getSelectedSkillList().isEmpty()) {
                    // 未选其他技能
                    tempY = otherSkillsView.getY();
                } else if (goalTargetYearView.getVisibility() == View.VISIBLE
                        && goalTargetYearView.getSelectedOptionItem() == null) {
                    tempY = goalTargetYearView.getY();
                } else if (goalDetailView.getVisibility() == View.VISIBLE
                        && goalDetailView.getDeadLine() == null) {
                    tempY = goalDetailView.getY();
                }
                // 然后，把这个头部位置放在视窗中间位置
                tempY = Math.max(tempY - (scrollView.getHeight() / 2f), 0);
                scrollView.smoothScrollTo(0, (int) tempY);
            }
        });
    }

    private void loadBackground() {
        final ViewGroup container = (ViewGroup) findViewById(WordsViewIds.ll_wrapper);

        // Loads into a custom target that sets the container background. onLoadCleared is ignored,
        // so the drawable stays set.
        Glide.with(this)
                .load(ThemeUtils.isDarkMode() ?
                        WordsDrawableIds.biz_words_bg_main_study_dark :
                        WordsDrawableIds.biz_words_bg_main_study)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(
                            @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        container.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // ignored
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: readIntentExtras before anything that checks fromSource, and pgMode
        // before the listeners can fire.
        super.onCreate(savedInstanceState);
        setContentView(WordsLayoutIds.biz_words_activity_learning_profile_v2);
        readIntentExtras();
        setImmersive(ThemeUtils.isDarkMode(), false);
        pgMode = LevelAbTest.isLevelGradeGroup(this);
        loadBackground();
        bindViews();
        identityView.setNewUi(true);
        applyNewUserLayout();
        loadQuestions();
        bindListeners();
        setSaveClickListener();
        // Starts in the unsaved look until identity and goal are chosen.
        updateSaveButton(false);
        scrollView.scrollTo(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops a callback still pending from the previous gesture before the timer
                // restarts.
                handler.removeCallbacks(longPressRunnable);
                downX = x;
                downY = y;
                touchLongPressing = true;
                handler.postDelayed(longPressRunnable, 250);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > 100 || Math.abs(y - downY) > 100) {
                    touchLongPressing = false;
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(x - downX) > 100 || Math.abs(y - downY) > 100) {
                    touchLongPressing = false;
                    handler.removeCallbacks(longPressRunnable);
                } else if (touchLongPressing) {
                    touchLongPressing = false;
                    handler.removeCallbacks(longPressRunnable);
                }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * On success shows a toast and navigates using the tag returned by the server. On failure only
     * the dialog closes, and the page stays for another try.
     */
    private void saveProfile(LorvaLiaApi.UserProfileUploadBody body){
        showProgressDialog();
        LorvaLiaApiClient client = LorvaLiaApiClient.getInstance(this);
        client.uploadUserProfile(body).subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SubscriberFactory.create(this, new ResultCallback<LorvaLiaApi.UserProfileData>() {
            @Override
            public boolean isProgressEnabled() {
                return true;
            }

        @Override
        public void onSuccess(LorvaLiaApi.UserProfileData data) {
            dismissProgressDialog();
            Toast.makeText(LorvaLiaActivityV2.this, "保存成功", Toast.LENGTH_SHORT).show();
            navigateAfterSave(data.tagId);
        }

        @Override
        public void onFailure(Throwable error) {
            dismissProgressDialog();
        }
    }));
}

    /**
     * Requires a positive identity and goal. For example, identity 2 with goal 0 gives false.
     * Other fields never block saving.
     */
    private boolean isBodyValid(LorvaLiaApi.UserProfileUploadBody body) {
        return body.identity > 0 && body.goal > 0;
    }

    @Override
    public void onBackPressed() {
        // The back navigation runs first, and then the new-user flow marks the book tags as gone
        // back.
        super.onBackPressed();
        if (isNewUserFlow()) {
            LorvaLiaNavigator.markBookTagsGoneBack(this);
        }
    }

}

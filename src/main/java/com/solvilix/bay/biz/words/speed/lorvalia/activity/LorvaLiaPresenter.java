/*
 * Runs a profile questionnaire screen on behalf of a LorvaLiaActivityV3. start() registers a save
 * callback with the dialog manager and reads a detail-plan flag. It also fetches the questionnaire
 * and the mymbq experiment group together. Subclasses get the loaded questionnaire through
 * onQuestionnaireLoaded, fill profileAnswer or profileAnswerV2, and call one of the submit
 * methods. After a successful save, where the user goes next depends on whether the "key_from"
 * extra marks the new-user entry. Every request runs on the io scheduler, delivers on the main
 * thread and is bound to the activity's DESTROY event.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import abtest3.BuwfuiAbTest;
import abtest3.LevelAbTest;

import app.abtest2.DetailPlanChecker;
import app.abtest2.MymbqAbTest;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import functions.BiFunction;

import app.base.WordsIntentFactory;

import dialog.DialogManager;

import app.logging.WordsEventLogger;

import registry.ComponentRegistryImpl;

import scheduler.MainThreadScheduler;

import app.tags.TagCheckerAlt;
import app.tags.TagCheckerPrimary;

import tracking.analytics.Tracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClientV3;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3;
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator;
import com.solvilix.bay.biz.words.v2.base.speed.vip.VipWebListener;
import com.solvilix.bay.biz.words.v2.book.recommend.primary.PrimarySmartBookRouterActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply answer validation, the reaction to a loaded questionnaire and submit-button
 * enabling. Call start() once after construction: loader is only assigned there, and both submit
 * methods call loader.start().
 */
public abstract class LorvaLiaPresenter {

    /**
     * Owning screen; every request below is composed with its bindUntilEvent(DESTROY), so results
     * arriving after destruction are dropped.
     */
    protected final LorvaLiaActivityV3 activity;

    /**
     * 是否命中 NewGoal 实验组
     */
    protected boolean newGoal;

    protected final AnswerForm answerForm = new AnswerForm();

    /**
     * 用户画像问卷
     */
    protected LorvaLiaApiV3.ProfileQuestionnaire questionnaire;

    /**
     * Request body of submitProfileAnswer; subclasses fill it before submitting. The one instance
     * is kept for the presenter's life, so a retry posts whatever values are in it at that moment.
     */
    protected final LorvaLiaApiV3.ProfileAnswer profileAnswer = new LorvaLiaApiV3.ProfileAnswer();

    /**
     * Request body of submitProfileAnswerV2, kept and reused the same way as profileAnswer.
     */
    protected final LorvaLiaApiV3.ProfileAnswerV2 profileAnswerV2 = new LorvaLiaApiV3.ProfileAnswerV2();

    /**
     * 从哪个入口启动的
     * 用来区分新用户流程 {@link #isNewUserFlow()}
     */
    protected String fromSource;

    /**
     * Written only by the detail-plan subscription: its emitted value on success, false on error.
     */
    protected boolean loading = false;

    /**
     * Assigned in start(); the submit methods and their callbacks start and cancel it.
     */
    private DialogManager loader;


    /**
     * 返回问卷是否已填写
     */
    protected abstract boolean isAnswerValid();

    /**
     * Called on the main thread after questionnaire and newGoal have been assigned from the same
     * response.
     */
    protected abstract void onQuestionnaireLoaded();

    public abstract void setSubmitEnabled(boolean enabled);


    /**
     * fromSource is read once here, so later changes to the intent are not seen. The layout must
     * already contain tv_skip, because findViewById returns null otherwise and the listener call
     * would throw.
     */
    public LorvaLiaPresenter(LorvaLiaActivityV3 activity) {
        this.activity = activity;
        this.fromSource = activity.getIntent().getStringExtra("key_from");

        activity.findViewById(WordsViewIds.tv_skip).setOnClickListener(this::onSkipClicked);
    }

    /**
     * The emitted Boolean is stored straight into loading; any error sets loading to false
     * instead.
     */
    private void loadAbTestFlag() {
        DetailPlanChecker.observeDetailPlan(this.activity)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::setLoadingFlag,
                        this::onAbTestError);
    }

    /**
     * Maps the entry extra to a page name; both "from_index" and "from_new_user" give "index". Any
     * other value, null included, finishes the given activity and returns "". For example,
     * "from_other" finishes the activity and returns "".
     */
    public static String mapFromToPage(Activity activity, String from) {
        if ("from_index".equals(from)) {
            return "index";
        } else if ("from_mine".equals(from)) {
            return "mine";
        } else if ("from_little_goal".equals(from)) {
            return "little_goal";
        } else if ("from_new_user".equals(from)) {
            return "index";
        } else {
            activity.finish();
        }
        return "";
    }

    /**
     * Checks run in order alt, primary, then secondary, so a tag matching more than one check gets
     * the first label. A tag matching none gives "".
     */
    private String getExamLevelName(String tagId) {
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
     * Only in the new-user flow does this open the rank intent and finish; otherwise it does
     * nothing.
     */
    private void openMainPage() {
        if (isNewUserFlow()) {
            WordsIntentFactory intentFactory = ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class);
            activity.startActivity(intentFactory.createRankIntent(activity));
            activity.finish();
        }
    }

    /**
     * 在问卷数据保存之后的导航
     */
    private void navigateAfterSave(LorvaLiaApi.UserProfileData userProfileData) {
        // Outside the new-user flow the screen only closes. Inside it, a non-empty nextUrl wins.
        // Otherwise the primary identity comes next, then a physical book without littleGoal, and
        // last the practice page.
        if (!isNewUserFlow()) {
            activity.finish();
            return;
        }

        final String nextUrl = userProfileData.nextUrl;
        if (nextUrl != null && !TextUtils.isEmpty(nextUrl)) {
            // 此时需要直接跳转至下一页面
            Intent webIntent = new WebIntentBuilder(activity).url(userProfileData.nextUrl).listener(VipWebListener.class).build();
            activity.startActivity(webIntent);
        } else {
            WordsIntentFactory intentFactory = ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class);
            // True only in one of the two level experiment groups with goal key 102. Example:
            // hasPhysicalBook true, level group, goal key 102 gives littleGoal true, so the review
            // branch is skipped and the practice page opens.
            boolean littleGoal = (LevelAbTest.isLevelGroup(activity) || LevelAbTest.isLevelGradeGroup(activity))
                    && userProfileData.goal.key == 102;

            // 小学身份走小学智能选书流程
            if (userProfileData.identity != null && userProfileData.identity.key == 1) {
                // Tested before hasPhysicalBook, so identity key 1 always takes the primary
                // smart-book route. The practice intent is handed to the router as its fallback.
                Intent intent = intentFactory.createPracticeIntent(activity, userProfileData.tagIdV2, userProfileData.tabId, true);
                final Intent smartBookIntent = PrimarySmartBookRouterActivity.factory.createFallbackIntent(activity, "wbqei", "小学", true, intent);
                smartBookIntent.putExtra("from", "profile");
                activity.startActivity(smartBookIntent);
            } else if (userProfileData.hasPhysicalBook && !littleGoal) {
                // The review intent gets the exam label derived from tagIdV2, which is "" when no
                // tag check matches.
                final Intent intent = intentFactory.createReviewIntent(activity, userProfileData.tagIdV2, getExamLevelName(userProfileData.tagIdV2), true);
                intent.putExtra("from", "profile");
                activity.startActivity(intent);

            } else {
                Intent intent = intentFactory.createPracticeIntent(activity, userProfileData.tagIdV2, userProfileData.tabId, true);
                activity.startActivity(intent);
                // 书库入口埋点
                trackBookStoreEnter();
            }
        }
        // Reached after every new-user branch, so the questionnaire screen closes once the next
        // page has been started.
        activity.finish();
    }

    /**
     * Same test as isNewUserFlow, but read straight from the intent so it can be used without a
     * presenter.
     */
    static boolean isFromNewUser(Activity activity) {
        String from = activity.getIntent().getStringExtra("key_from");
        return TextUtils.equals("from_new_user", from);
    }

    /**
     * Registered with the loader in start(). It always resubmits through the older body, even when
     * the failed attempt came from submitProfileAnswerV2.
     */
    private void onSaveRequested() {
        submitProfileAnswer();
    }

    /**
     * Navigation runs first and finishes the screen; the Sensors helper then records the click on
     * the same view.
     */
    @SensorsDataInstrumented
    private void onSkipClicked(View v) {
        openRecommendedPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setLoadingFlag(Boolean loading) {
        this.loading = loading;
    }

    private void onAbTestError(Throwable throwable) {
        this.loading = false;
    }

    /**
     * zip emits only once both the questionnaire and the experiment plan have arrived; a failure
     * of either goes to onFailure. The progress dialog shown here is dismissed in both callbacks.
     */
    private void loadQuestionnaireAndAbTest() {
        // 同时获取问卷和 mymbq 实验分组
        activity.showProgressDialog();
        Observable.zip(LorvaLiaApiClientV3.getInstance(activity).fetchProfileQuestionnaire(),
                MymbqAbTest.fetchMymbqPlan(activity),
                new BiFunction<LorvaLiaApiV3.ProfileQuestionnaire, AbTestApi.AbTestPlan, Pair<LorvaLiaApiV3.ProfileQuestionnaire, AbTestApi.AbTestPlan>>() {
                    @Override
                    public Pair<LorvaLiaApiV3.ProfileQuestionnaire, AbTestApi.AbTestPlan> apply(LorvaLiaApiV3.ProfileQuestionnaire questionnaire, AbTestApi.AbTestPlan abTestPlan) {
                        return new Pair<>(questionnaire, abTestPlan);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(activity, new ResultCallback<Pair<LorvaLiaApiV3.ProfileQuestionnaire, AbTestApi.AbTestPlan>>() {
                    @Override
                    public boolean handlesFailure() {
                        // Returning true marks failure as handled by this callback.
                        return true;
                    }

                    @Override
                    public void onSuccess(Pair<LorvaLiaApiV3.ProfileQuestionnaire, AbTestApi.AbTestPlan> data) {
                        activity.dismissProgressDialog();
                        // Stored before onQuestionnaireLoaded so subclasses can read it there.
                        questionnaire = data.first;

                        // The group is saved locally first. newGoal is true only for the exact
                        // string "NewGoal"; any other value, null included, leaves it false.
                        MymbqAbTest.saveMymbqGroup(activity, data.second.userTestPlan);
                        newGoal = "NewGoal".equals(data.second.userTestPlan);

                        // Sends an experiment-entry event carrying the same group string.
                        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
                                .put("abtest_id", "mymbq")
                                .put("abtest_group", data.second.userTestPlan)
                                .send();

                        onQuestionnaireLoaded();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        activity.dismissProgressDialog();

                        // In the new-user flow this opens the rank page; in every case the screen
                        // then finishes.
                        openMainPage();
                        activity.finish();
                    }
                }));
    }

    /**
     * Book-store entry event with fixed values, sent on the practice branch and on skip.
     */
    private void trackBookStoreEnter() {
        Tracker.getDefault().newEvent("kaoyan_BookStoreEnter")
                .put("enter_from", "AddNewBook")
                .put("ab_test", "new")
                .send();
    }

    /**
     * Final so the order holds: loader is set before any submit can run. The two loads then run
     * independently of each other.
     */
    public final void start() {
        loader = DialogManager.getInstance(activity);
        loader.addCallback(this::onSaveRequested);
        loadAbTestFlag();
        loadQuestionnaireAndAbTest();
    }

    /**
     * Opens the intent from createSettingsIntent and adds "from"="profile" only for the Buwfui new
     * group. It logs the skip, tracks book-store entry and finishes; subclasses may override it.
     */
    protected void openRecommendedPage() {
        WordsEventLogger.logUserprofileSkip();
        WordsIntentFactory intentFactory = ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class);
        Intent intent = intentFactory.createSettingsIntent(activity);
        if (BuwfuiAbTest.INSTANCE.isNew(activity)) {
            intent.putExtra("from", "profile");
        }
        activity.startActivity(intent);
        // 书库入口埋点
        trackBookStoreEnter();
        activity.finish();
    }

    protected final boolean isNewUserFlow() {
        // A missing extra leaves fromSource null, which gives false.
        return "from_new_user".equals(fromSource);
    }


    /**
     * Post老版本的数据
     */
    @SuppressWarnings("ConstantConditions")
    protected final void submitProfileAnswer() {
        // The loader is started before the request and cancelled only on success, after
        // navigation.
        loader.start();
        LorvaLiaApiClientV3.getInstance(activity).submitAnswer(profileAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(
                        activity, new ResultCallback<LorvaLiaApi.UserProfileData>() {
                            @Override
                            public boolean handlesFailure() {
                                // Returning true marks failure as handled by this callback.
                                return true;
                            }

                            @Override
                            public void onSuccess(LorvaLiaApi.UserProfileData data) {
                                // The upload is recorded before navigation so the next screen can
                                // see it.
                                LorvaLiaNavigator.markProfileUploaded(activity);
                                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();

                                navigateAfterSave(data);

                                // Cancelled after navigateAfterSave, by which time the activity
                                // may already be finishing.
                                loader.cancel();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // The screen stays open and the loader stays up; closing it with back retries through
                                // onSaveRequested.
                                loader.start();
                            }
                        }));
    }

    /**
     * Post新版本的数据
     */
    @SuppressWarnings("ConstantConditions")
    protected final void submitProfileAnswerV2() {
        // Same flow as submitProfileAnswer but posts profileAnswerV2; the loader's retry callback
        // still goes through the older body.
        loader.start();
        LorvaLiaApiClientV3.getInstance(activity).submitAnswerV2(profileAnswerV2)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(
                        activity, new ResultCallback<LorvaLiaApi.UserProfileData>() {
                            @Override
                            public boolean handlesFailure() {
                                // Returning true marks failure as handled by this callback.
                                return true;
                            }

                            @Override
                            public void onSuccess(LorvaLiaApi.UserProfileData data) {
                                LorvaLiaNavigator.markProfileUploaded(activity);
                                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();

                                navigateAfterSave(data);

                                loader.cancel();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Keeps the loader showing after a failed save, as in
                                // submitProfileAnswer.
                                loader.start();
                            }
                        }));
    }

    /**
     * Plain string holder for the selected answers, exposed to subclasses.
     */
    public static class AnswerForm {
        public String from;
        public String goal;
        public String subGoal;
        public String goalTargetYear;
        public String identity;
        public String interest;
        public String level;
    }
}

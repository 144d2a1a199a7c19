/*
 * Builds TestParams from the audio setting, a feature flag and the book and dictionary options,
 * then opens one of several test screens. startTest or startFromIntent must run first, because
 * every launch clones params, which stays null until initParams runs. dispatchTest picks the today
 * or result, phase, or wrong-word review screen by type, after creating a progress store for that
 * type. launchWithContext chooses between a line test, a game version on large screens after an
 * A/B plan loads, or a web page for users without VIP. Launches change only clones, leaving the
 * stored params as built.
 */
package app.test.launch;

import android.content.Context;
import android.content.Intent;

import tracking.analytics.Tracker;

import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.result.TestResultActivityV2;
import com.solvilix.bay.biz.words.v2.test.v2.content.PhaseTestActivityV2;
import com.solvilix.bay.biz.words.v2.test.v2.content.TodayTestActivityV2;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkTestActivity;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.LinkGameTestActivity;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.GameVersionDecider;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.BdcSettingUtils;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import app.popup.TestModePopup;
import app.study.data.StudyDataSync;
import app.nornemex.StudyProgressStore;
import abtest2.BkmthpAbTest;
import registry.ComponentRegistryImpl;
import track.learning.WordsTestTracker;
import features.FeatureFlags;

public class TestLauncher {
  private final Context context;
  /**
   * Null until startTest runs. Each launch works on a clone.
   */
  private TestParams params;
  /**
   * Replaced on every dispatchTest with a store for that type. Read by the today or result launch
   * and the review launch.
   */
  private StudyProgressStore progressManager;

  public TestLauncher(Context context) {
    this.context = context;
  }

  private void dismissProgress(final Context context) {
    if ((context instanceof WgActivity)) {
      ((WgActivity)context).dismissProgressDialog();
    }
  }

  private void initProgressManager(int testType) {
    this.progressManager = new StudyProgressStore(this.context, testType);
  }

  private void initParams(String bookId, String dictId, boolean useExtExample, boolean useOriginalExample) {
        boolean collinsEnable;

    AudioType audioType = BdcSettingUtils.getAudioType(this.context);
    // Only UK gives 1. US, any other value and null all give 2.
    int audioMode = 2;
    if (AudioType.US != audioType && AudioType.UK == audioType) {
      audioMode = 1;
    }
    collinsEnable = ComponentRegistryImpl.getInstance().get(FeatureFlags.class).isCollinsEnabled(this.context);
    this.params = new TestParams();
    this.params.mBookId = bookId;
    this.params.mDictId = dictId;
    this.params.mUseExtExample = useExtExample;
    this.params.mUseOriginalExample = useOriginalExample;
    this.params.mAudioMode = audioMode;
    this.params.mCollinsEnable = collinsEnable;
  }

  /**
   * isShowing is true when a progress dialog was shown while waiting for the plan, so that dialog
   * is closed before the tracked launch.
   */
  private void launchPadOrLineTest(boolean isShowing, Context activityContext, int type, TestParams params, boolean isVipUser, String strategy) {
    if (isShowing)
      dismissProgress(activityContext);
    boolean isPadGame = GameVersionDecider.decide(activityContext).getUseGameVersion();
    trackTestStart(type, isPadGame ? "Pad_line test" : "Line test", "bkmthp", strategy);

    if (isPadGame) {
      // Starts the game version with the launcher's own context, not with activityContext.
      this.context.startActivity(LinkGameTestActivity.buildStartIntent(this.context, params, isVipUser));
    } else {
      launchLineTest(activityContext, type, params, isVipUser);
    }
  }

  private void launchLineTest(Context context, int testType, TestParams params, boolean isVipUser) {
    LinkTestActivity.Companion linkTestCompanion = LinkTestActivity.Companion;
    boolean isTrialVipUser = linkTestCompanion.isTrial(context);

    // VIP and trial users get the link test. Everyone else is sent to a web page instead, and no
    // test starts.
    if (isVipUser || isTrialVipUser) {
      this.context.startActivity(linkTestCompanion.createIntent(this.context, params, isVipUser));
    } else {
      WebIntentBuilder builder = new WebIntentBuilder(context)
          .url("https://web.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_test&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=CHANNEL_TRACK_KEY");
      context.startActivity(builder.listener(DefaultWebViewListener.class).build());
    }
  }

  private void launchPhaseTest(int mode, boolean isVip) {
    TestParams cloneParams = this.params.clone();
    // Type 2 is forced here regardless of the type passed to dispatchTest.
    cloneParams.mType = 2;
    cloneParams.mMode = mode;
    cloneParams.mIsVip = isVip;

    this.context.startActivity(PhaseTestActivityV2.Launcher.createIntent(this.context, cloneParams));
  }

  private void launchTodayOrResult(int mode, boolean isVip) {
    TestParams cloneParams = this.params.clone();
    cloneParams.mType = 1;
    cloneParams.mMode = mode;
    cloneParams.mIsVip = isVip;

    // The result screen is shown only when the stored page for this mode and book is not 1 and the
    // index is 0. Example: page 3 and index 0 opens results, while page 1 and index 0, or page 3
    // and index 4, open the today test.
    if ((this.progressManager.getPage(mode, this.params.mBookId) != 1)
        && (this.progressManager.getIndex(mode, this.params.mBookId) == 0)) {
      this.context.startActivity(TestResultActivityV2.createIntent(this.context, cloneParams));
    } else {
      this.context.startActivity(TodayTestActivityV2.Companion.createIntent(this.context, cloneParams));
    }
  }

  private void launchWrongWordReview(int mode, boolean isVip, String source) {
    TestParams cloneParams = this.params.clone();
    cloneParams.mType = 3;
    cloneParams.mMode = mode;
    cloneParams.mIsVip = isVip;
    // source is null when called through launchTest.
    cloneParams.mDates = source;
    // Stored pages for this mode are cleared before the review opens.
    this.progressManager.clearPages(mode);
    this.context.startActivity(TodayTestActivityV2.Companion.createIntent(this.context, cloneParams));
    // Tracked directly with fixed values instead of through trackTestStart.
    Tracker.getDefault()
        .newEvent("wordsapp_WordsTestStart")
        .put("test_content", "错词本复习")
        .put("test_type", "English test")
        .send();
  }

  private void showProgress(final Context context) {
    if ((context instanceof WgActivity)) {
      ((WgActivity)context).showProgressDialog();
    }
  }

  private void trackTestStart(int testType, String testContent, String entry_test_activity, String test_strategy) {
    String testTypeName = "progress_test";
    // Only type 1 maps to today_words. Any other type, including 2 and 3, is reported as
    // progress_test.
    if (testType == 1) {
      testTypeName = "today_words";
    }
    WordsTestTracker.trackWordsTestStart(testTypeName, testContent,entry_test_activity,test_strategy);
  }

  /**
   * Throws NullPointerException if startTest has not run yet.
   */
  public TestParams getParams() {
    return this.params.clone();
  }

  /**
   * Missing extras give null ids and false example flags.
   */
  public void startFromIntent(Intent intent) {
    startTest(
        intent.getStringExtra("key_book_id"),
        intent.getStringExtra("key_dict_id"),
        intent.getBooleanExtra("key_is_use_ext_example", false),
        intent.getBooleanExtra("key_is_use_original_example", false));
  }

  public void startTest(String bookId, String dictId, boolean useExtExample, boolean useOriginalExample) {
    initParams(bookId, dictId, useExtExample, useOriginalExample);
    // Runs after params are built, for the same book.
    StudyDataSync.applyWordStatusUpdates(this.context, bookId);
  }

  public void launchTest(int type, int mode, boolean isVip) {
    dispatchTest(type, mode, isVip, null);
  }

  public void dispatchTest(int type, int mode, boolean isVip, String dates) {
    initProgressManager(type);
    // For any other type only the progress store is created and nothing is launched.
    switch (type) {
      case 1:
        launchTodayOrResult(mode, isVip);
        return;
      case 2:
        launchPhaseTest(mode, isVip);
        return;
      case 3:
        launchWrongWordReview(mode, isVip, dates);
    }
  }

  public void launchWithContext(Context activityContext, int testType, boolean isVipUser) {
    TestParams cloneTestParams = this.params.clone();
    cloneTestParams.mType = testType;
    // The mode is fixed at 6. The popup test mode is 1 for type 1 and 2 for every other type.
    cloneTestParams.mMode = 6;
    if (testType == 1) {
      TestModePopup.Companion.setTestMode(this.context, 1);
    } else {
      TestModePopup.Companion.setTestMode(this.context, 2);
    }
    // Small screens skip the A/B plan and go straight to the line test, with null tracking fields.
    if (!GameVersionDecider.isLargeScreen(activityContext)) {
      trackTestStart(testType, "Line test", null, null);
      launchLineTest(activityContext, testType, cloneTestParams, isVipUser);
    } else {
      boolean isPlanFetched = BkmthpAbTest.isPlanFetched(activityContext);
      // Captured for the callback, so the dialog is closed only if it was shown here.
      boolean isNeedWaitPlan = !isPlanFetched;
      if (!isPlanFetched)
        showProgress(activityContext);
      BkmthpAbTest.loadPlan(activityContext, plan -> launchPadOrLineTest(isNeedWaitPlan, activityContext, testType, cloneTestParams, isVipUser, plan));
    }
  }
}

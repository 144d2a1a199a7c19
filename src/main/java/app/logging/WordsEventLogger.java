/*
 * Static, stateless analytics helpers. Most methods build one named event on the default Tracker,
 * add fixed or caller-given properties, and send it. Some event names are shared:
 * "wordsapp_UserprofileSubmit" by three methods with different property sets, and
 * "wordsapp_MemocurveClick" by three methods that differ only in their "from" value.
 * logLearningOrderSet sends no event; it sets a user profile property through SensorsTracker.
 */
package app.logging;

import tracking.analytics.Event;
import tracking.analytics.SensorsTracker;
import tracking.analytics.Tracker;

import com.solvilix.bay.biz.words.speed.lorvalia.activity.LorvaLiaPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WordsEventLogger {

  /**
   * 进入用户来源记录页，埋点
   */
  public static void logUserprofilePageEnterFrom(String source, String status) {
    // The source argument is sent under "from", and status under "status".
    Tracker.getDefault()
        .newEvent("wordsapp_UserprofilePageEnter")
        .addProperty("from", source)
        .addProperty("status", status)
        .send();
  }

  /**
   * 新用户来源提交成功
   */
  public static void logNewUserSourceSubmit(LorvaLiaPresenter.AnswerForm answerForm,
      boolean newGroup) {
    // Each form field is turned into text with String.valueOf. answerForm itself must not be null
    // because its fields are read directly. newGroup is sent as "new" or "online".
    Tracker.getDefault()
        .newEvent("wordsapp_NewUserSourceSubmit")
        .addProperty("from_channel", String.valueOf(answerForm.from))
        .addProperty("liked_func", String.valueOf(answerForm.interest))
        .addProperty("test_ab", newGroup ? "new" : "online")
        .send();
  }

  /**
   * 提交成功，埋点
   */
  public static void logUserprofileSubmit(String source, int role, int goal1, int goal2,
      int grade, List<String> otherGoals, String displayOption) {
    // The int arguments are sent as decimal text, for example role 2 becomes "2". otherGoals is
    // passed as a list, unlike the other fields.
    Tracker.getDefault()
        .newEvent("wordsapp_UserprofileSubmit")
        .addProperty("from", source)
        .addProperty("user_role", String.valueOf(role))
        .addProperty("maingoal", String.valueOf(goal1))
        .addProperty("subgoal", String.valueOf(goal2))
        .addProperty("other_skil", otherGoals)
        .addProperty("grade", String.valueOf(grade))
        .addProperty("display_option", displayOption)
        .send();
  }

  /**
   * 提交成功，埋点
   */
  public static void logUserprofileSubmitWithYears(String source, String role, String goal,
      String goalExtra, String kyYear, String enterYear) {
    // The event is kept in a variable so optional properties can be added before sending. A null
    // year is left out, so kyYear "a" with a null enterYear adds only ky_year. enterYear is sent
    // under "gk_year".
    Event gioEvent = Tracker.getDefault()
        .newEvent("wordsapp_UserprofileSubmit")
        .addProperty("from", source)
        .addProperty("user_role", role)
        .addProperty("maingoal", goal)
        .addProperty("subgoal", goalExtra);
    if (kyYear != null) {
      gioEvent.addProperty("ky_year", kyYear);
    }
    if (enterYear != null) {
      gioEvent.addProperty("gk_year", enterYear);
    }
    gioEvent.send();
  }

  /**
   * 提交成功，埋点
   */
  public static void logUserprofileSubmitGoal(String source,
      boolean newGroup,
      LorvaLiaPresenter.AnswerForm answerForm) {
    // The two branches differ only in ky_year, which is left out when goalTargetYear is null, so no "null"
    // text is sent. The other fields always go through String.valueOf.
    Event gioEvent;
    if (answerForm.goalTargetYear != null) {
      gioEvent = Tracker.getDefault()
          .newEvent("wordsapp_UserprofileSubmit")
          .addProperty("abtest_group", newGroup ? "NewGoal" : "OldGoal")
          .addProperty("from", source)
          .addProperty("user_role", String.valueOf(answerForm.identity))
          .addProperty("maingoal", String.valueOf(answerForm.goal))
          .addProperty("ky_year", String.valueOf(answerForm.goalTargetYear))
          .addProperty("grade", String.valueOf(answerForm.level))
          .addProperty("subgoal", String.valueOf(answerForm.subGoal));
    } else {
      gioEvent = Tracker.getDefault()
          .newEvent("wordsapp_UserprofileSubmit")
          .addProperty("abtest_group", newGroup ? "NewGoal" : "OldGoal")
          .addProperty("from", source)
          .addProperty("user_role", String.valueOf(answerForm.identity))
          .addProperty("maingoal", String.valueOf(answerForm.goal))
          .addProperty("grade", String.valueOf(answerForm.level))
          .addProperty("subgoal", String.valueOf(answerForm.subGoal));
    }
    gioEvent.send();
  }

  /**
   * page is sent under "source", and ab under "from".
   */
  public static void logWordsTestPageEnter(String page, String ab) {
    Tracker.getDefault()
        .newEvent("wordsapp_WordsTestPageEnter")
        .addProperty("source", page)
        .addProperty("from", ab)
        .send();
  }

  // 关闭青少年防沉迷
  public static void logTeenagerModeClose(){
    // Shares its event name with logTeenagerModeOpen; only the "action" value tells them apart.
    Tracker.getDefault()
        .newEvent("wordsapp_teenager_mod")
        .addProperty("action","close")
        .send();
  }

  // 开启青少年防沉迷
  public static void logTeenagerModeOpen(){
    Tracker.getDefault()
        .newEvent("wordsapp_teenager_mod")
        .addProperty("action","open")
        .send();
  }

  // 点击更多
  public static void logCetTrialMoreClick(){
    // Shares its event name with logCetTrialGiveUp. Page entry uses a different name,
    // "wordsapp_CETGetTrialPageEnter".
    Tracker.getDefault()
        .newEvent("wordsapp_CETTrialGetPageAction")
        .addProperty("action","more")
        .send();
  }

  // 进入页面
  public static void logCetTrialPageEnter(){
    Tracker.getDefault()
        .newEvent("wordsapp_CETGetTrialPageEnter")
        .send();
  }

  // 放弃使用
  public static void logCetTrialGiveUp(){
    Tracker.getDefault()
        .newEvent("wordsapp_CETTrialGetPageAction")
        .addProperty("action","give_up")
        .send();
  }

  // 新版界面设置提交埋点
  public static void logNewUiSetSubmit(boolean newGroup, String learnSet) {
    // new_ui is sent as a boolean, not as text. This event name, spelled "wordapp", is also used
    // by logLearningTypeSubmit.
    Tracker.getDefault()
        .newEvent("wordapp_NewUISetSubmit")
        .addProperty("new_ui", newGroup)
        .addProperty("learning_type", learnSet)
        .send();
  }

  // 柯林斯默认设置
  public static void logCollinsDefaultSet(Boolean collinsDefaultSet) {
    // The Boolean is unboxed by the ternary, so a null argument throws NullPointerException before
    // any event is built.
    Tracker.getDefault()
        .newEvent("wordsapp_CollinsDefaultSet")
        .addProperty("status", collinsDefaultSet ? "on" : "off")
        .send();
  }

  // 倒计时按钮点击事件埋点
  public static void logCountdownClick(String buttonName) {
    Tracker.getDefault()
        .newEvent("wordsapp_CountdownClick")
        .addProperty("btn_name", buttonName)
        .send();
  }

  // 分流描述点击事件
  public static void logIndexDiversionDesClick(String abTest) {
    Tracker.getDefault()
        .newEvent("wordsapp_IndexDiversion_desClick")
        .addProperty("ab_test", abTest)
        .send();
  }

  // 首页分流按钮点击事件埋点
  public static void logIndexDiversionBtnClick(String indexAbTest) {
    // "from" is always "new_index", and the caller's value goes under "app_name".
    Tracker.getDefault()
        .newEvent("wordsapp_IndexDiversionBtnClick")
        .addProperty("from", "new_index")
        .addProperty("app_name", indexAbTest)
        .send();
  }

  // 进入每日一练页面埋点
  public static void logEasyReviewEnter() {
    Tracker.getDefault()
        .newEvent("wordsapp_EasyReviewEnter")
        .send();
  }

  // 点击学习设置埋点
  public static void logLearningSetClick(String from) {
    Tracker.getDefault()
        .newEvent("wordsapp_LearningSetClick")
        .addProperty("from", from)
        .send();
  }

  // 每日一练跳转听力App埋点
  public static void logEasyReviewToListeningApp() {
    Tracker.getDefault()
        .newEvent("wordsapp_EasyReviewToListeningAPP")
        .send();
  }

  // 跳过提交用户信息埋点
  public static void logUserprofileSkip() {
    Tracker.getDefault()
        .newEvent("wordsapp_UserprofileSkip")
        .send();
  }

  // 首页点击复习背单词埋点
  public static void logMemocurveClickFromIndex() {
    Tracker.getDefault()
        .newEvent("wordsapp_MemocurveClick")
        .addProperty("from", "index")
        .send();
  }

  // 我的页面点击复习背单词埋点
  public static void logMemocurveClickFromMine() {
    Tracker.getDefault()
        .newEvent("wordsapp_MemocurveClick")
        .addProperty("from", "mine")
        .send();
  }

  // 首页（新版）更多页面点击复习背单词埋点
  public static void logMemocurveClickFromNewIndexMore() {
    Tracker.getDefault()
        .newEvent("wordsapp_MemocurveClick")
        .addProperty("from", "new_index_more")
        .send();
  }

  // 单双手提交埋点
  public static void logLearningTypeSubmit(int learningResult) {
    // Only 0, 2 and 3 have labels. Any other value, including 1, sends an empty learning_type.
    // Unlike logNewUiSetSubmit, no new_ui property is sent.
    String learnType = "";
    switch (learningResult) {
      case 0:
        learnType = "旧版";
        break;
      case 2:
        learnType = "单手";
        break;
      case 3:
        learnType = "双手";
        break;
    }

    Tracker.getDefault()
        .newEvent("wordapp_NewUISetSubmit")
        .addProperty("learning_type", learnType)
        .send();
  }

  // 进入新手任务邀请页埋点
  public static void logBeginnerTaskInvitePageEnter() {
    Tracker.getDefault()
        .newEvent("wordsapp_BeginnerTaskInvitePageEnter")
        .send();
  }

  // 点击新手任务注册按钮埋点
  public static void logBeginnerTaskRegisterClick() {
    // A new formatter is made on each call and uses the device's default time zone, so _date is
    // the local calendar day when the click is logged.
    Date date = new Date();
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String dateString = dateFormat.format(date);
    Tracker.getDefault()
        .newEvent("wordsapp_BeginnerTaskRegisterButtonClick")
        .addProperty("_date", dateString)
        .send();
  }

  //点击情景例句进入来源页，埋点
  public static void logSceneExampleSentenceSourceClick(String headline, String subtitle, String from) {
    Tracker.getDefault()
            .newEvent("wordsapp_SceneExampleSentenceSourceClick")
        .addProperty("from",from)
            .addProperty("headline", headline)
            .addProperty("subtitle", subtitle)
            .send();
  }
  // 进入netem trial页面埋点
  public static void logNetemTrialPageEnter(String from){
    Tracker.getDefault()
        .newEvent("wordsapp_NETEMTrialGetPageEnter")
            .addProperty("from", from)
        .send();
  }

  // netem trial活动AC埋点
  public static void logNetemTrialAcAction(boolean isGetCoupon,String from){
    // true sends "get", and false sends "give_up".
    String action = isGetCoupon ? "get" : "give_up";
    Tracker.getDefault()
        .newEvent("wordsapp_NETEMTrialGetPageAcAction")
        .addProperty("action", action)
            .addProperty("from", from)
        .send();
  }

  // 进入例句复习
  public static void logExampleSentenceReviewEnter(boolean isMainProcess){
    // true sends "MainProcess", and false sends "EasyReview".
    Tracker.getDefault()
            .newEvent("wordsapp_ExampleSentenceReviewEnter")
            .addProperty("from", isMainProcess ? "MainProcess" : "EasyReview")
            .send();
  }

  // 完成例句复习
  public static void logExampleSentenceReviewFinish(){
    Tracker.getDefault()
            .newEvent("wordsapp_ExampleSentenceReviewFinish")
            .send();
  }

  //单词任务“跳过打卡”点击事件
  public static void logSkipToCheckinClick() {
    Tracker.getDefault()
            .newEvent("wordsapp_SkiptoCheckinClick")
            .send();
  }

  /**
   * 记录拼写模式
   */
  public static void logSpellModeSet(int type, boolean show) {
    // Types 1 and 3 both map to "sentence_spell". Any value outside 0 to 3 sends an empty
    // study_mode. show is sent as the boolean is_pad, and "from" is always the fixed settings
    // label.
    String spell = "";
    switch (type) {
      case 0:
        spell = "ordinary_mode";
        break;
      case 1:
        spell = "sentence_spell";
        break;
      case 2:
        spell = "word_spell";
        break;
      case 3:
        spell = "sentence_spell";
        break;
    }
    Tracker.getDefault()
            .newEvent("wordsapp_SpellModeSet")
            .addProperty("study_mode", spell)
            .addProperty("from", "学习设置")
            .addProperty("is_pad", show)
            .send();
  }



  /**
   * Maps the order to a profile value: 0 is "review_first", 1 is "mixed", 2 is "new_first". 3 and
   * any unlisted value both give "".
   */
  public static void logLearningOrderSet(int order) {
    String orders;
    switch (order) {
      case 0:
        orders = "review_first";
        break;
      case 1:
        orders = "mixed";
        break;
      case 2:
        orders = "new_first";
        break;
      case 3:
      default:
        orders = "";
        break;
    }
    // JSONException is checked and must be caught here. On one, the stack trace is printed and the
    // method returns without rethrowing.
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("wordsapp_learning_order", orders);
      // This sets a user profile property through SensorsTracker instead of sending a Tracker
      // event.
      SensorsTracker.profileSet2(jsonObject);
    } catch (JSONException e1) {
      e1.printStackTrace();
    }

  }

}

/*
 * Hosts the word-study screen and connects a NewStudyViewModel, which owns the study state, to a
 * StudyViewController stored as `presenter`, which draws the pages. In onCreate a coroutine
 * collects `viewModel.stateFlow` and turns each StudyViewEvent into dialogs, menu updates,
 * finishing or navigation. Once a SolveNix environment is available, setupUi builds the controller
 * for a fresh start. rebuildAndRestoreUi builds it instead when the Activity is recreated with
 * saved state and the ViewModel already holds the environment. View-mode callbacks from the
 * controller drive applyViewMode, which decides which toolbar items are visible. Pressing back
 * opens a quit dialog that syncs progress first and may offer an early check-in before the screen
 * closes.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonElement
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.study.ai.AiLearnDialog
import com.solvilix.bay.biz.words.v2.study.ai.AskAiPopupManager
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.favorite.FavoriteActionHelper
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.FavoriteDialogHelper
import com.solvilix.bay.biz.words.v2.study.finish.finishAndJump
import com.solvilix.bay.biz.words.v2.study.finish.checkReviewAndJump
import com.solvilix.bay.biz.words.v2.study.finish.jump
import com.solvilix.bay.biz.words.v2.study.init.SolveNix
import com.solvilix.bay.biz.words.v2.study.nice.model.ViewMode
import com.solvilix.bay.biz.words.v2.study.setting.SettingPresenter
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellActivity
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellLauncher
import com.solvilix.bay.biz.words.v2.study.track.WordsPageTrack
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.DataExpireDialog
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.NotificationPermissionDialog
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.RelaxPopupDialog
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.ProgressDialog
import com.solvilix.bay.biz.words.v2.study.ui.view.summary.SummaryView
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.AffixWidget
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget
import com.solvilix.bay.biz.words.v2.study.widget.draft.DraftCloudIndex
import com.solvilix.bay.biz.words.v2.study.widget.draft.DraftCloudSyncManager
import com.solvilix.bay.biz.words.v2.study.widget.draft.DrawingViewModel
import com.solvilix.bay.biz.words.v2.study.widget.draft.Orientation
import com.solvilix.bay.biz.words.v2.study.widget.example.OriginalExampleWidget
import com.solvilix.bay.biz.words.v2.study.widget.example.PastExamExampleWidget
import com.solvilix.bay.biz.words.v2.study.widget.phrase.PhraseWidget
import com.solvilix.bay.biz.words.v2.study.widget.root.RootWidget
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.trello.rxlifecycle.android.ActivityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.schedulers.Schedulers
import com.solvilix.kaoyan.R
import widgetres.R as WidgetR
import studyview.StudyViewContract
import studyview.StudyViewController
import app.study.fetch.StudyDataManager
import app.activityresult.ActivityLauncher
import prefs.PrefsHelper
import app.filecache.CachePaths
import bus.EventBus
import app.audiotext.AudioTextCache
import settings.AppSettings
import abtest4.BgzkpAbTest
import app.abtest3.AbTestControlHelper
import tracking.analytics.Tracker
import base.WordSearchService
import com.solvilix.bay.biz.words.tp.WordsForTpService
import registry.ComponentRegistryImpl
import common.AppletTrialEvent
import vip.web.RefreshEvent
import events.VipStatusChangedEvent
import app.common.CommonBaseComponent
import app.text.TextHolder
import app.text.TextValue
import study.expire.LearnDataExpireChecker
import notice.NotificationCheckEvent
import notice.NotificationEnabledEvent
import util.NotificationSettings
import app.words.popup.WindowRegistry
import study.applet.AppletFlag
import app.solvenix.SolveNixHolder
import app.vocab2.ActionLog
import study.timer.WordsAudioPlayer
import app.gesture.SwipeDetector
import app.gesture.swipe.SwipeGestureDetector
import util.common.DateUtils
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import scheduler.MainThreadScheduler
import draftconfig.DraftFeature
import java.lang.reflect.Method
import java.util.ArrayList

/**
 * 单词学习V2主页面
 *
 * 桥接 ViewModel 与 Presenter，处理 Activity 生命周期及 UI 操作。
 * 业务逻辑由 [NewStudyViewModel] 管理。
 */
class NewStudyActivity : WgActivity() {

  /**
   * Created in onCreate and handed to TempSpellLauncher.launch, which needs it to start the
   * spelling screen from gotoTempSpellActivity.
   */
  private lateinit var startActivityLauncher: ActivityLauncher

  /**
   * Stays null until setupUi or rebuildAndRestoreUi runs, so the key, touch, back, pause and menu
   * handlers all check it or use safe calls before reaching the controller.
   */
  private var presenter: StudyViewContract? = null
  private lateinit var favoriteRequestHelper: FavoriteActionHelper

  /** 添加收藏成功Toast */
  private var alreadyFavoriteToastView: View? = null

  /** 移除收藏成功Toast */
  private var alreadyRemoveFavoriteToastView: View? = null
  /**
   * Each toast and its inflated view is built the first time it is needed and then reused, so the
   * text given on that first call is the one shown on every later call.
   */
  private var alreadyFavoriteToast: Toast? = null
  private var alreadyRemoveFavoriteToast: Toast? = null

  /**
   * Set from each OnStudyWordUpdated event. The favorite, AI and draft menu actions and the
   * draft-icon refresh all return early while it is still null.
   */
  private var currentVocab: VocabApi.VocabData? = null

  internal fun getCurrentVocab(): VocabApi.VocabData? = currentVocab

  /**
   * These stay null until onCreateOptionsMenu inflates the menu, so every later update uses safe
   * calls and does nothing if the menu has not been created yet.
   */
  private var collectedMenuItem: MenuItem? = null
  private var searchMenuItem: MenuItem? = null
  private var aiAskMenuItem: MenuItem? = null
  private var draftMenuItem: MenuItem? = null
  private var summaryShelterMenuItem: MenuItem? = null
  /**
   * Starts at -1 so that the first mode reported counts as a change. trackBgzkpExposure reads it
   * before applyViewMode overwrites it.
   */
  private var lastViewMode: Int = -1

  private lateinit var viewModel: NewStudyViewModel

  /**
   * The skip button, shown only in mode 3. Clicking it stops the controller timer and then sets
   * the answer type.
   */
  private var skipView: View? = null
  /**
   * Read once in onCreate from BgzkpAbTest.isGoBack. When true, dispatchTouchEvent skips
   * right-swipe undo, and the value is also passed to setSoundEnabled on the controller.
   */
  private var goBackGroup: Boolean = false

  private lateinit var swipeLeftDetector: GestureDetector
  private lateinit var swipeRightDetector: GestureDetector

  /**
   * The counter and the flag together limit the bgzkp exposure event to one report per Activity
   * instance, sent on the second entry into mode 1.
   */
  private var pageSwitchCount = 0
  private var bgZkpTriggered = false

  override fun findToolbarById(): Toolbar? {
    return findViewById(R.id.toolbar_white)
  }

  /**
   * On key-up only, a key whose code the controller reports as an enabled slot is consumed here
   * and never reaches the default dispatch. Key-down events always pass through.
   */
  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    if (event != null && event.action == KeyEvent.ACTION_UP) {
      val p = presenter
      if (p != null && p.isSlotEnabled(event.keyCode)) {
        return true
      }
    }
    return super.dispatchKeyEvent(event)
  }

  /**
   * Once the controller reports the study as completed, swipes are ignored and touches go straight
   * to the views. Otherwise the left-swipe detector gets the event first, but only when temporary
   * spelling is enabled. If it does not consume the event, the right-swipe undo detector gets it,
   * unless the go-back group is active.
   */
  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    val p = presenter
    if (p != null && p.isCompleted()) {
      return super.dispatchTouchEvent(event)
    }
    if (event != null && tempSpellEnabled && swipeLeftDetector.onTouchEvent(event)) {
      return true
    }
    if (event != null && !goBackGroup && swipeRightDetector.onTouchEvent(event)) {
      return true
    }
    return super.dispatchTouchEvent(event)
  }

  /**
   * Shared by the SettingPresenter and the controller, so a setting changed in either place
   * updates font size, temporary-spell availability, auto-play, audio text and layout here.
   */
  private val settingListener = object : SettingPresenter.SettingCallbacks() {
    override fun onFontSizeChanged(fontSize: Int) {
      StudyContentFontSizeController.refreshAll(this@NewStudyActivity)
    }

    // Ignores `enabled` and recomputes the value from stored settings: temporary spelling is
    // allowed only when the spell learning mode is off and TempSpellActivity reports itself
    // enabled.
    override fun onTempSpellChanged(enabled: Boolean) {
      val currentDictEnabled = !AppSettings.isLearnModeSpellEnable(this@NewStudyActivity) &&
          TempSpellActivity.isEnabled(this@NewStudyActivity)
      tempSpellEnabled = currentDictEnabled
    }

    override fun onHandModeChanged(isHandMode: Boolean) {
      presenter?.setAutoPlay(isHandMode)
    }

    override fun onAudioTypeChanged(vocabAudioType: AudioType) {
      AudioTextCache.refreshTexts()
    }

    // Here only study-mode index 0 enables temporary spelling. Any other index disables it.
    override fun onStudyModeChanged(newIndexModel: Int) {
      tempSpellEnabled = newIndexModel == 0
    }

    override fun onOrderChanged() {
      presenter?.refreshLayout()
    }
  }

  /**
   * For the request code checked below, a NotificationEnabledEvent is posted only if
   * NotificationSettings now reports notifications as enabled. Other request codes are handled
   * only by the superclass.
   */
  @Deprecated("")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 10087) {
      if (NotificationSettings.isEnabled(this)) {
        EventBus.post(NotificationEnabledEvent())
      }
    }
  }

  /**
   * 当前显示的提示弹窗
   */
  private var promptDialog: RelaxPopupDialog? = null

  /**
   * 学习进度是否上传成功
   */
  private var relaxUploadSuccess: Boolean = false

  /**
   * Holds the flag returned by fetchTodayPunchedStatus during the quit dialog.
   * handleExitRequestFromPrompt offers the early check-in only while it is false.
   */
  private var relaxUploading: Boolean = false

  /**
   * 离开弹窗展示埋点是否已上报
   */
  private var relaxQuitting: Boolean = false

  /**
   * A single instance, created lazily and reused by both the expiry prompt and the day-end prompt.
   * Its click listener is replaced each time it is shown.
   */
  private var exitDialog: DataExpireDialog? = null

  /**
   * All five dialogs are created in initDialogs before the stateFlow collector starts, because the
   * event handlers use them directly.
   */
  private lateinit var initProgressDialog: ProgressDialog
  private lateinit var loadDataProgressDialog: ProgressDialog
  private lateinit var syncProgressDialog: ProgressDialog
  private lateinit var loadDataErrorDialog: AlertDialog
  private lateinit var syncErrorDialog: AlertDialog

  private lateinit var launchParams: StudyLaunchParams
  /**
   * Recomputed in onCreate, on every resume and from the settings callbacks. dispatchTouchEvent
   * reads it to decide whether a left swipe opens the temporary-spelling screen.
   */
  private var tempSpellEnabled = false

  /**
   * WindowRegistry is cleared before super.onCreate, so no registered window from an earlier
   * instance survives into this one.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    WindowRegistry.getInstance().clear()
    super.onCreate(savedInstanceState)
    DraftCloudSyncManager.init()
    setContentView(R.layout.biz_words_study_activity_new_study)
    // Both presenter calls are safe calls, so a click before the controller exists only records
    // the tracking event.
    skipView = findViewById<View>(R.id.tv_skip)?.apply {
      setOnClickListener {
        presenter?.stopTimer()
        presenter?.setAnswerType(19.toByte())
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
      }
    }
    setImmersive(ThemeUtils.isNightTheme(), false)
    AppletFlag.deactivate()
    initDialogs()
    // Parsed before any ViewModel call, because loadSolveNix, initFromCache and many handlers read
    // these launch parameters.
    launchParams = StudyLaunchParams.fromIntent(intent)
    viewModel = ViewModelProvider(this).get(NewStudyViewModel::class.java)
    favoriteRequestHelper = FavoriteActionHelper()
    startActivityLauncher = ActivityLauncher(this)
    val detector = SwipeDetector()
    detector.setListener(object : SwipeDetector.OnSwipeListener {
      override fun onSwipeLeft() {
        gotoTempSpellActivity("slide")
      }
    })
    tempSpellEnabled = (!AppSettings.isLearnModeSpellEnable(this) &&
      TempSpellActivity.isEnabled(this))
    // A left swipe opens the temporary-spelling screen with source "slide". A right swipe, handled
    // by the second detector below, asks the ViewModel to undo.
    swipeLeftDetector = GestureDetector(this, detector)
    val detectorRight = SwipeGestureDetector()
    detectorRight.setListener(object : SwipeGestureDetector.SwipeListener {
      override fun onSwipeRight() {
        viewModel.undo()
      }
    })
    swipeRightDetector = GestureDetector(this, detectorRight)
    goBackGroup = BgzkpAbTest.isGoBack(this)

    // Events are collected inside lifecycleScope, so collection stops when the Activity is
    // destroyed. Each event drives a dialog, menu update, navigation or finish call.
    lifecycleScope.launch {
      viewModel.stateFlow.collect { state ->
        val activity = this@NewStudyActivity
        when (state) {
          // If there are no unfinished items, checkLearnItems shows a toast and finishes the
          // Activity, so setupUi is skipped. The init progress dialog is dismissed on both paths.
          StudyViewEvent.EnvReady -> {
            val solveNix = SolveNixHolder.requireEnv()
            if (!checkLearnItems(solveNix)) {
              initProgressDialog.dismissIfSafe()
            } else {
              setupUi(solveNix)
              initProgressDialog.dismissIfSafe()
            }
          }
          is StudyViewEvent.ShowInitError -> {
            initProgressDialog.dismissIfSafe()
            activity.showRetryDialog(state.message)
          }
          is StudyViewEvent.ShowLoadingDialog -> {
            loadDataProgressDialog.showWithMessage(state.message)
          }
          StudyViewEvent.DismissLoadingDialog -> {
            loadDataProgressDialog.dismissIfSafe()
          }
          StudyViewEvent.ShowErrorDialog -> {
            loadDataErrorDialog.show()
          }
          is StudyViewEvent.CheckInStatusChange -> {
            presenter?.setVisibilityFlags(state.isCheckIn, state.checkInSuccess)
          }
          is StudyViewEvent.ShowDataExpireUploadDialog -> {
            activity.showExpiredTipDialog()
          }
          StudyViewEvent.ShowSyncProgress -> {
            syncProgressDialog.showWithMessage("同步进度中")
          }
          StudyViewEvent.FinishActivity -> {
            syncProgressDialog.dismissIfSafe()
            finish()
          }
          is StudyViewEvent.ShowSyncErrorDialog -> {
            syncProgressDialog.dismissIfSafe()
            syncErrorDialog.show()
          }
          is StudyViewEvent.OnStudyWordUpdated -> {
            // Keeps the AI popup context in step with the current word. For example, an item of
            // type 1 passes source 2, and any other type passes source 1. The favorite icon and
            // draft icon are then reloaded for the new word.
            currentVocab = state.vocabData
            // 更新词级AI弹窗上下文
            val learnItem = viewModel.currentItem
            if (learnItem is LearnApi.ItemData) {
              val source = if (learnItem.type.toInt() == 1) 2 else 1
              AskAiPopupManager.setWordContext(state.vocabData.word, state.vocabData.id, source)
            }
            loadDataForMenu()
            refreshDraftIcon()
          }
          is StudyViewEvent.NavigateToFinish -> {
            handleLearnFinish(state)
          }
          else -> {}
        }
      }
    }

    // Three start paths. After recreation with the environment still in the ViewModel, the UI is
    // rebuilt without loading again. When SolveNixHolder already holds an environment, the
    // ViewModel is seeded from that cache and the UI is built at once. Otherwise a progress dialog
    // appears and loading runs asynchronously, and the EnvReady event later builds the UI.
    if (savedInstanceState != null && viewModel.isEnvReady()) {
      rebuildAndRestoreUi(viewModel.solveNix!!)
    } else {
      val existingEnv = SolveNixHolder.getEnv()
      if (existingEnv != null) {
        if (!checkLearnItems(existingEnv)) {
          // checkLearnItems has already called finish, so nothing else is set up.
          return
        }
        viewModel.initFromCache(launchParams)
        setupUi(existingEnv)
      } else {
        initProgressDialog.showWithMessage("初始化中...")
        viewModel.loadSolveNix(this, launchParams)
      }
    }
  }

  /**
   * The menu can be inflated before or after the environment is ready. This is why the favorite
   * and summary items start hidden and are refreshed here only when the ViewModel reports the
   * environment as ready.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    getMenuInflater().inflate(R.menu.biz_words_study_actionbar_study_v4, menu)
    collectedMenuItem = menu.findItem(R.id.menu_collected)?.apply { isVisible = false }
    searchMenuItem = menu.findItem(R.id.menu_search)
    aiAskMenuItem = menu.findItem(R.id.ai_ask)
    summaryShelterMenuItem = menu.findItem(R.id.menu_summary_shelter)?.apply {
      isVisible = false
      val shelterButton = actionView?.findViewById<View>(R.id.summary_shelter_action_button)
      shelterButton?.setOnClickListener { v ->
        val summary = findViewById<SummaryView>(R.id.summary_view)
        summary?.onShelterClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
    draftMenuItem = menu.findItem(R.id.draft_open)
    updateDraftIcon(false)

    // Env 已加载时刷新菜单
    if (viewModel.isEnvReady()) {
      updateSummaryMenuVisibility()
      loadDataForMenu()
    }
    updateDraftMenuVisibility()
    updateSummaryToolbar(viewModel.viewMode == ViewMode.SUMMARY)
    return true
  }

  /**
   * Shared holders, the action log and the audio player are released only on a real exit. During a
   * configuration change they are kept so the recreated Activity can rebuild from the same
   * environment.
   */
  override fun onDestroy() {
    promptDialog?.takeIf { it.isShowing }?.dismiss()
    promptDialog = null
    EventBus.unregister(this)
    if (!isChangingConfigurations()) {
      SolveNixHolder.clear()
      ActionLog.clear()
      WordsAudioPlayer.getInstance(this).release()
    }
    WindowRegistry.getInstance().clear()
    super.onDestroy()
  }

  fun onEventMainThread(event: AppletTrialEvent) {
    viewModel.reloadData()
  }

  /**
   * Search consumes the click and returns at once. Every other branch falls through to the
   * superclass call and menu tracking at the end.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    if (id == R.id.menu_search) {
      ComponentRegistryImpl.getInstance().get(WordSearchService::class.java).open(this)
      LearnBehaviorTracker.incrementSearchClicks()
      SensorsDataAutoTrackHelper.trackMenuItem(this, item)
      return true
    }
    if (id == R.id.menu_setting) {
      presenter?.setHighlightView(findToolbarById())
      StudyTrackFacade.trackLearningSetClick("study")
      LearnBehaviorTracker.incrementSettingsClicks()
    } else if (id == R.id.menu_collected) {
      // Whether to add or remove is decided from the icon currently shown. isFavorited compares it
      // with the collected drawable, so the icon acts as the stored favorite state.
      val vocab = currentVocab ?: return super.onOptionsItemSelected(item).also {
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
      }
      val isCollected = isFavorited()
      if (!isCollected) {
        showProgressDialog()
        LearnBehaviorTracker.incrementStarClicks()
        favoriteRequestHelper.addFavorite(this, vocab, true)
          .subscribeOn(Schedulers.io())
          .observeOn(MainThreadScheduler.get())
          .subscribe(SubscriberFactory.create(this, object : ResultCallback<JsonElement>() {
            override fun showErrorOnFailure(): Boolean {
              return true
            }

            override fun onSuccess(data: JsonElement) {
              dismissProgressDialog()
              item.setIcon(R.drawable.biz_words_study_icon_study_setting_collected)
              showAddedToast("已加入生词本")
            }

            override fun onFailure(e: Throwable?) {
              dismissProgressDialog()
              super.onFailure(e)
            }
          }))
      } else {
        // Removing shows no progress dialog. On success both the toast and the icon switch to the
        // uncollected state, and on failure only a toast is shown.
        favoriteRequestHelper.removeFavorite(this, vocab, true)
          .subscribeOn(Schedulers.io())
          .observeOn(MainThreadScheduler.get())
          .subscribe(SubscriberFactory.create(this, object : ResultCallback<JsonElement>() {
            override fun onSuccess(data: JsonElement) {
              showRemovedToast("已移出生词本")
              item.setIcon(R.drawable.biz_words_study_icon_study_setting_uncollected)
            }

            override fun onFailure(e: Throwable?) {
              showToast("移除生词失败")
            }
          }))
      }
    } else if (id == R.id.ai_ask) {
      val vocab = currentVocab ?: return super.onOptionsItemSelected(item).also {
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
      }
      val taskItem = viewModel.currentItem
      if (taskItem is LearnApi.ItemData) {
        // Uses the same type rule as the word update, so a type-1 item gets source 2. When the
        // controller is null, computeSpeed receives null actions.
        val source = if (taskItem.type.toInt() == 1) 2 else 1
        val p = presenter
        val actions = p?.getAnswerActions(taskItem)
        val status = viewModel.computeSpeed(actions)
        AiLearnDialog.createWithFailCount(
          vocab.word, vocab.id, status, source, "主流程"
        ).show(supportFragmentManager, "AiLearnDialog")
      }
    } else if (id == R.id.draft_open) {
      val env = viewModel.solveNix ?: return super.onOptionsItemSelected(item).also {
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
      }
      val vocab = currentVocab ?: return super.onOptionsItemSelected(item).also {
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
      }
      // ugc 开关检测
      val draftUgcSwitch = env.mStudyConfig?.mDraftUgcSwitch
      // A non-zero status on the draft UGC switch blocks drafting and shows a maintenance toast. A
      // missing switch is treated as open.
      if (draftUgcSwitch != null && draftUgcSwitch.status != 0) {
        Toast.makeText(this, "该功能升级维护中，暂不支持使用", Toast.LENGTH_SHORT).show()
      } else {
        val dictId = env.mDictId
        val itemId = vocab.id
        val draftId = buildDraftId(dictId, itemId)
        val tagIds = launchParams.userBookData?.prilevik?.tagIds
        // The first tag id of the user book becomes the user data id. A null or empty tag list
        // gives an empty string.
        val userDataId = if (tagIds != null && tagIds.isNotEmpty()) tagIds[0] else ""
        val entrance = if (launchParams.isMain) "vocabulary_book" else "new_words_notebook"
        presenter?.saveDraft(draftId, vocab.word, userDataId, entrance)
      }
    }
    return super.onOptionsItemSelected(item).also {
      SensorsDataAutoTrackHelper.trackMenuItem(this, item)
    }
  }

  /**
   * During a configuration change the ViewModel only marks an applet refresh as pending, so the
   * study is not paused and resumed across a rotation.
   */
  override fun onPause() {
    if (presenter != null) {
      if (isChangingConfigurations()) {
        viewModel.markAppletRefreshPending()
      } else {
        viewModel.onStudyPause()
      }
      presenter?.onPause()
    }
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    if (presenter != null) {
      viewModel.onStudyResume()
    }
    // The data-expiry prompt is checked on every resume, but only for main-book study.
    if (launchParams.isMain && LearnDataExpireChecker.isLearnDataExpired(this)) {
      showPromptDialogForExpire()
    }
    tempSpellEnabled = (!AppSettings.isLearnModeSpellEnable(this) &&
      TempSpellActivity.isEnabled(this))
  }

  fun onEventMainThread(event: VipStatusChangedEvent) {
    val env = viewModel.solveNix
    // On a VIP status change, a status of 0 in the cached environment is set to 1 before the
    // applet is refreshed. Any other value is left as it is.
    val vipStatus = env?.mTpVipStatus
    if (vipStatus != null && vipStatus.status == 0) {
      vipStatus.status = 1
    }
    viewModel.refreshApplet()
  }

  fun onEventMainThread(event: RefreshEvent) {
    viewModel.reloadData()
  }

  fun onEventMainThread(event: CommonBaseComponent) {
    viewModel.reloadData()
  }

  /**
   * In main-book mode only, and only when the event text equals the current word id, the star is
   * set to collected. If the icon already shows collected, nothing changes. The TextValue handler
   * below is the mirror case and clears the star.
   */
  fun onEventMainThread(event: TextHolder) {
    if (!launchParams.isMain) {
      return
    }
    val vocab = currentVocab ?: return
    if (vocab.id != event.text) {
      return
    }
    if (isFavorited()) {
      return
    }
    collectedMenuItem?.setIcon(R.drawable.biz_words_study_icon_study_setting_collected)
  }

  fun onEventMainThread(event: TextValue) {
    if (!launchParams.isMain) {
      return
    }
    val vocab = currentVocab ?: return
    if (vocab.id != event.text) {
      return
    }
    if (!isFavorited()) {
      return
    }
    collectedMenuItem?.setIcon(R.drawable.biz_words_study_icon_study_setting_uncollected)
  }

  fun onEventMainThread(event: FavoriteDialogHelper) {
    showRemovedToast("已移出生词本")
  }

  fun onEventMainThread(event: NotificationCheckEvent) {
    checkNotificationPermission()
  }

  // ========== 草稿相关 ==========

  private fun refreshDraftIcon() {
    // Returns early until the menu, the current word and the environment all exist. The draft
    // lookup runs on the IO dispatcher, and the icon update resumes on the main thread through
    // lifecycleScope.
    if (draftMenuItem == null) {
      return
    }
    val vocab = currentVocab ?: return
    val env = viewModel.solveNix ?: return
    val currentOrientation = Orientation.fromContext(this)
    val draftId = buildDraftId(env.mDictId, vocab.id)

    lifecycleScope.launch {
      val hasDraft = withContext(Dispatchers.IO) {
        // The orientation is part of the lookup, so portrait and landscape drafts are checked
        // separately.
        HasDraftCheck(draftId, currentOrientation)()
      }
      updateDraftIcon(hasDraft)
    }
  }

  /**
   * For favorite study, the user id "u1", book type 2 and item "w9" give "favorites_u1_2_w9".
   * Otherwise the dictionary id is used, for example "u1_d3_w9". A null dictId or itemId is
   * concatenated as the text "null".
   */
  private fun buildDraftId(dictId: String?, itemId: String?): String {
    val uid = UserUtils.getUserId(this)
    return if (launchParams.isFavorite) {
      "favorites_" + uid + "_" + launchParams.bookType + "_" + itemId
    } else {
      uid + "_" + dictId + "_" + itemId
    }
  }

  // ========== 菜单可见性 ==========

  private fun updateDraftMenuVisibility() {
    // The draft item is visible only in the detail view mode with the draft feature enabled. The
    // icon is refreshed only when the item is visible.
    val visible = viewModel.viewMode == ViewMode.DETAIL && DraftFeature.isEnabled(this)
    draftMenuItem?.isVisible = visible
    if (visible) {
      refreshDraftIcon()
    }
  }

  /**
   * The AI item is hidden on the summary view. The favorite item is shown or hidden the same way,
   * but only for main-book study, so outside main mode its visibility is left untouched.
   */
  private fun updateSummaryMenuVisibility() {
    val viewModePreview = viewModel.viewMode != ViewMode.SUMMARY
    aiAskMenuItem?.isVisible = viewModePreview
    if (!launchParams.isMain) {
      return
    }
    collectedMenuItem?.isVisible = viewModePreview
  }

  /** 查询当前单词的收藏状态并更新收藏图标 */
  private fun loadDataForMenu() {
    // Only main-book study with an inflated favorite item queries the status. The request is bound
    // to DESTROY, and errors are not shown to the user.
    if (!launchParams.isMain) {
      return
    }
    val vocab = currentVocab ?: return
    if (collectedMenuItem == null) {
      return
    }
    favoriteRequestHelper.checkFavoriteStatus(this, vocab, true)
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.get())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, object : ResultCallback<Any>() {
        override fun showErrorOnFailure(): Boolean {
          return false
        }

        // Two response shapes are accepted, and in each only the first object is read. A null or
        // empty list, or any other response type, leaves the icon unchanged.
        override fun onSuccess(response: Any) {
          if (response is FavoriteApi.FavoriteStatusResp) {
            val objects = response.objects
            if (objects != null && objects.isNotEmpty()) {
              val exists = objects[0].exists
              collectedMenuItem?.setIcon(
                if (exists) R.drawable.biz_words_study_icon_study_setting_collected
                else R.drawable.biz_words_study_icon_study_setting_uncollected
              )
            }
          } else if (response is TpFavoriteApi.FavoriteStatusResp) {
            val objects = response.objects
            if (objects != null && objects.isNotEmpty()) {
              val isCollected = objects[0].isCollected
              collectedMenuItem?.setIcon(
                if (isCollected) R.drawable.biz_words_study_icon_study_setting_collected
                else R.drawable.biz_words_study_icon_study_setting_uncollected
              )
            }
          }
        }
      }))
  }

  // ========== 内部辅助方法 ==========

  private fun loadBackgroundImage() {
    val root = findViewById<ViewGroup>(R.id.ll_wrapper) ?: return
    val bgRes = if (ThemeUtils.isNightTheme()) {
      WidgetR.drawable.biz_words_widget_bg_main_dark
    } else {
      WidgetR.drawable.biz_words_widget_bg_main
    }
    // The background drawable depends on the night theme and is loaded through a Glide
    // CustomTarget. When the target is cleared, the root background is reset to null so no
    // released drawable stays attached.
    Glide.with(this)
      .load(bgRes)
      .into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
          root.background = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
          root.background = null
        }
      })
  }

  /**
   * This preference flag keeps the notification dialog to one appearance.
   * checkNotificationPermission sets it only after the dialog is actually shown.
   */
  private fun isNotificationDialogShown(): Boolean {
    return PrefsHelper.getBoolean(this, "notification_permission_dialog", false)
  }

  private fun setNotificationDialogShown(shown: Boolean) {
    PrefsHelper.putBoolean(this, "notification_permission_dialog", shown)
  }

  private fun updateDraftIcon(hasDraft: Boolean) {
    draftMenuItem?.apply {
      if (hasDraft) {
        setIcon(R.drawable.biz_words_study_draft_icon_haven)
      } else {
        setIcon(R.drawable.biz_words_study_draft_icon)
      }
    }
  }

  /**
   * Returns false, shows a long toast and finishes the Activity when both the A and C
   * unfinished-item lists are empty. If either list has items, it returns true.
   */
  private fun checkLearnItems(env: SolveNix): Boolean {
    val a = env.mAllLearnItemData.aNotFinishedItems
    val c = env.mAllLearnItemData.cNotFinishedItems
    if (a.isEmpty() && c.isEmpty()) {
      Toast.makeText(this, "暂无可学习的单词", Toast.LENGTH_LONG).show()
      finish()
      return false
    }
    return true
  }

  /**
   * 根据页面模式执行 Activity 的 UI 副作用（埋点、可见性、Menu 等）。
   * 模式：0 再认页，1 详情页，2 小结页，3 拼写页。
   */
  private fun applyViewMode(mode: Int) {
    // Must run before lastViewMode is updated, because the exposure check compares the new mode
    // with the previous one.
    trackBgzkpExposure(mode)
    lastViewMode = mode
    val showIcons = (mode == 2)
    updateSummaryToolbar(showIcons)
    skipView?.apply {
      visibility = if (mode == 3) View.VISIBLE else View.GONE
    }
    if (mode == 3) {
      trackSpellModeAbtest()
    }
    draftMenuItem?.apply {
      val draftVisible = mode == 1 && DraftFeature.isEnabled(this@NewStudyActivity)
      isVisible = draftVisible
      if (draftVisible) {
        refreshDraftIcon()
      }
    }
    aiAskMenuItem?.isVisible = !showIcons
    // The draft visibility is evaluated again inside this block from viewModel.viewMode rather
    // than from `mode`, and only when the favorite item exists in main mode.
    if (launchParams.isMain) {
      collectedMenuItem?.apply {
        isVisible = !showIcons
        updateDraftMenuVisibility()
      }
    }
  }

  private fun trackBgzkpExposure(mode: Int) {
    if (bgZkpTriggered) {
      return
    }
    // The increment runs only when the user enters mode 1 from a different mode, because the
    // condition short-circuits. For example, entering 1, leaving to 0 and entering 1 again brings
    // the count to 2, which reports the exposure once and sets the flag.
    if (mode == 1 && lastViewMode != 1 && ++pageSwitchCount >= 2) {
      bgZkpTriggered = true
      WordsPageTrack.trackWordsAbtestEnter("bgzkp", BgzkpAbTest.getGroup(this))
    }
  }

  private fun trackSpellModeAbtest() {
    // Continues only when addIfAbsent returns true for this key. Otherwise no spell-mode exposure
    // event is sent.
    if (!AbTestControlHelper.addIfAbsent("拼写模式", true)) {
      return
    }
    Tracker.getInstance().event("wordsapp_WordsAbtestEnter")
      .property("abtest_id", "dybdg")
      .property("abtest_group", AbTestControlHelper.getControlGroup(this))
      .property("from", "拼写模式")
      .track()
  }

  private fun updateSummaryToolbar(isSummary: Boolean) {
    // The summary title and shelter button apply only when this resource flag is true. When it is
    // false, the toolbar is left as it is.
    if (!resources.getBoolean(R.bool.biz_words_study_summary_compact_toolbar)) {
      return
    }
    findToolbarById()?.title = if (isSummary) "单词小结" else ""
    summaryShelterMenuItem?.isVisible = isSummary
  }

  /**
   * Mirrors setupUi but routes controller callbacks through the Rebuild variants. It calls
   * restoreView instead of attach, clears the selection, and skips the reload, study start and
   * draft index loading.
   */
  private fun rebuildAndRestoreUi(env: SolveNix) {
    loadBackgroundImage()
    registerWidgets()
    if (launchParams.isMain) {
      val userBook = launchParams.userBookData
      CachePaths.setBookId(userBook?.id)
    } else {
      CachePaths.setBookId("favorites")
    }
    // Obtained through ViewModelProvider, so the drawing state is shared with any other user of
    // this Activity's store and survives recreation.
    val pen = ViewModelProvider(this).get(DrawingViewModel::class.java)
    val fav = launchParams.isFavorite
    val p = StudyViewController(
      this, env, fav, pen,
      { mode -> onViewModeSelectedRebuild(mode) },
      { enabled -> onSwitchChangedRebuild(enabled) },
      { tips, active, pronounce, traceActive ->
        onLearnSettingsChangedRebuild(tips, active, pronounce, traceActive)
      })
    presenter = p
    p.setSoundEnabled(goBackGroup)
    p.setPendingAction { viewModel.undo() }
    p.setAudioCallback { viewModel.isItemUnfinished() }
    p.setRefreshCallback { refreshDraftIcon() }
    val settingPresenter = SettingPresenter(this, settingListener)
    studySettingController = settingPresenter
    p.setQuickSettingManager(settingPresenter)
    p.setSettingListener(settingListener)
    p.setActionListener(RebuildConfirmCallback(p, this))
    p.setEventListener(NewStudyClickListener(this))
    val dataManager = StudyDataManager(this)
    viewModel.restoreView(p, dataManager)
    p.clearSelection()
    EventBus.register(this)
  }

  private var studySettingController: SettingPresenter? = null

  private fun onViewModeSelectedRebuild(mode: Int) {
    viewModel.restoreViewMode(mode)
    applyViewMode(mode)
  }

  private fun onLearnSettingsChangedRebuild(tips: Boolean, active: Boolean, pronounce: Boolean, traceActive: Boolean) {
    viewModel.saveDetailRestoreParams(tips, active, pronounce, traceActive)
  }

  private fun onSwitchChangedRebuild(enabled: Boolean) {
    viewModel.setRecognitionTip(enabled)
  }

  /**
   * Both error dialogs cannot be cancelled, and their single button finishes the Activity, so
   * after a load or sync failure the user can only leave.
   */
  private fun initDialogs() {
    initProgressDialog = ProgressDialog(this)
    loadDataProgressDialog = ProgressDialog(this)
    syncProgressDialog = ProgressDialog(this)
    loadDataErrorDialog = AlertDialog.Builder(this)
      .setMessage("啊呀，学习数据加载失败，请检查网络或清理缓存哦～")
      .setCancelable(false)
      .setPositiveButton("确定") { dialog, which ->
        finish()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      .create()
    syncErrorDialog = AlertDialog.Builder(this)
      .setMessage("数据同步失败，再试一次吧～")
      .setCancelable(false)
      .setPositiveButton("确定") { dialog, which ->
        finish()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      .create()
  }

  /**
   * Retry calls loadSolveNix again with the same launch parameters, so a success later arrives as
   * another EnvReady event. Cancel finishes the Activity.
   */
  private fun showRetryDialog(message: String) {
    AlertDialog.Builder(this)
      .setMessage(message)
      .setCancelable(false)
      .setPositiveButton("重试") { dialog, which ->
        viewModel.loadSolveNix(this, launchParams)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      .setNegativeButton("取消") { dialog, which ->
        finish()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      .show()
  }

  /**
   * Passes each study widget class to themeHelper.ignoreView before the controller builds its
   * views.
   */
  private fun registerWidgets() {
    val t = themeHelper
    t.ignoreView(StudyStatusView::class.java)
    t.ignoreView(ReadView::class.java)
    t.ignoreView(VocabWidget::class.java)
    t.ignoreView(DictWrapperWidget::class.java)
    t.ignoreView(PastExamExampleWidget::class.java)
    t.ignoreView(OriginalExampleWidget::class.java)
    t.ignoreView(AffixWidget::class.java)
    t.ignoreView(RootWidget::class.java)
    t.ignoreView(PhraseWidget::class.java)
    t.ignoreView(SynonymWidget::class.java)
  }

  /**
   * Favorite state is read from the menu icon by comparing the drawable constant state with the
   * collected drawable. With no menu item or no icon it returns false.
   */
  private fun isFavorited(): Boolean {
    val mi = collectedMenuItem ?: return false
    val icon = mi.icon ?: return false
    val collectedIcon = resources.getDrawable(
      R.drawable.biz_words_study_icon_study_setting_collected, null
    )
    return icon.constantState == collectedIcon.constantState
  }

  /**
   * Reads the boolean system property through reflection on SystemProperties. Any exception, or a
   * result that is not a Boolean, leaves the answer false.
   */
  private fun isIslandFeature(): Boolean {
    var enabled = false
    try {
      val declaredMethod: Method = Class.forName("android.os.SystemProperties")
        .getDeclaredMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
      val result = declaredMethod.invoke(null, "persist.sys.feature.island", false)
      val value = result as? Boolean
      if (value != null) {
        enabled = value
      }
    } catch (e: Exception) {
    }
    return enabled
  }

  internal fun exitStudyFromPrompt() {
    trackStudyProgress()
    finish()
  }

  /**
   * Builds one draft id per pending item, using the same scheme as buildDraftId, and asks
   * DraftCloudIndex to load them. When loading completes, the current word's draft icon is
   * refreshed.
   */
  private fun loadDraftCloudIndex(env: SolveNix) {
    if (!DraftFeature.isEnabled(this)) {
      return
    }
    val scheduleItems = viewModel.getPendingItems()
    val draftIds = ArrayList<String>()
    for (item in scheduleItems) {
      draftIds.add(buildDraftId(env.mDictId, item.itemId))
    }
    DraftCloudIndex.loadCloudIndex(draftIds) {
      refreshDraftIcon()
    }
  }

  internal fun handleExitRequestFromPrompt() {
    // The early check-in prompt appears only after a successful sync, with the punched-status flag
    // false, and with at least 5 finished items. For example, 7 finished items show the prompt
    // with 7, while 4 exit directly.
    val taskCount = viewModel.getFinishedCount()
    val shouldShowDialog = relaxUploadSuccess && !relaxUploading && taskCount >= 5
    trackExitClick("确定离开", shouldShowDialog)
    if (shouldShowDialog) {
      showEarlyPunchPromptDialog(taskCount)
    } else {
      exitStudyFromPrompt()
    }
  }

  /**
   * 学习设置变更回调，同步到 ViewModel。
   */
  private fun onLearnSettingsChanged(tipVisibility: Boolean, noteMode: Boolean, recognizeMode: Boolean, traceMode: Boolean) {
    viewModel.saveDetailRestoreParams(tipVisibility, noteMode, recognizeMode, traceMode)
  }

  /**
   * 页面模式切换回调，同步到 ViewModel 并更新页面。
   */
  private fun onViewModeSelected(mode: Int) {
    viewModel.restoreViewMode(mode)
    applyViewMode(mode)
  }

  /** 返回键处理：如果在学习页，弹出离开确认。 */
  @Deprecated("")
  override fun onBackPressed() {
    val p = presenter
    if (p != null && p.isFinished()) {
      p.reset()
      return
    }
    if (p != null) {
      showRelaxQuitDialog()
    } else {
      finish()
    }
  }

  /**
   * 显示离开确认弹窗。
   */
  private fun showRelaxQuitDialog() {
    // relaxUploadSuccess is cleared before the dialog appears, so a quick leave click sees no
    // successful sync yet. The other two flags are reset just before the two async calls that set
    // them.
    relaxUploadSuccess = false
    val dialog = RelaxPopupDialog(this)
    promptDialog = dialog
    dialog
      .setRelaxTitle(getString(R.string.biz_words_study_relax_dialog_title))
      .setSubtitle(getString(R.string.biz_words_study_relax_dialog_uploading), true)
      .setRelaxButtons(
        getString(R.string.biz_words_study_relax_dialog_stay), {
          trackExitClick("再学一会", false)
          dialog.dismiss()
        },
        getString(R.string.biz_words_study_relax_dialog_leave), {
          RelaxQuitConfirmAction(dialog, this)()
        })
    dialog.setOnCancelCallback { RelaxQuitNoopAction() }
    dialog.show()
    relaxUploading = false
    relaxQuitting = false
    // The show event is reported once per dialog, guarded by relaxQuitting, and includes the
    // finished count and the flag returned by the call.
    viewModel.fetchTodayPunchedStatus { sendLearnResult ->
      relaxUploading = sendLearnResult
      if (!relaxQuitting) {
        relaxQuitting = true
        StudyTrackFacade.trackRelaxDialogShow(viewModel.getFinishedCount(), sendLearnResult)
      }
    }
    viewModel.syncBeforeFinish { success ->
      relaxUploadSuccess = success
      val tipResId = if (success) R.string.biz_words_study_relax_dialog_upload_success
      else R.string.biz_words_study_relax_dialog_upload_fail
      // The subtitle is updated only if the dialog currently held in promptDialog is still showing
      // when the sync result arrives.
      val shownDialog = promptDialog
      if (shownDialog != null && shownDialog.isShowing) {
        shownDialog.setSubtitle(getString(tipResId), false)
      }
    }
  }

  /**
   * 离开页面时上报当前学习进度。
   * 页面：0 单词再认页，1 单词详情页，2 单词小结页。
   */
  private fun trackStudyProgress(fromTag: String? = null) {
    // Progress counts 0, 1 and 2 map to page tags, -1 skips tracking, and any other value sends an
    // empty tag. For example, A known 3 and remaining 2 with C known 1 and remaining 4 give first
    // 5 and total 10.
    val p = presenter ?: return
    var countTag = ""
    val progressCount = p.getProgressCount()
    if (progressCount == -1) {
      return
    } else if (progressCount == 0) {
      countTag = "单词再认页"
    } else if (progressCount == 1) {
      countTag = "单词详情页"
    } else if (progressCount == 2) {
      countTag = "单词小结页"
    }
    val progress = viewModel.getScheduleStatus() ?: return
    val firstCount = progress.aStatus.known + progress.aStatus.remaining
    val totalFinishTaskCount = firstCount + progress.cStatus.known + progress.cStatus.remaining
    if (fromTag != null) {
      StudyTrackFacade.trackQuitReasonClick(fromTag)
    }
    StudyTrackFacade.trackMainStudyProgressQuit(
      countTag, progress.aStatus.known, progress.cStatus.known,
      viewModel.studyTimer.totalSeconds, totalFinishTaskCount
    )
  }

  /**
   * Reports the click together with the current finished count, both relax flags and whether the
   * summary jump was chosen.
   */
  private fun trackExitClick(element: String, jumpSummary: Boolean) {
    StudyTrackFacade.trackRelaxDialogClick(
      element, viewModel.getFinishedCount(), relaxUploading, relaxUploadSuccess, jumpSummary
    )
  }

  /**
   * 显示加入生词本提示Toast
   */
  private fun showAddedToast(content: String) {
    if (alreadyFavoriteToastView == null) {
      val view = LayoutInflater.from(this)
        .inflate(R.layout.biz_words_study_popup_favorite, null)
      alreadyFavoriteToastView = view
      (view.findViewById<View>(R.id.content) as TextView).text = content
      alreadyFavoriteToast = Toast(applicationContext).apply {
        setGravity(Gravity.CENTER, 0, 0)
        duration = Toast.LENGTH_SHORT
        setView(view)
      }
    }
    alreadyFavoriteToast?.show()
  }

  private fun showRemovedToast(content: String) {
    if (alreadyRemoveFavoriteToastView == null) {
      val view = LayoutInflater.from(this)
        .inflate(R.layout.biz_words_study_popup_favorite, null)
      alreadyRemoveFavoriteToastView = view
      (view.findViewById<View>(R.id.content) as TextView).text = content
      alreadyRemoveFavoriteToast = Toast(applicationContext).apply {
        setGravity(Gravity.CENTER, 0, 0)
        duration = Toast.LENGTH_SHORT
        setView(view)
      }
    }
    alreadyRemoveFavoriteToast?.show()
  }

  /**
   * Launches only when the highlight state is StudyData, the progress count is not 3 and an
   * environment exists. The spell-enter event is still tracked when the launch conditions fail,
   * but not when the controller or the environment is missing.
   */
  private fun gotoTempSpellActivity(fromAction: String) {
    val p = presenter ?: return
    val data = p.getHighlightState()
    val progressCount = p.getProgressCount()
    if (data is StudyData && progressCount != 3) {
      val env = viewModel.solveNix ?: return
      TempSpellLauncher.launch(
        startActivityLauncher, data, env.mDictId, launchParams.isFavorite,
        isFavorited(), fromAction, GotoTempSpellCallback(p)
      )
    }
    StudyTrackFacade.trackSpellEnter(fromAction)
  }

  /**
   * In main mode the book's cached sources are cleared first. Then, in order: a test-prepare
   * finish notifies the TP service, a protocol finish opens the URL if one is given, and otherwise
   * the user goes to the review check or the plain jump. Favorite study always jumps with
   * "favorites".
   */
  private fun handleLearnFinish(state: StudyViewEvent.NavigateToFinish) {
    val finishFlag = viewModel.hasCheckedInToday()
    if (launchParams.isMain) {
      val userBook = launchParams.userBookData
      if (userBook != null) {
        MainLearnDataManager.getInstance().clearSources(this, userBook)
      }
      if (state.isTestPrepare) {
        ComponentRegistryImpl.getInstance().get(WordsForTpService::class.java).onStudyFinished(this)
        finish()
      } else if (state.isProtocol) {
        val url = state.finishUrl
        if (url != null) {
          UrlHandlerRegistry.open(this, url, false)
        }
        finish()
      } else if (userBook != null) {
        checkReviewAndJump(this, userBook, state.status, state.date, state.bookType, finishFlag)
      } else {
        jump(this, state.status, "main", state.date, state.bookType, finishFlag)
      }
    } else {
      jump(this, state.status, "favorites", state.date, state.bookType, finishFlag)
    }
  }

  // ========== 打卡相关 ==========

  /**
   * 执行提前打卡，成功后跳转完成页。
   */
  internal fun startEarlyPunchOnUi() {
    // The progress dialog stays up until earlyPunch reports a result. On success it jumps with the
    // finish status and learn date, and on failure it only shows a toast.
    showProgressDialog()
    viewModel.earlyPunch { success ->
      dismissProgressDialog()
      if (success) {
        val bookType = if (launchParams.isFavorite) "favorites" else "main"
        finishAndJump(
          this,
          viewModel.getFinishStatus(),
          bookType,
          viewModel.getLearnDate(),
          launchParams.bookType
        )
      } else {
        Toast.makeText(this, R.string.biz_words_study_punch_failed, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /**
   * 显示提前打卡提示弹窗。
   */
  private fun showEarlyPunchPromptDialog(remaining: Int) {
    // Cancelling this dialog leaves the study directly through exitStudyFromPrompt. promptDialog
    // now points to this dialog, so onDestroy dismisses it.
    val dialog = RelaxPopupDialog(this)
    promptDialog = dialog
    dialog
      .setRelaxTitle(buildPunchPromptTitle(remaining))
      .setSubtitle(null, false)
      .setRelaxButtons(
        getString(R.string.biz_words_study_punch_prompt_punch), {
          EarlyPunchConfirmAction(remaining, dialog, this)()
        },
        getString(R.string.biz_words_study_punch_prompt_later), {
          EarlyPunchLaterAction(remaining, dialog, this)()
        })
    dialog.setOnCancelCallback { exitStudyFromPrompt() }
    dialog.show()
  }

  /**
   * Nothing happens while the shared dialog is already showing. Otherwise confirming dismisses it
   * and asks the ViewModel to exit, whereas the day-end variant below finishes the Activity
   * directly.
   */
  private fun showPromptDialogForExpire() {
    if (exitDialog == null) {
      exitDialog = DataExpireDialog(this)
    }
    val dialog = exitDialog ?: return
    if (!dialog.isShowing) {
      dialog.setListener {
        dialog.dismiss()
        viewModel.exitStudy()
      }
      dialog.showExpiredTip()
      dialog.show()
    }
  }

  private fun showExpiredTipDialog() {
    if (exitDialog == null) {
      exitDialog = DataExpireDialog(this)
    }
    val dialog = exitDialog ?: return
    if (!dialog.isShowing) {
      dialog.showDayEndTip()
      dialog.setListener {
        dialog.dismiss()
        finish()
      }
      dialog.show()
    }
  }

  /** 构建打卡提示弹窗标题（高亮数字） */
  private fun buildPunchPromptTitle(remaining: Int): CharSequence {
    // Colours the first occurrence of the count's digits in the formatted title. For example, 7 in
    // "…7…" is coloured. If the text does not contain the count, the plain string is returned.
    val countStr = remaining.toString()
    val fullText = getString(R.string.biz_words_study_punch_prompt_title, countStr)
    val countIdx = fullText.indexOf(countStr)
    if (countIdx < 0) {
      return fullText
    }
    val spannable = SpannableString(fullText)
    spannable.setSpan(
      ForegroundColorSpan(
        ContextCompat.getColor(
          this,
          R.color.biz_words_study_relax_popup_number
        )
      ),
      countIdx,
      countIdx + countStr.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
  }

  /** 检查 UGC 开关：开启时执行操作，否则提示维护中 */
  internal fun requestUgcSwitchOnUi(action: String, onAllow: () -> Unit) {
    // The switch is fetched on IO and handled on the main thread, bound to DESTROY. A non-zero
    // status shows the maintenance text, a zero status runs onAllow, and a failure only shows a
    // network toast.
    CasManager.getInstance(this).customBookSwitch
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.get())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, object : ResultCallback<CasApi.UgcSwitch>() {
        override fun onSuccess(ugc: CasApi.UgcSwitch) {
          if (ugc.status != 0) {
            Toast.makeText(
              this@NewStudyActivity, buildUgcMaintenanceText(ugc, action), Toast.LENGTH_SHORT
            ).show()
          } else {
            onAllow.invoke()
          }
        }

        override fun onFailure(e: Throwable?) {
          Toast.makeText(this@NewStudyActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
        }
      }))
  }

  /** 构建服务器维护提示文本 */
  private fun buildUgcMaintenanceText(ugcSwitch: CasApi.UgcSwitch, actionText: String): String {
    var endTime: String? = null
    val timePeriod = ugcSwitch.adviseDenyTimePeriod
    // The end time is converted from "yyyy-MM-dd HH:mm:ss" to the shorter month-day form. A
    // missing period, an empty end time or a parse failure falls back to the text without a time.
    if (timePeriod != null && !timePeriod.endTime.isNullOrEmpty()) {
      try {
        endTime = DateUtils.convertDateFormat(
          timePeriod.endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm"
        )
      } catch (ignored: Exception) {
        endTime = null
      }
    }
    return if (endTime != null && endTime.isNotEmpty()) {
      "系统维护中，预计" + endTime + "可" + actionText
    } else {
      "系统维护中，暂不支持" + actionText
    }
  }

  private fun checkNotificationPermission() {
    // The permission dialog is offered only when the property read by isIslandFeature is true and
    // notifications are off. The shown flag is stored only in that case, so it can appear later if
    // conditions change.
    if (isNotificationDialogShown()) {
      return
    }
    val isIsland = isIslandFeature()
    val isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
    if (isIsland && !isNotificationEnabled) {
      val dialog = NotificationPermissionDialog(this)
      dialog.setListener(object : NotificationPermissionDialog.NotificationPermissionListener {
        override fun onRejectClicked() {
        }

        override fun onAllowClicked() {
          NotificationSettings.open(this@NewStudyActivity)
        }
      })
      dialog.show()
      setNotificationDialogShown(true)
    }
  }

  /**
   * Builds the controller with the normal callbacks and attaches it to the ViewModel. EventBus
   * registration comes before reloadData and startStudy, so events posted during loading reach
   * this Activity. The cloud draft index is loaded last.
   */
  private fun setupUi(env: SolveNix) {
    loadBackgroundImage()
    registerWidgets()
    if (launchParams.isMain) {
      val userBook = launchParams.userBookData
      CachePaths.setBookId(userBook?.id)
    } else {
      CachePaths.setBookId("favorites")
    }
    val pen = ViewModelProvider(this).get(DrawingViewModel::class.java)
    val fav = launchParams.isFavorite
    val p = StudyViewController(
      this, env, fav, pen,
      { mode -> onViewModeSelected(mode) },
      { enabled -> onSwitchChanged(enabled) },
      { tips, active, pronounce, traceActive ->
        onLearnSettingsChanged(tips, active, pronounce, traceActive)
      })
    presenter = p
    p.setSoundEnabled(goBackGroup)
    p.setPendingAction { viewModel.undo() }
    p.setAudioCallback { viewModel.isItemUnfinished() }
    p.setRefreshCallback { refreshDraftIcon() }

    val settingPresenter = SettingPresenter(this, settingListener)
    studySettingController = settingPresenter
    p.setQuickSettingManager(settingPresenter)
    p.setSettingListener(settingListener)
    val actionCallback = SetupConfirmCallback(p, this)
    p.setActionListener(actionCallback)
    val eventCallback = NewStudyClickListener(this)
    p.setEventListener(eventCallback)
    val dataManager = StudyDataManager(this)
    viewModel.attach(p, dataManager)

    EventBus.register(this)
    viewModel.reloadData()
    viewModel.startStudy()
    loadDraftCloudIndex(env)
  }

  private fun onSwitchChanged(enabled: Boolean) {
    viewModel.setRecognitionTip(enabled)
  }

  /**
   * Each factory delegates to StudyLaunchParams, which builds an Intent that
   * StudyLaunchParams.fromIntent reads back in onCreate.
   */
  companion object {

    @JvmStatic
    fun createMainLaunchIntent(context: Context, userBook: PrileVikApi.UserPrileVikData, from: String, finishUrl: String?): Intent {
      return StudyLaunchParams.createMainIntent(context, userBook, from, finishUrl)
    }

    @JvmStatic
    fun createFavoriteLaunchIntent(context: Context, bookType: Int): Intent {
      return StudyLaunchParams.createFavoriteIntent(context, bookType)
    }

    @JvmStatic
    fun createMainIntent(context: Context, userBook: PrileVikApi.UserPrileVikData): Intent {
      return StudyLaunchParams.createBookIntent(context, userBook)
    }

    @JvmStatic
    fun createNewIndexIntent(context: Context, userBook: PrileVikApi.UserPrileVikData): Intent {
      return StudyLaunchParams.createNewIndexIntent(context, userBook)
    }

    @JvmStatic
    fun createTestPrepareIntent(context: Context, userBook: PrileVikApi.UserPrileVikData): Intent {
      return StudyLaunchParams.createTestPrepareIntent(context, userBook)
    }
  }
}

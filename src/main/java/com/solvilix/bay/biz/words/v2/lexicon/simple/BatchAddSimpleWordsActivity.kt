/*
 * Shows the words of the user's current book as a paged list and lets the user mark words by
 * tapping a row, by dragging along a swipe strip, or with select-all, then submits the marked ids.
 * onCreate loads the current book first, and only once it arrives does initRecyclerView build the
 * adapter and start the paging presenter, which fetches pages of 50 and converts them with
 * toWordItems. The set selectedIds and the count maxSelectCount are shared by the tap handler, the
 * swipe handler, select-all and the paging callbacks, which keep the item flags, the button state
 * and the count label in step with that set. Select-all and submit read the book id from prileVik,
 * so they only work after the book has loaded. learnType picks which view-model endpoints back
 * both the list and select-all.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import renderer.QuickLearnAdapter
import renderer.BookItem
import app.extensions.subscribeWithCallbacks
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.ViewIds
import app.paging.PagingPresenter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.PagedVocabLiteList
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.WordListData
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityBatchAddSimpleBinding
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleWordRenderer.SimpleWordData as SimpleWordItem
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import bus.EventBus
import prefs.PrefsHelper
import rx.Observable
import rx.schedulers.Schedulers
import sound.SoundUtils
import study.timer.WordsAudioPlayer
import tracking.analytics.Tracker
import ui.divider.DividerDecoration
import words.widget.res.WordsWidgetColors

// 【生词本】简单词列表
class BatchAddSimpleWordsActivity : WgActivity() {

  private lateinit var binding: BizWordsLexiconActivityBatchAddSimpleBinding
  /**
   * Its dataList is read directly by the swipe handler and by select-all, so item flags changed
   * there must be followed by a notify or updateItem.
   */
  private lateinit var simpleWordsAdapter: QuickLearnAdapter
  // 加载单词列表分页数据
  private lateinit var simpleWordsLoadingListener: SimpleWordsLoadingListener
  // 简单词相关接口
  private val viewModel: SimpleWordViewModel by viewModels()

  /**
   * Null until loadCurrentBook succeeds; getPrileVikId dereferences it unchecked.
   */
  private var prileVik: PrileVikApi.UserPrileVikData? = null

  // 选词提交对话框
  private lateinit var simpleWordsSureDialog: SimpleWordSureDialog
  // 返回提示对话框
  private lateinit var exitSimpleWordsDialog: SimpleWordExitDialog

  /**
   * Set only after a successful submit; when the page is left, either by back or through the exit
   * dialog, it decides whether LexiconSimpleHolder is posted.
   */
  private var hasAddedWords = false
  private lateinit var wordsAudioPlayer: WordsAudioPlayer
  private lateinit var audioImageBindManager: AudioImageBindHelper

  // 是滑动状态
  private var slideMode = false

  // 总单词数
  private var maxSelectCount = 0

  // 选中的单词id
  private val selectedIds = HashSet<String>()

  // learnType
  private var learnType = 1

  // 单词列表点击回调
  private val simpleClickListener = { data: SimpleWordItem, simple: Boolean ->
    if (simple) {
      // Updates both the id set and the item's isSimple flag, so the row drawing and the selection
      // count agree.
      selectWord(data)
      data.isSimple = true
    } else {
      removeSelectedWord(data)
      data.isSimple = false
    }
    // 刷新UI
    simpleWordsAdapter.updateItem(data)
    updateSelectCount()
  }

  // 单词列表播放音频点击回调
  private val audioClickListener = audioClick@{ data: SimpleWordItem, view: ImageView ->
    val audioSource = SoundUtils.createForVocab(context, data.vocabData,
      "simple_words_${data.vocabData.id}") ?: return@audioClick
    // Same key string as the one given to createForVocab; when that call returns null nothing is
    // bound or played.
    val wordsAudioKey = "simple_words_${data.vocabData.id}"
    audioImageBindManager.bindImage(audioSource, view)
    wordsAudioPlayer.play(wordsAudioKey, audioSource)
  }

  /**
   * Adding an id always leaves the selection non-empty, so the button is enabled without checking
   * the set.
   */
  private fun selectWord(data: SimpleWordItem) {
    selectedIds.add(data.vocabData.id)
    updateAddButton(false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = BizWordsLexiconActivityBatchAddSimpleBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupStatusBar(ThemeUtils.isDarkTheme())
    // Defaults to 1; only 2 switches to the alternate endpoints, and any other value takes the
    // default branch.
    learnType = intent.getIntExtra("learnType", 1)
    wordsAudioPlayer = WordsAudioPlayer.getInstance(this)
    audioImageBindManager = AudioImageBindHelper(wordsAudioPlayer)
    initDialogs()
    // The list is not built here but in the success callback, because every page fetch needs the
    // book id.
    loadCurrentBook()
    // 埋点
    trackPageEnter()
  }

  override fun findToolbarById(): Toolbar = findViewById(ViewIds.toolbar_white)

  /**
   * Stops the select-all spinner and the guide loop, then releases the audio image binding before
   * stopping the shared player.
   */
  override fun onDestroy() {
    binding.selectAllLoading.ivLoadingIcon.clearAnimation()
    if (binding.lavGuide.isAnimating) {
      binding.lavGuide.cancelAnimation()
    }
    selectedIds.clear()
    audioImageBindManager.release()
    wordsAudioPlayer.stop("BatchAddSimpleWordsActivity.destroy")
    super.onDestroy()
  }

  override fun onBackPressed() {
    // A pending selection opens the exit dialog instead of leaving, so marked words are not
    // dropped silently.
    if (selectedIds.isNotEmpty()) {
      exitSimpleWordsDialog.show()
    } else {
      // 返回到主页时，需要判断是否加过词，如果未加词，则忽略，直接返回
      if (hasAddedWords) {
        EventBus.post(LexiconSimpleHolder())
      }
      super.onBackPressed()
    }
  }

  // 当前单词书
  private fun loadCurrentBook() {
    showProgressDialog()
    // On failure the page closes, because without a book no page or id can be fetched.
    val sub = PrileVikService.getInstance(this).currentUserBook
    sub.subscribeWithCallbacks(this, {
      prileVik = it

      // The only call site, so the adapter and presenter stay uninitialized if the book never
      // loads.
      initRecyclerView()
      dismissProgressDialog()
    }, {
      dismissProgressDialog()
      finish()
      Toast.makeText(this@BatchAddSimpleWordsActivity, "获取单词书失败！", Toast.LENGTH_SHORT).show()
    })
  }

  private fun initDialogs() {
    simpleWordsSureDialog = SimpleWordSureDialog(this)
    // Submit confirmation; the exit callback below repeats onBackPressed's rule of posting only
    // when words were added.
    simpleWordsSureDialog.setConfirmCallback {
      postSimpleWords()
    }
    exitSimpleWordsDialog = SimpleWordExitDialog(this)
    exitSimpleWordsDialog.setExitCallback {
      if (hasAddedWords) {
        EventBus.post(LexiconSimpleHolder())
      }
      finish()
    }
  }

  /**
   * 加载单词列表数据
   */
  inner class SimpleWordsLoadingListener(context: Context) : PagingPresenter<WordListData>(context) {
    /**
     * Page size is fixed at 50 in fetchWordListPage.
     */
    override fun fetchPage(page: Int): Observable<WordListData> = fetchWordListPage(page)

    /**
     * A page with null objects counts as zero items.
     */
    override fun countItems(data: WordListData): Int = data.objects?.size ?: 0

    override fun countTotal(data: WordListData): Int = data.total

    override fun appendItems(data: WordListData) {
      // Each page refreshes the total, so the count label follows the server's latest figure.
      maxSelectCount = data.total
      simpleWordsAdapter.insertItems(simpleWordsAdapter.dataList.size, toWordItems(data))
      updateSelectCount()
    }

    override fun replaceItems(data: WordListData) {
      // Selection is cleared before conversion because toWordItems sets each item's flag from
      // selectedIds; clearing first makes every reloaded row unselected.
      clearSelection()
      maxSelectCount = data.total
      simpleWordsAdapter.clear()
      simpleWordsAdapter.insertItems(0, toWordItems(data))
      updateSelectCount()
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun initRecyclerView() {
    simpleWordsLoadingListener = this.SimpleWordsLoadingListener(this@BatchAddSimpleWordsActivity)
    simpleWordsAdapter = QuickLearnAdapter(context)
    binding.rvWordlist.setAdapter(simpleWordsAdapter)
    binding.rvWordlist.setListener(simpleWordsLoadingListener)
    binding.rvWordlist.setLayoutManager(LinearLayoutManager(context))
    val dividerDecoration = DividerDecoration(context, ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_cccccc_666666))
    // With no item animator, the per-row updates fired during a swipe redraw in place without
    // change animations.
    binding.rvWordlist.itemAnimator = null
    dividerDecoration.setLeftInset(32)
    dividerDecoration.setRightInset(16)
    binding.rvWordlist.addItemDecoration(dividerDecoration)
    binding.rvWordlist.startLoading()
    // DOWN resets the last row and fixes the swipe direction, MOVE continues it, and UP/CANCEL end
    // it; other actions are left unconsumed.
    binding.vSwipe.setOnTouchListener { v, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          lastSwipePosition = -1
          handleSwipe(event, true)
        }
        MotionEvent.ACTION_MOVE -> {
          handleSwipe(event, false)
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          lastSwipePosition = -1
        }
        else -> {
          return@setOnTouchListener false
        }
      }
      true
    }
    binding.tvAddSimpleWord.setOnClickListener {
      if (selectedIds.isNotEmpty()) { // 没有选词时，不能加词
        // Once the user has opted out of the reminder, submit goes straight through without the
        // dialog.
        if (SimpleWordSureDialog.isNoRemind(this)) {
          postSimpleWords()
        } else {
          simpleWordsSureDialog.show()
        }
      }
    }
    binding.ivSelectAll.setOnClickListener {
      toggleSelectAll()
    }
    binding.tvSelectAllLabel.setOnClickListener {
      toggleSelectAll()
    }
    // Tapping the shade dismisses the guide and its overlay together.
    binding.viewShadow.setOnClickListener {
      binding.lavGuide.cancelAnimation()
      binding.lavGuide.visibility = View.GONE
      binding.viewShadow.visibility = View.GONE
    }
    // The guide shows once per user, because the preference key includes the user id.
    if (!isGuideShown(this)) {
      showGuide(binding.lavGuide)
      setGuideShown(this, true)
    }
    // Before the first page arrives this shows 0/0 with the unselected icon.
    updateSelectCount()
  }


  // 瞬时状态，记录上一轮滑动时touch的位置
  private var lastSwipePosition = -1
  // 瞬时状态，记录上一轮滑动时状态，true加入，false移除
  private var swipeSelectState = true

  /**
   * Locates the row at the touch height by probing the list's horizontal center, so any x on the
   * strip maps to the row beside it. Example: DOWN on an unselected row sets the direction to
   * select, and dragging down selects each unselected row passed while leaving selected ones
   * alone; starting on a selected row deselects instead.
   */
  private fun handleSwipe(event: MotionEvent, firstTouch: Boolean) {
    val recyclerView = binding.rvWordlist
    val child = recyclerView.findChildViewUnder(recyclerView.width / 2F, event.y) ?: return

    val position = recyclerView.getChildAdapterPosition(child)
    if (position == RecyclerView.NO_POSITION) {
      return
    }
    // Rows outside dataList, or items that are not SimpleWordItem, are ignored.
    if (position < 0 || position >= simpleWordsAdapter.dataList.size) {
      return
    }
    val item = simpleWordsAdapter.dataList[position] as? SimpleWordItem ?: return
    // 第一个选择位置，记录该item的标志是加入还是移除
    if (firstTouch) {
      // The first row touched decides the direction for the whole gesture: the opposite of its
      // current state.
      swipeSelectState = !item.isSimple
    }
    // move方法中静止不动状态，不处理
    if (position == lastSwipePosition) {
      // Repeated MOVE events over the same row are skipped, so a row is handled once per visit.
      return
    }
    // 状态改变的view才触发回调
    if (item.isSimple != swipeSelectState) {
      // Vibrates and fires the callback only for rows whose state actually changes.
      binding.vSwipe.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
      simpleClickListener.invoke(item, swipeSelectState)
    }
    // DOWN resets this to false and any MOVE reaching a new row sets it true; postSimpleWords
    // reports it as the source of the selection.
    slideMode = !firstTouch
    lastSwipePosition = position
  }

  /**
   * 将接口返回的原始数据转换成列表展示数据
   */
  private fun toWordItems(data: WordListData): List<BookItem> {
    // 优先使用用户设置的偏好发音
    val useUkPronounce = BdcSettingUtils.getAudioType(context) == AudioType.UK
    val result = ArrayList<BookItem>()
    if (data.objects != null) {
      val items = data.objects.map {
        // Follows the user's accent setting, UK or else US; a non-empty value is wrapped in
        // slashes, so kæt becomes /kæt/, while an empty one stays empty.
        var ipa = if (useUkPronounce) it.vocabWithSenses.sound.ipaUk else it.vocabWithSenses.sound.ipaUs
        if (ipa.isNotEmpty()) ipa = "/${ipa}/"
        // Flags come from selectedIds, so pages loaded after a select-all already show as
        // selected.
        SimpleWordItem(it.vocabWithSenses, ipa, selectedIds.contains(it.vocabWithSenses.id), simpleClickListener, audioClickListener)
      }
      result.addAll(items)
    }
    return result
  }

  /**
   * 获取单词列表分页数据
   */
  private fun fetchWordListPage(page: Int): Observable<WordListData> {
    // learnType 2 uses fetchWordPage; every other value uses fetchSortedWordList, both at 50 per
    // page.
    return if (learnType == 2) viewModel.fetchWordPage(
      getPrileVikId(),
      page,
      50
    ) else {
      viewModel.fetchSortedWordList(
        getPrileVikId(),
        page,
        50
      )
    }
  }

  /**
   * Requires loadCurrentBook to have succeeded; each caller runs only after the list is built.
   */
  private fun getPrileVikId(): String = prileVik!!.prilevikId

  // 清空选中的单词id
  private fun clearSelection() {
    // Only the ids and the button change here; item flags are left to the caller.
    selectedIds.clear()
    updateAddButton(true)
  }

  // 取消选择简单词
  private fun removeSelectedWord(data: SimpleWordItem) {
    selectedIds.remove(data.vocabData.id)
    // Removing the last id disables the button.
    updateAddButton(selectedIds.isEmpty())
  }

  /**
   * 更新提交按钮状态
   */
  private fun updateAddButton(selectionEmpty: Boolean) {
    if (selectionEmpty) {
      setAddButtonDisabled()
    } else {
      setAddButtonEnabled()
    }
  }

  private fun setAddButtonEnabled() {
    binding.tvAddSimpleWord.setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_add_simple)
    binding.tvAddSimpleWord.setTextColor(Color.parseColor("#ffffff"))
  }

  private fun setAddButtonDisabled() {
    binding.tvAddSimpleWord.setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_add_simple_empty)
    binding.tvAddSimpleWord.setTextColor(Color.parseColor("#ffffff"))
  }

  /**
   * 更新已选择单词数
   */
  private fun updateSelectCount() {
    val selectCount = selectedIds.size
    val totalCount = maxSelectCount
    // Count label and icon: with a total of 120, 120/120 shows the full icon, 3/120 the partial
    // icon and 0/120 the empty one.
    binding.tvSelectCount.text = "$selectCount/$totalCount"
    val drawableRes = if (totalCount > 0 && selectCount >= totalCount)
      LexiconDrawableIds.biz_words_lexicon_simple_selected
    else if (selectCount > 0)
      LexiconDrawableIds.biz_words_lexicon_simple_not_select_all
    else
      LexiconDrawableIds.biz_words_lexicon_simple_unselected
    binding.ivSelectAll.setImageResource(drawableRes)
  }

  // 全选状态
  private fun toggleSelectAll() {
    // Does nothing until a page has reported a positive total.
    if (maxSelectCount <= 0) return
    // When everything is already selected, this clears both the ids and the flags of the loaded
    // rows; otherwise it fetches every id from the server.
    if (selectedIds.size >= maxSelectCount) {
      selectedIds.clear()
      simpleWordsAdapter.dataList.forEach {
        if (it is SimpleWordItem) it.isSimple = false
      }
      simpleWordsAdapter.notifyDataChanged()
      updateAddButton(true)
      updateSelectCount()
    } else {
      selectAllWords()
    }

  }

  // 增加全选方法
  private fun selectAllWords() {
    showSelectAllLoading()
    val sub = fetchVocabLitePage(1)
      .flatMap { page -> fetchAllIds(page) }
    sub.subscribeWithCallbacks(this, {
      hideSelectAllLoading()
      // Adding to a set drops ids that were already selected, so the count cannot exceed distinct
      // ids.
      selectedIds.addAll(it)
      simpleWordsAdapter.dataList.forEach {
        if (it is SimpleWordItem) it.isSimple = selectedIds.contains(it.vocabData.id)
      }
      simpleWordsAdapter.notifyDataChanged()
      updateAddButton(selectedIds.isEmpty())
      updateSelectCount()
    }, {
      hideSelectAllLoading()
      Toast.makeText(this, "全选失败，请重试", Toast.LENGTH_SHORT).show()
    })
  }

  private fun showSelectAllLoading() {
    binding.selectAllLoading.root.visibility = View.VISIBLE
    // Spins around its center once per second with no end, until hideSelectAllLoading or onDestroy
    // clears it.
    val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    rotateAnimation.duration = 1000
    rotateAnimation.repeatCount = Animation.INFINITE
    rotateAnimation.interpolator = LinearInterpolator()
    binding.selectAllLoading.ivLoadingIcon.startAnimation(rotateAnimation)
  }

  private fun hideSelectAllLoading() {
    binding.selectAllLoading.ivLoadingIcon.clearAnimation()
    binding.selectAllLoading.root.visibility = View.GONE
  }

  private fun fetchAllIds(firstPageData: PagedVocabLiteList): Observable<List<String>> {
    val total = firstPageData.total
    // Ceiling division treating each lite page as up to 1500 ids: a total of 3001 gives
    // (3001+1499)/1500 = 3 pages; a total of 0 gives 0, raised to 1.
    val pages = (total + 1500 - 1) / 1500
    val pageCount = pages.coerceAtLeast(1)
    // 首页数据
    val firstPageIds = firstPageData.objects?.map { it.vocabularyId } ?: emptyList()
    if (pageCount <= 1) {
      return Observable.just(firstPageIds)
    } else {
      // 总页数 > 1时，查询剩余索引
      val pauseObservables = (2..pageCount).map {
        fetchVocabLitePage(it)
          .subscribeOn(Schedulers.io())
      }
      return Observable
        .zip(pauseObservables) { param ->
          val idList = ArrayList<String>(total)
          idList.addAll(firstPageIds)
          param.forEach {
            idList.addAll((it as PagedVocabLiteList).objects?.map { obj -> obj.vocabularyId } ?: emptyList())
          }
          return@zip idList
        }
    }
  }


  private fun fetchVocabLitePage(page: Int): Observable<PagedVocabLiteList> {
    // Same learnType branching as fetchWordListPage, so select-all draws from the same source as
    // the list.
    return if (learnType == 2) {
      viewModel.fetchLitePage(getPrileVikId(), page)
    } else {
      viewModel.fetchVocabPage(getPrileVikId(), page)
    }
  }


  // 简单词提交
  private fun postSimpleWords() {
    // 埋点
    Tracker
      .getDefault()
      .newEvent("kaoyan_wordlist_EasyWords_Add")
      .put("words_num", selectedIds.size)
      .put("abtest_group_type", "new")
      .put("abtest_id", "bbtboz")
      .track()
    // Sends the selected ids through removeWords; selectedIds is not cleared here.
    val sub = viewModel.removeWords(getPrileVikId(), selectedIds.toList())
    sub.subscribeWithCallbacks(this, {
      // Restarts list loading on success so the submitted words are refetched.
      binding.rvWordlist.startLoading()
      Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
      hasAddedWords = true
      // 埋点
      val from = if (slideMode) "slide_remove" else "solo_remove"
      Tracker.getDefault()
        .newEvent("wordsapp_wordlist_EasyWords_Add")
        .put("from", from)
        .track()
    }, {
      // On failure the selection stays as it was, so the user can submit again.
      Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show()
    })
  }

  /**
   * 单词滑动加入简单词的引导
   */
  private fun showGuide(lav: LottieAnimationView) {
    lav.imageAssetsFolder = "assets/anim/"
    lav.setAnimation("anim/biz_words_lexicon_swip_guide_anim.json")
    // Loops until the shade is tapped or onDestroy cancels it.
    lav.repeatCount = LottieDrawable.INFINITE
    lav.playAnimation()
    lav.visibility = View.VISIBLE
    binding.viewShadow.visibility = View.VISIBLE
  }

  // 记录页面进入埋点
  private fun trackPageEnter() {
    Tracker.getDefault()
      .newEvent("kaoyan_wordlist_EasyWords_MarkPageEnter")
      .track()
  }

  companion object {

    fun createIntent(context: Context, learnType: Int): Intent {
      val intent = Intent(context, BatchAddSimpleWordsActivity::class.java)
      // Read back in onCreate, which falls back to 1 when the extra is absent.
      intent.putExtra("learnType", learnType)
      return intent
    }

    fun isGuideShown(context: Context): Boolean {
      // Keyed per user id and false by default, so every new account sees the guide once.
      return PrefsHelper.getBoolean(context, "key_shown_guide" + UserUtils.getUserId(context), false)
    }

    fun setGuideShown(context: Context, shown: Boolean) {
      PrefsHelper.putBoolean(context, "key_shown_guide" + UserUtils.getUserId(context), shown)
    }

  }

}

/*
 * Shows a stack of film-example review cards for a user's book, pages the cards in from a view
 * model, and plays audio for the card on top. onCreate builds the view model from the book extra,
 * sets up the views and card stack, subscribes to the view model's results, and then asks for the
 * first page. Each successful result goes to handleData, which appends cards, chains the next page
 * request, and turns the upward swipe on or off. The isLoading and showProgressOnLoad flags are
 * shared by the load path, data handling and swipe callbacks, and they decide when a request goes
 * out and when the progress dialog closes.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityFilmEasyReviewBinding
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.film.FilmEasyReviewItem
import com.solvilix.bay.biz.words.speed.easyreview.film.adapter.FilmExampleCardAdapter
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApiService
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackLayoutManager
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackListener
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.Direction
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.Duration
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.StackFrom
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.SwipeAnimationSetting
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackConfig
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm.FilmEasyReviewViewModel
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm.FilmEasyReviewViewModelFactory
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.audio2.AutoPlayer
import app.audio3.AudioSource
import app.logging.WordsEventLogger
import app.prefs.UserPrefs
import app.util.ScreenUtils
import study.timer.WordsAudioPlayer
import words.audio.AudioFactory
import resource.ResourceState
import toolbar.ToolbarHelper

class FilmEasyReviewActivityV2 : WgActivity() {

  private lateinit var viewModel: FilmEasyReviewViewModel

  /**
   * Player for the card on top; playAudioAt replaces it each time a card appears, and onDestroy
   * stops the latest one.
   */
  private var currentPlayer: AutoPlayer? = null

  /**
   * 是否正在加载下一页数据
   */
  private var isLoading = false

  /**
   * 是否首次播放了音频
   */
  private var hasPlayedFirst = false


  /**
   * This class changes the adapter's items list directly and then calls the matching notify method
   * itself.
   */
  private val adapter by lazy {
    FilmExampleCardAdapter(this@FilmEasyReviewActivityV2)
  }

  private lateinit var binding: BizWordsActivityFilmEasyReviewBinding

  /**
   * While true, loadNextPage shows the progress dialog and handleData leaves it up; it turns false
   * once a page yields cards or a terminal item, and turns true again when a swipe onto the last
   * card starts another load.
   */
  private var showProgressOnLoad = true

  override fun findToolbarById(): Toolbar {
    return binding.toolbarFilmEasyReview
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = BizWordsActivityFilmEasyReviewBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The cast throws if the extra is missing or of another type; createIntent stores the data
    // under this same key.
    val bookData =
      intent.getSerializableExtra("key_data_user_book") as PrileVikApi.UserPrileVikData
    viewModel = ViewModelProvider(
      this, FilmEasyReviewViewModelFactory(
        EasyReviewApiService.getService(context),
        bookData
      )
    ).get(FilmEasyReviewViewModel::class.java)

    // Views and observers must exist before the first load, so that the first result has a card
    // stack to render into.
    initViews()
    observeViewModel()
    loadNextPage()

    WordsEventLogger.logEasyReviewEnter()
  }

  override fun onDestroy() {
    // Playback and the adapter's resources are released before super.onDestroy, while the activity
    // is still usable.
    currentPlayer?.stop()
    adapter.release()
    WordsAudioPlayer.getInstance(this).release()
    super.onDestroy()
  }

  private fun initViews() {
    with(softBar) {
      immerse()
      update()
    }
    ToolbarHelper.setup(this, binding.toolbarFilmEasyReview)

    GlideHelper.wrap(Glide.with(this))
      .load(WordsDrawableIds.biz_words_bg_film_review)
      .into(binding.ivFilmReviewBg)
      .start()
    GlideHelper.wrap(Glide.with(this))
      .load(
        WordsDrawableIds.biz_words_icon_film_easy_review_listen_jump
      )
      .into(binding.ivFilmReviewListenApp)
      .start()
    binding.ivFilmReviewListenApp.setOnClickListener {
      jumpToListenApp()
    }

    initCardStack()
  }

  private fun observeViewModel() {
    // Both Success and Error clear isLoading so that loadNextPage can send again; Loading is
    // ignored because loadNextPage already shows the dialog.
    viewModel.content.observe(this) {
      when (it) {
        is ResourceState.Success -> {
          isLoading = false
          handleData(it.data)
        }
        is ResourceState.Error -> {
          isLoading = false
          dismissProgressDialog()
          showToast(it.error.message)
        }
        is ResourceState.Loading -> {
        }
      }
    }

    // Only a successful report gives the user feedback; an error shows nothing.
    viewModel.reportState.observe(this) {
      when (it) {
        is ResourceState.Success -> {
          showToast("举报成功")
        }
        is ResourceState.Error -> {

        }
        is ResourceState.Loading -> {
        }
      }
    }
  }

  private fun jumpToListenApp() {
    WordsEventLogger.logEasyReviewToListeningApp()
    // 检查听力APP是已安装
    val packageManager = packageManager
    // The launch intent is null when the listening app is not installed or has no launcher entry.
    val appIntent = packageManager.getLaunchIntentForPackage("com.example.listen")
    if (appIntent != null) {
      startActivity(appIntent)
      return
    }

    // 跳转到相应市场
    try {
      val uri = Uri.parse("market://details?id=com.example.listen")
      val marketIntent = Intent(Intent.ACTION_VIEW, uri)
      startActivity(marketIntent)
    } catch (e: Exception) {
      showToast("请在应用市场中下载")
    }
  }

  private fun handleData(data: List<FilmEasyReviewItem>?) {
    // 是否需要继续加载下一页
    if (viewModel.hasNextPage()) {
      loadNextPage()
    }
    if (data != null) {
      // An empty page with no cards yet gives only a type-2 card; an empty page after earlier
      // cards adds a type-1 card. A non-empty page is appended, swiping upward is allowed again,
      // and the first audio starts.
      if (data.isEmpty()) {
        if (adapter.items.size == 0) {
          addEndItem()
        } else {
          addStartItem(data)
          showProgressOnLoad = false
        }
      } else {
        appendData(data)
        setTopDirection()
        showProgressOnLoad = false
        playFirstAudioOnce()
      }
    }
    // The dialog stays open only while showProgressOnLoad is still true.
    if (!showProgressOnLoad) {
      dismissProgressDialog()
    }
  }

  private fun appendData(data: List<FilmEasyReviewItem>) {
    adapter.items.addAll(data)
    // While more pages remain, only the new range is reported: 10 existing cards plus 5 new makes
    // size 15, so the insert starts at 10 with a count of 5. On the last page, addStartItem
    // reports the insert instead.
    if (viewModel.hasNextPage()) {
      adapter.notifyItemRangeInserted(adapter.items.size - data.size, data.size)
    } else {
      addStartItem(data)
    }
  }

  private fun addEndItem() {
    // With no cards loaded, the list is fully refreshed to show this type-2 card, and its swipe
    // directions are cleared so it cannot be swiped away.
    adapter.items.add(FilmEasyReviewItem(2))
    adapter.notifyDataSetChanged()
    clearDirections()
    showProgressOnLoad = false
  }

  private fun addStartItem(data: List<FilmEasyReviewItem>) {
    adapter.items.add(FilmEasyReviewItem(1))
    // The range covers the page plus the new card: after 10 old cards, 5 new ones and this card,
    // the size is 16, giving start 16-5-1=10 and count 6. With an empty page it is start size-1,
    // count 1.
    adapter.notifyItemRangeInserted(adapter.items.size - data.size - 1, data.size + 1)
    adapter.setInfinite(true)
  }

  private fun loadExample(vocabId: String) {
    // The result of the report arrives through the reportState observer.
    viewModel.report(vocabId)
  }

  /**
   * Leaves the layout manager alone when the list of swipe directions is already non-empty.
   */
  private fun setTopDirection() {
    val layoutManager = binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager
    val directions = layoutManager.cardStackSetting.swipeDirections
    if (directions.isNotEmpty()) {
      return
    }
    (binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager).setDirections(
      listOf(
        Direction.TOP
      )
    )
  }

  private fun playAudioAt(index: Int) {
    // Nothing plays on an empty list; otherwise a new player is built from the card's audio tasks
    // and its first task starts.
    if (adapter.items.size > 0) {
      val item = adapter.getItem(index)
      currentPlayer = AutoPlayer(this@FilmEasyReviewActivityV2, buildAudioTasks(item))
      currentPlayer!!.playNext()
    }
  }

  private fun playFirstAudioOnce() {
    // The flag keeps later pages from starting audio for card 0 again.
    if (!hasPlayedFirst) {
      playAudioAt(0)
      hasPlayedFirst = true
    }
  }

  private fun clearDirections() {
    val layoutManager = binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager
    // An empty directions list blocks swiping; the early return skips the call when the list is
    // already empty.
    if (layoutManager.cardStackSetting.swipeDirections.isEmpty()) {
      return
    }
    (binding.viewFilmReviewCards.layoutManager as CardStackLayoutManager).setDirections(
      emptyList()
    )
  }

  /**
   * 拉取下一页数据
   */
  private fun loadNextPage() {
    // The dialog is shown before the isLoading check, so a repeat call shows it while the earlier
    // request is still pending.
    if (showProgressOnLoad) {
      this.showProgressDialog()
    }
    if (isLoading) {
      return
    }
    // isLoading is set before the refresh, and the content observer clears it on Success or on
    // Error.
    isLoading = true
    viewModel.refresh()
  }

  private fun buildAudioTasks(data: FilmEasyReviewItem): List<AudioSource> {
    // Vocabulary audio is queued first, then audio for only the first film example; each depends
    // on its own user setting, and a null model is skipped. The list may be empty.
    val tasks: MutableList<AudioSource> = ArrayList()
    val autoPlayVocab = UserPrefs.isVocabAutoPlay(this@FilmEasyReviewActivityV2)
    if (autoPlayVocab) {
      val model = AudioFactory.fromVocabData(
        this,
        data.vocabData,
        "file_vocab2_${data.vocabData?.id}"
      )
      if (model != null) {
        tasks.add(model)
      }
    }
    val examples = data.filmExamples
    val autoPlayExample = UserPrefs.isExampleAutoPlay(this@FilmEasyReviewActivityV2)
    if (autoPlayExample && examples != null) {
      if (examples.isNotEmpty()) {
        val example = examples[0]
        val model = AudioFactory.fromFilmExample(
          this, example,
          "file_example2_${example.id}"
        )
        if (model != null) {
          tasks.add(model)
        }
      }
    }
    return tasks
  }

  private fun initCardStack() {
    val layoutManager = CardStackLayoutManager(this@FilmEasyReviewActivityV2,
      object : CardStackListener {
        override fun onCardDragging(direction: Direction?) {

        }

        override fun onCardSwiped(direction: Direction?, duration: Float, position: Int) {
          // 滑到最后一张时继续拉取下一页
          if (position == adapter.items.size - 1) {

            if (viewModel.hasNextPage()) {
              clearDirections()
              showProgressOnLoad = true
              loadNextPage()
            }
          }
        }

        override fun onCardRewound() {

        }

        override fun onCardCanceled() {

        }

        override fun onCardAppeared(view: View?, position: Int) {
          view?.alpha = 1F
          // The previous-page button shows only past the first card. A type-2 card does not
          // re-enable swiping, and each card that appears starts its own audio.
          if (position > 0) {
            binding.tvFilmReviewPrevPage.visibility = View.VISIBLE
          } else {
            binding.tvFilmReviewPrevPage.visibility = View.GONE
          }
          if (adapter.getItem(position).type != 2) {
            setTopDirection()
          }
          playAudioAt(position)
        }

        override fun onCardDisappeared(view: View?, position: Int) {
        }
      }).apply {
      // At most two cards show at once, stacked from the bottom; each card behind is scaled by
      // 0.92 and offset by 10. Both the configured and the swipe animation move up slowly, with
      // the swipe decelerating.
      setScaleRatio(0.92F)
      setTranslationInterval(10F)
      setStackFrom(StackFrom.BOTTOM)
      setVisibleCount(2)
      setCardStackConfig(
        CardStackConfig.CardStackConfigBuilder()
          .setDirection(Direction.TOP)
          .setDuration(Duration.SLOW.duration)
          .setInterpolator(LinearInterpolator())
          .build()
      )
      setSwipeAnimationSetting(
        SwipeAnimationSetting.SwipeAnimationSettingBuilder()
          .setDirection(Direction.TOP)
          .setDuration(Duration.SLOW.duration)
          .setInterpolator(DecelerateInterpolator())
          .build()
      )
      setSwipeEnabled(false)
      setDirections(listOf(Direction.TOP))
      setOverlayInterpolator(DecelerateInterpolator())
    }
    binding.viewFilmReviewCards.layoutManager = layoutManager
    binding.viewFilmReviewCards.adapter = adapter
    binding.viewFilmReviewCards.setNestedScrollingEnabled(true)
    // No default RecyclerView item animation runs when pages are inserted.
    binding.viewFilmReviewCards.itemAnimator = null
    binding.tvFilmReviewPrevPage.visibility = View.GONE
    binding.tvFilmReviewPrevPage.setOnClickListener {
      // Rewinding brings back the previously swiped card.
      binding.viewFilmReviewCards.rewind()
    }
    adapter.buildListeners {
      onVocabReport { data ->
        loadExample(data.vocabData?.id ?: throw IllegalArgumentException("Required value was null."))
      }
    }
    // The constraint change is posted, so it runs on a later pass of the message loop after
    // onCreate returns.
    binding.viewFilmReviewCards.post {
      adjustCardLayout()
    }
  }

  private fun adjustCardLayout() {
    val screenHeight = ScreenUtils.getScreenHeight(this)
    // Screens up to 1920 px tall, such as 1080x1920, get cards with a 1:1.06 ratio; taller screens
    // keep the layout's own ratio.
    if (screenHeight <= 1920) {
      val set = ConstraintSet()
      set.clone(binding.containerFilmReviewCards)
      set.setDimensionRatio(WordsViewIds.view_film_review_cards, "1:1.06")
      set.applyTo(binding.containerFilmReviewCards)
    }
  }

  companion object {
    fun createIntent(
      context: Context,
      userPrileVikData: PrileVikApi.UserPrileVikData
    ): Intent {
      // onCreate reads the book data back with getSerializableExtra under the same key.
      val intent = Intent(context, FilmEasyReviewActivityV2::class.java)
      intent.putExtra("key_data_user_book", userPrileVikData)
      return intent
    }
  }
}

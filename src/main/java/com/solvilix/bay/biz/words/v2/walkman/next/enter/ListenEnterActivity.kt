/*
 * Drives the listening entry screen: it shows the word-group list and mode picker, or a no-book
 * panel, from counts that the ViewModel loads. onCreate inflates the binding, loads backgrounds,
 * reads the optional book from the intent and starts observing. Each onResume re-reads the
 * persisted mode and refetches; every emission then re-renders, rebinds the mode dialog and
 * re-picks a default mode. A list click first passes a rights check: a walkman with status -1 gets
 * a trial request, an inactive walkman gets a toast, and otherwise learning starts with params
 * built from the selected mode and modeInfo. A successful trial refetches the data and can
 * relaunch the remembered list position.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.enter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.walkman.ListenLearningActivity
import com.solvilix.bay.biz.words.v2.walkman.ListenV3LearningBaseActivity
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi
import com.solvilix.bay.biz.words.v2.walkman.api.isUserWalkmanActive
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenEnterBinding
import com.solvilix.bay.biz.words.v2.walkman.nice.NiceListenEnterActivity
import com.solvilix.bay.biz.words.v2.walkman.view.ListenV3RightsView
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.toRightsState
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanModeChooseDialog
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanModeChooseDialog.ModeCounts
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanPayDialog
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.pay.PayDialog
import app.resources.DimenRes
import app.walkman.WalkmanSettings
import decoration.SpaceItemDecoration
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import vip.web.VipWebNavigator
import walkman.logging.WalkmanTracker
import walkman2.WalkmanRightsMapper
import insets.WindowInsetsHelper

/**
 * 听力主入口页面
 */
class ListenEnterActivity : WgActivity() {

    /**
     * Nullable backing field for the view binding; the binding getter throws if it is read before
     * onCreate inflates it.
     */
    private var _binding: BizWordsWalkmanActivityLexiconListenEnterBinding? = null
    private val binding get() = _binding!!

    /**
     * Index into VocabTypeHelper.vocabTitles and bookNames. Values chosen in this class are 0, 1,
     * 5, 6, 7 and 9, plus whatever was persisted.
     */
    private var selectedMode: Int = 0
    /**
     * Kept so onActionResult can launch the clicked item once a trial granted by the rights check
     * succeeds.
     */
    private var selectedPosition: Int? = null
    /**
     * Set by renderState; launchLearning dereferences it with !!, so a launch needs at least one
     * rendered emission first.
     */
    private var modeInfo: ModeCounts? = null
    /**
     * Read from the intent in onCreate. When it is null, default modes come from favorite counts
     * and launchLearning builds its own book object.
     */
    private var book: UserPrileVikData? = null
    private val viewModel: ListenEnterViewModel by viewModels()

    private val adapter: ListenModeAdapter = ListenModeAdapter()
    /**
     * -1 means no usable saved mode. It is reloaded from WalkmanSettings on each resume, and then
     * overwritten by selectDefaultMode and selectMode.
     */
    private var savedMode: Int = -1
    /**
     * The LiveData emits after every fetch, but this flag limits the entrance-view event to once
     * per activity instance.
     */
    private var needsTracking: Boolean = true

    // 模式选择对话框
    private val modeSelectDialog: WalkmanModeChooseDialog by lazy {
        WalkmanModeChooseDialog(this).apply {
            // The dialog's mode choice goes through selectMode, which persists the mode and also
            // dismisses the dialog.
            setModeCallback { mode -> selectMode(mode) }
        }
    }

    // 支付对话框
    private val payDialog: WalkmanPayDialog by lazy {
        WalkmanPayDialog(this).apply {
            setListener(object : PayDialog.PayResultListener {
                override fun onSuccess() {
                    this@apply.dismiss()
                    // A successful purchase triggers a refetch, so the rights view and the
                    // permission check see the new walkman state.
                    fetchData()
                }

                override fun onError(error: Throwable?) {
                    dismiss()
                }

                override fun onTimeout() {
                    dismiss()
                }
            })
        }
    }

    // 随身听参数
    private val walkmanParams: WalkmanParams by lazy {
        // listenMode is read once, on first access; every launchLearning call passes this same
        // instance to applyVocabType.
        WalkmanParams().apply {
            listenMode = WalkmanParams.getListenMode(this@ListenEnterActivity)
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(WalkmanViewIds.toolbar_white)
    }

    /**
     * The binding must be inflated before loadBackgrounds and setupViews touch views. The book is
     * read here, before onResume's fetchData uses its prilevikId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BizWordsWalkmanActivityLexiconListenEnterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isDarkTheme = ThemeUtils.isDarkTheme()
        // In the dark theme the system bars are also made fully transparent.
        WindowInsetsHelper.applyWindowInsets(
            this,
            WindowInsetsCompat.Type.systemBars(),
            needDarkTheme = isDarkTheme,
            isFullTransience = isDarkTheme
        )

        loadBackgrounds()
        setupViews()
        book = intent.getSerializableExtra(KEY_BOOK) as UserPrileVikData?
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that renderState's default selection starts from the
        // persisted mode, then refetch.
        savedMode = WalkmanSettings.getSelectModeV2(this)
        fetchData()
    }

    // region 视图初始化

    private fun setupViews() {
        setupRecyclerView()
        binding.viewRights.setListener(object : ListenV3RightsView.RightsListener {
            override fun onTrialClick() {
                startActivity(VipWebNavigator.trialUnclaimedIntent(this@ListenEnterActivity))
            }

            override fun onExpiredClick() {
                startActivity(VipWebNavigator.expiredRemindIntent(this@ListenEnterActivity))
            }

            override fun onRenewClick() {
                startActivity(VipWebNavigator.upcomingExpirationIntent(this@ListenEnterActivity))
            }

            // Requests a trial with false; grantTrial passes true. The outcome arrives through
            // trialSuccess.
            override fun onTrialNotifyClick() {
                trackLockedClick()
                viewModel.requestTrial(false)
            }

            override fun onDueSoonClick(isTrial: Boolean) {
                // Opens the pay dialog; its success listener refetches the data.
                payDialog.show()
                if (isTrial) trackRechargeClick("recharge")
                else trackRechargeClick("recharge")
            }
        })
        binding.cvListenMode.setOnClickListener(View.OnClickListener { view ->
            onListenModeClick(view)
        })
    }

    // endregion

    @SensorsDataInstrumented
    private fun onListenModeClick(view: View) {
        // Preselects and highlights the current mode before the dialog is shown.
        modeSelectDialog.selectMode(selectedMode)
        modeSelectDialog.highlightMode(selectedMode)
        modeSelectDialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // region ViewModel 观察

    private fun observeViewModel() {
        // Runs on every emission; trackEntry only reports the first one because of needsTracking.
        viewModel.listenEnterData.observe(this, Observer { walkmanData ->
            renderState(walkmanData)
            trackEntry(walkmanData.walkman)
        })

        viewModel.trialResult.observe(this, Observer { trialResultData -> onTrialState(trialResultData) })

        viewModel.trialSuccess.observe(this, Observer { trialResultData -> onActionResult(trialResultData) })
    }

    // endregion

    // region 渲染

    private fun renderState(startData: ListenEnterViewModel.ListenEnterData) {
        // The converted counts are cached for launchLearning and passed on to selectDefaultMode.
        val modeCounts = startData.toRightsState()
        modeInfo = modeCounts

        // Example: all favorite counts are 0 but unlearnedItemsCount is 3, so isEmptyItems is
        // false and the core group is shown.
        val isEmptyStats = (startData.favorite.todayCount == 0
                && startData.favorite.learningCount == 0
                && startData.favorite.unlearnedCount == 0
                && startData.favorite.simpleCount == 0)

        val isEmptyItems = startData.allWords.unlearnedItemsCount == 0
                && startData.allWords.simpleLearnedItemsCount == 0
                && (startData.allWords.learningItemsCounts.sum() == 0)
                && startData.todayWords.cCount == 0
                && startData.todayWords.aCount == 0

        // Only when both groups are empty is the no-book panel shown. In that case the dialog,
        // default mode and rights view are not updated.
        if (isEmptyStats && isEmptyItems) {
            binding.llNoBook.setVisibility(View.VISIBLE)
            binding.groupCore.setVisibility(View.GONE)
        } else {
            binding.llNoBook.setVisibility(View.GONE)
            binding.groupCore.setVisibility(View.VISIBLE)
            modeSelectDialog.bindData(modeCounts, isEmptyStats, isEmptyItems)
            selectDefaultMode(modeCounts)
            updateRights(startData.walkman)
        }
    }

    private fun updateRights(walkman: WalkmanApi.UserWalkman?) {
        binding.viewRights.setData(WalkmanRightsMapper.toRightsView(walkman))
        // A trial is offered only for a non-null walkman with status -1, the same condition under
        // which checkListenPermission grants one.
        binding.viewRights.setCanTrial(walkman != null && walkman.status == -1)
    }

    private fun onTrialState(trialResultData: ListenEnterViewModel.TrialResultData?) {
        // 试用状态变更暂不处理
    }

    /**
     * Example: savedMode 1 with reviewCount 0 gives resolveMode -1, so the fallback runs; with
     * reviewCount 5 it stays 1. Saved values outside 0..4, such as 6, are kept without any count
     * check.
     */
    private fun selectDefaultMode(modeInfo: ModeCounts) {
        var defaultMode: Int = savedMode
        when (savedMode) {
            0 -> defaultMode = resolveMode(modeInfo.newCount)
            1 -> defaultMode = resolveMode(modeInfo.reviewCount)
            2 -> defaultMode = resolveMode(modeInfo.learningCount)
            3 -> defaultMode = resolveMode(modeInfo.unlearnedCount)
            4 -> defaultMode = resolveMode(modeInfo.simpleCount)
        }
        savedMode = defaultMode
        // Fallback order without a book: favoriteToday gives 6, favoriteUnlearned gives 7,
        // favoriteSimple gives 9, otherwise 7. With a book: newCount gives 0, reviewCount gives 1,
        // otherwise 5. selectMode then overwrites tvScapeItem.
        if (defaultMode == -1) {
            if (book == null) {
                // 没有词书时按收藏词的数量选择默认模式
                if (modeInfo.favoriteTodayCount != 0) {
                    selectedMode = 6
                    binding.tvScapeItem.setText("")
                } else if (modeInfo.favoriteUnlearnedCount != 0) {
                    selectedMode = 7
                    binding.tvScapeItem.setText("")
                } else if (modeInfo.favoriteSimpleCount != 0) {
                    selectedMode = 9
                    binding.tvScapeItem.setText("")
                } else {
                    selectedMode = 7
                    binding.tvScapeItem.setText("")
                }
                selectMode(selectedMode)
            } else {
                // 有词书时按新词、复习词的数量选择默认模式
                if (modeInfo.newCount != 0) {
                    selectedMode = 0
                    binding.tvScapeItem.setText("")
                } else if (modeInfo.reviewCount != 0) {
                    selectedMode = 1
                    binding.tvScapeItem.setText("")
                } else {
                    selectedMode = 5
                    binding.tvScapeItem.setText("")
                }
                selectMode(selectedMode)
            }
        } else {
            selectMode(defaultMode)
        }
    }

    /**
     * Returns savedMode unchanged unless the count for that mode is zero, in which case it returns
     * -1 to force the fallback.
     */
    private fun resolveMode(count: Int): Int {
        return if (count == 0) -1 else savedMode
    }

    private fun loadBackgrounds() {
        // Each background is loaded through a CustomTarget and set on a view. onLoadCleared does
        // nothing, so the last drawable stays in place.
        Glide.with(this)
            .load(if (ThemeUtils.isDarkTheme()) WalkmanDrawableIds.biz_words_walkman_v2_bg_dark else WalkmanDrawableIds.biz_words_walkman_v2_bg)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.wrapperContent.setBackground(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        Glide.with(this)
            .load(
                if (ThemeUtils.isDarkTheme()) WalkmanDrawableIds.biz_words_walkman_no_book_dark
                else WalkmanDrawableIds.biz_words_walkman_no_book
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.ivNoBook.setBackground(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Persists the mode, so the next onResume starts from it. The mode indexes both
     * VocabTypeHelper arrays, so it must be a valid index into each.
     */
    private fun selectMode(mode: Int) {
        selectedMode = mode
        savedMode = mode
        WalkmanSettings.setSelectModeV2(this, mode)
        binding.tvScapeSelected.setText(VocabTypeHelper.vocabTitles[mode])
        binding.tvScapeItem.setText(VocabTypeHelper.bookNames[mode])
        binding.cvListenMode.setVisibility(View.VISIBLE)
        modeSelectDialog.dismiss()
    }

    private fun setupRecyclerView() {
        binding.rvEnter.setLayoutManager(LinearLayoutManager(this))
        val margin = resources.getDimensionPixelSize(DimenRes.margin8)
        binding.rvEnter.addItemDecoration(SpaceItemDecoration(0, margin))
        binding.rvEnter.setAdapter(adapter)
        // The position is stored before the permission check, so that a trial triggered by the
        // check can still launch it later.
        adapter.setOnItemClickListener { position ->
            selectedPosition = position
            if (!checkListenPermission()) return@setOnItemClickListener
            launchLearning(position)
        }
    }

    // endregion

    // region 跳转

    private fun launchLearning(position: Int) {
        // Combines the shared walkmanParams with the mode, cached counts and clicked position.
        val params: WalkmanParams = VocabTypeHelper.applyVocabType(walkmanParams, selectedMode, modeInfo!!, position)
        val current = book
        // With a book, ListenLearningActivity is opened. Without one, ListenV3LearningBaseActivity
        // gets a book object whose id is a fixed prefix plus the user id.
        if (current != null) {
            ListenLearningActivity.createIntent(this@ListenEnterActivity, current, params)
                .also { startActivity(it) }
        } else {
            val fakeBook = UserPrileVikData()
            fakeBook.id = "fake_book_id_" + UserUtils.getUserId(this)
            val fakePrileVik = PrileVikData()
            fakePrileVik.dictionaryId = ""
            fakeBook.prilevik = fakePrileVik
            ListenV3LearningBaseActivity.newListenIntent(this, fakeBook, params).also { startActivity(it) }
        }
    }

    // endregion

    // region 权限校验

    private fun checkListenPermission(): Boolean {
        // Reads the latest emitted value; if nothing has been emitted yet, walkman is null.
        val walkman = viewModel.listenEnterData.value?.walkman
        if (walkman != null && walkman.status == -1) {
            // Blocks this click and requests a trial; the result is handled by onActionResult,
            // which may relaunch selectedPosition.
            grantTrial()
            return false
        }
        // isUserWalkmanActive is an extension called on a possibly null walkman.
        if (!walkman.isUserWalkmanActive()) {
            Toast.makeText(this, "你还没有随身听权益！", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    // endregion

    // region 埋点

    private fun trackEntry(walkman: WalkmanApi.UserWalkman?) {
        if (needsTracking) {
            val status = if (!walkman.isUserWalkmanActive()) "locked" else "unlock"
            // The sources index, wordlist and new_index_more are reported as an empty string. Any
            // other source is passed through, and a missing extra also becomes an empty string.
            val from = if (intent.getStringExtra(KEY_FROM) == "index"
                || intent.getStringExtra(KEY_FROM) == "wordlist"
                || intent.getStringExtra(KEY_FROM) == "new_index_more"
            ) "" else intent.getStringExtra(KEY_FROM) ?: ""
            WalkmanTracker.trackWalkmanEntranceView(status, from, "")
            needsTracking = false
        }
    }

    private fun trackLockedClick() {
        WalkmanTracker.trackWalkmanTryBannerClick("old")
    }

    private fun trackRechargeClick(from: String) {
        WalkmanTracker.trackWalkmanBuyClick(from, "old")
    }

    // endregion

    // region 回调

    private fun onActionResult(trialResultData: ListenEnterViewModel.TrialSuccessData) {
        // A null success counts as failure. When needEnter is set, the position remembered from
        // the click is launched after the refetch starts.
        if (trialResultData.success == true) {
            fetchData()
            if (trialResultData.needEnter) {
                selectedPosition?.let { launchLearning(it) }
            } else {
                showToast("")
            }
        } else {
            showToast("网络开小差了，请稍后再试～")
        }
    }

    private fun grantTrial() {
        viewModel.requestTrial(true)
        showToast("已为你开启3天试用！")
    }

    private fun fetchData() {
        // Passes the book's prilevikId, or null when there is no book. The callback shows or hides
        // the progress dialog.
        viewModel.fetchData(book?.prilevikId) { showLoading ->
            if (showLoading) showProgressDialog() else dismissProgressDialog()
        }
    }

    // endregion

    companion object IntentBuilder {
        /**
         * These keys are shared by the intent builders below and by onCreate and trackEntry.
         */
        private const val KEY_FROM: String = "key_from"
        private const val KEY_BOOK: String = "key_book"

        fun createListenIntent(context: Context, book: UserPrileVikData?): Intent {
            // Each builder targets NiceListenEnterActivity and puts in a source tag plus the
            // possibly null book. createListenIntentFrom takes the source tag from its caller.
            val intent = Intent(context, NiceListenEnterActivity::class.java)
            intent.putExtra(KEY_FROM, "index")
            intent.putExtra(KEY_BOOK, book)
            return intent
        }

        fun createWordlistIntent(context: Context, book: UserPrileVikData?): Intent {
            val intent = Intent(context, NiceListenEnterActivity::class.java)
            intent.putExtra(KEY_FROM, "wordlist")
            intent.putExtra(KEY_BOOK, book)
            return intent
        }

        fun createListenIntentFrom(context: Context, book: UserPrileVikData?, index: String): Intent {
            val intent = Intent(context, NiceListenEnterActivity::class.java)
            intent.putExtra(KEY_FROM, index)
            intent.putExtra(KEY_BOOK, book)
            return intent
        }
    }
}

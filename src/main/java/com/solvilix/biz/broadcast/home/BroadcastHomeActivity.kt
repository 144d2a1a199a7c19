/*
 * Shows a plan's live-broadcast list and sends taps to replay or, after fetching an IM user
 * signature, to the detail screen. Page 1 is loaded on every resume, and further pages come
 * through the list component's load-more callback. The activity keeps its own `items` list in the
 * same order as the component's rows, so a clicked index can be looked up to get the full
 * BroadcastItem. Every page-1 load clears and refills that list. User info is fetched alongside
 * page 1 and saved, but a failed user request never blocks the list.
 */
package com.solvilix.biz.broadcast.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.solvilix.base.http.Model
import com.solvilix.biz.base.ktx.DateUtils
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.broadcast.R
import com.solvilix.biz.broadcast.common.api.BroadcastSensitiveWordsApi
import api.UserApi
import com.solvilix.biz.broadcast.common.api.model.BayUserChecker
import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.biz.broadcast.common.api.model.BroadcastWrapper
import com.solvilix.biz.broadcast.common.log.BroadcastLogger
import com.solvilix.biz.broadcast.common.storage.UserStore
import com.solvilix.tp.broadcast.detail.BroadcastDetailActivity
import com.solvilix.biz.broadcast.detail.BroadcastReplayActivity
import com.solvilix.biz.broadcast.detail.VModelLiveReplay
import com.solvilix.biz.broadcast.home.components.BroadcastStatus
import com.solvilix.biz.broadcast.home.components.LiveListComponent
import com.solvilix.biz.broadcast.home.components.VModelBroadcastWrapper
import com.solvilix.biz.broadcast.home.mapper.toBroadcastItems
import status.BroadcastStatusMapper
import com.solvilix.biz.broadcast.sdk.im.core.ImSdk
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.common.utils.LinkUtils
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import rx.Observable

/**
 *
 * 直播LIVE列表页
 */
class BroadcastHomeActivity: BizActivity() {
    companion object {

        /**
         * Builds the intent that opens this screen. The plan id goes under "key_plan_id", the same
         * key onCreate reads back, so the two must change together.
         */
        fun createIntent(context: Context, planId: String): Intent {
            MethodTrace.enter(4216)
            return Intent(context, BroadcastHomeActivity::class.java).apply {
                putExtra("key_plan_id", planId)
            }.let {
                MethodTrace.exit(4216)
                it
            }
        }

    }

    /**
     * Plan whose broadcasts are listed. It is sent with the list and user-signature requests and
     * passed on to replay, detail and the replay log.
     */
    private var planId = ""
    private lateinit var mCmpLiveList: LiveListComponent
    /**
     * Holds the full items for the rows shown, in the same order, so a click index from the list
     * component can be looked up here.
     */
    private val items = mutableListOf<BroadcastItem>()

    override fun getToolbar(): Toolbar {
        MethodTrace.enter(4259)
        return findViewById<Toolbar>(R.id.toolbar_white)
            .also {
            MethodTrace.exit(4259)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(4260)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_broadcast_activity_broadcast_home)
        setTitle("直播LIVE")
        // Setup runs only when an intent is present. initListView must come before initEvent,
        // because initEvent registers listeners on the component that initListView creates.
        intent?.let {
            planId = it.getStringExtra("key_plan_id")
            ImSdk.initialize(this)
            initListView()
            initEvent()
        }
        MethodTrace.exit(4260)
    }

    override fun onResume() {
        MethodTrace.enter(4261)
        super.onResume()

        // Reloading here refreshes page 1 whenever the screen comes back to the front, for example
        // after returning from replay or detail.
        fetchCampLiveListData()
        MethodTrace.exit(4261)
    }

    private fun fetchCampLiveListData() {
        MethodTrace.enter(4262)
        // 展示loading态
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showLoading()
        // The list is cleared before the request. Until page 1 arrives, or if it fails, taps find
        // no item and the bounds check ignores them.
        items.clear()

        // Zip waits for both the user and page 1. EmptyUserFallback turns user errors into a null
        // user, so only a failed list request reaches the error callback.
        val observable = Observable.zip(
            UserApi.provider.create(this)
                .userFlow().onErrorResumeNext(EmptyUserFallback),
            getBroadcastListObservable(1, planId),
        ) { user, wrapper ->
            // 存储用户信息
            user?.also {
                UserStore.save(this, BayUserChecker.checkerOf(it))
            }
            // Only the list result is passed on; the user is used just to be saved.
            wrapper
        }
        observable.bindActivity(this).subscribeSafely(
            { liveListWrapper ->
                findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showContent()
                //将直播列表中的数据加入到全局数据中，和mCmpLiveList的items保持一致
                items.addAll(liveListWrapper.objects)
                // 展示直播列表
                showBroadcastList(liveListWrapper)
            },
            {
                // 展示空白态
                findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showError()
                // 统一异常提示
                ErrorHandler.handle(it)
            }
        )
        MethodTrace.exit(4262)
    }

    /**
     * Requests one page of the plan's broadcasts. The first load passes page 1, and onLoadMore
     * treats page 1 as a reset.
     */
    private fun getBroadcastListObservable(
        page: Int,
        planId: String
    ): Observable<BroadcastWrapper> {
        MethodTrace.enter(4263)
        return BroadcastSensitiveWordsApi.get(this)
            .getBroadcastList(page, planId).also {
                MethodTrace.exit(4263)
            }
    }

    private fun initEvent() {
        MethodTrace.enter(4264)
        // Retrying from the error state reruns the whole first-page load, including the user
        // request.
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).setOnHandleFailureListener(
            object : IndicatorFailureListener {
                override fun onTryAgain() {
                    MethodTrace.enter(4242)
                    // 再次加载
                    fetchCampLiveListData()
                    MethodTrace.exit(4242)
                }
            }
        )
        mCmpLiveList.setListEvents {
            onItemClick { index ->
                MethodTrace.enter(4245)
                // 需要在这里做一次边界判断
                if (index >= 0 && index < items.size) {
                    // A REVIEWING item opens replay directly. Any other status first needs an IM
                    // user signature, which fetchIMUserSigData fetches.
                    items[index].also {
                        // 已结束的视频状态选取回放地址
                        if (BroadcastStatusMapper.toBroadcastStatus(it.status) == BroadcastStatus.REVIEWING) {
                            openReplay(it)
                        } else {
                            fetchIMUserSigData(index)
                        }
                    }
                }
                MethodTrace.exit(4245)
            }
            onLoadMore { page ->
                MethodTrace.enter(4251)
                // Each loaded page is appended to items before the component gets its mapped rows,
                // which keeps indexes aligned. Page 1 clears the list first, so a refresh does not
                // duplicate entries.
                getBroadcastListObservable(page, planId).flatMap { broadcastWrapper ->
                    // 第一页需要清除全局数据
                    if (page == 1) {
                        items.clear()
                    }
                    // 将数据放入到全局的数据之中
                    items.addAll(broadcastWrapper.objects)
                    Observable.just(
                        VModelBroadcastWrapper(
                            broadcastWrapper.toBroadcastItems(),
                            broadcastWrapper.total
                        )
                    )
                }.also {
                    MethodTrace.exit(4251)
                }
            }
            onEvaluationClick { evaluationUrl ->
                MethodTrace.enter(4254)
                // Null or blank URLs are ignored, so a tap without an evaluation link does
                // nothing.
                if (evaluationUrl.isNullOrBlank().not()) {
                    LinkUtils.open(this@BroadcastHomeActivity, evaluationUrl)
                }
                MethodTrace.exit(4254)
            }
        }
        MethodTrace.exit(4264)
    }

    private fun initListView() {
        MethodTrace.enter(4265)
        mCmpLiveList = LiveListComponent(
            this,
            findViewById<LinearLayout>(R.id.live_list_view_root)
        )
        MethodTrace.exit(4265)
    }

    /**
     * Logs the replay click, then opens replay with the item's recorded videos. A null recorded
     * video name is sent as an empty string.
     */
    private fun openReplay(item: BroadcastItem) {
        MethodTrace.enter(4266)
        //点击回放
        BroadcastLogger.logReplay(item.id, planId)

        startActivity(
            BroadcastReplayActivity.createIntent(
                this,
                VModelLiveReplay(
                    item.title,
                    item.coverImageUrls,
                    item.recordedVideoUrls,
                    (item.recordedVideoName).orEmpty(),
                    item.isRecordedVideoPrivate,
                    planId,
                    item.id
                )
            )
        )
        MethodTrace.exit(4266)
    }

    private fun fetchIMUserSigData(
        index: Int
    ) {
        MethodTrace.enter(4269)
        // 显示加载动画
        showProgressDialog()
        // The index was already bounds-checked by the click handler, the only caller.
        // UserSigMerger writes the signature into this same object, so the entry in items is
        // changed too.
        val item = items[index]

        // 获取 IM userSig 并合并到直播信息中
        val observable = Observable.zip(
            BroadcastSensitiveWordsApi.get(this).getUserSig(planId),
            Observable.just(item),
            UserSigMerger,
        )
        observable.bindActivity(this).subscribeSafely(
            { broadcastItem ->
                dismissProgressDialog()

                // Staff users get STREAMING before detail opens, whatever status the server gave.
                // So does any broadcast whose start time has passed, where remainingMillis is at
                // or below 0 (for example -5000 when five seconds late).
                if (UserUtils.getUser(this)?.isStaff == true || DateUtils.remainingMillis(broadcastItem.startDatetime) <= 0
                ) {
                    broadcastItem.status = BroadcastStatusMapper.fromBroadcastStatus(BroadcastStatus.STREAMING)
                }
                // The item goes to the detail screen as JSON, so it carries the merged signature
                // and the adjusted status.
                startActivity(BroadcastDetailActivity.createIntent(this, planId, Model.toJson(broadcastItem)))
            },
            {
                dismissProgressDialog()
                // 统一异常提示
                ErrorHandler.handle(it)
            }
        )
        MethodTrace.exit(4269)
    }

    private fun showBroadcastList(wrapper: BroadcastWrapper) {
        MethodTrace.enter(4270)
        // Maps the wrapper into the component's view model: the rows plus the server's total
        // count.
        mCmpLiveList.bindData(
            VModelBroadcastWrapper(
                wrapper.toBroadcastItems(),
                wrapper.total
            )
        )
        MethodTrace.exit(4270)
    }
}

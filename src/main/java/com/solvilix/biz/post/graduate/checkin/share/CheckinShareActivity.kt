/*
 * Runs the "share achievement" screen for one check-in snapshot image. It reads its inputs from
 * intent extras written by createIntent, then fetches the check-in status. Only when the status is
 * HAVE_CHECKIN does it also fetch the day count, the check-in log, the page share meta and a
 * sentence, and combines them into CheckinShareData; otherwise it uses a default CheckinShareData.
 * The result fills the cover and panel components. Panel taps go to one share method per channel,
 * each gated on mShareData, and share callbacks report the channel back to the check-in service.
 * ShareHelper is created in onCreate, and the lifecycle overrides forward to it.
 */
package com.solvilix.biz.post.graduate.checkin.share

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.base.ktx.EmptyResult
import com.solvilix.biz.base.ktx.ResultWrapper
import com.solvilix.biz.base.ktx.bindCompositeSubscription
import com.solvilix.biz.base.ktx.subscribeBy
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.checkin.sdk.CheckinShareInfo
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.ContextUtils
import com.solvilix.biz.common.utils.ErrorHandler
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.checkin.share.components.cover.ShareCoverComponent
import com.solvilix.biz.post.graduate.checkin.share.components.panel.SharePanelComponent
import com.solvilix.biz.post.graduate.checkin.share.data.CheckinShareData
import com.solvilix.biz.post.graduate.checkin.share.factory.CoverDataFactory
import com.solvilix.biz.post.graduate.checkin.share.factory.PanelDataFactory
import com.solvilix.biz.post.graduate.common.api.GraduateApiProvider
import com.solvilix.biz.post.graduate.common.api.model.CheckinSentence
import com.solvilix.biz.post.graduate.common.track.PostGraduateTracker
import com.solvilix.biz.post.graduate.web.PostGraduateWebViewListener
import com.solvilix.biz.sharing.sdk.ShareService
import com.solvilix.biz.sharing.sdk.helper.ShareHelper
import com.solvilix.biz.sharing.sdk.qq.QZoneShareData
import com.solvilix.biz.sharing.sdk.qq.QZoneShareHelper
import com.solvilix.biz.sharing.sdk.wechat.WechatShareData
import com.solvilix.biz.sharing.sdk.wechat.WechatShareHelper
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareData
import com.solvilix.biz.sharing.sdk.weibo.WeiboShareHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.share.ShareUrlBuilder
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.lib.log.AppLogger


import rx.Observable
import android.view.View
import com.solvilix.biz.common.cview.IndicatorWrapper

/**
 * 分享成就页面
 */
class CheckinShareActivity : BizActivity() {

    /**
     * Each of these three is a getter, so findViewById runs again on every access instead of
     * caching the view.
     */
    private val indicator_wrapper: IndicatorWrapper get() = findViewById(R.id.indicator_wrapper)
    private val share_panel_view_root: View get() = findViewById(R.id.share_panel_view_root)
    private val share_cover_view_root: View get() = findViewById(R.id.share_cover_view_root)

    /**
     * Assigned by initShareHelper in onCreate; onNewIntent, onActivityResult and onDestroy
     * dereference it.
     */
    private lateinit var shareHelper: ShareHelper

    private lateinit var coverComponent: ShareCoverComponent
    private lateinit var panelComponent: SharePanelComponent
    /**
     * Each share method overwrites this with the selected channel's URL from mShareData before
     * sharing.
     */
    private var shareUrl = ""  // 保存分享后的url

    /**
     * The same snapshot path feeds the cover component and every share channel.
     */
    private var snapshotPath = "" // 封面图片快照本地地址
    private var awardUrl = ""     // 返贝壳链接
    private var awardLabel = ""   // 返贝壳文案
    private var awardIconUrl = ""  //返贝壳 icon url
    /**
     * Set as a side effect inside the zip in fetchPageShareData, and later used as the link in the
     * Weibo share.
     */
    private var jumpUrl = ""
    private var planId = ""
    private var picNo = ""

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar_white)

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(9230)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_checkin_share)
        title = "分享成就"

        if (intent != null) {
            // The extra keys match those written by createIntent in the companion object.
            snapshotPath = requireNotNull(intent).getStringExtra(KEY_SNAPSHOT_PATH)
            awardUrl = requireNotNull(intent).getStringExtra(KEY_AWARD_URL)
            awardLabel = requireNotNull(intent).getStringExtra(KEY_AWARD_LABEL)
            awardIconUrl = requireNotNull(intent).getStringExtra(KEY_AWARD_ICON_URL)
            planId = requireNotNull(intent).getStringExtra(KEY_PLAN_ID)
            picNo = requireNotNull(intent).getStringExtra(KEY_PIC_NO)
            // Order matters: initEvents registers listeners on panelComponent, so initComponents
            // must run first, and fetchCheckinStatus comes last because its result is written into
            // both components.
            initShareHelper()
            initComponents()
            initEvents()
            fetchCheckinStatus()
        }
        MethodTrace.exit(9230)
    }

    private fun fetchCheckinStatus() {
        MethodTrace.enter(9231)
        // Loading is shown first; success switches to content and error to the failure view, whose
        // retry listener calls this method again.
        indicator_wrapper.showLoadingView()
        ServiceLocator.getInstance()
                .getService(CheckinService::class.java)
                .fetchCheckinStatus(this)
                .flatMap { status ->
                    val detail = if (status.status == CHECKIN_HAVE_CHECKIN) {
                        // The zip emits only when both the status and the share data have arrived,
                        // pairing them through StatusDataZipper.
                        ResultWrapper(Observable.zip(Observable.just(status), zipShareObservable(), StatusDataZipper()))
                    } else {
                        EmptyResult
                    }

                    val data = when (detail) {
                        is EmptyResult -> Observable.just(status to CheckinShareData())
                        is ResultWrapper -> detail.value
                    }

                    return@flatMap data
                }
                .bindCompositeSubscription(this)
                .subscribeBy({ pair ->
                    indicator_wrapper.showContentView()
                    // checkShareData tests this field, so share taps before the first successful
                    // load only show the "no share info" toast.
                    mShareData = pair?.second
                    // The panel's check-in flag is true only for the HAVE_CHECKIN status, and
                    // false when the pair or the status is null.
                    updateSharePanels(pair?.first?.status == CHECKIN_HAVE_CHECKIN)
                }, { e ->
                    indicator_wrapper.showFailureView()
                    ErrorHandler.checkError(e)
                })
        MethodTrace.exit(9231)
    }

    /**
     * Zipping days with the log yields an Observable of Observables, which flatMap with
     * IdentityMapper flattens into a single stream of CheckinShareData.
     */
    private fun zipShareObservable(): Observable<CheckinShareData> = ServiceLocator
            .getInstance()
            .getService(CheckinService::class.java)
            .let { service ->
                val ops1 = service.fetchCheckinDaysNum(this, ContextUtils.getUserId(this));
                val ops2 = service.fetchCheckinLog(this)
                return@let ops1.zipWith(ops2) { days, log ->
                    val today: String = log?.date ?: ""
                    val total: Int = days?.checkinDaysTotal ?: 0
                    return@zipWith fetchPageShareData(today, total)
                }
            }.flatMap(IdentityMapper())

    /**
     * Fetches the page share meta and a sentence in parallel; a sentence error is replaced by the
     * fixed fallback sentence, so only a page meta failure fails the chain.
     */
    private fun fetchPageShareData(date: String, total: Int): Observable<CheckinShareData> = ServiceLocator
            .getInstance()
            .getService(CheckinService::class.java)
            .let { service ->
                val sharePage = service.fetchCheckinPageMeta(this, date, total)
                val sentence = GraduateApiProvider
                        .getInstance(this)
                        .fetchCheckinSentence(planId)
                        .onErrorResumeNext(FallbackSentenceMapper())

                return@let Observable.zip(sharePage, sentence) { shareMeta, weiboSentence ->
                    jumpUrl = weiboSentence.weibo.jumpUrl
                    // The arguments are the WeChat user, WeChat, Weibo and QZone URLs from the
                    // meta, then the date, the sentence tags, the formatted sentence and a
                    // constant true.
                    CheckinShareData(
                            shareMeta.shareUrl.wechatUser,
                            shareMeta.shareUrl.wechat,
                            shareMeta.shareUrl.weibo,
                            shareMeta.shareUrl.qzone,
                            date,
                            weiboSentence.weibo.tags,
                            formatSentence(weiboSentence),
                            true
                    )
                }
            }

    /**
     * 格式化传回来的句子数据
     */
    private fun formatSentence(weiboSentence: CheckinSentence): String {
        // With sentence "A" and source "B" this returns "A------B"; a blank source returns just
        // "A".
        return if (weiboSentence.weibo.source.isNotBlank()) {
            weiboSentence.weibo.sentence + "------" + weiboSentence.weibo.source
        } else {
            weiboSentence.weibo.sentence
        }
    }

    private fun initEvents() {
        MethodTrace.enter(9235);
        // The failure view's retry reruns the whole status and share-data fetch.
        indicator_wrapper.setOnHandleFailureListener {
            fetchCheckinStatus()
        }

        // Every channel listener passes the snapshotPath field, not a per-tap value.
        panelComponent.setOnPanelSharedListener {
            setOnReturnBackListener { url ->
                PostGraduateTracker.trackClick("reward_page_click", "", planId)
                // Tracks the click, then opens the tapped URL in a web page proxied by
                // PostGraduateWebViewListener.
                startActivity(WebIntentBuilder(this@CheckinShareActivity)
                        .uri(url)
                        .proxy(PostGraduateWebViewListener::class.java)
                        .build()
                )
            }
            setOnWechatMomentSharedListener {
                shareToWechatMoment(snapshotPath)
            }
            setOnWechatSharedListener {
                shareToWechatFriend(snapshotPath)
            }
            setOnWeiboSharedListener {
                shareToWeibo(snapshotPath)
            }
            setOnQQSharedListener {
                shareToQzone(snapshotPath)
            }
        }
        MethodTrace.exit(9235);
    }

    private fun initComponents() {
        MethodTrace.enter(9236);
        // Each component is bound to its root view from the inflated layout.
        coverComponent = ShareCoverComponent(this, share_cover_view_root)
        panelComponent = SharePanelComponent(this, share_panel_view_root)
        MethodTrace.exit(9236);
    }


    /**
     * QZone share: on API 30 and above, the snapshot is first copied into MediaStore and its file
     * path is read back; on lower APIs the raw snapshot path is used.
     */
    private fun shareToQzone(snapshotPath: String) {
        MethodTrace.enter(9237);
        if (checkShareData() && mShareData != null) {
            shareUrl = mShareData!!.qzoneUrl
            PostGraduateTracker.trackClick("qzone_click", picNo, planId)
            val imagePath: String? = let {
                //Build.VERSION_CODES.R 是 API30
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        // saveImageToGallery returns a content URI string; null from it, or from
                        // resolveMediaPath, is turned into an exception with a message.
                        val mediaPath = saveImageToGallery(snapshotPath) ?: throw Exception("get media path error")
                        resolveMediaPath(contentResolver, Uri.parse(mediaPath)) ?: throw Exception("get abs path error")
                    } catch (e: Exception) {
                        // Any failure, including the IllegalStateException thrown by
                        // resolveMediaPath's error(), shows the message as a toast, is logged, and
                        // leaves imagePath null.
                        Toast.makeText(this, e.message ?: "", Toast.LENGTH_SHORT).show()
                        AppLogger.logError("CheckinShare", e)
                        null
                    }
                } else {
                    snapshotPath
                }
            }
            shareHelper.qzone().apply {
                // A null imagePath skips both lets, so no share is sent and the user sees only the
                // earlier toast.
                imagePath?.let { QZoneShareData.createImageShare("", it, true) }?.let { this.share(it) }
            }
        }
        MethodTrace.exit(9237);
    }

    private fun shareToWeibo(snapshotPath: String) {
        MethodTrace.enter(9238);
        if (checkShareData() && mShareData != null) {
            shareUrl = mShareData!!.weiboUrl
            PostGraduateTracker.trackClick("weibo_click", picNo, planId)
            shareHelper.weibo().apply {
                // Weibo share uses the topics and title from mShareData, jumpUrl from the sentence
                // fetch, and the snapshot loaded through the helper's image loader.
                this.share(WeiboShareData.create(mShareData!!.topics, mShareData!!.title, jumpUrl, shareHelper.imageLoader().load(snapshotPath)))
            }
        }
        MethodTrace.exit(9238);
    }

    private fun shareToWechatFriend(snapshotPath: String) {
        MethodTrace.enter(9239);
        if (checkShareData() && mShareData != null) {
            shareUrl = mShareData!!.wechatUrl
            PostGraduateTracker.trackClick("wechat_friend_click", picNo, planId)
            // This local shareUrl shadows the field and holds the image path that ShareUrlBuilder
            // prepares for the WeChat API, not a web URL.
            val shareUrl = ShareUrlBuilder.getShareImagePath(
                    this,
                    snapshotPath,
                    shareHelper.wechat().api())
            shareHelper.wechat().apply {
                // This method differs from shareToWechatMoment only in the tracked event, the
                // stored field URL and this final flag, which is true here and false there.
                share(WechatShareData.createImageShare(shareUrl, true))
            }
        }
        MethodTrace.exit(9239);
    }

    private fun shareToWechatMoment(path: String) {
        MethodTrace.enter(9240);
        if (checkShareData() && mShareData != null) {
            shareUrl = mShareData!!.momentUrl
            PostGraduateTracker.trackClick("wechat_moment_click", picNo, planId)
            val shareUrl = ShareUrlBuilder.getShareImagePath(
                    this,
                    path,
                    shareHelper.wechat().api())
            shareHelper.wechat().apply {
                share(WechatShareData.createImageShare(shareUrl, false))
            }
        }
        MethodTrace.exit(9240);
    }

    /**
     * On API 30 and above, it decodes the file and inserts it with a time-stamped file name,
     * returning the content URI string that insertImage returns; on lower APIs it returns the path
     * unchanged.
     */
    private fun saveImageToGallery(imagePath: String): String? = if (Build.VERSION.SDK_INT >= 30) {
        val bitmap: Bitmap? = try {
            BitmapFactory.decodeFile(imagePath)
        } catch (e: IllegalArgumentException) {
            null
        }
        MediaStore.Images.Media.insertImage(contentResolver, bitmap, "sharetp_${System.currentTimeMillis()}.jpg", "图片分享")
    } else {
        imagePath
    }

    private fun resolveMediaPath(contentResolver: ContentResolver, uri: Uri): String? {
        // Returns null when the provider client or the cursor is null; `use` closes both the
        // client and the cursor.
        return contentResolver.acquireUnstableContentProviderClient(MediaStore.AUTHORITY)?.use { client ->
            client.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                val path = (if (cursor.count == 0) {
                    // Zero rows, or a failed moveToFirst, throw IllegalStateException through
                    // error(), which shareToQzone catches.
                    error("Not found media file under URI: $uri")
                } else {
                    if (cursor.moveToFirst()) {
                        // Column 0 is the DATA column, the only one in the projection.
                        cursor.getString(0)
                    } else {
                        error("Failed to move cursor to the first item.")
                    }
                })
                path
            }
        }
    }

    private var mShareData: CheckinShareData? = null
    private fun checkShareData(): Boolean {
        MethodTrace.enter(9243);
        // A null mShareData logs the event, shows a toast, and returns false so the share is not
        // attempted.
        if (mShareData == null) {
            AppLogger.log("CheckinShare_Pg", "mShareData is null in share")
            showToast("没有分享信息，请退出并重试~")
            MethodTrace.exit(9243);
            return false
        }
        MethodTrace.exit(9243);
        return true
    }


    /**
     * 初始化 shareHelper
     */
    private fun initShareHelper() {
        MethodTrace.enter(9244);
        // 微博分享回调
        shareHelper = ServiceLocator.getInstance().getService(ShareService::class.java).createShareHelper(this, "default_biz_name")
        shareHelper.weibo().setListener(object : WeiboShareHelper.WeiboShareListener {
            override fun onShareSuccess(data: WeiboShareData) {
                showToast("分享成功")
                logShareChannel("WEIBO")
            }

            override fun onShareCancel(data: WeiboShareData) {
                showToast("取消分享")
            }

            override fun onShareFailure(data: WeiboShareData) {
                showToast("分享失败")
            }
        })

        // 微信分享回调
        shareHelper.wechat().setListener(object : WechatShareHelper.WechatShareListener {
            override fun onShareFailure(data: WechatShareData, isSameApp: Boolean, errorCode: Int, msg: String?) {
                showToast("分享失败")
            }

            override fun onShareSuccess(data: WechatShareData, isSameApp: Boolean) {
                showToast("分享成功")
                // A WeChat success is reported as WECHAT_USER when isSameApp is true and as WECHAT
                // otherwise.
                if (isSameApp) {
                    logShareChannel("WECHAT_USER")
                } else {
                    logShareChannel("WECHAT")
                }
            }

            override fun onShareCancel(data: WechatShareData, isSameApp: Boolean) {
                showToast("取消分享")
            }

        })

        //QZone分享回调
        shareHelper.qzone().setListener(object : QZoneShareHelper.QZoneShareListener {
            override fun onShareSuccess(data: QZoneShareData) {
                showToast("分享成功")
                logShareChannel("QZONE")
            }

            override fun onShareFailure(data: QZoneShareData, errorCode: Int, errorMsg: String?, errorDetail: String?) {
                showToast("分享失败")
            }

            override fun onShareCancel(data: QZoneShareData) {
                showToast("取消分享")
            }
        })

        MethodTrace.exit(9244);
    }

    override fun onNewIntent(intent: Intent?) {
        MethodTrace.enter(9245);
        super.onNewIntent(intent)
        // These forwards let the helper receive results that come back from the external sharing
        // apps.
        shareHelper.onNewIntent(intent)
        MethodTrace.exit(9245);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTrace.enter(9246);
        super.onActivityResult(requestCode, resultCode, data)
        shareHelper.onActivityResult(requestCode, resultCode, data)
        MethodTrace.exit(9246);
    }

    override fun onDestroy() {
        MethodTrace.enter(9247);
        super.onDestroy()
        // The helper is released after super.onDestroy as the screen is torn down.
        shareHelper.release()
        MethodTrace.exit(9247);
    }

    /**
     * 记录 分享渠道
     */
    private fun logShareChannel(shareChannel: String) {
        MethodTrace.enter(9248);
        // A blank channel only shows a toast; no report is sent.
        if (shareChannel.isBlank()) {
            showToast("channel can not be empty")
            MethodTrace.exit(9248);
            return
        }
        val shareInfo = CheckinShareInfo().apply { this.channel = shareChannel }
        ServiceLocator.getInstance()
                .getService(CheckinService::class.java)
                .let {
                    // Reports the shared channel to the check-in service; the outcome is only
                    // logged, and the UI is not changed.
                    it.shareCheckin(this, shareInfo)
                }
                .bindCompositeSubscription(this)
                .subscribeBy({
                    AppLogger.log("PgCheckinShareActivity", "打卡返贝壳成功")
                }, { e ->
                    AppLogger.log("PgCheckinShareActivity", "打卡返贝壳失败${e?.message ?: "Unknown Error"}")
                })
        MethodTrace.exit(9248);
    }

    private fun updateSharePanels(isCheckinToday: Boolean) {
        MethodTrace.enter(9249);
        // The cover gets only the snapshot path; the panel gets the award link, label and icon
        // plus whether today counts as checked in.
        coverComponent.setViewData(CoverDataFactory.create(snapshotPath))
        panelComponent.setViewData(PanelDataFactory.create(awardUrl, awardLabel, awardIconUrl, isCheckinToday))
        MethodTrace.exit(9249);
    }

    /**
     * Holds the private extra keys, the status string compared in fetchCheckinStatus, and
     * createIntent, the builder that produces the launch intent with all six extras.
     */
    companion object LAUNCHER {
        private const val KEY_SNAPSHOT_PATH = "key_snapshot_path"
        private const val KEY_AWARD_URL = "key_award_url"
        private const val KEY_AWARD_LABEL = "key_award_label"
        private const val KEY_AWARD_ICON_URL = "key_award_icon_url"
        private const val KEY_PLAN_ID = "key_plan_id"
        private const val KEY_PIC_NO = "key_pic_no"
        private const val CHECKIN_HAVE_CHECKIN = "HAVE_CHECKIN"

        fun createIntent(
                context: Context,
                planId: String, //计划id
                picNo: String,      //此卡片编号
                snapshotPath: String,      //图片地址
                awardLabel: String,   //返贝壳文案
                awardUrl: String,      //返贝壳链接
                awardIconUrl: String  //返贝壳 icon url
        ): Intent {
            MethodTrace.enter(9159);
            val intent = Intent(context, CheckinShareActivity::class.java)
            intent.putExtra(KEY_SNAPSHOT_PATH, snapshotPath)
            intent.putExtra(KEY_AWARD_LABEL, awardLabel)
            intent.putExtra(KEY_AWARD_URL, awardUrl)
            intent.putExtra(KEY_AWARD_ICON_URL, awardIconUrl)
            intent.putExtra(KEY_PLAN_ID, planId)
            intent.putExtra(KEY_PIC_NO, picNo)
            MethodTrace.exit(9159);
            return intent
        }

    }

}

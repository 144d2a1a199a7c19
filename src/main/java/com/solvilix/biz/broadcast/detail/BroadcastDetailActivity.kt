/*
 * Shows a live broadcast screen once READ_PHONE_STATE is granted, through an in-app explanation
 * dialog and then the system request. After that it builds a player, announcement board, chat room
 * and text input from a BroadcastItem passed as JSON in the intent. Player callbacks write the new
 * status back into mBroadcastItem and rebind the chat room. Input callbacks check the live-ended
 * latch and the BroadcastSettings enabled flag before sending; if the flag is off they open a
 * bind-phone dialog that starts the login page. Back may first show a one-time rating dialog, and
 * destroy logs watch time and releases the player and chat room.
 */
package com.solvilix.biz.broadcast.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.solvilix.base.http.Model
import com.solvilix.bay.lib.locator.ServiceLocator
import com.solvilix.biz.account.user.sdk.AccountLoginPage
import com.solvilix.biz.base.components.ComponentTextInput
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.EvaluationDialog
import com.solvilix.biz.base.ktx.getBizColor
import com.solvilix.biz.base.ktx.getBizDrawable
import com.solvilix.biz.base.ktx.getBizFlag
import com.solvilix.biz.base.ktx.map
import com.solvilix.biz.base.ktx.orElse
import com.solvilix.biz.base.ktx.setBizFlag
import com.solvilix.biz.base.ktx.subscribeResult
import com.solvilix.biz.broadcast.R
import com.solvilix.biz.broadcast.common.api.BroadcastSensitiveWordsApi
import com.solvilix.biz.broadcast.common.api.BroadcastServiceProvider
import com.solvilix.biz.broadcast.common.api.model.BayUserChecker
import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.biz.broadcast.common.settings.BroadcastSettings
import com.solvilix.biz.broadcast.detail.components.announcement.ComponentAnnouncement
import com.solvilix.biz.broadcast.detail.components.chatroom.ComponentChatRoom
import com.solvilix.biz.broadcast.detail.components.streaming.ComponentStreamingPlayer
import com.solvilix.biz.broadcast.detail.filters.AnnouncementFilters
import com.solvilix.biz.broadcast.detail.filters.ChatRoomFilters
import com.solvilix.biz.broadcast.detail.filters.StreamingFilters
import com.solvilix.biz.broadcast.home.components.BroadcastStatus
import com.solvilix.biz.broadcast.home.components.dialog.BindPhoneDialog
import com.solvilix.biz.broadcast.home.mapping.BroadcastMapper
import com.solvilix.biz.broadcast.sdk.im.core.ImSdk
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.ContextUtils
import com.solvilix.biz.common.cview.CommonDialog
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.tools.logger.track.Logger

class BroadcastDetailActivity : BizActivity() {
    // 页面组件
    private lateinit var mCmpStreamingPlayer: ComponentStreamingPlayer
    private lateinit var mCmpAnnouncement: ComponentAnnouncement
    private lateinit var mCmpChatRoom: ComponentChatRoom
    /**
     * Assigned last in setupComponents, yet the player and chat room callbacks use it, so those
     * callbacks must not fire before setupComponents returns.
     */
    private lateinit var mCmpTextInput: ComponentTextInput

    // 数据状态
    private lateinit var mBroadcastItem: BroadcastItem
    /**
     * Set only by the player's onLiveEnded and never cleared here; onSend and
     * onCommentEnabledChanged read it to keep the input disabled.
     */
    private var liveEnded = false

    // 敏感词
    private val sensitiveWords = mutableListOf<String>().apply {
        // Local default list, used until initStatusConstants replaces its contents in place; the
        // same list object goes to ChatRoomFilters.build in both bind paths.
        add("考虫")
        add("有道")
        add("流利说")
        add("百词斩")
        add("淘宝")
        add("垃圾")
        add("辣鸡")
        add("烂")
        add("忽悠")
        add("傻逼")
        add("直播烂")
        add("直播垃圾")
        add("直播辣鸡")
        add("直播傻逼")
        add("差劲")
    }

    // 惰性初始化对话框与弹窗
    private val mBindPhoneDialog: BindPhoneDialog by lazy {
        // Built on first use, which is the first handleBindPhone call, so users who never trigger
        // it never create the dialog.
        MethodTrace.enter(3653)
        BindPhoneDialog(this).also {
            MethodTrace.exit(3653)
        }
    }

    // 计划 ID
    private var planId = ""

    /**
     * Backs the explanation dialog's buttons: refusing shows a toast and closes the screen, and
     * agreeing starts the system request.
     */
    private val mPermissionEventListener: PermissionListener by lazy {
        MethodTrace.enter(3662)
        object : PermissionListener {
            init {
                MethodTrace.enter(3660)
                MethodTrace.exit(3660)
            }

            override fun onPermissionDenied() {
                MethodTrace.enter(3658)
                Toast.makeText(this@BroadcastDetailActivity, "权限开启失败", Toast.LENGTH_SHORT).show()
                finish()
                MethodTrace.exit(3658)
            }

            override fun requestPermission() {
                MethodTrace.enter(3659)
                // Request code 0x1001 must match the check in onRequestPermissionsResult, or the
                // result is ignored and the page never loads.
                requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 0x1001)
                MethodTrace.exit(3659)
            }
        }.also {
            MethodTrace.exit(3662)
        }
    }

    /**
     * Negative means loadBroadcast never got to the end, and both showEvaluationDialog and
     * logViewDuration skip their work in that case.
     */
    private var startTime = -1L

    /**
     * Per-user, per-broadcast key for the "rating shown" flag; for example user 42 and item 7 give
     * "42_7_evaluation_live". Because it is lazy, mBroadcastItem must be set before first access.
     */
    private val mUniqueId: String by lazy {
        MethodTrace.enter(3665)
        "${ContextUtils.userId(this)}_${mBroadcastItem.id}_evaluation_live".also {
            MethodTrace.exit(3665)
        }
    }

    override fun getToolbar(): Toolbar {
        MethodTrace.enter(3713)
        return findViewById<Toolbar>(R.id.toolbar_white).also {
            MethodTrace.exit(3713)
        }
    }

    /**
     * The layout is not set here: all loading waits until the permission check passes in
     * checkPermissionAndLoad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(3716)
        super.onCreate(savedInstanceState)
        checkPermissionAndLoad()
        MethodTrace.exit(3716)
    }

    private val mEvaluationDialog: EvaluationDialog by lazy {
        MethodTrace.enter(3656)
        EvaluationDialog(this).also {
            MethodTrace.exit(3656)
        }
    }

    /**
     * Sets the content view before any early return, so setupComponents can find its views. A null
     * intent or a missing key_plan_id leaves the components and mBroadcastItem unset and startTime
     * at -1.
     */
    private fun loadBroadcast() {
        MethodTrace.enter(3717)
        ImSdk.init(context)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(R.layout.biz_broadcast_activity_broadcast_detail)
        if (intent == null) {
            MethodTrace.exit(3717)
            return
        }
        // Neither Launcher helper puts key_title, so intents built by them give a null title.
        title = intent.getStringExtra("key_title")

        planId = intent.getStringExtra("key_plan_id") ?: run {
            MethodTrace.exit(3717)
            return
        }
        mBroadcastItem = Model.fromJson(intent.getStringExtra("key_broadcast_item"), BroadcastItem::class.java)

        // 内部员工账号始终按直播中处理
        if (ContextUtils.userProfile(this).isStaff) {
            // Runs before bindComponents, so the filters and applyStatus already see STREAMING for
            // staff.
            mBroadcastItem.status = BroadcastMapper.toStatusValue(BroadcastStatus.STREAMING)
        }

        // 设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Order matters: components must exist before bindComponents uses them. startTime is set
        // last, so watch time counts only a fully loaded page.
        setupComponents()
        initStatusConstants()
        bindComponents(mBroadcastItem)
        startTime = System.currentTimeMillis()
        MethodTrace.exit(3717)
    }

    private fun checkPermissionAndLoad() {
        MethodTrace.enter(3718)
        if (hasPhonePermission()) {
            loadBroadcast()
        } else {
            showPermissionDialog(mPermissionEventListener)
        }
        MethodTrace.exit(3718)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        MethodTrace.enter(3719)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, as from a cancelled request, counts as a denial: a toast is shown
        // and the screen closes.
        if (requestCode == 0x1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadBroadcast()
            } else {
                Toast.makeText(this, "权限开启失败", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        MethodTrace.exit(3719)
    }

    private fun hasPhonePermission(): Boolean {
        MethodTrace.enter(3720)
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED.also {
            MethodTrace.exit(3720)
        }
    }

    /**
     * Two independent requests. A staff user turns on the sending flag for later sessions, and the
     * server's sensitive words replace the local list.
     */
    private fun initStatusConstants() {
        MethodTrace.enter(3721)
        if (!BroadcastSettings.isEnabled(this)) {
            subscribeResult(BroadcastServiceProvider.get(this).fetchUser(), { bayUser ->
                MethodTrace.enter(3643)
                if (BayUserChecker.isStaff(bayUser)) {
                    BroadcastSettings.setEnabled(this, true)
                }
                MethodTrace.exit(3643)
            })
        }
        subscribeResult(
            BroadcastSensitiveWordsApi.get(this).fetchSensitiveWords(),
            {
                MethodTrace.enter(3646)
                // Clears and refills the same list in place. An empty server list leaves no
                // sensitive words at all.
                sensitiveWords.clear()
                sensitiveWords.addAll(it.objects)
                MethodTrace.exit(3646)
            },
            {
                // 请求失败时沿用本地敏感词
            }
        )
        MethodTrace.exit(3721)
    }

    private fun setupComponents() {
        MethodTrace.enter(3722)
        // --------组件初始化--------
        // 1. 播放器
        mCmpStreamingPlayer = ComponentStreamingPlayer(
            this,
            findViewById(R.id.streaming_view_root)
        ) {
            // The mapped value is stored first, so the INCOMING check in onCommentEnabledChanged
            // and later binds read the current status. The chat room is then rebuilt with filters
            // for that status.
            onStatusChanged { status ->
                MethodTrace.enter(3674)
                mBroadcastItem.status = BroadcastMapper.toStatusValue(status)
                applyStatus(status)
                mCmpChatRoom.bind(ChatRoomFilters.build(mBroadcastItem, this@BroadcastDetailActivity, status, sensitiveWords))
                MethodTrace.exit(3674)
            }

            // The ktx map block hides the player toolbar and shows the input. The orElse block
            // brings the toolbar back and hides the input.
            onFullScreenChanged { fullScreen ->
                MethodTrace.enter(3677)
                fullScreen
                    .map {
                        findViewById<View>(R.id.streaming_view_toolbar).visibility = View.GONE
                        mCmpTextInput.show()
                    }
                    .orElse {
                        findViewById<View>(R.id.streaming_view_toolbar).visibility = View.VISIBLE
                        mCmpTextInput.hide()
                    }
                MethodTrace.exit(3677)
            }

            onLiveEnded {
                MethodTrace.enter(3680)
                // Latches the end state; no other handler in this class turns input back on.
                liveEnded = true
                mCmpTextInput.setEnabled(false)
                mCmpTextInput.setHint("直播已结束")
                MethodTrace.exit(3680)
            }
        }

        // 2. 公告栏
        mCmpAnnouncement = ComponentAnnouncement(this, findViewById(R.id.announcement_view_root))

        // 3. 聊天列表
        mCmpChatRoom = ComponentChatRoom(this, findViewById(R.id.chat_list_view_root)) {
            // The chat room cannot reach the input or the player itself, so these callbacks send
            // focus, login prompts and seek positions to the sibling components.
            onInputFocused {
                MethodTrace.enter(3686)
                mCmpTextInput.focus()
                MethodTrace.exit(3686)
            }

            onLoginRequired {
                MethodTrace.enter(3689)
                mCmpTextInput.showLoginRequired()
                MethodTrace.exit(3689)
            }

            onSeek {
                MethodTrace.enter(3692)
                mCmpStreamingPlayer.seekTo(it)
                MethodTrace.exit(3692)
            }

            onMessageSent {
                MethodTrace.enter(3695)
                // Logs one tp_LiveMsg event for each message the chat room reports as sent.
                logLiveMessage(it)
                MethodTrace.exit(3695)
            }
        }

        // 4. 输入框
        mCmpTextInput = ComponentTextInput.Builder(this)
            .hint("请输入聊天消息")
            .textColor(getBizColor(this, R.color.color_base_text5))
            .hintColor(getBizColor(this, R.color.color_base_text1))
            .padding(0F)
            .sendIcon(getBizDrawable(this, R.drawable.biz_broadcast_icon_submit_enable))
            .sendDisabledIcon(getBizDrawable(this, R.drawable.biz_broadcast_icon_submit_disable))
            .enabled(true)
            .listener(object : ComponentTextInput.ComponentTextInputListener {
                init {
                    MethodTrace.enter(3704)
                    MethodTrace.exit(3704)
                }

                // The checks run in sequence, so later ones override earlier ones: the comment
                // toggle, then liveEnded, then INCOMING. For example, comments enabled while
                // INCOMING still ends disabled with the not-started hint. The chat room's enabled
                // state follows only the toggle.
                override fun onCommentEnabledChanged(enabled: Boolean) {
                    MethodTrace.enter(3700)
                    if (!enabled) {
                        mCmpTextInput.clear()
                        mCmpTextInput.setEnabled(false)
                        Toast.makeText(
                            this@BroadcastDetailActivity,
                            "评论已关闭",
                            Toast.LENGTH_SHORT
                        ).show()
                        mCmpTextInput.setHint("评论已关闭")
                        mCmpChatRoom.setEnabled(false)
                    } else {
                        mCmpTextInput.clear()
                        mCmpTextInput.setEnabled(true)
                        mCmpTextInput.setHint("请输入聊天消息")
                        mCmpChatRoom.setEnabled(true)
                    }
                    if (liveEnded) {
                        mCmpTextInput.clear()
                        mCmpTextInput.setEnabled(false)
                        mCmpTextInput.setHint("直播已结束")
                    }
                    if (
                        BroadcastMapper.toBroadcastStatus(mBroadcastItem.status)
                        == BroadcastStatus.INCOMING
                    ) {
                        mCmpTextInput.clear()
                        mCmpTextInput.setEnabled(false)
                        mCmpTextInput.setHint("直播还没开始哟～暂不支持互动")
                    }
                    MethodTrace.exit(3700)
                }

                // The text is dropped, not queued, when the live has ended or sending is not
                // enabled. Otherwise it is trimmed, so "  hi " becomes "hi". An all-space entry
                // becomes "" and is still passed on.
                override fun onSend(widget: ComponentTextInput, content: String) {
                    MethodTrace.enter(3701)
                    if (liveEnded) {
                        mCmpTextInput.clear()
                        mCmpTextInput.setEnabled(false)
                        mCmpTextInput.setHint("直播已结束")
                        MethodTrace.exit(3701)
                        return
                    }
                    if (!BroadcastSettings.isEnabled(this@BroadcastDetailActivity)) {
                        // Sending stays blocked until onActivityResult sees a successful login and
                        // sets the flag.
                        handleBindPhone()
                        mCmpTextInput.showLoginRequired()
                        MethodTrace.exit(3701)
                        return
                    }
                    mCmpChatRoom.sendMessage(content.trim())
                    MethodTrace.exit(3701)
                }

                override fun onTextChanged(textInputWidget: ComponentTextInput, content: String) {
                    MethodTrace.enter(3702)
                    MethodTrace.exit(3702)
                }

                override fun onFocusChanged(focused: Boolean) {
                    MethodTrace.enter(3703)
                    if (focused) {
                        // Gaining focus refreshes the chat list; losing focus does nothing.
                        mCmpChatRoom.refresh()
                    }
                    MethodTrace.exit(3703)
                }
            })
            .build(findViewById(R.id.detail_view_root))
        // Shown at first, but bindComponents runs right after and applyStatus may hide it.
        mCmpTextInput.show()
        MethodTrace.exit(3722)
    }

    /**
     * Returns true when the dialog was shown and so used the back press. It shows at most once per
     * mUniqueId and needs at least 600 whole seconds of watching. For example, 599.9 s gives 599
     * after integer division, so back proceeds normally.
     */
    private fun showEvaluationDialog(): Boolean {
        MethodTrace.enter(3723)
        if (getBizFlag(this, mUniqueId)) {
            MethodTrace.exit(3723)
            return false
        }
        val currentTime = System.currentTimeMillis()
        val duration = (currentTime - startTime) / 1000
        if (startTime < 0 || duration < 600 /* 600s */) {
            MethodTrace.exit(3723)
            return false
        }

        // The flag is stored before the dialog appears, so closing it without submitting still
        // counts as shown.
        setBizFlag(this, mUniqueId, true)
        mEvaluationDialog.setEvaluation(
            CommonEvaluation(
                "这节直播课你感觉怎么样？",
                listOf("非常不满意", "不太满意", "一般般", "还不错", "非常满意")
            )
        )
        mEvaluationDialog.configure {
            // Only a submit logs and closes the screen; any other dismissal leaves the user on the
            // page.
            onSubmit { grade, comment ->
                logRemarkClick(grade, comment)
            }
        }
        mEvaluationDialog.show()
        MethodTrace.exit(3723)
        return true
    }

    private fun logRemarkClick(grade: Int, comment: String) {
        MethodTrace.enter(3724)
        Logger.instance().event("tp_video_RemarkClick")
            .put("plan_id", planId)
            .put("grade", grade)
            .put("resource_id", mBroadcastItem.id)
            .put("resource_title", mBroadcastItem.title)
            .put("comment", comment)
            .put("type", "直播")
            .put("part_title", "直播")
            .send()
        // Finishes here because the back press that opened the dialog was consumed.
        finish()
        MethodTrace.exit(3724)
    }

    /**
     * Reports watch time in whole seconds from startTime; for example, 125 400 ms gives 125.
     */
    private fun logViewDuration() {
        MethodTrace.enter(3725)
        if (startTime < 0) {
            MethodTrace.exit(3725)
            return
        }
        val currentTime = System.currentTimeMillis()
        val duration = (currentTime - startTime) / 1000
        Logger.instance().event("tp_video_view")
            .put("plan_id", planId)
            .put("type", "直播")
            .put("part_title", "直播")
            .put("resource_id", mBroadcastItem.id)
            .put("resource_title", mBroadcastItem.title)
            .put("view_duration", duration)
            .send()
        MethodTrace.exit(3725)
    }

    private fun logLiveMessage(comment: String) {
        MethodTrace.enter(3726)
        Logger.instance().event("tp_LiveMsg")
            .put("plan_id", planId)
            .put("resource_id", mBroadcastItem.id)
            .put("resource_title", mBroadcastItem.title)
            .put("comment", comment)
            .put("is_safe", false)
            .send()
        MethodTrace.exit(3726)
    }

    /**
     * configure runs on every call and re-registers onBindClick. The isShowing check keeps
     * repeated sends from reshowing an open dialog.
     */
    private fun handleBindPhone() {
        MethodTrace.enter(3727)
        mBindPhoneDialog.configure {
            onBindClick {
                val intent = ServiceLocator.get()
                    .find(AccountLoginPage::class.java)
                    .createIntent(this@BroadcastDetailActivity)
                // Request code 0x1111 must match the check in onActivityResult.
                startActivityForResult(intent, 0x1111)
            }
        }
        if (!mBindPhoneDialog.isShowing) {
            mBindPhoneDialog.show()
        }
        MethodTrace.exit(3727)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTrace.enter(3728)
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the login page turns sending on. Cancelling leaves the flag off, so
        // the next send shows the dialog again.
        if (requestCode == 0x1111 && resultCode == RESULT_OK) {
            BroadcastSettings.setEnabled(this, true)
        }
        MethodTrace.exit(3728)
    }

    /**
     * Each component gets filters built from the same item. The status is mapped from its stored
     * value and used for both the chat filters and applyStatus.
     */
    private fun bindComponents(broadcastItem: BroadcastItem) {
        MethodTrace.enter(3729)
        mCmpStreamingPlayer.bind(StreamingFilters.build(broadcastItem, this))
        mCmpAnnouncement.bind(AnnouncementFilters.build(broadcastItem, this, planId))
        mCmpChatRoom.bind(ChatRoomFilters.build(broadcastItem, this, BroadcastMapper.toBroadcastStatus(broadcastItem.status), sensitiveWords))
        applyStatus(BroadcastMapper.toBroadcastStatus(broadcastItem.status))
        MethodTrace.exit(3729)
    }

    /**
     * INCOMING hides and disables the input, and STREAMING hides it but keeps it usable. ENDED
     * only shows it and leaves its enabled state alone. Other values change nothing, and the
     * full-screen callback can toggle visibility again later.
     */
    private fun applyStatus(status: BroadcastStatus) {
        MethodTrace.enter(3730)
        when (status) {
            BroadcastStatus.INCOMING -> {
                mCmpTextInput.hide()
                mCmpTextInput.setEnabled(false)
                mCmpTextInput.setHint("直播还没开始哟～暂不支持互动")
            }

            BroadcastStatus.STREAMING -> {
                mCmpTextInput.hide()
                mCmpTextInput.setEnabled(true)
                mCmpTextInput.setHint("请输入聊天消息~")
            }

            BroadcastStatus.ENDED -> {
                mCmpTextInput.show()
            }

            else -> Unit
        }
        MethodTrace.exit(3730)
    }

    private fun showPermissionDialog(listener: PermissionListener) {
        MethodTrace.enter(3731)
        val ss = SpannableStringBuilder("亲爱的同学，为了保证直播在流量模式下能正常观看，我们需要一些基本权限：\n\n【电话权限与设备信息】获取网络类型\n\n未来你也可以自主选择是否开启以上权限")
        // The span offsets index this exact literal. Editing the text means recomputing them, or
        // the highlight shifts, and offsets past the text's length make setSpan throw.
        ss.setSpan(StyleSpan(Typeface.BOLD), 37, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.biz_broadcast_color_216c64)), 37, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), 58, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.biz_broadcast_color_216c64)), 58, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The dialog can't be cancelled, so the user must pick a button. Both buttons dismiss it
        // before calling the listener.
        CommonDialog.create(this)
            .setTitle("权限申请：")
            .setMessage(ss)
            .setNegativeButton("不同意") { dialog, _ ->
                dialog.dismiss()
                listener.onPermissionDenied()
            }
            .setPositiveButton("同意") { dialog, _ ->
                dialog.dismiss()
                listener.requestPermission()
            }
            .setCancelable(false)
            .show()
        MethodTrace.exit(3731)
    }

    override fun onBackPressed() {
        MethodTrace.enter(3732)
        // The player gets the first chance at back, then the one-time rating dialog, and only then
        // the default back.
        if (mCmpStreamingPlayer.handleBackPressed()) {
            MethodTrace.exit(3732)
            return
        }
        if (showEvaluationDialog()) {
            MethodTrace.exit(3732)
            return
        }
        super.onBackPressed()
        MethodTrace.exit(3732)
    }

    override fun onDestroy() {
        MethodTrace.enter(3733)
        super.onDestroy()
        // The guards matter because a refused permission or an early return in loadBroadcast
        // closes the screen before setup. Watch time is logged only when the chat room exists, and
        // the chat room is paused before it is released.
        if (::mCmpChatRoom.isInitialized) {
            // 日志
            logViewDuration()
            mCmpChatRoom.pause()
            mCmpChatRoom.release()
        }
        if (::mCmpStreamingPlayer.isInitialized) {
            mCmpStreamingPlayer.release()
        }
        MethodTrace.exit(3733)
    }

    companion object Launcher {
        init {
            MethodTrace.enter(3735)
            MethodTrace.exit(3735)
        }
        /**
         * Turns the item into JSON with Model.toJson, which loadBroadcast parses back with
         * Model.fromJson.
         */
        fun createIntent(context: Context, planId: String, broadcastItem: BroadcastItem): Intent {
            MethodTrace.enter(3625)
            return createIntent(context, planId, Model.toJson(broadcastItem)).also {
                MethodTrace.exit(3625)
            }
        }

        /**
         * The extra keys must match the ones loadBroadcast reads; a missing plan id makes the page
         * stop loading.
         */
        fun createIntent(context: Context, planId: String, broadcastItem: String): Intent {
            MethodTrace.enter(3626)
            return Intent(context, BroadcastDetailActivity::class.java).also {
                it.putExtra("key_plan_id", planId)
                it.putExtra("key_broadcast_item", broadcastItem)
                MethodTrace.exit(3626)
            }
        }
    }

    /**
     * Lets the permission dialog's buttons trigger actions without the dialog code knowing what
     * they do.
     */
    interface PermissionListener {
        fun onPermissionDenied()
        fun requestPermission()
    }
}

/*
 * Shows one live broadcast with a streaming player, an announcement panel, a chat room and a
 * comment bar. onCreate first makes sure READ_PHONE_STATE is granted, going through an explanation
 * dialog and then the system prompt if needed. Only after that does loadBroadcast inflate the
 * layout, parse the intent extras, build the components, fetch the phone-binding flag and the word
 * list, and bind the item. The player's status callback writes the new status back into
 * broadcastItem, which the comment-bar listener reads later. On back press a one-time rating
 * dialog may appear, and onDestroy reports the viewing time and leaves the chat room.
 */
package com.solvilix.tp.broadcast.detail

import account.user.api.UserAccountService
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import announcement.ComponentAnnouncement
import api.SensitiveWordsApi
import api.UserApi
import app.comment.CommentBar
import com.solvilix.base.http.Model
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluationDialog
import com.solvilix.tp.base.ktx.getBooleanPref
import com.solvilix.tp.base.ktx.getColorCompat
import com.solvilix.tp.base.ktx.getDrawableOrThrow
import com.solvilix.tp.base.ktx.putBooleanPref
import com.solvilix.tp.base.ktx.subscribeTo
import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.tp.broadcast.detail.components.chatroom.ComponentChatRoom
import com.solvilix.tp.broadcast.detail.components.streaming.ComponentStreamingPlayer
import com.solvilix.biz.broadcast.home.components.BroadcastStatus
import com.solvilix.tp.broadcast.home.components.dialog.BindPhoneWarningDialog
import com.solvilix.tp.databinding.TpActivityBroadcastDetailBinding
import dialog.AlertDialogs
import mapper.AnnouncementMapper
import mapper.ChatRoomMapper
import mapper.StreamingPlayerMapper
import registry.ComponentRegistryImpl
import app.res4.ColorRes2
import res.Drawables
import app.res4.ResourceIds
import status.BroadcastStatusMapper
import app.broadcast2.BroadcastFlagStore
import tracking.analytics.Tracker
import ui.WindowHelper
import user.hasPhoneSocial

class BroadcastDetailActivity : BizActivity() {

    companion object Launcher {

        /**
         * The item is passed as a string, and loadBroadcast parses it as JSON into BroadcastItem,
         * so callers must pass the serialized item rather than an id.
         */
        fun createIntent(
            context: Context,
            planId: String,
            broadcastItem: String
        ): Intent {
            return Intent(context, BroadcastDetailActivity::class.java).apply {
                putExtra("key_plan_id", planId)
                putExtra("key_broadcast_item", broadcastItem)
            }
        }
    }

    private lateinit var broadcastItem: BroadcastItem
    private lateinit var streamingPlayer: ComponentStreamingPlayer
    private lateinit var announcement: ComponentAnnouncement
    private lateinit var chatRoom: ComponentChatRoom
    private lateinit var textInput: CommentBar
    private lateinit var binding: TpActivityBroadcastDetailBinding
    /**
     * Stays empty until loadBroadcast reads it from the intent; every tracking event sends it as
     * plan_id.
     */
    private var planId: String = ""
    /**
     * Only the player's onEnded callback sets this, and nothing clears it, so onSwitchChanged and
     * onSend keep the input disabled for the rest of the activity.
     */
    private var streamEnded = false
    /**
     * Default words for the chat room view models. initStatusConstants clears and refills this
     * same list in place, so the object passed to ChatRoomMapper is always this one instance.
     */
    private val sensitiveWords = mutableListOf<String>(
        "考虫", "有道", "流利说", "百词斩",
        "淘宝", "垃圾", "辣鸡", "烂", "忽悠", "傻逼",
        "直播烂", "直播垃圾", "直播辣鸡", "直播傻逼", "差劲"
    )

    /**
     * -1 means the broadcast never loaded. tryShowEvaluation and reportViewDuration both do
     * nothing while it is negative, and loadBroadcast sets it once everything is bound.
     */
    private var startTime: Long = -1
    /**
     * Created lazily, so the dialog is built only when an evaluation is actually shown.
     */
    private val evaluationDialog: CommonEvaluationDialog by lazy {
        CommonEvaluationDialog(this)
    }
    private val bindPhoneDialog: BindPhoneWarningDialog by lazy {
        BindPhoneWarningDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermissionAndStart()
    }

    override fun onBackPressed() {
        // 播放器可能会先处理返回键
        if (streamingPlayer.handleBackPressed()) {
            return
        }
        // 直播观看时长超过10分钟后, 首次弹出评价
        if (tryShowEvaluation()) {
            return
        }
        // The activity closes here only when neither the player nor the evaluation used the press.
        // When the evaluation is shown, the activity finishes later from reportRemarkClick after
        // the user submits.
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // This matches the request code that showBindPhoneWarning passes to
            // startActivityForResult. RESULT_OK sets the flag, so the next onSend skips the
            // warning.
            4369 -> {
                if (resultCode == Activity.RESULT_OK) {
                    BroadcastFlagStore.setFlag(this, true)
                }
            }
        }
    }

    override fun findToolbarById(): Toolbar {
        return binding.root.findViewById(ResourceIds.toolbar_white) as Toolbar
    }

    override fun onDestroy() {
        super.onDestroy()
        // The components are created only in loadBroadcast, which runs after the permission is
        // granted. If the user denied it, or the plan id extra was missing, there is nothing to
        // report or release.
        if (::chatRoom.isInitialized) {
            reportViewDuration()
            chatRoom.exitChatRoom()
            chatRoom.leaveChatRoom()
        }
        if (::streamingPlayer.isInitialized) {
            streamingPlayer.stopPlayback()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // This matches the code that permissionListener.onGranted requests. An empty
            // grantResults, as after an interrupted request, counts as a denial and closes the
            // activity.
            4097 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadBroadcast()
                } else {
                    Toast.makeText(this, "权限开启失败", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    /**
     * If the permission is already granted, the explanation dialog is skipped and loading starts
     * at once.
     */
    private fun checkPermissionAndStart() {
        if (hasPhonePermission()) {
            loadBroadcast()
        } else {
            showPermissionDialog(permissionListener)
        }
    }

    /**
     * Runs once, from checkPermissionAndStart or from the permission result. Every lateinit
     * component is assigned here, so anything using them must run after this.
     */
    private fun loadBroadcast() {
        WindowHelper.applyDefaults(context)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // bind views
        binding = TpActivityBroadcastDetailBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        // An early return here leaves the components and startTime unset, which the isInitialized
        // and startTime checks elsewhere tolerate.
        if (intent == null) return
        planId = requireNotNull(intent).getStringExtra("key_plan_id") ?: return
        broadcastItem = Model.fromJson<BroadcastItem>(
            requireNotNull(intent).getStringExtra("key_broadcast_item"), BroadcastItem::class.java
        )
        title = broadcastItem.title // update title
        // Staff users are always treated as STREAMING, whatever the extra says, so bindItem
        // enables chat input for them from the start.
        if (UserUtils.getUser(this)?.isStaff == true) {
            broadcastItem.status = BroadcastStatusMapper.fromBroadcastStatus(BroadcastStatus.STREAMING)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // initial component
        setupComponents()
        // get constants
        initStatusConstants()
        // update ui
        bindItem(broadcastItem)
        // update enter timestamp
        startTime = System.currentTimeMillis()
    }

    private fun initStatusConstants() {
        // has bind phone number?
        if (!BroadcastFlagStore.isFlagSet(this)) {
            // The user is queried only while the flag is unset. A user with a bound phone sets it
            // here; errors are ignored, which leaves the flag unset, so onSend will show the
            // bind-phone warning.
            subscribeTo(UserApi.provider.create(this).userFlow(), { user ->
                    if (hasPhoneSocial(user)) {
                        BroadcastFlagStore.setFlag(this, true)
                    }
                }, null)
        }

        // load sensitive words
        subscribeTo(SensitiveWordsApi.provider.create(this).wordsFlow(),
                { words ->
                    sensitiveWords.clear()
                    // On failure the empty error handler keeps the default list.
                    sensitiveWords.addAll(words.objects)
                }, {}
            )
    }

    /**
     * All three components are built from the same item. The chat room and applyStatus both get
     * the status converted from item.status, so a staff override made earlier is applied
     * everywhere.
     */
    private fun bindItem(item: BroadcastItem) {
        streamingPlayer.bindViewModel(StreamingPlayerMapper.toViewModel(item, this))
        announcement.bind(AnnouncementMapper.toViewModel(item, this, planId))
        chatRoom.bindViewModel(
            ChatRoomMapper.toViewModel(item, this,
                BroadcastStatusMapper.toBroadcastStatus(item.status), sensitiveWords)
        )
        applyStatus(BroadcastStatusMapper.toBroadcastStatus(item.status))
    }

    /**
     * Only the comment bar reacts to status here. Statuses not listed leave the bar as it was,
     * which right after setupComponents means hidden.
     */
    private fun applyStatus(status: BroadcastStatus) {
        when (status) {
            BroadcastStatus.STREAMING -> {
                textInput.show()
                textInput.setInputEnabled(true)
                textInput.setHint("请输入聊天消息~")
            }
            BroadcastStatus.INCOMING -> {
                textInput.show()
                textInput.setInputEnabled(false)
                textInput.setHint("直播还没开始哟～暂不支持互动")
            }
            BroadcastStatus.REVIEWING -> {
                textInput.hide()
            }
            else -> {
            }
        }
    }

    private fun setupComponents() {
        streamingPlayer = ComponentStreamingPlayer(this, binding.streamingViewRoot) {
            // Only the chat room and the input are rebound on a change, and broadcastItem.status
            // is updated to match.
            onStatusChanged { status ->
                broadcastItem.status = BroadcastStatusMapper.fromBroadcastStatus(status)
                // The status is stored in broadcastItem before this call, so a later
                // onSwitchChanged reads the new status rather than the one from the intent.
                applyStatus(status)
                chatRoom.bindViewModel(
                    ChatRoomMapper.toViewModel(
                        broadcastItem, this@BroadcastDetailActivity,
                        status, sensitiveWords)
                )
            }
            // The toolbar and comment bar are hidden while the player controller is visible, and
            // shown again when it hides.
            onControllerVisibilityChanged { showing ->
                val toolbar = binding.root.findViewById<View>(ResourceIds.streaming_view_toolbar)
                if (showing) {
                    toolbar.visibility = View.GONE
                    textInput.hide()
                } else {
                    toolbar.visibility = View.VISIBLE
                    textInput.show()
                }
            }
            // The hint and disabled state set here are reapplied by onSwitchChanged and onSend,
            // because other paths could otherwise enable the bar again.
            onEnded {
                streamEnded = true
                textInput.setInputEnabled(false)
                textInput.setHint("直播已结束")
            }
        }
        announcement = ComponentAnnouncement(this, binding.announcementViewRoot)
        chatRoom = ComponentChatRoom(this, binding.chatListViewRoot) {
            // Member counts from the chat room are forwarded to the player for display.
            onMemberCountChanged { memberCount ->
                streamingPlayer.updateMemberCount(memberCount)
            }
            onReset { textInput.reset() }
            onEnableInput { textInput.enableInput() }
            // Each comment the chat room sends is reported through reportComment.
            onSendComment { content -> reportComment(content) }
        }
        // config comment bar components
        textInput = CommentBar.Builder(this)
            .setHint("请输入聊天消息")
            .setTextColor2(getColorCompat(ColorRes2.color_base_text5))
            .setHintColor(getColorCompat(ColorRes2.color_base_text1))
            .setMaskAlpha(0f)
            .setSendDrawable(getDrawableOrThrow(Drawables.tp_icon_broadcast_submit_enable))
            .setDisabledDrawable(getDrawableOrThrow(Drawables.tp_icon_broadcast_submit_disable))
            .setSwitchVisible(true)
            .setListener(object : CommentBar.CommentBarListener {

                // The three steps run in order, and each later one overrides the earlier ones:
                // switch state, then ended, then not started. For example, turning the switch on
                // while the status is INCOMING first enables input and then disables it with the
                // not-started hint. chatRoom.setJoined still follows the switch in every case.
                override fun onSwitchChanged(open: Boolean) {
                    if (!open) {
                        textInput.apply {
                            clearInput()
                            setInputEnabled(false)
                        }
                        Toast.makeText(this@BroadcastDetailActivity, "评论已关闭", Toast.LENGTH_SHORT).show()
                        textInput.setHint("评论已关闭")
                        // leave chat room!
                        chatRoom.setJoined(false)
                    } else {
                        // open from close, reset!
                        textInput.apply {
                            clearInput()
                            setInputEnabled(true)
                            setHint("请输入聊天消息")
                        }
                        chatRoom.setJoined(true)
                    }
                    // live has ended: keep input disabled
                    if (streamEnded)  {
                        textInput.apply {
                            clearInput()
                            setInputEnabled(false)
                            setHint("直播已结束")
                        }
                    }
                    // This reads the status kept in broadcastItem, which onStatusChanged keeps
                    // current.
                    when (BroadcastStatusMapper.toBroadcastStatus(broadcastItem.status)) {
                        BroadcastStatus.INCOMING -> {
                            textInput.apply {
                                clearInput()
                                setInputEnabled(false)
                                setHint("直播还没开始哟～暂不支持互动")
                            }
                        }
                        else -> {
                        }
                    }
                }

                // Opening the bar jumps the chat list to the newest message so it is not hidden
                // behind the input.
                override fun onVisibilityChanged(show: Boolean) {
                    if (show) {
                        chatRoom.scrollToLatest()
                    }
                }

                // Sending is blocked in two cases. After the stream ends, the input is disabled.
                // Without the phone-binding flag, the warning dialog opens and input stays enabled
                // so the user can retry after binding. Otherwise the trimmed content goes to the
                // chat room.
                override fun onSend(bar: CommentBar, content: String) {
                    if (streamEnded) {
                        // live has ended: keep input disabled
                        textInput.apply {
                            clearInput()
                            setInputEnabled(false)
                            setHint("直播已结束")
                        }
                        return
                    }
                    if (!BroadcastFlagStore.isFlagSet(this@BroadcastDetailActivity)) {
                        showBindPhoneWarning()
                        textInput.enableInput()
                        return
                    }
                    chatRoom.sendMessage(content.trim())
                }

                override fun onReply(bar: CommentBar, content: String) {
                    // Do nothing
                }
            }).build(binding.detailViewRoot)
        // hidden by default
        textInput.hide()
    }

    /**
     * The preference keyed by uniqueId limits this to one prompt per user and broadcast. It is set
     * before the dialog shows, so closing it without submitting never brings it back. Duration is
     * whole seconds: entering 599 s ago returns false and the press closes the activity, while 600
     * s shows the dialog.
     */
    private fun tryShowEvaluation(): Boolean {
        if (getBooleanPref(uniqueId)) return false
        val now = System.currentTimeMillis()
        val duration = (now - startTime) / 1000
        if (startTime >= 0 && duration >= 10 * 60) {
            putBooleanPref(uniqueId, true)
            evaluationDialog.setEvaluation(CommonEvaluation(
                    "这节直播课你感觉怎么样？",
                    listOf("非常不满意", "不太满意", "一般般", "还不错", "非常满意")
                ))
            evaluationDialog.setListener {
                onSubmit { score, comment -> reportRemarkClick(score, comment) }
            }
            evaluationDialog.show()
            return true
        }
        return false
    }

    /**
     * is_safe is always sent as false for every comment.
     */
    private fun reportComment(comment: String) {
        Tracker.getDefault().newEvent("tp_LiveMsg")
            .addProperty("plan_id", planId)
            .addProperty("resource_id", broadcastItem.id)
            .addProperty("resource_title", broadcastItem.title)
            .addProperty("comment", comment)
            .addProperty("is_safe", false)
            .send()
    }

    /**
     * Integer division truncates: a startTime of 1,000,000 ms and an end of 1,125,900 ms report
     * 125 seconds.
     */
    private fun reportViewDuration() {
        if (startTime < 0) return
        val endTime = System.currentTimeMillis()
        val duration = (endTime - startTime) / 1000
        Tracker.getDefault().newEvent("tp_video_view")
            .addProperty("plan_id", planId)
            .addProperty("type", "直播")
            .addProperty("part_title", "直播")
            .addProperty("resource_id", broadcastItem.id)
            .addProperty("resource_title", broadcastItem.title)
            .addProperty("view_duration", duration)
            .send()
    }

    // evaluation
    private val uniqueId by lazy {
        "${UserUtils.getUserId(this)}_${broadcastItem.id}_evaluation_live"
    }

    /**
     * Submitting the evaluation closes the activity, which completes the back press that
     * tryShowEvaluation intercepted.
     */
    private fun reportRemarkClick(score: Int, comment: String) {
        Tracker.getDefault().newEvent("tp_video_RemarkClick")
            .addProperty("plan_id", planId)
            .addProperty("grade", score)
            .addProperty("resource_id", broadcastItem.id)
            .addProperty("resource_title", broadcastItem.title)
            .addProperty("comment", comment)
            .addProperty("type", "直播")
            .addProperty("part_title", "直播")
            .send()
        // finish this activity
        finish()
    }

    /**
     * Agreeing in the explanation dialog only leads to the system prompt, whose result arrives in
     * onRequestPermissionsResult. Disagreeing closes the activity without asking the system.
     */
    private val permissionListener by lazy {
        object : PermissionListener {
            override fun onDenied() {
                finish()
            }

            override fun onGranted() {
                ActivityCompat.requestPermissions(
                    this@BroadcastDetailActivity, arrayOf(Manifest.permission.READ_PHONE_STATE),
                    4097
                )
            }
        }
    }

    /**
     * Callbacks for the two buttons of the permission explanation dialog.
     */
    interface PermissionListener {
        fun onDenied()
        fun onGranted()
    }

    private fun hasPhonePermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. Two ranges of the message
     * are made bold and coloured at fixed character offsets, so any change to the text needs those
     * offsets updated.
     */
    private fun showPermissionDialog(listener: PermissionListener) {
        val content = SpannableStringBuilder("亲爱的同学，为了保证直播在流量模式下能正常观看，我们需要一些基本权限：\n\n【电话权限与设备信息】获取网络类型\n\n未来你也可以自主选择是否开启以上权限")
        content.setSpan(StyleSpan(Typeface.BOLD), 37, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#216c64")), 37, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(StyleSpan(Typeface.BOLD), 58, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#216c64")), 58, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        AlertDialogs.create(this).apply {
            setTitle("权限申请：")
            setMessage(content)
            setNegativeButton("不同意") { di, _ ->
                di.dismiss()
                listener.onDenied()
            }
            setPositiveButton("同意") { di, _ ->
                di.dismiss()
                listener.onGranted()
            }
            setCancelable(false)
            show()
        }
    }

    /**
     * The confirm listener is replaced on each call, and the activity it starts reports back
     * through onActivityResult with 4369. The isShowing check stops repeated sends from stacking
     * the same dialog.
     */
    private fun showBindPhoneWarning() {
        bindPhoneDialog.setListener {
            onConfirm {
                val intent = ComponentRegistryImpl.getInstance().get(UserAccountService::class.java)
                    .getFeedbackIntent(this@BroadcastDetailActivity)
                startActivityForResult(intent, 4369)
            }
        }
        if (!bindPhoneDialog.isShowing)
            bindPhoneDialog.show()
    }

}

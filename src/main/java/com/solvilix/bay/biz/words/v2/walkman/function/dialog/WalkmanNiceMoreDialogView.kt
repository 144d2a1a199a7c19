/*
 * Builds the settings panel of a bottom dialog for the walkman player: playback interval, repeat
 * count, speed, which of four content kinds to play, word and example shields, a sleep timer, and
 * a prepare-to-write prompt. Every click goes to onClick, which calls the same public setters a
 * host uses to load state. Each choice therefore redraws its option group and then reports to the
 * matching listener or lambda. setWalkmanFunction pushes a whole WalkmanSettings through those
 * setters, so any listener set beforehand receives every value at load time. The show/hide methods
 * choose which rows appear for a given entry point.
 */
package com.solvilix.bay.biz.words.v2.walkman.function.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.solvilix.bay.biz.words.v2.walkman.R
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanNiceDialogMoreBinding
import com.solvilix.bay.biz.words.v2.widget.popup.BottomDialogFrameLayout
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout
import app.res.WgColorRes
import app.walkman.WalkmanSettings
import prefs.PrefsHelper

import kotlin.jvm.JvmOverloads

/**
 * The view is its own View.OnClickListener; the init block registers it on every option.
 */
class WalkmanNiceMoreDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * 监听各个功能的改变
     */
    interface WalkmanNiceListener {
        /**
         * Receives whatever value reaches setSpeed, whether from a tap or from loading settings,
         * even when that value matches no option.
         */
        fun onSpeedChanged(speed: Float)

        /**
         * Taps send only 2, 4, 8 or -1, but setIntervalTime forwards any other value unchanged.
         */
        fun onIntervalChanged(intervalTime: Int)

        /**
         * 播放内容改变
         */
        fun onContentChanged(selectList: List<Boolean>)

        /**
         * 播放次数改变
         */
        fun onRepeatChanged(repeatCount: Int)
    }

    /**
     * The flag lives in PrefsHelper under a key that joins a fixed prefix with the current user
     * id, so each account tracks its own guide state; an unset key reads as false.
     */
    companion object ListenModeGuide {
        fun isListenModeGuideShown(context: Context): Boolean {
            return PrefsHelper.getBoolean(
                context,
                "key_guide_listen_mode_" + UserUtils.getUserId(context),
                false
            )
        }

        /**
         * Writes true under the same per-user key that isListenModeGuideShown reads; nothing here
         * clears it.
         */
        fun markListenModeGuideShown(context: Context) {
            PrefsHelper.putBoolean(context, "key_guide_listen_mode_" + UserUtils.getUserId(context), true)
        }
    }

    /**
     * Both buttons reach this listener only through onClick; if no listener is set, the taps do
     * nothing.
     */
    interface PrepareWriteListener {
        fun onPrepareWriteClick()
        fun onNoPaperClick()
    }

    // ==================== 颜色资源 ====================

    private var selectedColor = 0  // 选中颜色（绿色）
    private var selectedBackgroundColor = 0  // 选中时的背景色
    private var itemBorderColor = 0  // item 边框颜色
    private var selectedTextColor = 0  // 选中时文字颜色
    private var textColor = 0  // 正常文字颜色

    // ==================== 数据 ====================

    private var contentSelected = arrayListOf(false, false, false, false)

    /**
     * Notified by setSpeed, setRepeatCount, setIntervalTime and togglePlayItem; while null,
     * changes only redraw the panel.
     */
    private var eventListener: WalkmanNiceListener? = null
    /**
     * Receives the value chosen in selectTimer.
     */
    private var timeOffSetListener: SleepTimerDialog.TimeSelectListener? = null

    private var walkmanFunction: WalkmanSettings? = null

    private var onWordShieldChange: ((Boolean) -> Unit)? = null
    private var onExampleShieldChange: ((Boolean) -> Unit)? = null

    /** 准备书写回调 */
    private var prepareWriteListener: PrepareWriteListener? = null

    // ==================== 视图绑定 ====================

    private val binding = BizWordsWalkmanNiceDialogMoreBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled by initViewLists and empty until then. In each text/layout pair, index i of the texts
     * belongs to the same option as index i of the layouts.
     */
    private var intervalTexts = emptyList<TextView>()
    private var intervalLayouts = emptyList<BorderLayout>()
    private var repeatTexts = emptyList<TextView>()
    private var repeatLayouts = emptyList<BorderLayout>()
    private var speedTexts = emptyList<TextView>()
    private var speedLayouts = emptyList<BorderLayout>()
    /**
     * Indices 0 to 3 follow ivPlayWords, ivPlaySpell, ivPlaySense and ivPlayExample, the same
     * indices togglePlayItem and contentSelected use.
     */
    private var playIcons = emptyList<ImageView>()
    private var playLayouts = emptyList<View>()
    /**
     * A view's position in this list is the timerIndex that selectTimer highlights: 0 is the close
     * option, then the 15, 30, 45 and 60 options.
     */
    private var timerTexts = emptyList<TextView>()

    // ==================== 初始化 ====================

    init {
        // The binding property is inflated before this block runs, so the views exist here. The
        // lists must be built before any setter runs, because the setters reset options through
        // them.
        initViewLists()
        // Colors must be resolved before any selection is drawn; until then
        // selectedBackgroundColor is 0, which would paint selected items transparent.
        initColors()
        setClickListeners()
    }

    // ==================== 初始化方法 ====================

    private fun initViewLists() {
        intervalTexts = listOf(
            binding.tvInterval2Second,
            binding.tvInterval4Second,
            binding.tvInterval8Second,
            binding.tvNotAutoPlay
        )
        intervalLayouts = listOf(
            binding.layoutInterval2Second,
            binding.layoutInterval4Second,
            binding.layoutInterval8Second,
            binding.layoutNotAutoPlay
        )
        repeatLayouts = listOf(
            binding.layoutRepeatCount1,
            binding.layoutRepeatCount2,
            binding.layoutRepeatCount3
        )
        repeatTexts = listOf(
            binding.tvRepeatCount1,
            binding.tvRepeatCount2,
            binding.tvRepeatCount3
        )
        speedLayouts = listOf(
            binding.layoutSpeed70x,
            binding.layoutSpeed100x,
            binding.layoutSpeed125x,
            binding.layoutSpeed150x
        )
        speedTexts = listOf(
            binding.tvSpeed70x,
            binding.tvSpeed100x,
            binding.tvSpeed125x,
            binding.tvSpeed150x
        )
        playLayouts = listOf(
            binding.llPlayWords,
            binding.llPlaySpell,
            binding.llPlaySense,
            binding.llPlayExample
        )
        timerTexts = listOf(
            binding.tvTimerClose,
            binding.tvTimer15,
            binding.tvTimer30,
            binding.tvTimer45,
            binding.tvTimer60
        )
        playIcons = listOf(
            binding.ivPlayWords,
            binding.ivPlaySpell,
            binding.ivPlaySense,
            binding.ivPlayExample
        )

        // 准备书写按钮
        binding.tvPrepareWrite.setOnClickListener(this)

        // 不准备纸笔按钮
        binding.tvNoPaper.setOnClickListener(this)

        // 关闭按钮
        binding.ivClose?.setOnClickListener {
            // Closes the enclosing dialog without notifying any listener.
            dismissParentDialog()
        }
    }

    /**
     * 向上查找所在的底部弹窗并关闭
     */
    private fun dismissParentDialog() {
        // Walks up the parent chain to the first BottomDialogFrameLayout ancestor and hides it. If
        // there is none, for example when the view is not attached, the loop ends and nothing
        // happens.
        var current: ViewParent? = parent
        while (current != null) {
            if (current is BottomDialogFrameLayout) {
                current.hide()
                return
            }
            current = current.parent
        }
    }

    private fun initColors() {
        selectedColor = ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0)
        // A hard-coded ARGB value, unlike the other colors, which come from resources.
        selectedBackgroundColor = Color.parseColor("#26FFFFFF")
        itemBorderColor = ContextCompat.getColor(context, R.color.biz_words_walkman_color_dialog_item_border)
        selectedTextColor = ContextCompat.getColor(context, R.color.biz_words_walkman_color_ffffff_ffffff)
        textColor = ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333)
    }

    /**
     * The close icon and the two prepare-write buttons are wired in initViewLists instead; every
     * view listed here routes to onClick.
     */
    private fun setClickListeners() {
        binding.run {
            listOf(
                layoutInterval2Second,
                layoutInterval4Second,
                layoutInterval8Second,
                layoutNotAutoPlay,
                layoutRepeatCount1,
                layoutRepeatCount2,
                layoutRepeatCount3,
                layoutSpeed70x,
                layoutSpeed100x,
                layoutSpeed125x,
                layoutSpeed150x,
                llPlayWords,
                llPlaySpell,
                llPlaySense,
                llPlayExample,
                tvHideWords,
                tvShowWords,
                tvHideScene,
                tvShowScene,
                tvTimerClose,
                tvTimer15,
                tvTimer30,
                tvTimer45,
                tvTimer60
            ).forEach { it.setOnClickListener(this@WalkmanNiceMoreDialogView) }
        }
    }

    // ==================== 根据 WalkmanSettings 初始化全部状态 ====================

    fun setWalkmanFunction(walkmanFunction: WalkmanSettings) {
        // applyWalkmanFunction goes through the same setters as taps. Listeners that are already
        // set therefore get callbacks, and the shield values are written back through
        // WalkmanSettings.
        this.walkmanFunction = walkmanFunction
        applyWalkmanFunction(walkmanFunction)
    }

    fun setEventListener(eventListener: WalkmanNiceListener) {
        this.eventListener = eventListener
    }

    fun setTimeOffSetListener(timeOffSetListener: SleepTimerDialog.TimeSelectListener) {
        this.timeOffSetListener = timeOffSetListener
    }

    fun setPrepareWriteListener(prepareWriteListener: PrepareWriteListener) {
        this.prepareWriteListener = prepareWriteListener
    }

    /**
     * Listeners see interval, repeat and speed, and then the two shield lambdas; setCustomContent
     * fires no callback.
     */
    private fun applyWalkmanFunction(f: WalkmanSettings) {
        setIntervalTime(f.vocabIntervalTime)
        setRepeatCount(f.vocabRepeatCount)
        setSpeed(f.playSpeed)
        setCustomContent(f.playFlags)
        // These two calls also invoke the WalkmanSettings setters and the shield lambdas on every
        // load, whatever the previous value was.
        updateSceneVisibility(f.niceExampleShield)
        updateWordsVisibility(f.niceWordShield)
    }

    /**
     * 设置单词/例句遮罩变化回调
     */
    fun setShieldListeners(
        onWordShieldChange: (Boolean) -> Unit,
        onExampleShieldChange: (Boolean) -> Unit,
    ) {
        this.onWordShieldChange = onWordShieldChange
        this.onExampleShieldChange = onExampleShieldChange
    }

    // ==================== 按钮选中/取消选中 ====================

    fun setSpeed(speed: Float) {
        // Clears all four backgrounds to transparent (0) before marking one, so at most one speed
        // appears selected.
        speedLayouts.forEach { layout ->
            layout.setBackgroundColor(0)
        }
        // Resets each description to the visible text so the selected prefix is not added twice on
        // repeated calls.
        speedTexts.forEach { it.contentDescription = it.text }

        // Uses exact float comparison, so only 0.7f, 1.0f, 1.25f and 1.5f match. For example,
        // 0.75f highlights nothing but is still reported below.
        when (speed) {
            0.7f -> {
                binding.layoutSpeed70x.setBackgroundColor(selectedBackgroundColor)
                binding.tvSpeed70x.contentDescription = "已选定" + binding.tvSpeed70x.contentDescription
                binding.tvSpeed70x.setTextColor(selectedTextColor)
            }

            1.0f -> {
                binding.layoutSpeed100x.setBackgroundColor(selectedBackgroundColor)
                binding.tvSpeed100x.contentDescription = "已选定" + binding.tvSpeed100x.contentDescription
                binding.tvSpeed100x.setTextColor(selectedTextColor)
            }

            1.25f -> {
                binding.layoutSpeed125x.setBackgroundColor(selectedBackgroundColor)
                binding.tvSpeed125x.contentDescription = "已选定" + binding.tvSpeed125x.contentDescription
                binding.tvSpeed125x.setTextColor(selectedTextColor)
            }

            1.5f -> {
                binding.layoutSpeed150x.setBackgroundColor(selectedBackgroundColor)
                binding.tvSpeed150x.contentDescription = "已选定" + binding.tvSpeed150x.contentDescription
                binding.tvSpeed150x.setTextColor(selectedTextColor)
            }
        }
        // Fires on every call, including the load from setWalkmanFunction.
        eventListener?.onSpeedChanged(speed)
    }

    fun setRepeatCount(repeatCount: Int) {
        // Follows the same reset-then-mark pattern as setSpeed. A value outside 1 to 3 leaves
        // every option unselected but is still reported.
        repeatLayouts.forEach { layout ->
            layout.setBackgroundColor(0)
        }
        repeatTexts.forEach { it.contentDescription = it.text }

        when (repeatCount) {
            1 -> {
                binding.layoutRepeatCount1.setBackgroundColor(selectedBackgroundColor)
                binding.tvRepeatCount1.contentDescription = "已选定" + binding.tvRepeatCount1.contentDescription
            }

            2 -> {
                binding.layoutRepeatCount2.setBackgroundColor(selectedBackgroundColor)
                binding.tvRepeatCount2.contentDescription = "已选定" + binding.tvRepeatCount2.contentDescription
            }

            3 -> {
                binding.layoutRepeatCount3.setBackgroundColor(selectedBackgroundColor)
                binding.tvRepeatCount3.contentDescription = "已选定" + binding.tvRepeatCount3.contentDescription
            }
        }
        eventListener?.onRepeatChanged(repeatCount)
    }

    fun setIntervalTime(intervalTime: Int) {
        // Unlike the other groups, this one also resets each layout's border color on every call.
        intervalLayouts.forEach { layout ->
            layout.setBorderColor(Color.parseColor("#33FFFFFF"))
            layout.setBackgroundColor(0)
        }
        intervalTexts.forEach { it.contentDescription = it.text }

        // -1 is the value onClick sends for layoutNotAutoPlay.
        when (intervalTime) {
            2 -> {
                binding.layoutInterval2Second.setBackgroundColor(selectedBackgroundColor)
                binding.tvInterval2Second.contentDescription = "已选定" + binding.tvInterval2Second.contentDescription
            }

            4 -> {
                binding.layoutInterval4Second.setBackgroundColor(selectedBackgroundColor)
                binding.tvInterval4Second.contentDescription = "已选定" + binding.tvInterval4Second.contentDescription
            }

            8 -> {
                binding.layoutInterval8Second.setBackgroundColor(selectedBackgroundColor)
                binding.tvInterval8Second.contentDescription = "已选定" + binding.tvInterval8Second.contentDescription
            }

            -1 -> {
                binding.layoutNotAutoPlay.setBackgroundColor(selectedBackgroundColor)
                binding.tvNotAutoPlay.contentDescription = "已选定" + binding.tvNotAutoPlay.contentDescription
            }
        }
        eventListener?.onIntervalChanged(intervalTime)
    }

    /**
     * True only when this index is on and is the sole selected item. With
     * [true,false,false,false], index 0 gives true and index 1 gives false.
     */
    private fun isOnlySelected(index: Int): Boolean {
        return contentSelected[index] && contentSelected.count { it } == 1
    }

    private fun togglePlayItem(index: Int) {
        // Blocks turning off the last selected item, so at least one content kind stays on once
        // any is on. The initial all-false list passes this check.
        if (isOnlySelected(index)) {
            Toast.makeText(context, "请至少选中一个播放内容", Toast.LENGTH_SHORT).show()
            return
        }
        // The listener receives the mutated list. setCustomContent then replaces contentSelected
        // with a fresh copy, so the list the listener holds is not changed by later toggles.
        contentSelected[index] = !contentSelected[index]
        eventListener?.onContentChanged(contentSelected)
        setCustomContent(contentSelected)
    }

    fun setCustomContent(showList: List<Boolean>) {
        // A list of any size other than 4 is ignored, leaving both the stored state and the icons
        // unchanged.
        if (showList.size == 4) {
            // Copies the input, so later toggles never mutate the caller's list.
            contentSelected = showList.toCollection(ArrayList())
            playIcons.forEachIndexed { index, imageView ->
                if (showList[index]) {
                    imageView.setImageResource(R.drawable.biz_words_walkman_icon_play_content_selected_nice)
                } else {
                    imageView.setImageResource(R.drawable.biz_words_walkman_icon_play_content_unselected_nice)
                }
            }
        }
    }

    // ==================== 显示/隐藏控制 ====================

    /**
     * 隐藏播放内容、播放次数、遮罩和准备书写项
     */
    fun showTimerHidden() {
        // These display-mode methods only set rows to GONE. None of them makes a row visible
        // again, so a reused view keeps the rows an earlier call hid.
        binding.llPlayContent.visibility = View.GONE
        binding.llRepeatCount.visibility = View.GONE
        binding.llHideWords.visibility = View.GONE
        binding.llHideScene.visibility = View.GONE
        binding.llPrepareWrite.visibility = View.GONE
    }

    /**
     * 隐藏间隔、遮罩和准备书写项
     */
    fun showPlayContentOnly() {
        binding.llInterval.visibility = View.GONE
        binding.llHideWords.visibility = View.GONE
        binding.llHideScene.visibility = View.GONE
        binding.llPrepareWrite.visibility = View.GONE
    }

    /**
     * 隐藏间隔、播放内容、遮罩和准备书写项
     */
    fun showPlayContentOnlyHidden() {
        binding.llInterval.visibility = View.GONE
        binding.llPlayContent.visibility = GONE
        binding.llHideWords.visibility = View.GONE
        binding.llHideScene.visibility = View.GONE
        binding.llPrepareWrite.visibility = View.GONE
    }

    /**
     * 隐藏播放内容和计时项
     * 根据是否已展示过听模式引导来决定是否展示准备书写项
     */
    fun updatePrepareWriteVisibility() {
        // Only this method sets a row to VISIBLE. The prepare-write row shows until
        // markListenModeGuideShown has run for the current user.
        binding.llPlayContent.visibility = GONE
        binding.tvTimerTitle.visibility = GONE
        binding.llTimerContent.visibility = GONE
        val guideShown = ListenModeGuide.isListenModeGuideShown(context)
        if (!guideShown) {
            binding.llPrepareWrite.visibility = VISIBLE
        } else {
            binding.llPrepareWrite.visibility = GONE
        }
    }

    /**
     * 隐藏间隔、播放内容、遮罩和准备书写项
     */
    fun showTimerOnly() {
        binding.llInterval.visibility = View.GONE
        binding.llPlayContent.visibility = View.GONE
        binding.llHideWords.visibility = View.GONE
        binding.llHideScene.visibility = View.GONE
        binding.llPrepareWrite.visibility = View.GONE
    }

    // ==================== 遮罩 ====================

    /**
     * 切换例句遮罩选中样式，保存并回调
     */
    private fun updateSceneVisibility(hideScene: Boolean) {
        // Exactly one of the hide/show pair gets the highlight background, and the choice is both
        // written to WalkmanSettings and passed to the lambda.
        if (hideScene) {
            binding.tvHideScene.setBackgroundResource(R.drawable.biz_words_walkman_bg_white_26)
            binding.tvShowScene.background = null
            //同步到WalkmanSettings
            WalkmanSettings.setNiceExampleShield(this.context, true)
            onExampleShieldChange?.invoke(true)
        } else {
            binding.tvHideScene.background = null
            binding.tvShowScene.setBackgroundResource(R.drawable.biz_words_walkman_bg_white_26)
            //同步到WalkmanSettings
            WalkmanSettings.setNiceExampleShield(this.context, false)
            onExampleShieldChange?.invoke(false)
        }
    }

    private fun updateWordsVisibility(hideWords: Boolean) {
        if (hideWords) {
            binding.tvHideWords.setBackgroundResource(R.drawable.biz_words_walkman_bg_white_26)
            binding.tvShowWords.background = null
            //同步到WalkmanSettings
            WalkmanSettings.setNiceWordShield(this.context, true)
            onWordShieldChange?.invoke(true)
        } else {
            binding.tvHideWords.background = null
            binding.tvShowWords.setBackgroundResource(R.drawable.biz_words_walkman_bg_white_26)
            //同步到WalkmanSettings
            WalkmanSettings.setNiceWordShield(this.context, false)
            onWordShieldChange?.invoke(false)
        }
    }

    /**
     * 计时器选中后更新选中样式并回调
     */
    private fun selectTimer(value: Int, timerIndex: Int) {
        // Highlights only the text at timerIndex and clears the rest; value is forwarded
        // unchanged, with 0 for the close option.
        timerTexts.forEachIndexed { index, tv ->
            if (index == timerIndex) {
                tv.setBackgroundResource(R.drawable.biz_words_walkman_bg_white_26)
            } else {
                tv.background = null
            }
        }
        timeOffSetListener?.onTimeSelected(value)
    }

    // ==================== 点击事件处理 ====================

    override fun onClick(v: View) {
        // Matches on the clicked view itself; a view that is not listed falls through with no
        // effect.
        when (v) {
            binding.layoutInterval2Second -> setIntervalTime(2)
            binding.layoutInterval4Second -> setIntervalTime(4)
            binding.layoutInterval8Second -> setIntervalTime(8)
            binding.layoutNotAutoPlay -> setIntervalTime(-1)
            binding.layoutRepeatCount1 -> setRepeatCount(1)
            binding.layoutRepeatCount2 -> setRepeatCount(2)
            binding.layoutRepeatCount3 -> setRepeatCount(3)
            binding.layoutSpeed70x -> setSpeed(0.7f)
            binding.layoutSpeed100x -> setSpeed(1.0f)
            binding.layoutSpeed125x -> setSpeed(1.25f)
            binding.layoutSpeed150x -> setSpeed(1.5f)
            binding.llPlayWords -> togglePlayItem(0)
            binding.llPlaySpell -> togglePlayItem(1)
            binding.llPlaySense -> togglePlayItem(2)
            binding.llPlayExample -> togglePlayItem(3)
            binding.tvHideWords -> updateWordsVisibility(true)
            binding.tvShowWords -> updateWordsVisibility(false)
            binding.tvHideScene -> updateSceneVisibility(true)
            binding.tvShowScene -> updateSceneVisibility(false)
            binding.tvTimerClose -> selectTimer(0, 0)
            binding.tvTimer15 -> selectTimer(15, 1)
            binding.tvTimer30 -> selectTimer(30, 2)
            binding.tvTimer45 -> selectTimer(45, 3)
            binding.tvTimer60 -> selectTimer(60, 4)

            // 准备书写按钮点击事件
            binding.tvPrepareWrite -> prepareWriteListener?.onPrepareWriteClick()

            // 不准备纸笔按钮点击事件
            binding.tvNoPaper -> prepareWriteListener?.onNoPaperClick()
        }
    }
}

/*
 * Bottom-sheet dialog that lets the user pick a playback interval, repeat count and speed, and
 * choose which of four content items to play. Clicks reach onClick, which maps each view to a
 * value and calls one of the select or toggle methods. Each of those methods repaints its row and
 * then reports the choice through OnPlayOptionChangeListener. showFlags is the single source of
 * truth for the four content toggles, and setShowList keeps the icons in step with it. A listener
 * must be set with setListener before any choice is reported.
 */
package app.soundscape

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.res.WgColorRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanResIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanV3DialogMoreBinding
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout
import ui.dialog.BottomDialog

class WalkmanMoreDialogView(
    context: Context,
    private val binding: BizWordsWalkmanV3DialogMoreBinding
) : BottomDialog(context, binding.root), View.OnClickListener {

  /**
   * selectedColor and selectedFillColor resolve the same color resource, so the selected border
   * and fill currently look identical.
   */
  private val selectedColor by lazy {
    ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0)
  }

  private val selectedFillColor by lazy {
    ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0)
  }

  private val normalColor by lazy {
    ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_color_dialog_item_border)
  }

  private val whiteColor by lazy {
    ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_color_ffffff_ffffff)
  }

  private val normalTextColor by lazy {
    ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333)
  }

  /**
   * Kotlin runs initializers and init blocks in declaration order, so this runs before listener
   * and showFlags get their values. Code called from here must not read those two fields:
   * showFlags would still be null.
   */
  init {
    setupViews()
    setupListeners()
  }

  private var listener: OnPlayOptionChangeListener? = null

  // 播放内容显示状态（4个）
  private var showFlags = arrayListOf(false, false, false, false)

  /**
   * For example, with flags [true, false, false, false], index 0 gives true and index 1 gives
   * false.
   */
  private fun isOnlyOneSelected(index: Int): Boolean {
    return showFlags[index] && showFlags.count { it } == 1
  }

  /**
   * 处理播放内容点击，防止全部取消
   */
  private fun togglePlayContent(index: Int) {
    // Refuses to turn off the last selected item, so at least one content item always stays on
    // through clicks.
    if (isOnlyOneSelected(index)) {
      Toast.makeText(context, "请至少选中一个播放内容", Toast.LENGTH_SHORT).show()
      return
    }
    showFlags[index] = !showFlags[index]
    // The listener receives the current list object, and setShowList then swaps in a copy. Later
    // toggles therefore do not change the list the listener already holds.
    listener?.onShowListChanged(showFlags)
    setShowList(showFlags)
  }

  /**
   * Every option view shares this dialog as its click handler, and onClick tells them apart by
   * identity.
   */
  private fun setupListeners() {
    // 间隔时间监听器
    binding.layoutInterval2Second.setOnClickListener(this)
    binding.layoutInterval4Second.setOnClickListener(this)
    binding.layoutInterval8Second.setOnClickListener(this)
    binding.layoutNotAutoPlay.setOnClickListener(this)

    // 播放次数监听器
    binding.layoutRepeatCount1.setOnClickListener(this)
    binding.layoutRepeatCount2.setOnClickListener(this)
    binding.layoutRepeatCount3.setOnClickListener(this)

    // 播放速度监听器
    binding.layoutSpeed70x.setOnClickListener(this)
    binding.layoutSpeed100x.setOnClickListener(this)
    binding.layoutSpeed125x.setOnClickListener(this)
    binding.layoutSpeed150x.setOnClickListener(this)

    // 播放内容监听器
    binding.tvPlayWords.setOnClickListener(this)
    binding.tvPlaySpell.setOnClickListener(this)
    binding.tvPlaySense.setOnClickListener(this)
    binding.tvPlayExample.setOnClickListener(this)
  }

  // 间隔时间TextView列表
  private lateinit var tvTitles: List<TextView>

  /**
   * Each layout list matches its text list index for index, and both follow the on-screen order of
   * the options.
   */
  private lateinit var tvItemIntervals: List<BorderLayout>

  private lateinit var tvRepeatItems: List<TextView>

  private lateinit var tvRepeatItemLayouts: List<BorderLayout>

  private lateinit var tvSpeedItems: List<TextView>

  private lateinit var tvSpeedItemLayouts: List<BorderLayout>

  private lateinit var tvPlayContentItems: List<TextView>

  /**
   * 初始化视图列表
   */
  private fun setupViews() {
    // 初始化间隔时间TextView列表
    tvTitles =
        listOf(
            binding.tvInterval2Second,
            binding.tvInterval4Second,
            binding.tvInterval8Second,
            binding.tvNotAutoPlay
        )

    tvItemIntervals =
        listOf(
            binding.layoutInterval2Second,
            binding.layoutInterval4Second,
            binding.layoutInterval8Second,
            binding.layoutNotAutoPlay
        )

    // 初始化播放次数TextView列表
    tvRepeatItemLayouts =
        listOf(
            binding.layoutRepeatCount1,
            binding.layoutRepeatCount2,
            binding.layoutRepeatCount3
        )

    tvRepeatItems =
        listOf(
            binding.tvRepeatCount1,
            binding.tvRepeatCount2,
            binding.tvRepeatCount3
        )
    // 初始化播放速度TextView列表
    tvSpeedItemLayouts =
        listOf(
            binding.layoutSpeed70x,
            binding.layoutSpeed100x,
            binding.layoutSpeed125x,
            binding.layoutSpeed150x
        )

    tvSpeedItems =
        listOf(
            binding.tvSpeed70x,
            binding.tvSpeed100x,
            binding.tvSpeed125x,
            binding.tvSpeed150x
        )
    // 初始化播放内容TextView列表
    tvPlayContentItems =
        listOf(
            binding.tvPlayWords,
            binding.tvPlaySpell,
            binding.tvPlaySense,
            binding.tvPlayExample
        )
    // The decorative image is hidden in dark mode and shown otherwise.
    binding.ivDialogMore.visibility = if (ThemeUtils.isDarkMode()) View.GONE else View.VISIBLE
  }

  private fun setPlayIcon(view: TextView, isSelected: Boolean) {
    // Passing 0 for the top, right and bottom slots leaves those drawables empty, so only the
    // leading icon changes.
    view.setCompoundDrawablesWithIntrinsicBounds(if (isSelected) WalkmanDrawableIds.biz_words_walkman_icon_play_content_selected else WalkmanDrawableIds.biz_words_walkman_icon_play_content_unselected, 0, 0, 0)
  }

  /**
   * 设置播放内容显示状态
   */
  fun setShowList(showList: List<Boolean>) {
    // Lists of any other size are ignored without notice, which keeps showFlags at exactly four
    // entries.
    if (showList.size != 4) return
    showFlags = ArrayList(showList) // 更新内部状态
    // This only repaints icons and does not notify the listener, so callers can use it to restore
    // saved state without echoing it back.
    showList.forEachIndexed { index, showFlag ->
      setPlayIcon(tvPlayContentItems[index], showFlag)
    }
  }

  @SensorsDataInstrumented
  override fun onClick(v: View) {
    // A view that matches no branch does nothing here, but it is still tracked below.
    when (v) {
      binding.layoutInterval2Second -> selectInterval(2)
      binding.layoutInterval4Second -> selectInterval(4)
      binding.layoutInterval8Second -> selectInterval(8)
      // -1 means "do not auto-play" and is passed unchanged to onIntervalChanged.
      binding.layoutNotAutoPlay -> selectInterval(-1)
      binding.layoutRepeatCount1 -> selectRepeatCount(1)
      binding.layoutRepeatCount2 -> selectRepeatCount(2)
      binding.layoutRepeatCount3 -> selectRepeatCount(3)
      binding.layoutSpeed70x -> selectSpeed(0.7f)
      binding.layoutSpeed100x -> selectSpeed(1.0f)
      binding.layoutSpeed125x -> selectSpeed(1.25f)
      binding.layoutSpeed150x -> selectSpeed(1.5f)
      binding.tvPlayWords -> togglePlayContent(0)
      binding.tvPlaySpell -> togglePlayContent(1)
      binding.tvPlaySense -> togglePlayContent(2)
      binding.tvPlayExample -> togglePlayContent(3)
    }
    // The click is reported to the analytics helper after the option has been handled.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  /**
   * Each callback fires whenever the user picks an option, and also when the public select methods
   * are called from code, even if the value has not changed.
   */
  interface OnPlayOptionChangeListener {
    fun onIntervalChanged(interval: Int)
    fun onRepeatChanged(repeatCount: Int)
    fun onSpeedChanged(speed: Float)
    fun onShowListChanged(showList: List<Boolean>)
  }

  fun setListener(eventListener: OnPlayOptionChangeListener) {
    listener = eventListener
  }

  /**
   * 选择播放间隔
   * @param seconds 间隔时间（秒）
   */
  fun selectInterval(seconds: Int) {
    tvTitles.forEach {
      it.setTextColor(normalTextColor)
      // Resetting every description to its plain text first stops the selected prefix from
      // stacking up when options are picked again.
      it.contentDescription = it.text
    }
    tvItemIntervals.forEach {
      it.setBorderColor(normalColor)
      it.setBackgroundColor(Color.TRANSPARENT)
    }
    // Values other than -1, 2, 4 or 8 leave every option unselected, but they are still sent to
    // the listener.
    when (seconds) {
      -1 -> {
        binding.layoutNotAutoPlay.setBorderColor(selectedColor)
        binding.layoutNotAutoPlay.setBackgroundColor(selectedFillColor)
        // The prefix builds on the description that was just reset above, so it is applied exactly
        // once.
        binding.tvNotAutoPlay.contentDescription = "已选定" + binding.tvNotAutoPlay.contentDescription
        binding.tvNotAutoPlay.setTextColor(whiteColor)
      }

      2 -> {
        binding.layoutInterval2Second.setBorderColor(selectedColor)
        binding.layoutInterval2Second.setBackgroundColor(selectedFillColor)
        binding.tvInterval2Second.contentDescription = "已选定" + binding.tvInterval2Second.contentDescription
        binding.tvInterval2Second.setTextColor(whiteColor)
      }

      4 -> {
        binding.layoutInterval4Second.setBorderColor(selectedColor)
        binding.layoutInterval4Second.setBackgroundColor(selectedFillColor)
        binding.tvInterval4Second.contentDescription = "已选定" + binding.tvInterval4Second.contentDescription
        binding.tvInterval4Second.setTextColor(whiteColor)
      }

      8 -> {
        binding.layoutInterval8Second.setBorderColor(selectedColor)
        binding.layoutInterval8Second.setBackgroundColor(selectedFillColor)
        binding.tvInterval8Second.contentDescription = "已选定" + binding.tvInterval8Second.contentDescription
        binding.tvInterval8Second.setTextColor(whiteColor)
      }
    }
    listener?.onIntervalChanged(seconds)
  }

  /**
   * 选择播放次数
   * @param count 播放次数
   */
  fun selectRepeatCount(count: Int) {
    // 重置所有选项状态
    tvRepeatItemLayouts.forEach {
      it.setBorderColor(normalColor)
      it.setBackgroundColor(Color.TRANSPARENT)
    }
    tvRepeatItems.forEach {
      it.setTextColor(normalTextColor)
      it.contentDescription = it.text
    }

    // 设置选中状态
    when (count) {
      1 -> {
        binding.layoutRepeatCount1.setBorderColor(selectedColor)
        binding.layoutRepeatCount1.setBackgroundColor(selectedFillColor)
        binding.tvRepeatCount1.contentDescription = "已选定" + binding.tvRepeatCount1.contentDescription
        binding.tvRepeatCount1.setTextColor(whiteColor)
      }
      2 -> {
        binding.layoutRepeatCount2.setBorderColor(selectedColor)
        binding.layoutRepeatCount2.setBackgroundColor(selectedFillColor)
        binding.tvRepeatCount2.contentDescription = "已选定" + binding.tvRepeatCount2.contentDescription
        binding.tvRepeatCount2.setTextColor(whiteColor)
      }
      3 -> {
        binding.layoutRepeatCount3.setBorderColor(selectedColor)
        binding.layoutRepeatCount3.setBackgroundColor(selectedFillColor)
        binding.tvRepeatCount3.contentDescription = "已选定" + binding.tvRepeatCount3.contentDescription
        binding.tvRepeatCount3.setTextColor(whiteColor)
      }
    }
    listener?.onRepeatChanged(count)
  }

  /**
   * 选择播放速度
   * @param speed 播放速度
   */
  fun selectSpeed(speed: Float) {
    // 重置所有选项状态
    tvSpeedItemLayouts.forEach {
      it.setBorderColor(normalColor)
      it.setBackgroundColor(Color.TRANSPARENT)
    }
    tvSpeedItems.forEach {
      it.setTextColor(normalTextColor)
      it.contentDescription = it.text
    }
    // 设置选中状态
    when (speed) {
      0.7f -> {
        binding.layoutSpeed70x.setBorderColor(selectedColor)
        binding.layoutSpeed70x.setBackgroundColor(selectedFillColor)
        binding.tvSpeed70x.contentDescription = "已选定" + binding.tvSpeed70x.contentDescription
        binding.tvSpeed70x.setTextColor(whiteColor)
      }
      1.0f -> {
        binding.layoutSpeed100x.setBorderColor(selectedColor)
        binding.layoutSpeed100x.setBackgroundColor(selectedFillColor)
        binding.tvSpeed100x.contentDescription = "已选定" + binding.tvSpeed100x.contentDescription
        binding.tvSpeed100x.setTextColor(whiteColor)
      }
      1.25f -> {
        binding.layoutSpeed125x.setBorderColor(selectedColor)
        binding.layoutSpeed125x.setBackgroundColor(selectedFillColor)
        binding.tvSpeed125x.contentDescription = "已选定" + binding.tvSpeed125x.contentDescription
        binding.tvSpeed125x.setTextColor(whiteColor)
      }
      1.5f -> {
        binding.layoutSpeed150x.setBorderColor(selectedColor)
        binding.layoutSpeed150x.setBackgroundColor(selectedFillColor)
        binding.tvSpeed150x.contentDescription = "已选定" + binding.tvSpeed150x.contentDescription
        binding.tvSpeed150x.setTextColor(whiteColor)
      }
    }
    listener?.onSpeedChanged(speed)
  }

  /**
   * 设置播放间隔可见性
   * @param visible 是否可见
   */
  fun setIntervalVisible(visible: Boolean) {
    // GONE takes the whole interval group out of the layout rather than just hiding it. The same
    // applies to the other two visibility setters.
    binding.groupInterval.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * 设置播放内容可见性
   * @param visible 是否可见
   */
  fun setPlayContentVisible(visible: Boolean) {
    binding.groupPlayContent.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * 设置播放次数可见性
   * @param visible 是否可见
   */
  fun setRepeatVisible(visible: Boolean) {
    binding.groupRepeat.visibility = if (visible) View.VISIBLE else View.GONE
  }
}

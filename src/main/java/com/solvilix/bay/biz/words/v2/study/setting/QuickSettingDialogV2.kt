/*
 * Shows the quick study settings as a bottom-sheet dialog, backed by StudySettingViewModel.
 * onCreateView inflates the binding and builds the content-order dialog, asks the view model to
 * load each setting, then registers observers and click handlers. Observers copy LiveData values
 * into switches and labels and report each value through SettingTracker. Click handlers write user
 * changes back to the view model and forward most of them to the optional SettingCallbacks
 * listener. The flags applyingSpellMode and ignoreBigFontChange keep switch updates made by the
 * observers from being treated as user input.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import abtest4.UspeaAbTest
import app.res5.StyleRes2
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.setting.dialog.BaseSettingDialog
import com.solvilix.bay.biz.words.v2.setting.dialog.SettingItemType
import com.solvilix.bay.biz.words.v2.setting.dialog.SettingOrientation
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogQuickSettingV3Binding

class QuickSettingDialogV2 : DialogFragment() {

    /**
     * Every forward goes through ?., so with no listener set, changes only reach the view model.
     * Call setListener before the user interacts, or those changes are not forwarded.
     */
    private var listener: SettingPresenter.SettingCallbacks? = null
    /**
     * Set at the end of loadSettings. When the loaded big-font value is true, the observer's
     * setChecked(true) fires the switch listener with this flag still set, so onFontSizeChanged is
     * skipped once. Any later change clears it.
     */
    private var ignoreBigFontChange = false
    /**
     * True while the observer applies the loaded study-mode value to the switch.
     */
    private var applyingSpellMode = false
    /**
     * Assigned at the start of onCreateView. Observers and click handlers read it, so nothing may
     * touch it earlier.
     */
    private lateinit var _binding: BizWordsStudyDialogQuickSettingV3Binding
    private val viewModel: StudySettingViewModel by viewModels()

    fun setListener(eventListener: SettingPresenter.SettingCallbacks) {
        this.listener = eventListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the frame and applies the bottom-sheet style. onStart then sets the window size
        // and position.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleRes2.BottomSheetDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the loads and observers below, because the observers write
        // straight into its views.
        _binding = BizWordsStudyDialogQuickSettingV3Binding.inflate(inflater, container, false)
        val showBigFont = UspeaAbTest.isEnabled(requireContext())
        // When the A/B check returns true, the big-font row and its bottom divider are hidden.
        if (showBigFont) {
            _binding.llBigFontSize.setVisibility(View.GONE)
            _binding.lineBigFontSizeBottom.setVisibility(View.GONE)
        }
        // A new order dialog is built with each view. Any order change reloads the preview and
        // notifies the listener through onDialogDismissed.
        appletContentOrderQuickSettingDialog = ExtContentOrderDialog(requireContext())
        appletContentOrderQuickSettingDialog.setOrderChangeListener { onDialogDismissed() }
        loadSettings()
        observeViewModel()
        bindClickListeners()
        return _binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The dialog window exists by onStart. Here it spans the full width, wraps its content
            // in height and sits at the bottom of the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * 加载学习设置
     */
    private fun loadSettings() {
        // Each call refreshes one view-model value. The observers registered afterwards are tied
        // to this fragment and receive the latest values once it is started.
        viewModel.loadAutoPlayEnabled()
        viewModel.loadSpellingMode()
        viewModel.refreshTempSpellOpen()
        viewModel.refreshAudioType()
        viewModel.loadSoundEnabled()
        viewModel.loadShuffleEnabled()
        viewModel.loadWordCardEnabled()
        viewModel.loadSingleHandMode()
        viewModel.loadWordPreview()
        // Armed after the loads are queued, so the first loaded big-font value can be recognised
        // in the switch listener.
        ignoreBigFontChange = true
    }

    private fun observeViewModel() {
        observeWordStudySetting()
        observeUiShowSetting()
        observeAppletContent()
    }

    private fun observeAppletContent() {
        // Only updates the label. The preview reloads when the content order changes.
        viewModel.wordPreviewText.observe(this, {
            _binding.tvAppletContent.setText(it)
        })
    }

    private fun observeUiShowSetting() {
        viewModel.wordCardEnabled.observe(this, {
            // A loaded false leaves the unchecked switch unchanged, so no listener event would
            // clear the flag. Clearing it here lets the user's first check call onFontSizeChanged.
            if (!it) {
                if (ignoreBigFontChange) {
                    ignoreBigFontChange = false
                }
            }
            _binding.switchBigFontSize.setChecked(it)
            // Reports on every emission, including the initial load, not only on user changes.
            reportSetting("学习字体大小", if (it) "大字" else "标准")
        })
        viewModel.singleHandModeText.observe(this, {
            _binding.tvLearnBtnModeContent.setText(it)
            // Kotlin removeSuffix drops a trailing "模式" before reporting. A label without that
            // ending is reported unchanged.
            reportSetting("认识不认识页面", it.removeSuffix("模式"))
        })
    }

    private fun observeWordStudySetting() {
        viewModel.autoPlayEnabled.observe(this, {
            // The guard makes the switch listener skip the view-model write and
            // onStudyModeChanged. Click tracking still runs.
            applyingSpellMode = true
            _binding.switchSpellMode.setChecked(it)
            applyingSpellMode = false
            // A true value hides the swipe-spelling row and shows the spelling-content row; false
            // does the reverse.
            _binding.llEnableSwipe.setVisibility(if (it) View.GONE else View.VISIBLE)
            _binding.llSpellContent.setVisibility(if (it) View.VISIBLE else View.GONE)
            reportSetting("学习模式", if (it) "拼写" else "再认")
        })
        viewModel.spellingModeText.observe(this, {
            _binding.tvSpellContent.setText(it)
            reportSetting("拼写模式", it)
        })
        viewModel.tempSpellEnabled.observe(this, {
            _binding.switchEnableSwipe.setChecked(it)
            reportSetting("左滑快捷拼写", formatSwitchState(it))
        })
        viewModel.audioTypeLabel.observe(this, {
            _binding.tvAudioTypeContent.setText(it)
            reportSetting("单词发音", it)
        })
        viewModel.soundEnabled.observe(this, {
            _binding.switchAutoPlay.setChecked(it)
            reportSetting("单词自动发音", formatSwitchState(it))
        })
        viewModel.shuffleEnabled.observe(this, {
            _binding.switchExampleAutoPlay.setChecked(it)
            reportSetting("例句自动发音", formatSwitchState(it))
        })
    }

    /**
     * 上报设置项及其取值
     */
    private val settingStore = SettingTracker.ValueChangeReporter()

    private fun reportSetting(settingName: String, newValue: String) {
        settingStore.recordChange(settingName, newValue)
    }

    /**
     * The on/off text comes from SettingTracker.switchText.
     */
    private fun formatSwitchState(state: Boolean) = SettingTracker.switchText(state)

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        //学习模式变化
        _binding.switchSpellMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!applyingSpellMode) {
                // Runs only for user changes. The view model is updated before the listener is
                // told.
                viewModel.setAutoPlayEnabled(isChecked)
                // The listener takes the study mode as an int: 1 for spelling, 0 for recognition.
                listener?.onStudyModeChanged(if (isChecked) 1 else 0)
            }
            // Tracking runs for programmatic changes as well as user changes.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        //拼写内容变化
        _binding.llSpellContent.setOnClickListener { view ->
            BaseSettingDialog(this@QuickSettingDialogV2.requireContext(), SettingItemType.RADIO, SettingOrientation.VERTICAL).showSpellModeDialog(
                    _binding.tvSpellContent.text.toString(),
                    callback = { spellWords -> viewModel.setSpellingMode(spellWords) })
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        //快捷拼写设置
        _binding.switchEnableSwipe.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setTempSpellEnabled(isChecked)
            // This switch has no guard. If the tempSpellEnabled observer changes its state, this
            // handler also writes back to the view model and notifies the listener.
            listener?.onTempSpellChanged(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        //读音内容变化
        _binding.llAudioType.setOnClickListener { view ->
            BaseSettingDialog(this@QuickSettingDialogV2.requireContext(), SettingItemType.RADIO, SettingOrientation.VERTICAL).showAudioTypeDialog(
                    _binding.tvAudioTypeContent.text.toString(),
                    callback = { audioType ->
                        viewModel.setAudioType(audioType)
                        listener?.onAudioTypeChanged(audioType)
                    }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        //单词自动发音变化
        _binding.switchAutoPlay.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setSoundEnabled(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        //例句自动发音变化
        _binding.switchExampleAutoPlay.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setShuffleEnabled(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        //大字模式变化
        _binding.switchBigFontSize.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setWordCardEnabled(isChecked)
            //动态更新大字，用户点击的时候触发大字，其他由程序触发的不能触发
            if (ignoreBigFontChange && isChecked) {
                ignoreBigFontChange = false
            } else {
                ignoreBigFontChange = false
                listener?.onFontSizeChanged(if (isChecked) 1 else 0)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        //认识不认识页面模式
        _binding.llLearnBtnMode.setOnClickListener { view ->
            BaseSettingDialog(this@QuickSettingDialogV2.requireContext(), SettingItemType.IMAGE, SettingOrientation.HORIZONTAL).showLearnBtnModeDialog(
                    _binding.tvLearnBtnModeContent.text.toString(),
                    callback = {
                        viewModel.setSingleHandMode(it)
                        listener?.onHandModeChanged(if (it) true else false)
                    })
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        _binding.llExtContentSetting.setOnClickListener { view ->
            appletContentOrderQuickSettingDialog.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 插件顺序排序
     */
    private fun onDialogDismissed() {
        // Called from the order dialog's change listener. It reloads the preview so the
        // wordPreviewText observer refreshes the label, then tells the listener.
        viewModel.loadWordPreview()
        listener?.onOrderChanged()
    }

    /**
     * Assigned in onCreateView, before the click handler or onDestroyView can use it.
     */
    private lateinit var appletContentOrderQuickSettingDialog: ExtContentOrderDialog

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onDestroyView() {
        // Closes the order dialog before the view is torn down, so it does not stay open once this
        // view is gone.
        appletContentOrderQuickSettingDialog.dismiss()
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}

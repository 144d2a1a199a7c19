/*
 * Shows the word-study settings screen and keeps each row in step with StudySettingViewModel,
 * which holds the setting values. onCreate inflates the binding, then loadSettings asks the view
 * model to refresh every value, observeSettings sends each LiveData into a label or switch, and
 * bindClickListeners sends taps and switch changes back to view model setters or to other screens.
 * Data goes one way: values flow out to the views through observers, and changes flow back only
 * through setters.
 */
package com.solvilix.bay.biz.words.speed.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import abtest4.UspeaAbTest
import app.base.MainIntentFactory
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingBinding
import com.solvilix.bay.biz.words.speed.setting.subsetting.applet.AppletContentOrderSettingActivity
import com.solvilix.bay.biz.words.v2.setting.dialog.BaseSettingDialog
import com.solvilix.bay.biz.words.v2.setting.dialog.SettingItemType
import com.solvilix.bay.biz.words.v2.setting.dialog.SettingOrientation
import com.solvilix.bay.biz.words.v2.setting.font.FontManager
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import notice.NoticeIntentFactory
import logging.Logger
import registry.ComponentRegistryImpl
import settings.AppSettings

class LearningSettingActivity : WgActivity() {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: BizWordsActivityLearningSettingBinding
    private lateinit var fontManager: FontManager
    /**
     * The viewModels() delegate scopes the view model to this activity, so it survives
     * configuration changes and is created on first access.
     */
    private val viewModel: StudySettingViewModel by viewModels()

    override fun findToolbarById(): Toolbar {
        return _binding.toolbarWhite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BizWordsActivityLearningSettingBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        setupStatusBar(ThemeUtils.isDarkMode())

        fontManager = FontManager.getInstance(this)
        // The font style row is shown whatever visibility the layout declares.
        _binding.llFontStyle.visibility = View.VISIBLE

        _binding.apply {
            // When the A/B check is on, only the large-font row is hidden; its switch listener is
            // still bound below.
            if (UspeaAbTest.isEnabled(this@LearningSettingActivity)) {
                llBigFontSize.visibility = View.GONE
            }
        }

        // Loading before observing is fine: when an observer becomes active, LiveData delivers the
        // latest value already set.
        loadSettings()
        observeSettings()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到页面刷新
        viewModel.refreshTagText()
    }

    /**
     * Refreshes every displayed value, then checks that the font files are present before the
     * screen is used.
     */
    private fun loadSettings() {
        viewModel.refreshStudyOrder()
        viewModel.refreshSpellEnabled()
        viewModel.refreshSpellHintText()
        viewModel.refreshTempSpellEnabled()

        viewModel.refreshAudioText()
        viewModel.refreshVocabAutoPlay()
        viewModel.refreshExampleAutoPlay()
        viewModel.refreshPgModeText()
        viewModel.getCustomFontTextValue()
        viewModel.refreshFontSizeLarge()
        viewModel.refreshSingleHand()
        viewModel.refreshAutoNightText()
        viewModel.refreshTagText()

        viewModel.loadCollinsFirst()
        viewModel.refreshCollinsDisplay()
        // Reads the stored font style straight from AppSettings, not from the view model, so the
        // log shows the value saved before any reset.
        val context = AndroidAppHolder.getContext()
        val currentFontStyle = AppSettings.getCustomFontStyle(context)
        val notDownloadedFonts = fontManager.getMissingFonts()
        Logger.log(
            "CustomFontStyle",
            "LearningSettingActivity.getSetting: currentFontStyle=$currentFontStyle, notDownloadedFonts=${notDownloadedFonts.map { it.postscriptName }}"
        )
        // Any missing font resets the style, whichever style is selected. For example, with style
        // 2 saved and one font missing, the style becomes 0 and two log lines are written.
        if (notDownloadedFonts.isNotEmpty()) {
            Logger.log(
                "CustomFontStyle",
                "LearningSettingActivity.getSetting: resetting fontStyle to 0 because ${notDownloadedFonts.size} font(s) not downloaded; previous value=$currentFontStyle"
            )
            viewModel.setCustomFontStyle(0)
        }
    }

    private fun observeSettings() {
        observeWordStudySettings()
        observeUiShowSettings()
        observeExtSettings()
    }

    /**
     * Each observer writes to one view; they hold no state of their own.
     */
    private fun observeWordStudySettings() {
        viewModel.studyOrderText.observe(this) {
            _binding.tvLearnOrderContent.text = it
        }
        // The spell switch toggles two rows against each other: true hides llEnableSwipe and shows
        // llSpellContent, and false does the reverse.
        viewModel.spellEnabled.observe(this) {
            // Setting isChecked in code fires the listener bound to this switch when the state
            // changes, so setSpellEnabled can be called back with the value just published. The
            // same holds for every switch observer here.
            _binding.switchSpellMode.isChecked = it
            _binding.llEnableSwipe.visibility = if (it) View.GONE else View.VISIBLE
            _binding.llSpellContent.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.spellModeHintText.observe(this) {
            _binding.tvSpellContent.text = it
        }
        viewModel.tempSpellEnabled.observe(this) {
            _binding.switchEnableSwipe.isChecked = it
        }
        viewModel.audioText.observe(this) {
            _binding.tvAudioTypeContent.text = it
        }
        viewModel.vocabAutoPlay.observe(this) {
            _binding.switchAutoPlay.isChecked = it
        }
        viewModel.exampleAutoPlay.observe(this) {
            _binding.switchExampleAutoPlay.isChecked = it
        }
    }

    private fun observeUiShowSettings() {
        viewModel.pgModeText.observe(this) {
            _binding.tvHomeStudyModeContent.text = it
        }
        viewModel.customFontText.observe(this) {
            _binding.tvFontStyleContent.text = it
        }
        viewModel.fontSizeLarge.observe(this) {
            _binding.switchBigFontSize.isChecked = it
        }
        viewModel.singleHandText.observe(this) {
            _binding.tvLearnBtnModeContent.text = it
        }
        viewModel.autoNightText.observe(this) {
            _binding.tvDarkModeContent.text = it
        }
    }

    private fun observeExtSettings() {
        // tagText is refreshed again in onResume, so this label updates after returning from the
        // screen opened by llExtContentSetting.
        viewModel.tagText.observe(this) {
            _binding.tvAppletContent.text = it
        }
        viewModel.collinsFirst.observe(this) {
            _binding.switchCollinsShow.isChecked = it
        }
        viewModel.collinsDisplayText.observe(this) {
            _binding.tvCollinsDictContent.text = it
        }
    }

    private fun bindClickListeners() {
        /**
         * 单词学习设置
         */
        _binding.llLearnOrder.setOnClickListener {
            // A new dialog is built on each tap. The label text currently shown is passed in, so
            // dialog options and view model labels must use the same strings.
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.RADIO,
                SettingOrientation.VERTICAL
            )
            // The selected value goes only to the view model; the label changes when
            // studyOrderText emits, not here.
            dialog.showStudyOrderDialog(_binding.tvLearnOrderContent.text.toString()) {
                viewModel.setStudyOrder(it)
            }
        }

        // Switch listeners forward every change directly, including changes made by the observers
        // above.
        _binding.switchSpellMode.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSpellEnabled(isChecked)
        }

        _binding.llSpellContent.setOnClickListener {
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.RADIO,
                SettingOrientation.VERTICAL
            )

            dialog.showSpellModeDialog(_binding.tvSpellContent.text.toString()) {
                viewModel.setSpellModeWords(it)
            }
        }

        _binding.switchEnableSwipe.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTempSpellEnabled(isChecked)
        }

        _binding.llAudioType.setOnClickListener {
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.RADIO,
                SettingOrientation.VERTICAL
            )

            dialog.showAudioTypeDialog(_binding.tvAudioTypeContent.text.toString()) {
                viewModel.setAudioType(it)
            }
        }

        _binding.switchAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setVocabAutoPlay(isChecked)
        }

        _binding.switchExampleAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setExampleAutoPlay(isChecked)
        }

        // Image choices are laid out horizontally; radio lists elsewhere in this file are
        // vertical.
        _binding.llHomeStudyMode.setOnClickListener {
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.IMAGE,
                SettingOrientation.HORIZONTAL
            )

            dialog.showHomeModeDialog(_binding.tvHomeStudyModeContent.text.toString()) {
                viewModel.setPgMode(it)
            }
        }

        /**
         * 外显设置
         */
        _binding.llFontStyle.setOnClickListener {
            // The font dialog's choice may be undone the next time the screen opens, because
            // loadSettings resets the style to 0 while any font is missing.
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.IMAGE_SWITCH,
                SettingOrientation.HORIZONTAL
            )

            dialog.showFontStyleDialog(_binding.tvFontStyleContent.text.toString()) {
                viewModel.setCustomFontStyle(it)
            }
        }

        _binding.switchBigFontSize.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFontSizeLarge(isChecked)
        }

        _binding.llLearnBtnMode.setOnClickListener {
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.IMAGE,
                SettingOrientation.HORIZONTAL
            )

            dialog.showLearnBtnModeDialog(_binding.tvLearnBtnModeContent.text.toString()) {
                viewModel.setSingleHand(it)
            }
        }

        _binding.llDarkMode.setOnClickListener {
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.SWITCH,
                SettingOrientation.VERTICAL)

            // Unlike the other dialogs, this callback takes two booleans and dismisses the dialog
            // itself before passing both values on unchanged.
            dialog.showNightModeDialog(_binding.tvDarkModeContent.text.toString()) { isOpen, isOpen1 ->
                dialog.dismiss()
                viewModel.setNightMode(isOpen, isOpen1)
            }
        }

        /**
         * 扩展设置
         */
        _binding.llExtContentSetting.setOnClickListener {
            // Opens the content order screen with an explicit intent; when the user returns,
            // onResume refreshes tagText.
            val intent = Intent(this, AppletContentOrderSettingActivity::class.java)
            startActivity(intent)
        }

        _binding.switchCollinsShow.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setCollinsFirst(isChecked)
        }

        _binding.llCollinsDict.setOnClickListener {
            val dialog = BaseSettingDialog(
                this,
                SettingItemType.RADIO,
                SettingOrientation.VERTICAL)

            dialog.showCollinsDialog(_binding.tvCollinsDictContent.text.toString()) {
                viewModel.setCollinsDisplay(it)
            }
        }

        _binding.llNotice.setOnClickListener {
            // The target intent comes from the component registry, looked up by factory interface,
            // so this module never names the notice screen's class.
            val intent = ComponentRegistryImpl.getInstance().get(NoticeIntentFactory::class.java).createIntent(context)
            startActivity(intent)
        }
        _binding.llMore.setOnClickListener {
            // The main screen intent is also built by a factory from the registry; it is started
            // as a normal activity with no extra flags added here.
            val mainIntent = ComponentRegistryImpl.getInstance().get(MainIntentFactory::class.java).createMainIntent(context)
            startActivity(mainIntent)
        }
    }
}

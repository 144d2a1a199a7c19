/*
 * Shows a screen of per-column block switches and an optional WeChat reminder section, backed by a
 * view model built over the message repository. onCreate reads the intent flag, binds the views,
 * builds the view model, reattaches any restored time picker, starts collecting UI state and then
 * asks for the settings to load. Each state emission toggles the loading view, shows and clears
 * any error, rebuilds the column list only when it has changed, and syncs the reminder switch and
 * time row. Switch and picker actions go to the view model, and its new state returns through the
 * same collector.
 */
package com.solvilix.biz.message.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.base.http.SBClient
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.message.common.api.MessageApi
import com.solvilix.biz.message.common.api.MessageRepository
import solvilix.biz.res.IdRes2
import solvilix.biz.res.LayoutRes2
import messagemodel.ColumnBlockSetting
import kotlinx.coroutines.launch

class MessageSettingsActivity : BizActivity() {

    private lateinit var viewModel: MessageSettingsViewModel
    private lateinit var llSettingsList: LinearLayout
    private lateinit var layoutWechatSection: View
    private lateinit var switchWechat: SwitchCompat
    private lateinit var layoutTimeRow: View
    private lateinit var tvReminderTime: TextView
    private lateinit var viewLoading: View
    private var showWechatReminder: Boolean = false
    private var settings: List<ColumnBlockSetting>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.biz_message_activity_message_settings)
        // A null intent or a missing extra both default to showing the reminder section.
        showWechatReminder = intent?.getBooleanExtra(KEY_SHOW_WECHAT_REMINDER, true) ?: true
        setupActionBar()
        initViews()
        // This must run after showWechatReminder is read, because the flag is passed to the view
        // model. It must also run before observeUiState and loadSettings, which both read the
        // lateinit viewModel.
        initViewModel()
        // A time picker restored after a rotation or process restart has lost its callback.
        (supportFragmentManager.findFragmentByTag("TimePickerBottomSheet") as? TimePickerBottomSheet)?.onPicked = ::onReminderTimePicked
        observeUiState()
        viewModel.loadSettings()
    }

    private fun initViews() {
        llSettingsList = findViewById(IdRes2.ll_message_settings_list)
        layoutWechatSection = findViewById(IdRes2.layout_wechat_section)
        switchWechat = findViewById(IdRes2.switch_wechat_reminder)
        layoutTimeRow = findViewById(IdRes2.layout_time_row)
        tvReminderTime = findViewById(IdRes2.tv_reminder_time)
        viewLoading = findViewById(IdRes2.view_loading)
        layoutWechatSection.visibility = if (showWechatReminder) View.VISIBLE else View.GONE
        switchWechat.setOnCheckedChangeListener { view, isChecked ->
            onWechatReminderToggled(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        layoutTimeRow.setOnClickListener {
            showTimePicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    private fun observeUiState() {
        lifecycleScope.launch {
            viewModel.state.collect { uiState ->
                viewLoading.visibility = if (uiState.isLoading) View.VISIBLE else View.GONE

                uiState.error?.let {
                    showToast(it)
                    viewModel.clearMessage()
                }
                renderSettings(uiState.settings)

                // When the section is hidden, reminder state is ignored entirely.
                if (showWechatReminder){
                    val wechatReminder = uiState.wechatReminder
                    // The listener is detached so that setting isChecked from state does not call
                    // onWechatReminderToggled and send the same change back to the view model.
                    switchWechat.setOnCheckedChangeListener(null)
                    switchWechat.isChecked = wechatReminder?.isEnabled() == true
                    switchWechat.setOnCheckedChangeListener { view, isChecked ->
                        onWechatReminderToggled(isChecked)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }

                    val isEnabled = wechatReminder?.isEnabled() == true
                    layoutTimeRow.visibility = if (isEnabled) View.VISIBLE else View.GONE
                    if (isEnabled) {
                        // isEnabled is true only when wechatReminder is non-null, so the non-null
                        // assertion holds here.
                        tvReminderTime.text = formatTime(wechatReminder!!.getReminderTime())
                    }
                }
            }
        }
    }

    private fun renderSettings(items: List<ColumnBlockSetting>) {
        // Uses list equality, so emissions that change only loading or error state leave the
        // existing rows and their switches untouched.
        if (items == settings) return
        settings = items
        llSettingsList.removeAllViews()

        val inflater = LayoutInflater.from(this)
        for (setting in items) {
            val itemView = inflater.inflate(LayoutRes2.biz_message_item_setting, llSettingsList, false)
            val tvTitle = itemView.findViewById<TextView>(IdRes2.tv_setting_title)
            val switchSetting = itemView.findViewById<SwitchCompat>(IdRes2.switch_setting)

            tvTitle.text = setting.getTitle()

            switchSetting.setOnCheckedChangeListener(null)
            // A switch that is on means the column is not blocked.
            switchSetting.isChecked = !setting.isBlocked()
            switchSetting.setOnCheckedChangeListener { view, _ ->
                viewModel.toggleColumnBlock(setting)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            llSettingsList.addView(itemView)
        }
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "消息设置"
        }
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackMenuItem(this,item);
            return true
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this,item);
        }
    }

    private fun initViewModel() {
        val sbApi = SBClient.getInstanceV3(this).client.create(MessageApi::class.java)
        val messageRepository = MessageRepository(sbApi)
        // ViewModelProvider reuses an existing instance for this activity across configuration
        // changes, so the factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MessageSettingsViewModel(messageRepository, showWechatReminder) as T
            }
        })[MessageSettingsViewModel::class.java]
    }

    private fun onWechatReminderToggled(isEnabled: Boolean) {
        val state = viewModel.state.value
        if (isEnabled) {
            // With no reminder record, the switch is put back off without re-entering this method,
            // and a help page opens instead of enabling.
            if (state.wechatReminder == null) {
                switchWechat.setOnCheckedChangeListener(null)
                switchWechat.isChecked = false
                switchWechat.setOnCheckedChangeListener { button, isChecked ->
                    onWechatReminderToggled(isChecked)
                    SensorsDataAutoTrackHelper.trackViewOnClick(button)
                }
                UrlHandlerRegistry.handleUrl(
                    this,
                    "https://web.example/opp/checkin/wechat/reminder-help",
                )
            } else {
                // A stored time of zero or less falls back to 480 minutes.
                val time = state.wechatReminder.getReminderTime().takeIf { it > 0 } ?: DEFAULT_REMINDER_TIME
                viewModel.enableWechatReminder(time)
            }
        } else {
            viewModel.toggleWechatReminder(false)
        }
    }

    private fun showTimePicker() {
        // Reminder time is in minutes since midnight. For example, 510 gives hour 8 and, because
        // 510 % 60 is 30, a second argument of 1.
        val currentMinutes = viewModel.state.value.wechatReminder?.getReminderTime() ?: DEFAULT_REMINDER_TIME
        TimePickerBottomSheet.newInstance(
            currentMinutes / 60,
            if (currentMinutes % 60 == 0) 0 else 1,
            ::onReminderTimePicked,
        ).show(supportFragmentManager, "TimePickerBottomSheet")
    }

    private fun onReminderTimePicked(hour: Int, minute: Int) {
        // For example, 9 and 30 become 570 minutes.
        viewModel.updateReminderTime(hour * 60 + minute)
    }

    companion object {
        private const val KEY_SHOW_WECHAT_REMINDER = "showWechatReminder"
        /**
         * 480 minutes after midnight is 8:00.
         */
        private const val DEFAULT_REMINDER_TIME = 480

        /**
         * The flag defaults to true, which matches the fallback read in onCreate.
         */
        fun createIntent(context: Context, showWechatReminder: Boolean = true): Intent {
            return Intent(context, MessageSettingsActivity::class.java).apply {
                putExtra(KEY_SHOW_WECHAT_REMINDER, showWechatReminder)
            }
        }

        /**
         * Only whole and half hours are shown: a remainder of 0 prints "00" and any other
         * remainder prints "30". So 570 gives "每天9:30" and 485 also gives "每天8:30".
         */
        fun formatTime(minutes: Int): String {
            val hour = minutes / 60
            val minute = minutes % 60
            val minuteStr = if (minute == 0) "00" else "30"
            return "每天${hour}:${minuteStr}"
        }
    }
}

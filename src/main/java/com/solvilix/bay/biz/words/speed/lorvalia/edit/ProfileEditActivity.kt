/*
 * Hosts the profile-editing screen: a Compose tree renders the view model's uiState and forwards
 * user actions to it, while the activity handles dialogs, toasts and navigation. A separate
 * observer turns changes in phase and saving into a progress dialog and a one-time load-failure
 * toast, and shows toast effects sent by the view model. The view model is built lazily through
 * ViewModelFactory, which reads the launch source from this activity's intent. load() is called
 * only after the content is set. Pressing back asks for confirmation while the view model reports
 * the form as submittable.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.lifecycle2.ContextCallbacks
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.CountdownState
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ui.ProfileEditScreen
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import device.DeviceUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ProfileEditActivity : WgActivity() {

    /**
     * Last phase seen by the observer, kept so the load-failure toast fires only on entering
     * LOAD_ERROR.
     */
    private var phase: ProfileEditPhase? = null
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this))[ProfileEditViewModel::class.java]
    }
    private val deadlinePicker by lazy { DatePickerPopup(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = UserUtils.getUser(this)
        observeViewModel()

        val contentView = ComposeView(this).apply {
            setContent {
                val state by viewModel.uiState.collectAsState()
                ProfileEditScreen(
                    state = state,
                    nickname = user?.nickname.orEmpty(),
                    avatarUrl = user?.avatar,
                    isNight = ThemeUtils.isDarkMode(),
                    isTabletLandscape = DeviceUtils.isLargeLandscape(this@ProfileEditActivity),
                    onBack = { onBackPressed() },
                    onRetry = { viewModel.retry() },
                    onIdentitySelect = viewModel::onIdentitySelect,
                    onGoalTypeSelect = viewModel::onGoalTypeSelect,
                    onSubGoalSelect = viewModel::onSubGoalSelect,
                    onYearSelect = viewModel::onYearSelect,
                    onExpandMore = viewModel::onExpandMore,
                    onCountdownAction = { showDeadlinePicker() },
                    onSave = viewModel::onSaveClick,
                    scrollToCountdownOnReady = intent.getBooleanExtra(KEY_SMOOTH_TO_BOTTOM, false),
                )
            }
        }
        setContentView(contentView)
        setImmersive(ThemeUtils.isDarkMode(), false)
        viewModel.load()
    }

    private fun observeViewModel() {
        // Only the phase/saving pair is watched, and distinctUntilChanged drops repeats, so form
        // edits that leave both unchanged do not touch the progress dialog.
        viewModel.uiState
            .map { it.phase to it.saving }
            .distinctUntilChanged()
            .asLiveData()
            .observe(this) { (newPhase, saving) ->
                if (newPhase == ProfileEditPhase.LOADING || saving) showProgressDialog() else dismissProgressDialog()
                // Example: (LOAD_ERROR, false) then (LOAD_ERROR, true) are two distinct emissions,
                // but only the first shows a toast because phase already equals LOAD_ERROR on the
                // second.
                if (newPhase == ProfileEditPhase.LOAD_ERROR && this.phase != ProfileEditPhase.LOAD_ERROR) {
                    Toast.makeText(this, "加载失败，请重试", Toast.LENGTH_SHORT).show()
                }
                this.phase = newPhase
            }
        viewModel.effects.asLiveData().observe(this) { event: ProfileEditViewModel.UiEvent ->
            when (event) {
                is ProfileEditViewModel.UiEvent.Toast -> Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                ProfileEditViewModel.UiEvent.NoOp -> openService()
                else -> {}
            }
        }
    }

    private fun openService() {
        registry.ComponentRegistryImpl.getInstance().get(ContextCallbacks::class.java)
            ?.onAttach(applicationContext)
    }

    private fun showDeadlinePicker() {
        // The picker is preselected only when the countdown is in the Editing state; otherwise
        // null is passed.
        val selected = (viewModel.uiState.value.countdown as? CountdownState.Editing)?.dateText
        deadlinePicker.showPicker(selected) { viewModel.onManualDeadlinePicked(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A submittable form is treated as unsaved. Return skips super, so the page stays open
        // until the user picks "放弃", which calls finish().
        if (viewModel.isSubmittable) {
            AlertDialog.Builder(this)
                .setMessage("修改还未保存，确定离开？")
                .setPositiveButton("继续编辑") { dialog, _ -> dialog.dismiss() }
                .setNegativeButton("放弃") { _, _ -> finish() }
                .show()
            return
        }
        super.onBackPressed()
    }

    /** 页面来源：取 intent 中的 key_from，缺失或未知时为 mine。 */
    internal fun resolveFromSource(): String {
        val from = intent.getStringExtra(KEY_FROM)
        return when (from) {
            KEY_FROM_LITTLE_GOAL -> "little_goal"
            KEY_FROM_INDEX -> "index"
            KEY_FROM_MINE -> "mine"
            // Unlike the other branches, this one yields a Chinese label rather than a short
            // English key.
            KEY_FROM_BOOK_UPDATE -> "首页提醒弹窗"
            else -> "mine"
        }
    }

    companion object {
        private const val KEY_FROM = "key_from"
        private const val KEY_FROM_LITTLE_GOAL = "from_little_goal"
        private const val KEY_FROM_INDEX = "from_index"
        private const val KEY_FROM_MINE = "from_mine"
        private const val KEY_FROM_BOOK_UPDATE = "from_book_update"

        /**
         * Read with a default of false in onCreate; newIntent never sets it, so callers must add
         * this extra themselves.
         */
        private const val KEY_SMOOTH_TO_BOTTOM: String = "key_smooth_to_bottom"

        /**
         * Only KEY_FROM is set. The KEY_FROM_* constants are private, so callers pass the literal
         * strings, and any other value resolves to "mine".
         */
        @JvmStatic
        fun newIntent(context: Context, from: String): Intent =
            Intent(context, ProfileEditActivity::class.java).putExtra(KEY_FROM, from)
    }
}

/*
 * Provides a night-mode settings screen with a follow-system switch and a manual choice between
 * night and normal themes. The manual choice is hidden while the switch is on. The screen's
 * starting state comes from NightModeManager and ThemeUtils. Each manual pick is saved and the
 * theme is refreshed right away.
 */
package com.solvilix.kaoyan.settings.nightmode

import android.os.Bundle
import android.view.View
import app.nightmode.NightModeManager
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.kaoyan.databinding.ActivityNightModeBinding
import theme.ThemeRefresher

class NightModeSettingActivity : BizActivity() {
    /**
     * Assigned in onCreate before initViews runs, since every handler reads it; touching it
     * earlier throws.
     */
    private lateinit var binding: ActivityNightModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNightModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        statusBarModeChange()
        initViews()

        title = "夜间模式"
    }

    /**
     * Both radio buttons are set by hand so only one stays checked, then the choice is saved and
     * the theme is redrawn.
     */
    private fun setNightMode() {
        binding.rbNight.isChecked = true
        binding.rbNormal.isChecked = false
        ThemeUtils.setNightModeEnabled(true)
        ThemeRefresher.refresh(this)
    }

    private fun setNormalMode() {
        binding.rbNight.isChecked = false
        binding.rbNormal.isChecked = true
        ThemeUtils.setNightModeEnabled(false)
        ThemeRefresher.refresh(this)
    }

    private fun initViews() {
        // When following the system, the manual choice is hidden, but the radio buttons still show
        // the stored night flag.
        val isFollowSystem = NightModeManager.isFollowingSystem()
        val isNightMode = ThemeUtils.isNightModeEnabled()
        binding.swFollowSys.isChecked = isFollowSystem
        if (isFollowSystem) {
            binding.containerNotFollowSys.visibility = View.GONE
        }
        if (isNightMode) {
            binding.rbNight.isChecked = true
        } else {
            binding.rbNormal.isChecked = true
        }
        // The row container and its radio button share one handler, so tapping anywhere on a row
        // selects it.
        binding.containerNight.setOnClickListener {
            setNightMode()
        }
        binding.rbNight.setOnClickListener {
            setNightMode()
        }
        binding.containerNormal.setOnClickListener {
            setNormalMode()
        }
        binding.rbNormal.setOnClickListener {
            setNormalMode()
        }

        binding.swFollowSys.setOnCheckedChangeListener { _, isChecked ->
            setNormalMode()
            // The manual choice shows only while the switch is off, as at startup.
            binding.containerNotFollowSys.visibility = if (isChecked) View.GONE else View.VISIBLE
            NightModeManager.setFollowingSystem(isChecked)
        }
    }
}

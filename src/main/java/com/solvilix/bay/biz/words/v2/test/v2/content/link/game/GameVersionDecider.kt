/*
 * Works out, per device and user, whether the animated game version is used, whether the version
 * switch entry is shown and whether the first-use tip appears. decide first gates on screen size,
 * then combines the AB flag with two per-user preference values: the saved version string and the
 * tip-seen flag. Callers write those values back through saveVersion and markTipSeen, and later
 * decide calls read them.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game

import abtest.LinkGameAbTest
import android.content.Context
import com.solvilix.biz.common.UserUtils
import device.DeviceUtils
import prefs.PrefsHelper

/**
 * 动效(Game)版入口的显示资格判定。
 * 大屏 + AB → [Decision.useGameVersion]；savedVersion 只决定"默认用哪个"；
 * 切换入口是否显示见 [Decision.showSwitchEntry]。
 *
 * 视图版本 key(savedVersion)与首次提示 key 的作用域按 userId 隔离。
 */
object GameVersionDecider {

    /** 网格列数:屏宽 ≥ 700dp 时 4 列,否则 3 列。 */
    @JvmStatic
    fun gridColumns(context: Context): Int {
        // For example, 700dp gives 4 columns and 699dp gives 3. This threshold is separate from
        // isLargeScreen, so a large screen of 600–699dp still gets 3 columns.
        return if (context.resources.configuration.screenWidthDp >= 700) 4 else 3
    }

    /** 资格判定:非大屏一律不用动效版;大屏按 AB 与已保存的版本决定。 */
    @JvmStatic
    fun decide(context: Context): Decision {
        // Off a large screen, all three flags are false and neither the AB test nor the prefs are
        // read.
        if (!isLargeScreen(context)) {
            return Decision(false, false, false)
        }
        val swi = LinkGameAbTest.isEnabled(context)
        val saved = getSavedVersion(context)
        // The game version is used only with the AB flag on and either nothing saved or exactly
        // "game". Any other saved string turns it off, though the switch entry still follows the
        // AB flag.
        val cur = swi && (saved == null || saved == "game")
        // The tip shows only while no version has been saved and the tip flag is unset. Once
        // saveVersion or markTipSeen is called, it stops.
        val firstTip = cur && swi && (saved == null) && !isTipSeen(context)
        return Decision(
            useGameVersion = cur,
            showSwitchEntry = swi,
            showFirstTip = firstTip,
        )
    }

    data class Decision(
        val useGameVersion: Boolean,
        val showSwitchEntry: Boolean,
        val showFirstTip: Boolean,
    )

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean {
        val dp = context.resources.configuration.screenWidthDp
        /**
         * Both conditions are needed: a tablet narrower than 600dp, or a wide non-tablet, is not
         * large.
         */
        return DeviceUtils.isTablet(context) && dp >= 600
    }

    // —— savedVersion prefs(key 按 userId 隔离) ——
    @JvmStatic
    fun isTipSeen(context: Context): Boolean =
        PrefsHelper.getBoolean(context, tipKey(context), false)

    @JvmStatic
    fun markTipSeen(context: Context) {
        PrefsHelper.setBoolean(context, tipKey(context), true)
    }

    @JvmStatic
    fun getSavedVersion(context: Context): String? =
        PrefsHelper.getString(context, versionKey(context), null)

    @JvmStatic
    fun saveVersion(context: Context, version: String) {
        PrefsHelper.setString(context, versionKey(context), version)
    }

    /**
     * The user id is appended to the key, so each account on the device keeps its own tip flag and
     * saved version.
     */
    private fun tipKey(context: Context) =
        "lianliankan_tip_seen_" + UserUtils.getUserId(context)

    private fun versionKey(context: Context) =
        "lianliankan_version_pref_" + UserUtils.getUserId(context)
}

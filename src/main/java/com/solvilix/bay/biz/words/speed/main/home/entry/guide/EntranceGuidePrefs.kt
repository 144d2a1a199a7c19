/*
 * Stores a per-user flag saying whether the home entrance guide should show, keyed by this prefix
 * plus the current user's key.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.guide

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * 新首页各入口引导
 *
 */

object EntranceGuidePrefs {

  private const val KEY_NEED_SHOW_ENTRANCE_GUIDE_PREFIX = "key_need_show_entrance_guide"

  fun setNeedShowEntranceGuide(context: Context, needShow: Boolean) {
    PrefsHelper.putBoolean(context, KEY_NEED_SHOW_ENTRANCE_GUIDE_PREFIX + UserUtils.getUserKey(context), needShow)
  }
}

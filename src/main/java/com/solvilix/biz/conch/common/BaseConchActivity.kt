/*
 * Applies the soft bar's status bar style right after the base onCreate, and again whenever the
 * status bar mode changes, so every subclass gets the same styling without calling it itself.
 */
package com.solvilix.biz.conch.common

import android.os.Bundle
import com.solvilix.biz.common.BizActivity

/**
 * Conch 模块统一的 Activity 基类
 * 统一设置所有 Conch 内部页面的状态栏样式。
 */
abstract class BaseConchActivity : BizActivity() {

    private fun setupSoftBar() {
        getSoftBar().statusBarStyle().apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSoftBar()
    }

    override fun statusBarModeChange() {
        // 状态栏模式变化时重新应用样式
        setupSoftBar()
    }
}

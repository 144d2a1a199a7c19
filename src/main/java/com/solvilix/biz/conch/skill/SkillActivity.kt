/*
 * Sets up a screen that shows the skill layout and calls setStatusBarLightMode with false.
 */
package com.solvilix.biz.conch.skill

import android.os.Bundle
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.setStatusBarLightMode
import app.res2.LayoutRes2

/**
 * Skill页面容器
 */
class SkillActivity : BaseConchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_skill)
        setStatusBarLightMode(false)
    }

    companion object

}

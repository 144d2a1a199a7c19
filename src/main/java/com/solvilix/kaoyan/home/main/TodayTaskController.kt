/*
 * bindTarget fills and shows the college text and logo on the shared home binding's task card, and
 * clear empties and hides the same views.
 */
package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.view.View
import com.bumptech.glide.Glide
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.kaoyan.home.api.TargetCollegeMajorResponse

/**
 * 首页"今日任务"卡片上的目标院校与专业。没有目标时只显示任务标题。
 */
class TodayTaskController(
    private val activity: Activity,
    private val binding: LayoutHomeNativeBinding
) {

    fun bindTarget(target: TargetCollegeMajorResponse) {
        val card = binding.layoutTodayTask
        // Joins the names with a middle dot, so college A and major B give A·B.
        card.tvCollegeMajor.text = "${target.collegeName}·${target.majorName}"
        card.tvCollegeMajor.visibility = View.VISIBLE
        card.layoutLogo.visibility = View.VISIBLE
        // Glide loads badgeUrl into the logo view, with the activity as the request's scope.
        Glide.with(activity).load(target.badgeUrl).into(card.ivCollegeLogo)
    }

    fun clear() {
        val card = binding.layoutTodayTask
        card.tvCollegeMajor.text = ""
        card.tvCollegeMajor.visibility = View.GONE
        card.layoutLogo.visibility = View.GONE
        // Drops the shown image so a previous badge does not stay in the view.
        card.ivCollegeLogo.setImageDrawable(null)
    }
}

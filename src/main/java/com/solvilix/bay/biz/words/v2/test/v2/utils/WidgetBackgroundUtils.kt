/*
 * Loads one of two widget background drawables through Glide, picking the dark one when the app is
 * in dark mode, and sets it as the given view's background once it is ready.
 */
@file:JvmName("WidgetBackgroundUtils")

package com.solvilix.bay.biz.words.v2.test.v2.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.solvilix.biz.common.utils.ThemeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import words.widget.res.WordsWidgetDrawables

/**
 * 根据深色模式为目标View加载小组件背景
 *
 * @param context 上下文
 * @param view 目标View
 */
fun setWidgetBackground(context: Context, view: View) {
    Glide.with(context)
        .load(if (ThemeUtils.isDarkMode()) WordsWidgetDrawables.biz_words_widget_bg_main_dark else WordsWidgetDrawables.biz_words_widget_bg_main)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                view.background = resource
            }
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

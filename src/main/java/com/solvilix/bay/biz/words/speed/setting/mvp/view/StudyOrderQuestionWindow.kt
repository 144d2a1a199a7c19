/*
 * Creates the study-order tip popup on demand: each call returns a new 240 by 54 dp PopupWindow
 * that closes on outside taps. Its ImageView gets a spoken description and an image loaded through
 * GlideHelper with the study-order tip drawable as the placeholder.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.PopupWindow
import app.display.DisplayUtils
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlin.jvm.internal.Lambda

internal class StudyOrderQuestionWindow(
    private val activity: WgActivity
) : Lambda<PopupWindow>(0), () -> PopupWindow {

    /**
     * Nothing is cached here, so a caller that wants to show and later hide the same popup must
     * keep the instance this returns.
     */
    override fun invoke(): PopupWindow {
        val imageView = ImageView(activity)

        val width = DisplayUtils.dipToPxInt(240)
        val height = DisplayUtils.dipToPxInt(54)

        val popupWindow = PopupWindow(imageView, width, height).apply {
            isOutsideTouchable = true
            // An empty BitmapDrawable gives the window an invisible but non-null background, which
            // outside-tap dismissal needs on older platform versions.
            setBackgroundDrawable(
                BitmapDrawable(
                    activity.resources,
                    null as Bitmap?
                )
            )
        }

        imageView.contentDescription = "混合学习：每天的新词、复习词混合学习。复习优先：每天先巩固复习，词再学新词"

        GlideHelper
            .with(Glide.with(activity))
            .placeholder(
                WordsDrawableIds.biz_words_icon_learning_setting_study_order_tip
            )
            .into(imageView)
            .load()

        return popupWindow
    }

}

/*
 * Builds a new popup on each call that shows an image tip for the Collins setting, so it can be
 * passed anywhere a () -> PopupWindow factory is expected. The window is 216 by 54 dp and closes
 * on outside taps. Its image is loaded through GlideHelper, with the Collins tip drawable as the
 * placeholder.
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

internal class CollinsShowQuestionWindow(
    private val activity: WgActivity
) : Lambda<PopupWindow>(0), () -> PopupWindow {

    override fun invoke(): PopupWindow {
        val imageView = ImageView(activity)

        val width = DisplayUtils.dipToPxInt(216)
        val height = DisplayUtils.dipToPxInt(54)

        val popupWindow = PopupWindow(imageView, width, height).apply {
            isOutsideTouchable = true
            // A BitmapDrawable with no bitmap draws nothing, but it gives the window a non-null
            // background, which older platform versions need before outside taps dismiss the
            // popup.
            setBackgroundDrawable(
                BitmapDrawable(
                    activity.resources,
                    null as Bitmap?
                )
            )
        }

        imageView.contentDescription = "开启后，柯林斯释义会在查词、单词、回顾、拼写时默认显示"

        GlideHelper
            .with(Glide.with(activity))
            .placeholder(
                WordsDrawableIds.biz_words_icon_learning_setting_collins_show_tip
            )
            .into(imageView)
            .load()

        return popupWindow
    }

}

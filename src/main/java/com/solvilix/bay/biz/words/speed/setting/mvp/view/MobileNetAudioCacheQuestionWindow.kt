/*
 * Factory for the mobile-network audio-cache tip: every call makes a new 204 by 54 dp PopupWindow
 * around a fresh ImageView, which closes when the user taps outside it. The image is requested
 * through GlideHelper with the audio-cache tip drawable as its placeholder.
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

internal class MobileNetAudioCacheQuestionWindow(
    private val activity: WgActivity
) : Lambda<PopupWindow>(0), () -> PopupWindow {

    override fun invoke(): PopupWindow {
        val imageView = ImageView(activity)

        val width = DisplayUtils.dipToPxInt(204)
        val height = DisplayUtils.dipToPxInt(54)

        val popupWindow = PopupWindow(imageView, width, height).apply {
            isOutsideTouchable = true
            // The empty BitmapDrawable stays invisible, yet the window still has a background, so
            // outside taps can dismiss it on older platform versions too.
            setBackgroundDrawable(
                BitmapDrawable(
                    activity.resources,
                    null as Bitmap?
                )
            )
        }

        // The tip is only a picture, so this text is what accessibility services read out for it.
        imageView.contentDescription = "开始学习时自动为你加载今日单词和例句音频，可能消耗较多流量"

        GlideHelper
            .with(Glide.with(activity))
            .placeholder(
                WordsDrawableIds.biz_words_icon_learning_setting_mobile_net_audio_cache_tip
            )
            .into(imageView)
            .load()

        return popupWindow
    }

}

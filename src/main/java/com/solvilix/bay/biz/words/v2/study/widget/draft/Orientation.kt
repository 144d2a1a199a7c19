/*
 * Canvas orientation with two values. It offers a flip to the other value and a mapping from an
 * Android Configuration.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.content.Context
import android.content.res.Configuration

/**
 * 画布朝向。
 */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE;

    fun opposite(): Orientation = if (this == PORTRAIT) LANDSCAPE else PORTRAIT

    companion object {
        /** 上下文当前的 Orientation。 */
        fun fromContext(context: Context): Orientation =
            fromConfiguration(context.resources.configuration)

        /**
         * Every value except ORIENTATION_LANDSCAPE, including undefined or square, maps to
         * PORTRAIT.
         */
        fun fromConfiguration(config: Configuration): Orientation =
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) LANDSCAPE
            else PORTRAIT
    }

}

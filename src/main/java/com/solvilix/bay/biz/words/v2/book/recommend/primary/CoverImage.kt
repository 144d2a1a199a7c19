/*
 * Builds an ImageView for covers that fills its bounds by scaling and crops any overflow.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.content.Context
import android.widget.ImageView

internal object CoverImage : Function1<Context, ImageView> {
    override fun invoke(context: Context): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}

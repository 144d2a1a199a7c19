package com.solvilix.biz.base.ktx

import android.content.Context
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import com.solvilix.biz.common.utils.FontUtils

/** The words pages' typefaces, and spans that set them on a part of a text. */
object SpanFactory {

    const val TEXT_FONT = "NotoSansHans-Medium.otf"

    private const val NUMBER_FONT = "BEBAS.ttf"

    /** A font of the app's assets folder fonts/; one that can't be loaded gives the default typeface. */
    fun loadTypeface(context: Context, font: String): Typeface = FontUtils.getTypeface(context, font)

    fun textTypefaceSpan(context: Context): TypefaceSpan = TypefaceSpan(loadTypeface(context, TEXT_FONT))

    /** Numbers in the app's number font, at the root of its assets. */
    fun numberTypefaceSpan(context: Context): TypefaceSpan =
        TypefaceSpan(Typeface.createFromAsset(context.assets, NUMBER_FONT))
}

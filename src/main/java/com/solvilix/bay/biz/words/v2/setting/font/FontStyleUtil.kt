/*
 * Applies downloaded fonts to TextViews and records, for each view, the requested family and face
 * along with the typeface the view had before. A bind call stores that record first. Then
 * applyFont checks the user setting and the download state, and it sets the typeface only when
 * both allow it and loading succeeds. Otherwise the view keeps its current typeface.
 */
package com.solvilix.bay.biz.words.v2.setting.font

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import logging.Logger
import settings.AppSettings
import java.util.WeakHashMap

object FontStyleUtil {

    /**
     * Weak keys let a view be collected once nothing else refers to it. Binding the same view
     * again replaces its entry.
     */
    private val bindings = WeakHashMap<TextView, FontStyleBinding>()

    data class FontStyleBinding(
        val originalTypeface: Typeface?,
        val fontStyleType: FontStyleType,
        val postscriptName: String
    )

    private fun applyFont(
        context: Context,
        view: TextView,
        postscriptName: String
    ) {
        if (!isCustomFontEnabled(context)) {
            Logger.debug("FontStyleUtil", "Custom font style is disabled, skip applying font")
            return
        }

        val fontManager = FontManager.getInstance(context)
        // Checked before loading so that a missing font logs a warning, while a font that is
        // present but fails to load logs an error.
        if (!fontManager.isPostscriptDownloaded(postscriptName)) {
            Logger.warn("FontStyleUtil", "Font not downloaded: $postscriptName, using default typeface")
            return
        }

        val typeface = fontManager.loadTypefaceByName(postscriptName)
        if (typeface != null) {
            view.typeface = typeface
            Logger.debug("FontStyleUtil", "Applied font: $postscriptName")
        } else {
            Logger.error("FontStyleUtil", "Failed to load font: $postscriptName")
        }
    }

    fun bindTextView(
        context: Context,
        textView: TextView,
        fontStyleType: FontStyleType,
        postscriptName: String
    ) {
        // Read before applyFont changes the typeface. On a rebind, this is whatever typeface the
        // previous bind left on the view.
        val originalTypeface = textView.typeface
        val binding = FontStyleBinding(originalTypeface, fontStyleType, postscriptName)
        // The binding is recorded even when the font is then skipped because custom fonts are
        // disabled or the font is not downloaded.
        bindings[textView] = binding

        applyFont(context, textView, postscriptName)
        Logger.debug("FontStyleUtil", "Bind TextView with font: $postscriptName (type: ${fontStyleType.displayName})")
    }

    fun bindTextViewByName(
        context: Context,
        textView: TextView,
        postscriptName: String
    ) {
        // An unknown name is logged, and nothing is bound or applied. Because this match ignores
        // case, a name in different case is bound but then fails the exact-name download check in
        // applyFont.
        val fontStyleType = FontStyleType.fromPostscriptName(postscriptName)
            ?: run {
                Logger.warn("FontStyleUtil", "Unknown postscriptName: $postscriptName")
                return
            }

        bindTextView(context, textView, fontStyleType, postscriptName)
    }

    fun isCustomFontEnabled(context: Context): Boolean {
        return AppSettings.isCustomFontStyleOne(context)
    }
}

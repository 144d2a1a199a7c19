package com.solvilix.biz.message.detail

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Renders message `content_html` into [CharSequence] for [android.widget.TextView].
 *
 * Uses [android.text.Html.fromHtml] as the baseline engine, then post-processes:
 * 1. Collapse consecutive blank lines
 * 2. Map the `<br>` marker character back to `\n`
 * 3. Strip trailing newlines
 * 4. Re-register link spans with custom [LinkSpan] (routes via [UrlHandlerRegistry])
 */
object HtmlContentRenderer {

    private val LINK_REGEX = Regex("<a\\s[^>]*href\\s*=\\s*\"([^\"]*)\"[^>]*>(.*?)</a>", RegexOption.DOT_MATCHES_ALL)

    private val TAG_REGEX = Regex("<[^>]*>")

    fun render(context: BizActivity, html: String): CharSequence {
        val normalized = preprocessOrderedLists(html)
        // `<br>` becomes a marker before parsing, so intended line breaks stay distinct from the
        // newlines fromHtml emits for paragraphs.
        val protected = HtmlProtector.protect(normalized)
        @Suppress("DEPRECATION")
        val spanned = Html.fromHtml(protected.html)

        val builder = SpannableStringBuilder(spanned)

        // Step 1 & 2: Collapse blank lines and map markers
        collapseBlankLines(builder)
        // This must run after collapsing. Markers are not '\n' yet, so consecutive `<br>` tags
        // survive as separate blank lines.
        replaceCharWithNewline(builder, protected.marker)

        // Step 3: Strip trailing newlines
        trimTrailingNewlines(builder)

        // Step 4: Re-register links with our LinkSpan
        val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)
        if (urlSpans != null && urlSpans.isNotEmpty()) {
            for (span in urlSpans) {
                val start = builder.getSpanStart(span)
                val end = builder.getSpanEnd(span)
                val flags = builder.getSpanFlags(span)
                val url = span.url
                builder.removeSpan(span)
                // Positions are read after the edits above, and the original flags are kept, so
                // the new span covers the same text the URLSpan did.
                builder.setSpan(LinkSpan(context, url), start, end, flags)
            }
        }

        return builder
    }

    /**
     * Convert each `<ol>` list into numbered lines ("1. item<br>"), with `<p>` tags
     * inside the items removed, before parsing.
     */
    private fun preprocessOrderedLists(html: String): String {
        val olRegex = Regex("<ol[^>]*>(.*?)</ol>", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        return olRegex.replace(html) { match ->
            val inner = match.groupValues[1]
            var counter = 0
            val liRegex = Regex("<li[^>]*>(.*?)</li>", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
            // Numbering restarts at 1 for each list: "<ol><li><p>A</p></li><li>B</li></ol>"
            // becomes "1. A<br>2. B<br>".
            liRegex.replace(inner) { liMatch ->
                counter++
                val text = liMatch.groupValues[1].replace(Regex("</?p[^>]*>", RegexOption.IGNORE_CASE), "").trim()
                "$counter. $text<br>"
            }
        }
    }

    /** Collapse 2+ consecutive newlines into a single newline via direct buffer mutation. */
    private fun collapseBlankLines(builder: SpannableStringBuilder) {
        var i = 0
        // The index does not advance after a delete, so a whole run collapses: "a\n\n\nb" becomes
        // "a\nb".
        while (i < builder.length - 1) {
            if (builder[i] == '\n' && builder[i + 1] == '\n') {
                builder.delete(i + 1, i + 2)
            } else {
                i++
            }
        }
    }

    /** Replace every occurrence of the marker character with '\n' in the spanned buffer. */
    private fun replaceCharWithNewline(builder: SpannableStringBuilder, ch: Char) {
        var idx = builder.indexOf(ch)
        while (idx >= 0) {
            builder.replace(idx, idx + 1, "\n")
            // The replacement is one char long, so indices stay aligned and the search resumes
            // just past it.
            idx = builder.indexOf(ch, idx + 1)
        }
    }

    /** Remove trailing newlines only. */
    private fun trimTrailingNewlines(builder: SpannableStringBuilder) {
        var end = builder.length
        // An empty or all-newline buffer stops at 0 and is cleared entirely.
        while (end > 0 && builder[end - 1] == '\n') {
            end--
        }
        if (end < builder.length) {
            builder.delete(end, builder.length)
        }
    }

    class LinkSpan(
        private val activity: BizActivity,
        private val url: String,
    ) : ClickableSpan() {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            UrlHandlerRegistry.handleUrl(activity, url)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // linkColor is the color the TextView sets through setLinkTextColor.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}

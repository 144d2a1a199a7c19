package com.solvilix.biz.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last (or to the text given to the
 * constructor, before any append).
 */
public class SpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanBuilder() {
    }

    public SpanBuilder(CharSequence text) {
        append(text);
    }

    public SpanBuilder append(CharSequence text) {
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanBuilder color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanBuilder relativeSize(float proportion) {
        return span(new RelativeSizeSpan(proportion));
    }

    private SpanBuilder span(Object what) {
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}

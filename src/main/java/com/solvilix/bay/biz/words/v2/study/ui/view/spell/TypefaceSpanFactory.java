/*
 * Wraps a Typeface in a TypefaceSpan through the constructor that takes a Typeface object, not a
 * family name.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanFactory {
    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

}

/*
 * Bound mutable property reference to a FlashingTextView's mLinearGradient, with get and set each
 * traced by MethodTrace enter and exit ids.
 */
package com.solvilix.biz.base.cview

import android.graphics.LinearGradient

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FlashingTextViewOnDraw1(view: FlashingTextView)
    : MutablePropertyReference0Impl(
        view,
        FlashingTextView::class.java,
        "mLinearGradient",
        "getMLinearGradient()Landroid/graphics/LinearGradient;",
        0
) {
    /**
     * The field is lateinit, so reading it before onSizeChanged has built a gradient throws
     * UninitializedPropertyAccessException.
     */
    override fun get(): Any {
        MethodTrace.enter(11428)
        val mLinearGradient = (receiver as FlashingTextView).mLinearGradient
        MethodTrace.exit(11428)
        return mLinearGradient
    }

    /**
     * Only a LinearGradient passes the cast; storing it here does not attach it to the paint.
     */
    override fun set(value: Any?) {
        MethodTrace.enter(11429)
        (receiver as FlashingTextView).mLinearGradient = value as LinearGradient
        MethodTrace.exit(11429)
    }
}

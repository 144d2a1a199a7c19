/*
 * Wraps the ImageView stored in one ComponentHollowAnswer's mAudioSpanIv as a bound mutable
 * property reference. MutablePropertyReference0Impl receives the receiver, owner class, field name
 * and getter signature; get and set cast receiver to ComponentHollowAnswer and access mAudioSpanIv
 * without any other logic beyond the MethodTrace calls.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import android.widget.ImageView
import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [ComponentHollowAnswer]'s mAudioSpanIv.
 */
internal class HollowAudioSpanIvProperty(receiver: ComponentHollowAnswer) : MutablePropertyReference0Impl(
    receiver, ComponentHollowAnswer::class.java, "mAudioSpanIv", "getMAudioSpanIv()Landroid/widget/ImageView;", 0
) {
    init {
        MethodTrace.enter(7238)
        MethodTrace.exit(7238)
    }
    override fun get(): Any? {
        MethodTrace.enter(7239)
        val audioSpanIv = (receiver as ComponentHollowAnswer).mAudioSpanIv
        MethodTrace.exit(7239)
        return audioSpanIv
    }

    override fun set(value: Any?) {
        // The value must be a non-null ImageView, otherwise the cast throws and nothing is stored.
        MethodTrace.enter(7240)
        (receiver as ComponentHollowAnswer).mAudioSpanIv = value as ImageView
        MethodTrace.exit(7240)
    }
}

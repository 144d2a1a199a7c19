/*
 * Exposes an ImagePreviewer's mListener field as a bound mutable property reference whose receiver
 * is the owner passed to the constructor.
 */
package com.solvilix.biz.base.image

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ImagePreviewerListenerProperty(owner: ImagePreviewer) : MutablePropertyReference0Impl(owner, ImagePreviewer::class.java, "mListener", "getMListener()Lcom/solvilix/biz/base/image/ImagePreviewer\$ListenerBuilder;", 0) {

    init {
        MethodTrace.enter(11965);
        MethodTrace.exit(11965);
    }

    override public fun get(): Any? {
        MethodTrace.enter(11966);
        val listener = (receiver as ImagePreviewer).mListener;
        MethodTrace.exit(11966);
        return listener
    }

    /**
     * A null or non-ListenerBuilder value makes the cast throw, so the field keeps its old value
     * and the exit call is never reached.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(11967);
        (receiver as ImagePreviewer).mListener = (value as ImagePreviewer.ListenerBuilder);
        MethodTrace.exit(11967);
    }
}

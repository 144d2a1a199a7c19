/*
 * A bound, mutable property reference to a CourseAchievementDialog's mListener. The dialog passed
 * in becomes the receiver, and get and set cast it back to read or replace the listener. Each call
 * is bracketed by MethodTrace enter and exit with one id.
 */
package com.solvilix.biz.post.graduate.course.components.dialog

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal
class ListenerPropertyReference1(dialog: CourseAchievementDialog) : MutablePropertyReference0Impl(
    dialog,
    CourseAchievementDialog::class.java,
    "mListener",
    "getMListener()Lcom/solvilix/biz/post/graduate/course/components/dialog/CourseAchievementDialog\$ListenerBuilder;",
    0
) {
    init {
        MethodTrace.enter(10167)
        MethodTrace.exit(10167)
    }

    override fun get(): Any? {
        MethodTrace.enter(10168)
        val it = (this.receiver as CourseAchievementDialog).mListener
        MethodTrace.exit(10168)
        return it
    }

    /**
     * Throws ClassCastException unless the value is a ListenerBuilder.
     */
    override fun set(value: Any?) {
        MethodTrace.enter(10169)
        (this.receiver as CourseAchievementDialog).mListener = value as CourseAchievementDialog.ListenerBuilder
        MethodTrace.exit(10169)
    }
}

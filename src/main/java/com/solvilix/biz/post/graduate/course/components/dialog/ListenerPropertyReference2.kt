/*
 * A bound, mutable property reference to CourseAchievementDialog.mListener that matches
 * ListenerPropertyReference1 except for its trace ids. The superclass stores the dialog as the
 * receiver, together with the owner class, the property name and the getter signature.
 */
package com.solvilix.biz.post.graduate.course.components.dialog

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal
class ListenerPropertyReference2(dialog: CourseAchievementDialog) : MutablePropertyReference0Impl(
    dialog,
    CourseAchievementDialog::class.java,
    "mListener",
    "getMListener()Lcom/solvilix/biz/post/graduate/course/components/dialog/CourseAchievementDialog\$ListenerBuilder;",
    0
) {
    init {
        MethodTrace.enter(10172)
        MethodTrace.exit(10172)
    }

    /**
     * Reads the listener straight from the receiver dialog between trace enter and exit.
     */
    override fun get(): Any? {
        MethodTrace.enter(10173)
        val it = (this.receiver as CourseAchievementDialog).mListener
        MethodTrace.exit(10173)
        return it
    }

    override fun set(value: Any?) {
        MethodTrace.enter(10174)
        (this.receiver as CourseAchievementDialog).mListener = value as CourseAchievementDialog.ListenerBuilder
        MethodTrace.exit(10174)
    }
}

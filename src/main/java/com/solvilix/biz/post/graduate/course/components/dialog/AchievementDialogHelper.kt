package com.solvilix.biz.post.graduate.course.components.dialog

/** The achievement dialog shows once at a time: one still open is closed before it shows again. */
object AchievementDialogHelper {
    fun prepare(dialog: CourseAchievementDialog) {
        if (dialog.isShowing) dialog.dismiss()
    }
}

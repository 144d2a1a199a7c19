/*
 * Models two actions that each carry a course id and a task id; GoPartIndex also carries an index.
 */
package com.solvilix.biz.conch.task

sealed class TaskAction {
    data class GoHighArticle(val courseId: String, val taskId: String) : TaskAction()
    data class GoPartIndex(val courseId: String, val taskId: String, val index: Int) : TaskAction()
}

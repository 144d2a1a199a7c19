/*
 * Shows an offline-course screen where exam-plan videos are listed and managed by a DownloadHelper
 * bound to the download layout, and forwards every Aria download event to that helper. onCreate
 * builds the helper only when the launching intent carries a course id, and also starts
 * DownloadEncryptService. When the helper reports a stored URL as expired, fetchCourseVideoData
 * asks the API for the media course and restarts that download with the fresh URL list. The edit
 * menu item and isNormalMode track whether the helper is in select mode; the menu, the back key
 * and the helper's mode callback all update them.
 */
package com.solvilix.biz.exam.plan.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.arialyy.annotations.Download
import com.arialyy.aria.core.download.DownloadEntity
import android.os.Environment
import com.arialyy.aria.core.task.DownloadTask
import com.solvilix.tp.base.download.DownloadHelper
import com.solvilix.tp.base.download.DownloadRequest
import com.solvilix.tp.base.download.model.DownloadExtendField
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.subscribeResult
import com.solvilix.tp.base.media.FullscreenVideoActivity
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import android.view.ViewGroup

class DownloadVideoActivity : BizActivity() {

    private val download_layout: ViewGroup get() = findViewById(R.id.download_layout)

    /**
     * True while the list is not in select mode; the menu handler and onBackPressed read it to
     * decide which way to toggle.
     */
    private var isNormalMode = true

    /**
     * Assigned in onCreateOptionsMenu, and written by the helper's mode callback, so that callback
     * must not fire before the menu exists.
     */
    private lateinit var mMenuItemEdit: MenuItem
    /**
     * Assigned only inside the courseId let block in onCreate, yet the menu, back, destroy and
     * Aria handlers all read it.
     */
    private lateinit var mDownloadHelper: DownloadHelper

    companion object {
        /**
         * Every extra is stored even when it is left at its default, so omitting courseId still
         * passes "" rather than null, and onCreate then builds the helper with an empty course id.
         */
        fun createIntent(context: Context, planId: String, downloadUrl: String = "",
                         title: String = "", courseId: String = ""): Intent {
            return Intent(
                context,
                DownloadVideoActivity::class.java
            ).apply {
                putExtra("key_download_url", downloadUrl)
                putExtra("key_plan_id", planId)
                putExtra("key_download_title", title)
                putExtra("key_download_course_id", courseId)
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_download)
        title = "离线课程"
        // Missing string extras become "", except the course id, which stays nullable because it
        // gates the whole setup below.
        val downloadUrl = requireNotNull(intent).getStringExtra("key_download_url") ?: ""
        val downloadTitle = requireNotNull(intent).getStringExtra("key_download_title") ?: ""
        val courseId = requireNotNull(intent).getStringExtra("key_download_course_id")
        courseId?.let {
            val planId = requireNotNull(intent).getStringExtra("key_plan_id") ?: ""
            mDownloadHelper =
                DownloadHelper(
                    this,
                    DownloadRequest(
                        Environment.DIRECTORY_MOVIES,
                        "exam_plan", downloadUrl, downloadTitle, downloadTitle, 90000L, true
                    ),
                    download_layout,
                    // Called when a stored video URL has expired; fetches fresh URLs
                    { downloadEntity,
                      extendField,
                      itemId ->
                        Log.d(
                            "CourseDownload_ExamPlan",
                            "${extendField.fileName} :  URL 已过期"
                        )
                        // Here it is the course id from the enclosing let, not a lambda parameter;
                        // the entity, extend field and item id are passed through unchanged so the
                        // same item is restarted.
                        fetchCourseVideoData(
                            it, planId,
                            downloadEntity,
                            extendField,
                            itemId
                        )
                    },
                    {
                        // The helper's Boolean becomes the new isNormalMode, and the edit item is
                        // visible only when that value is false.
                        mMenuItemEdit.isVisible = !it
                        isNormalMode = it
                    },
                    { title, filePath ->
                        startActivity(
                            FullscreenVideoActivity.createIntent(
                                this,
                                title,
                                filePath
                            )
                        )
                    })
            // Runs on every onCreate that has a course id, including recreation after a
            // configuration change.
            startService(
                Intent(this, DownloadEncryptService::class.java)
            )
        }

    }

    private fun fetchCourseVideoData(
        courseId: String,
        planId: String,
        downloadEntity: DownloadEntity,
        extendField: DownloadExtendField,
        itemId: String
    ) {
        // Only a success handler is given; the new URL list is copied into a mutable list before
        // it is handed back to the helper.
        ExamPlanApiFactory.get(this).fetchMediaCourse(courseId, planId)
            .bindActivity(this)
            .subscribeResult({ mediaCourse ->
                mDownloadHelper.startDownload(
                    downloadEntity,
                    extendField,
                    itemId,
                    mediaCourse.videoUrls.toMutableList()
                )
                Log.d(
                    "CourseDownload_ExamPlan",
                    "${extendField.fileName} :  URL 已更新"
                )
            })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            menuInflater.inflate(R.menu.biz_exam_plan_menu_download, it)
            mMenuItemEdit = it.findItem(R.id.download_menu_edit)
            // The edit item starts visible only when the helper holds at least one entry.
            mMenuItemEdit.isVisible = !mDownloadHelper.isEmpty()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item?.let {
            if (it.itemId == R.id.download_menu_edit) {
                // Each press flips both the title and the helper's mode: from normal it shows "取消"
                // and enters select mode, otherwise it shows "编辑" and exits.
                if (isNormalMode) {
                    mMenuItemEdit.title = "取消"
                    mDownloadHelper.enterSelectMode()
                    isNormalMode = false
                } else {
                    mMenuItemEdit.title = "编辑"
                    mDownloadHelper.exitSelectMode()
                    isNormalMode = true
                }
            }
            // The edit item is still passed on to the superclass, and its result is returned.
            return super.onOptionsItemSelected(it)
        }
        return false
    }

    override fun onBackPressed() {
        // In select mode the first back press only leaves select mode; a second press closes the
        // screen.
        if (!isNormalMode) {
            mMenuItemEdit.title = "编辑"
            mDownloadHelper.exitSelectMode()
            isNormalMode = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops all of the helper's downloads whenever the screen is destroyed.
        mDownloadHelper.stopAll()
    }

    /**
     * Each of the eight Aria task callbacks below forwards only the task's entity to
     * onTaskStateChanged, so the helper alone decides how the new state is shown.
     */
    @Download.onTaskStart
    fun handleTaskStart(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onPre
    fun handlePre(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskRunning
    fun handleTaskRunning(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskResume
    fun handleTaskResume(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskStop
    fun handleTaskStop(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskFail
    fun handleTaskFail(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskCancel
    fun handleTaskCancel(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskComplete
    fun handleTaskComplete(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }
}

/*
 * Runs the offline course video download page. It builds a DownloadHelper over the download layout
 * from the URL, title and course id passed in the intent, and the listener proxy routes scheduler
 * task events into the handlers here. Every handler passes the task's entity to
 * DownloadHelper.update. The helper calls back to report edit-state changes, to play a file in
 * FullscreenVideoActivity, and to ask for a fresh URL, which fetchCourseVideoData gets from
 * CourseApi. The edit menu item, isEditing and the helper's startEdit/cancelEdit change together,
 * and back press leaves edit mode before it closes the page.
 */
package com.solvilix.biz.post.graduate.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadTask
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.base.download.DownloadConfig
import com.solvilix.biz.base.download.DownloadHelper
import com.solvilix.biz.base.download.model.DownloadExtendField
import com.solvilix.biz.base.ktx.EmptyResult
import com.solvilix.biz.base.ktx.ResultWrapper
import com.solvilix.biz.base.ktx.bindToActivity
import com.solvilix.biz.base.ktx.subscribe
import com.solvilix.biz.base.media.FullscreenVideoActivity
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.common.api.CourseApi
import com.solvilix.biz.post.graduate.common.api.model.SkillCourseVideoData
import com.solvilix.biz.post.graduate.common.provider.CourseVideoProvider
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 离线课程视频下载页面
 */
class DownloadVideoActivity : BizActivity() {

    /**
     * Intent extra keys, written by createIntent and read back in onCreate.
     */
    companion object {
        const val KEY_DOWNLOAD_COURSE_ID = "key_download_course_id"
        const val KEY_DOWNLOAD_TITLE = "key_download_title"
        const val KEY_DOWNLOAD_URL = "key_download_url"

        /**
         * Each argument defaults to an empty string, so every extra is always put and onCreate
         * reads an empty string rather than null for any value the caller omits.
         */
        fun createIntent(
            context: Context,
            downloadUrl: String = "",
            title: String = "",
            courseId: String = ""
        ): Intent {
            MethodTrace.enter(10277)
            val i = Intent(context, DownloadVideoActivity::class.java)
            i.putExtra(KEY_DOWNLOAD_URL, downloadUrl)
            i.putExtra(KEY_DOWNLOAD_TITLE, title)
            i.putExtra(KEY_DOWNLOAD_COURSE_ID, courseId)
            MethodTrace.exit(10277)
            return i
        }
    }

    /**
     * Created in onCreate; the menu, back-press, destroy and task handlers all read it, so none of
     * them may run before onCreate.
     */
    private lateinit var mDownloadHelper: DownloadHelper
    /**
     * Assigned in onCreateOptionsMenu; any code that touches it before the menu is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMenuItemEdit: MenuItem
    /**
     * True while not editing, when the edit item starts editing; false while editing, when back
     * press or the edit item cancels it.
     */
    private var isEditing: Boolean = true

    override fun getToolbar(): Toolbar {
        MethodTrace.enter(10293)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_white)
        MethodTrace.exit(10293)
        return toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(10294)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_download)
        title = "离线课程"

        val downloadUrl = requireNotNull(intent).getStringExtra(KEY_DOWNLOAD_URL)
        val downloadTitle = requireNotNull(intent).getStringExtra(KEY_DOWNLOAD_TITLE)
        // Only the course id gets an empty-string fallback; the URL and title go into the config
        // possibly null.
        val courseId = requireNotNull(intent).getStringExtra(KEY_DOWNLOAD_COURSE_ID) ?: ""

        mDownloadHelper = DownloadHelper(
            context = this@DownloadVideoActivity,
            parentView = this@DownloadVideoActivity.findViewById(R.id.download_layout),
            downloadConfig = DownloadConfig(
                saveDir = DownloadPaths.saveDir(this@DownloadVideoActivity),
                tempDir = DownloadPaths.tempDir(this@DownloadVideoActivity),
                url = downloadUrl,
                fileName = downloadTitle,
                folder = downloadTitle,
                limitSpeed = 90 * 1000.toLong(),
                needCheck = true
            ),
            updateListContent = { isEdit ->
                mMenuItemEdit.isVisible = !isEdit
                isEditing = isEdit
            },
            requirePlay = { title, filePath ->
                startActivity(
                    FullscreenVideoActivity.createIntent(
                        this@DownloadVideoActivity,
                        title,
                        filePath
                    )
                )
            },
            loadRemoteContent = { downloadEntity, extendField, itemId ->
                // 视频地址过期
                Log.d(
                    "CourseDownload_Pg",
                    "${extendField.fileName} :  URL 已过期"
                )
                // 请求新的视频地址
                fetchCourseVideoData(courseId, downloadEntity, extendField, itemId)
            }
        )
        startService(Intent(this@DownloadVideoActivity, DownloadEncryptService::class.java))
        MethodTrace.exit(10294)
    }

    /**
     * Fetches the course's video data for the given course id; on success it gives the helper the
     * new URL for the entity and item that asked for it.
     */
    private fun fetchCourseVideoData(
        courseId: String,
        downloadEntity: DownloadEntity,
        extendField: DownloadExtendField,
        itemId: String
    ) {
        MethodTrace.enter(10295)
        subscribe(
            CourseApi.service(this@DownloadVideoActivity)
                .fetchVideo(
                    courseId,
                    CourseVideoProvider.provide(this@DownloadVideoActivity)
                )
                .bindToActivity(this@DownloadVideoActivity),

            { videoData: SkillCourseVideoData ->
                MethodTrace.enter(10282)
                // Passes a one-element list holding only videoData.videoUrl, together with the
                // same entity, extend info and item id received from loadRemoteContent.
                mDownloadHelper.updateVideoUrls(
                    // 更新视频下载地址
                    entity = downloadEntity,
                    extendInfo = extendField,
                    itemId = itemId,
                    urls = listOf(videoData.videoUrl)
                )
                Log.d(
                    "CourseDownload_Pg",
                    "${extendField.fileName} :  URL 已更新"
                )
                MethodTrace.exit(10282)
            }
        )
        MethodTrace.exit(10295)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        MethodTrace.enter(10296)
        // A null menu skips inflation and leaves mMenuItemEdit unassigned.
        menu?.let {
            menuInflater.inflate(
                R.menu.biz_post_graduate_menu_download,
                it
            )
            mMenuItemEdit = it.findItem(R.id.download_menu_edit)
            // The edit item starts hidden while the helper reports a running download.
            mMenuItemEdit.isVisible = !mDownloadHelper.isRunning()
        }
        MethodTrace.exit(10296)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        MethodTrace.enter(10297)
        if (item != null) {
            if (item.itemId == R.id.download_menu_edit) {
                // Toggles edit mode. Example: on the first tap isEditing is true, so the title
                // becomes 取消, editing starts, isEditing turns false and the branch yields a
                // ResultWrapper. On the next tap isEditing is false, the branch yields EmptyResult
                // and the when below restores 编辑 and cancels editing.
                val dt = if (isEditing) {
                    mMenuItemEdit.setTitle("取消")
                    mDownloadHelper.startEdit()
                    isEditing = false
                    ResultWrapper(Unit)
                } else {
                    EmptyResult
                }

                when (dt) {
                    is EmptyResult -> {
                        mMenuItemEdit.setTitle("编辑")
                        mDownloadHelper.cancelEdit()
                        isEditing = true
                    }
                    is ResultWrapper -> {
                        // The start-edit work already ran in the if branch; this only consumes the
                        // wrapper.
                        dt.consume()
                    }
                }
            }
            // Every non-null item, edit or not, goes to super and is tracked, and super's result
            // is returned.
            val handled = super.onOptionsItemSelected(item)
            SensorsDataAutoTrackHelper.trackMenuItem(this@DownloadVideoActivity, item)
            MethodTrace.exit(10297)
            return handled
        }
        // A null item is still tracked, then reported as not handled.
        SensorsDataAutoTrackHelper.trackMenuItem(this@DownloadVideoActivity, item)
        MethodTrace.exit(10297)
        return false
    }

    override fun onBackPressed() {
        MethodTrace.enter(10298)
        // While editing, back press does the same as the EmptyResult branch and keeps the activity
        // open.
        if (!isEditing) {
            mMenuItemEdit.title = "编辑"
            mDownloadHelper.cancelEdit()
            isEditing = true
            MethodTrace.exit(10298)
            return
        }
        super.onBackPressed()
        MethodTrace.exit(10298)
    }

    override fun onDestroy() {
        MethodTrace.enter(10299)
        super.onDestroy()
        // Releases the helper after super.onDestroy has run.
        mDownloadHelper.release()
        MethodTrace.exit(10299)
    }

    /**
     * Like every handler below, this forwards the task's downloadEntity so the helper can refresh
     * that item; the proxy calls it from the scheduler's cancel event.
     */
    fun handleTaskCancel(task: DownloadTask) {
        MethodTrace.enter(10306)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10306)
    }

    fun handleTaskComplete(task: DownloadTask) {
        MethodTrace.enter(10307)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10307)
    }

    fun handleTaskFail(task: DownloadTask) {
        MethodTrace.enter(10305)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10305)
    }

    fun handleTaskResume(task: DownloadTask) {
        MethodTrace.enter(10302)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10302)
    }

    fun handleTaskRunning(task: DownloadTask) {
        MethodTrace.enter(10303)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10303)
    }

    fun handleTaskStart(task: DownloadTask) {
        MethodTrace.enter(10301)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10301)
    }

    fun handleTaskStop(task: DownloadTask) {
        MethodTrace.enter(10304)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10304)
    }

    /**
     * Reached from the proxy's onPre callback and handled like every other event.
     */
    fun handlePre(task: DownloadTask) {
        MethodTrace.enter(10300)
        mDownloadHelper.update(task.downloadEntity)
        MethodTrace.exit(10300)
    }
}

/*
 * Shows the offline-course download list for one video and keeps it in step with download
 * progress. Callers build the intent with createIntent. onCreate reads those extras, using empty
 * or zero defaults, into a DownloadHelper that draws the list inside downloadLayout. When the
 * helper reports an expired task URL, fresh video data is fetched by video id and the task is
 * restarted with the new URL. The edit menu item and the back key move the helper between normal
 * and select mode, and every download callback forwards the task's entity to the helper.
 */
package com.solvilix.tp.post.graduate.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.video.tp.TpVideoCenter
import com.arialyy.annotations.Download
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.solvilix.biz.exam.plan.download.DownloadEncryptService
import com.solvilix.biz.common.BizActivity
import com.solvilix.tp.base.download.DownloadHelper
import com.solvilix.tp.base.download.DownloadRequest
import com.solvilix.tp.base.download.model.DownloadExtendField
import com.solvilix.tp.base.ktx.subscribeTo
import com.solvilix.tp.base.media.FullscreenVideoActivity
import com.solvilix.tp.databinding.TpActivityPostGraduateDownloadBinding
import res.ResMenu
import app.res4.ResourceIds

class CommonDownloadActivity : BizActivity() {
    private lateinit var mViewBinding: TpActivityPostGraduateDownloadBinding
    /**
     * Assigned in onCreateOptionsMenu. The select-mode paths and taskDeleteAction write to it, so
     * they rely on the menu already existing.
     */
    private lateinit var mMenuItemEdit: MenuItem
    private lateinit var mDownloadHelper: DownloadHelper

    //普通模式 非选择
    private var normalMode = true

    companion object {
        private const val KEY_DOWNLOAD_URL = "key_download_url"
        private const val KEY_DOWNLOAD_TITLE = "key_download_title"
        private const val KEY_DOWNLOAD_VIDEO_ID = "key_download_video_id"
        private const val KEY_DOWNLOAD_BUSINESS_CODE = "key_download_business_code"

        /**
         * businessCode has no default because onCreate uses it to pick the download directory and
         * file name through DownloadPaths. The other extras default to empty strings.
         */
        fun createIntent(
            context: Context,
            downloadUrl: String = "",
            title: String = "",
            videoId: String = "",
            businessCode: Int
        ): Intent {
            val intent = Intent(context, CommonDownloadActivity::class.java)
            intent.putExtra(KEY_DOWNLOAD_URL, downloadUrl)
            intent.putExtra(KEY_DOWNLOAD_TITLE, title)
            intent.putExtra(KEY_DOWNLOAD_VIDEO_ID, videoId)
            intent.putExtra(KEY_DOWNLOAD_BUSINESS_CODE, businessCode)
            return intent
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(ResourceIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = TpActivityPostGraduateDownloadBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        title = "离线课程"

        // Missing extras become empty strings or 0 rather than failing. Only a null intent throws,
        // through requireNotNull.
        val url = requireNotNull(intent).getStringExtra(KEY_DOWNLOAD_URL) ?: ""
        val title = requireNotNull(intent).getStringExtra(KEY_DOWNLOAD_TITLE) ?: ""
        val businessCode = requireNotNull(intent).getIntExtra(KEY_DOWNLOAD_BUSINESS_CODE, 0)
        val videoId = requireNotNull(intent).getStringExtra(KEY_DOWNLOAD_VIDEO_ID) ?: ""

        // Built once here. The menu, the select-mode toggles, onDestroy and every download
        // callback below depend on it being set.
        mDownloadHelper = DownloadHelper(
            this,
            DownloadRequest(
                DownloadPaths.dir(this, businessCode),
                DownloadPaths.fileName(this, businessCode),
                url,
                title,
                title,
                90000L,
                true,
            ), parent = mViewBinding.downloadLayout,
            onTaskExpired = { downloadEntity, extendField, itemId ->
                Log.d(
                    "CommonDownload",
                    "${extendField.fileName} :  URL 已过期"
                )
                fetchCommonVideoData(videoId, downloadEntity, extendField, itemId)
            },
            taskDeleteAction = { selectMode ->
                mMenuItemEdit.isVisible = !selectMode
                normalMode = selectMode
            },
            taskClickAction = { title: String, filePath: String ->
                startActivity(
                    FullscreenVideoActivity.createIntent(
                        this,
                        title,
                        filePath
                    )
                )
            }
        )

        //启动下载加密服务
        startService(Intent(this, DownloadEncryptService::class.java))
    }

    /**
     * Called from the helper's expiry callback. It requests fetchKeyPoints for the video id, and
     * on success it restarts the same entity, extend field and item id with a one-element URL list
     * holding the returned videoUrl.
     */
    private fun fetchCommonVideoData(
        videoId: String,
        downloadEntity: DownloadEntity,
        extendField: DownloadExtendField,
        itemId: String
    ) {
        subscribeTo(
            TpVideoCenter.getInstance(this).fetchKeyPoints(videoId),
            {
                mDownloadHelper.startDownload(
                    downloadEntity,
                    extendField,
                    itemId,
                    mutableListOf(it.videoUrl)
                )
                Log.d(
                    "CommonDownload",
                    "${extendField.fileName} :  URL 已更新"
                )
            },
            null
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            menuInflater.inflate(ResMenu.tp_menu_post_graduate_download, it)
            mMenuItemEdit = it.findItem(ResourceIds.download_menu_edit)
            // Edit is hidden when the helper holds no tasks, since there is nothing to select.
            // Returning true lets the menu be shown.
            mMenuItemEdit.isVisible = !mDownloadHelper.isEmpty()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit item changes state here, and every item, including edit, is still passed
        // to super.
        if (item.itemId == ResourceIds.download_menu_edit) {
            // The title names what the next tap does: 取消 while selecting, 编辑 in normal mode.
            if (normalMode) {
                normalMode = false
                mMenuItemEdit.title = "取消"
                mDownloadHelper.enterSelectMode()
            } else {
                normalMode = true
                mMenuItemEdit.title = "编辑"
                mDownloadHelper.exitSelectMode()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(), so every task is stopped whenever this screen is
        // destroyed.
        mDownloadHelper.stopAll()
    }

    override fun onBackPressed() {
        // In select mode the first back press only leaves select mode and restores the 编辑 title. A
        // later press closes the screen.
        if (!normalMode) {
            normalMode = true
            mMenuItemEdit.title = "编辑"
            mDownloadHelper.exitSelectMode()
        } else {
            super.onBackPressed()
        }
    }


    // region 监听下载
    @Download.onTaskStart
    fun onDownloadTaskStart(task: DownloadTask) {
        // Each annotated callback below does the same thing: it passes the task's DownloadEntity
        // to onTaskStateChanged. The helper therefore handles every state, from pre through
        // complete or fail, in one place.
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskRunning
    fun onDownloadTaskRunning(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskResume
    fun onDownloadTaskResume(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskCancel
    fun onDownloadTaskCancel(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskStop
    fun onDownloadTaskStop(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskFail
    fun onDownloadTaskFail(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onTaskComplete
    fun onDownloadTaskComplete(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    @Download.onPre
    fun onDownloadPre(task: DownloadTask) {
        mDownloadHelper.onTaskStateChanged(task.downloadEntity)
    }

    // endregion

}

/*
 * Shows the offline download list for one business code. onCreate reads the extras that
 * createIntent writes, builds a DownloadConfig and a DownloadHelper bound to the download layout,
 * and starts DownloadEncryptService. Task events arrive through the listener proxy, and each
 * handle method pushes the task's entity to the helper. When the helper reports an expired URL,
 * fetchCommonVideoData requests a fresh video URL and hands it back through updateUrls. The edit
 * menu item and the editMode flag switch the helper in and out of edit mode, and the back key
 * leaves edit mode before it closes the screen.
 */
package com.solvilix.biz.post.graduate.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadTask
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.base.download.DownloadConfig
import com.solvilix.biz.base.download.DownloadHelper
import com.solvilix.biz.base.download.model.DownloadExtendField
import com.solvilix.biz.base.ktx.EmptyResult
import com.solvilix.biz.base.ktx.ResultWrapper
import com.solvilix.biz.base.ktx.subscribeBy
import com.solvilix.biz.base.media.FullscreenVideoActivity
import com.solvilix.biz.base.tpfoundation.api.TpFoundationApi
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.post.graduate.R
import com.solvilix.lib.anr.mt.MethodTrace

class CommonDownloadActivity : BizActivity() {

    companion object {
        /**
         * The extra keys must match the ones onCreate reads. businessCode has no default because
         * it selects both download directories, while the three strings default to empty.
         */
        fun createIntent(context: Context, downloadUrl: String = "", title: String = "", videoId: String = "", businessCode: Int): Intent {
            MethodTrace.enter(10207)
            val intent = Intent(context, CommonDownloadActivity::class.java)
            intent.putExtra("key_download_url", downloadUrl)
            intent.putExtra("key_download_title", title)
            intent.putExtra("key_download_video_id", videoId)
            intent.putExtra("key_download_business_code", businessCode)
            MethodTrace.exit(10207)
            return intent
        }
    }

    /**
     * True means the next edit tap will enter edit mode. False while the helper is in edit mode.
     */
    private var editMode = true

    /**
     * Assigned in onCreateOptionsMenu. Reading it before the menu exists throws.
     */
    private lateinit var editMenuItem: MenuItem

    private lateinit var downloadHelper: DownloadHelper

    override fun getToolbar(): Toolbar {
        MethodTrace.enter(10223)
        val toolbar: Toolbar = findViewById(R.id.toolbar_white)
        MethodTrace.exit(10223)
        return toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(10224)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_download)
        setTitle("离线课程")
        // A missing url or title extra reaches DownloadConfig as null. A missing video id becomes
        // empty, and a missing business code falls back to 0.
        val url = requireNotNull(intent).getStringExtra("key_download_url")
        val title = requireNotNull(intent).getStringExtra("key_download_title")
        val businessCode = requireNotNull(intent).getIntExtra("key_download_business_code", 0)
        val videoId = requireNotNull(intent).getStringExtra("key_download_video_id") ?: ""
        val path = BizDownloadConfig.getDownloadDir(this, businessCode)
        val lession = BizDownloadConfig.getDownloadLibDir(this, businessCode)
        val downloadConfig = DownloadConfig(path, lession, url, title, title, 90000L, true)
        // Called by the helper. For example, true hides the edit item and sets editMode to true,
        // so a later tap enters edit mode again.
        val onClickEdit: (isDelete: Boolean) -> Unit = {
            editMenuItem.isVisible = !it
            editMode = it
        }
        val onItemClick: (title: String, filePath: String) -> Unit = { title, filePath ->
            startActivity(FullscreenVideoActivity.createIntent(this, title, filePath))
        }
        // The refetch uses the video id from the intent, not anything in the entity, so every
        // expired item in this screen asks for the same video.
        val onUrlExpired: (entity: DownloadEntity, ext: DownloadExtendField, itemId: String) -> Unit = { entity, ext, itemId ->
            Log.d("CommonDownload", ext.fileName + " :  URL 已过期");
            fetchCommonVideoData(videoId,entity,ext,itemId)
        }
        // This must be built in onCreate, because onCreateOptionsMenu calls isEmpty and every
        // handle method uses it.
        downloadHelper = DownloadHelper(
            this,
            downloadConfig,
            findViewCached<LinearLayout>(R.id.download_layout),
            onUrlExpired,
            onClickEdit,
            onItemClick)
        startService(Intent(this, DownloadEncryptService::class.java))
        MethodTrace.exit(10224)
    }
    private fun fetchCommonVideoData(videoId: String, entity: DownloadEntity,ext: DownloadExtendField,itemId:String) {
        MethodTrace.enter(10225)
        // Runs asynchronously. On success the entity's URLs are replaced by a one-element list
        // holding the new videoUrl. No error handler is passed.
        subscribeBy(TpFoundationApi.getInstance(this).fetchVideoKeyPoints(videoId),{
            downloadHelper.updateUrls(entity,ext,itemId, listOf(it.videoUrl))
            Log.d("CommonDownload", ext.fileName + " :  URL 已更新")
        },null)
        MethodTrace.exit(10225)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        MethodTrace.enter(10226)
        menu?.let {
            menuInflater.inflate(R.menu.biz_post_graduate_menu_download, menu)
            editMenuItem = menu.findItem(R.id.download_menu_edit)
            // The edit item shows only while the helper has downloads.
            editMenuItem.isVisible = !downloadHelper.isEmpty()
        }
        MethodTrace.exit(10226)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        MethodTrace.enter(10227)
        // A null item is still tracked but returns false without calling super.
        if (item == null) {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            MethodTrace.exit(10227)
            return false
        }
        when(item.itemId){
            R.id.download_menu_edit ->{
                // Entering edit mode yields a ResultWrapper and leaving yields EmptyResult, and
                // only EmptyResult triggers the exit branch, so each tap toggles. For example,
                // with editMode true a tap retitles the item, calls enterEditMode and sets
                // editMode false. The next tap exits and sets it back to true.
                if (editMode) {
                    editMenuItem.title = "取消"
                    downloadHelper.enterEditMode()
                    editMode = false
                    ResultWrapper(Unit)
                } else {
                    EmptyResult
                }.let {
                    when (it) {
                        is EmptyResult -> {
                            editMenuItem.title = "编辑"
                            downloadHelper.exitEditMode()
                            editMode = true
                        }
                        is ResultWrapper ->{
                            it.data
                        }
                    }
                }
            }
        }
        // Runs for every item, the edit item included, and its result is returned.
        val handled = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        MethodTrace.exit(10227)
        return handled
    }

    override fun onBackPressed() {
        MethodTrace.enter(10228)
        // In edit mode the back press only leaves edit mode and is consumed. Otherwise super
        // handles it.
        if (!editMode) {
            editMenuItem?.let {
                it.title = "编辑"
                downloadHelper.exitEditMode()
                editMode = true
                MethodTrace.exit(10228)
                return
            }
        }
        super.onBackPressed()
        MethodTrace.exit(10228)
    }

    override fun onDestroy() {
        MethodTrace.enter(10229)
        super.onDestroy()
        // Runs after super.onDestroy, so the helper is released last.
        downloadHelper.release()
        MethodTrace.exit(10229)
    }

    fun handlePre(task: DownloadTask) {
        MethodTrace.enter(10230)
        // Every handle method does the same thing: it passes the task's current entity to
        // updateEntity, whatever the event type.
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10230)
    }

    fun handleTaskStart(task: DownloadTask) {
        MethodTrace.enter(10231)
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10231)
    }

    fun handleTaskResume(task: DownloadTask) {
        MethodTrace.enter(10232)
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10232)
    }

    fun handleTaskRunning(task: DownloadTask) {
        MethodTrace.enter(10233)
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10233)
    }

    fun handleTaskStop(task: DownloadTask) {
        MethodTrace.enter(10234)
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10234)
    }

    fun handleTaskFail(task: DownloadTask) {
        MethodTrace.enter(10235)
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10235)
    }

    fun handleTaskCancel(task: DownloadTask) {
        MethodTrace.enter(10236)
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10236)
    }

    fun handleTaskComplete(task: DownloadTask) {
        MethodTrace.enter(10237)
        downloadHelper.updateEntity(task.downloadEntity)
        MethodTrace.exit(10237)
    }
    /**
     * Created on first lookup and maps a view id to its view.
     */
    private var viewCache: HashMap<Int, View>? = null
    private fun <T : View?> findViewCached(id: Int): T {
        MethodTrace.enter(10247)
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache!![id]
        // A null result from findViewById is stored, so the lookup repeats on later calls. The
        // unchecked cast means a wrong T fails at the caller.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        MethodTrace.exit(10247)
        return view as T
    }
}

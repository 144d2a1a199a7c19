/*
 * Runs the handwriting draft board shown over a word detail screen: it opens a draft for a word,
 * keeps a separate stroke page for portrait and landscape, and saves, deletes, restores or
 * cloud-restores that document through DrawingViewModel. bindViews must be called first, since it
 * builds the dialogs and wires every board callback into the private handlers. Strokes flow from
 * the SmoothDrawingView into the view model through snapshotCurrentOrientation, and back out
 * through applyOrientationToView, which rescales them to the current canvas size. The orientation
 * field decides which page is read or written, so every snapshot happens before that field
 * changes.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.solvilix.bay.biz.words.v2.study.ui.view.DetailView
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.drawing.DrawingBoardView
import com.solvilix.biz.wg.base.drawing.SmoothDrawingView
import cover.NightCover
import device.DeviceUtils
import note.LandscapeNoteDialog
import note.LandscapeTipDialog
import note.NoteTrace
import note.PortraitNoteDialog
import prefs.PrefsHelper
import app.res.Styles
import tracking.analytics.Tracker

/**
 * 草稿手写板总控，所有 UI 编排集中在此。
 */
class DrawingViewManager(
    private val activity: WgActivity,
    private val drawingBoardView: DrawingBoardView,
    private val viewModel: DrawingViewModel
) {
    companion object {
        /**
         * The landscape-tip flag key ends in the user id, so each user on the device gets the tip
         * once, while the guide flag uses one fixed key for all users.
         */
        private fun landscapeTipKey(context: Context): String =
            "draft_landscape_first_tip_shown_" + UserUtils.getUserId(context)

        fun isDraftGuideShown(context: Context): Boolean =
            PrefsHelper.getBoolean(context, "draft_guide_key_v2", false)

        fun isLandscapeTipShown(context: Context): Boolean =
            PrefsHelper.getBoolean(context, landscapeTipKey(context), false)

        fun markLandscapeTipShown(context: Context) {
            PrefsHelper.putBoolean(context, landscapeTipKey(context), true)
        }

        fun setDraftGuideShown(context: Context, shown: Boolean) {
            PrefsHelper.putBoolean(context, "draft_guide_key_v2", shown)
        }
    }

    /**
     * Called at the very end of a close, after the board is hidden and the save or delete has
     * finished.
     */
    private var closeListener: (() -> Unit)? = null

    /**
     * Both dialogs are created in bindViews; calling any handler that shows them before bindViews
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var leaveDialog: LeaveDraftDialog
    private lateinit var cleanDialog: CleanDraftDialog

    /**
     * Stays null until bindViews; export and guide placement check it and back off while it is
     * missing.
     */
    private var detailView: DetailView? = null

    // 当前草稿参数
    private var draftId: String = ""
    private var word: String = ""
    private var tagId: String = ""
    private var learningContent: String = ""
    /**
     * Selects which orientation page snapshots write to and restores read from; it starts from the
     * activity's current configuration and changes in openDraft, onOrientationChanged and nowhere
     * else.
     */
    private var orientation: Orientation = Orientation.fromContext(activity)

    private var autoSaveToast: Toast? = null
    /**
     * Only one undo toast exists at a time, and starting a stroke, hiding the window, opening a
     * draft, closing or rotating all dismiss it.
     */
    private var undoToast: UndoToast? = null

    /**
     * Holds the single most recent copy to the opposite orientation; undoCopy consumes it, so undo
     * works once.
     */
    private var lastCopyRecord: DraftCopyResult? = null

    /**
     * Non-null only while a cloud restore is in progress; ensureProgressOverlay and
     * removeProgressOverlay keep it in step with the board's children.
     */
    private var progressOverlay: View? = null

    fun bindViews(
        scrollView: View,
        penetrateView: View,
        detailView: DetailView
    ) {
        this.detailView = detailView

        leaveDialog = LeaveDraftDialog(activity, Styles.BottomSheetDialog)
        cleanDialog = CleanDraftDialog(activity, Styles.BottomSheetDialog)

        leaveDialog.setListener(object : LeaveDraftDialog.LeaveDraftListener {
            override fun onSure() {
                finalizeClose()
            }
        })
        // Clearing empties only the current orientation; the file is then deleted if the other
        // page is empty too, otherwise rewritten with what remains.
        cleanDialog.setListener(object : CleanDraftDialog.OnCleanListener {
            override fun onClean() {
                resetDrawingBoard()
                if (viewModel.isDocEmpty()) {
                    viewModel.deleteDocFromDisk(draftId)
                } else {
                    viewModel.saveDocToDisk(draftId)
                }
            }
        })

        drawingBoardView.smoothDrawingView.setTargetView(scrollView)
        drawingBoardView.setOnCloseListener { onLeaveClicked() }
        drawingBoardView.setOnClearListener { onClearClicked() }
        drawingBoardView.setOnBtnSizeClickListener { event -> onBtnSizeClicked(event) }
        drawingBoardView.setOnViewConfigurationChangedListener { configuration ->
            onConfigurationChanged(
                configuration
            )
        }
        // Taps on these registered views can pass through the canvas to the views beneath it,
        // subject to canPenetrate.
        drawingBoardView.smoothDrawingView.addPenetrableView(penetrateView)
        
        // 仅大屏支持穿透 detailView，小屏不支持
        if (DeviceUtils.isTablet(activity)) {
            drawingBoardView.smoothDrawingView.addPenetrableView(detailView)
        }

        drawingBoardView.smoothDrawingView.setOnPenetrateClickListener(
            object : SmoothDrawingView.PenetrateClickListener {
                override fun canPenetrate(view: View, x: Float, y: Float): Boolean {
                    // Views other than detailView always let taps through; on detailView only a
                    // point that DraftTapTargetResolver reports as dispatchable does, so strokes
                    // elsewhere on the detail text stay on the canvas.
                    if (view != detailView) return true
                    val target = DraftTapTargetResolver.resolveTapTarget(detailView, x, y)
                    return target.isDispatchable
                }

                override fun onPenetrateStart(view: View, x: Float, y: Float) {
                    if (view != detailView) return
                    val target = DraftTapTargetResolver.resolveTapTarget(detailView, x, y)
                    val toolName = target.trackName
                    if (toolName != null) {
                        trackToolClick(toolName)
                    }
                }

                // A pass-through tap that ends on any registered view other than detailView closes
                // the board and saves, then sends the next-button event.
                override fun onPenetrateEnd(view: View) {
                    if (view == detailView) return
                    finalizeClose()
                    val orientationString = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        "landscape"
                    } else {
                        "portrait"
                    }
                    Tracker.getDefault().newEvent("wordsapp_DraftFunction_NextButton_Click")
                        .addProperty("manufacturer", Build.MANUFACTURER)
                        .addProperty("is_android_pad", true)
                        .addProperty("screen_orientation", orientationString)
                        .send()
                }
            })
        drawingBoardView.setOnCopyToOppositeRequestListener { onCopyToOppositeRequested() }
        drawingBoardView.setOnExportRequestListener { onExportClicked() }
        drawingBoardView.setOnLandscapeTipActionListener { onLandscapeTipAction() }
        drawingBoardView.smoothDrawingView.setOnDrawingListener(object :
            SmoothDrawingView.DrawingListener {
            override fun onCanvasEmpty() {}
            override fun onCanvasNotEmpty() {}
            // A new stroke dismisses the undo toast, so undo is no longer offered once the user
            // draws again.
            override fun onStrokeStarted() {
                undoToast?.dismiss()
            }
        })
    }

    /**
     * 清空当前方向的草稿及画布内容
     */
    fun resetDrawingBoard() {
        // The canvas is cleared first, and changeOrientation then drops the view model's page for
        // the current orientation; the other orientation's page is left untouched.
        drawingBoardView.smoothDrawingView.clear()
        viewModel.changeOrientation(orientation)
    }

    // ========== 草稿生命周期==========
    val isBoardVisible: Boolean
        get() = drawingBoardView.visibility == View.VISIBLE

    /**
     * 关闭撤销提示并保存草稿。
     *
     * 注意：不 dismiss autoSaveToast，它会在 3 秒后自行消失。
     */
    fun onWindowHidden() {
        undoToast?.dismiss()
        // Saves only while the board is open; saveDraft snapshots the live canvas first, so
        // strokes not yet snapshotted are included.
        if (isBoardVisible) {
            saveDraft()
        }
    }

    fun openDraft(draftId: String, word: String, tagId: String, learningContent: String) {
        undoToast?.dismiss()
        this.draftId = draftId
        this.word = word
        this.tagId = tagId
        this.learningContent = learningContent
        val currentOrientation = Orientation.fromContext(activity)
        this.orientation = currentOrientation

        // Switching to a different draft clears the loaded document so the previous word's strokes
        // are never shown or saved under the new id; reopening the same draft keeps the document
        // already in memory.
        if (viewModel.draftId != draftId) {
            viewModel.draftId = draftId
            viewModel.clearDoc()
        }
        // The restore is posted and the board is made visible right after, so the restore runs
        // only after the board has been laid out with real width and height.
        restoreDrawing()
        drawingBoardView.visibility = View.VISIBLE
        // modified=true marks the board as open, which lets restoreIfVisible reopen it after the
        // view tree is rebuilt; finalizeClose sets it back to false.
        viewModel.modified = true
        viewModel.orientation = currentOrientation
        NightCover.applyCover(
            activity,
            scrimColor = Color.parseColor("#2F4945"),
            interceptTouch = true
        )

        showGuideIfFirstTime()
        showLandscapeTipIfNeeded()
        trackShow()
    }


    /**
     * 白板上次是关闭状态时隐藏即可；否则恢复之前的绘制。
     * 方向与上次记录的不同时提示已自动保存。
     */
    fun restoreIfVisible() {
        // When the board was closed last time, modified is false and the board simply stays
        // hidden.
        if (!viewModel.modified) {
            drawingBoardView.visibility = View.GONE
            return
        }

        val currentOrientation = viewModel.orientation
        // viewModel.orientation holds the orientation recorded before the rebuild; if this manager
        // now sees a different one, the auto-save toast names the new side, for example a recorded
        // PORTRAIT with a current LANDSCAPE reports that the portrait notes were saved.
        if (currentOrientation != null && currentOrientation != orientation) {
            showAutoSaveToast(orientation)
        }
        viewModel.orientation = orientation
        // draftId is taken from the view model because this manager may be new and has not
        // received openDraft.
        draftId = viewModel.draftId

        drawingBoardView.smoothDrawingView.post { restoreIfVisibleOnLayout(this) }
    }

    /**
     * 保存当前草稿到磁盘
     * - 空草稿：从磁盘删除
     * - 有内容：写入磁盘
     */
    fun saveDraft() {
        // The snapshot must come first, or isDocEmpty and the written file would ignore strokes
        // drawn since the last snapshot.
        snapshotCurrentOrientation()
        if (viewModel.isDocEmpty()) {
            viewModel.deleteDocFromDisk(draftId)
        } else {
            viewModel.saveDocToDisk(draftId)
        }
    }

    fun snapshotCurrentOrientation() {
        val smoothView = drawingBoardView.smoothDrawingView
        // The list is copied, so later strokes added to or removed from the view's list do not
        // change the stored page; the stroke objects themselves are shared.
        val capturedPaths = ArrayList(smoothView.drawingPaths)
        val state = viewModel.getOrientationState(orientation)

        // view 尺寸为 0 时回落到 viewModel 里已记录的尺寸，不写入 0。
        val recordedWidth = if (smoothView.width > 0) smoothView.width else (state?.canvasWidth ?: 0)
        val recordedHeight = if (smoothView.height > 0) smoothView.height else (state?.canvasHeight ?: 0)

        viewModel.attachState(
            orientation, DraftPage(
                recordedWidth, recordedHeight,
                capturedPaths
            )
        )
        Log.d("DraftCopyDbg", "SAVE ${orientation} viewport=${smoothView.width}x${smoothView.height} recorded=${recordedWidth}x${recordedHeight} view{${describeStrokes(smoothView.drawingPaths)}}")
        // Stores the board's current mode, selected color index and selected size level through
        // setCanvasSize, so they are kept alongside the strokes.
        viewModel.setCanvasSize(
            drawingBoardView.currentMode,
            drawingBoardView.selectedColorIndex,
            drawingBoardView.selectedSizeLevel
        )
    }

    // ========== 公开 API ==========
    fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    fun showGuideIfFirstTime() {
        // The guide flag is written before the guide appears, so it shows at most once even if the
        // board closes before the posted call runs.
        if (isDraftGuideShown(activity)) return
        setDraftGuideShown(activity, true)
        drawingBoardView.post { refreshBoardLayout(this) }
    }

    private fun cancelAutoSaveToast() {
        // Removing callbacks with a null token clears every pending message on this handler; in
        // the shown code it only carries the toast's delayed dismissal.
        handler.removeCallbacksAndMessages(null)
        autoSaveToast?.cancel()
        autoSaveToast = null
    }

    private fun finalizeClose() {
        undoToast?.dismiss()
        removeProgressOverlay()

        // Snapshotting before hadPaths is computed makes the check include the live canvas, and
        // hadPaths is captured before doClose resets the board.
        snapshotCurrentOrientation()
        val hadPaths = !viewModel.isDocEmpty()

        // Teardown runs only in the save or delete callback, so lastSaveOk describes this save;
        // the failure toast appears only when there was something to save and the save failed.
        val doClose = {
            resetDrawingBoard()
            viewModel.clearDoc()
            drawingBoardView.setLandscapeTipVisible(false)
            drawingBoardView.visibility = View.GONE
            viewModel.modified = false
            viewModel.orientation = null
            cancelAutoSaveToast()
            NightCover.applyCover(activity)
            if (hadPaths && !viewModel.lastSaveOk) {
                Toast.makeText(activity, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
            trackCloseClick()
            closeListener?.invoke()
            DraftCloudSyncManager.uploadPendingDrafts()
        }

        // A document with strokes is written to disk; an empty one removes its file, so closing an
        // empty board leaves no stale draft behind.
        if (hadPaths) {
            viewModel.saveDocToDisk(draftId) { doClose() }
        } else {
            viewModel.deleteDocFromDisk(draftId) { doClose() }
        }
    }

    private fun refreshBoardLayout(manager: DrawingViewManager) {
        val isTablet = DeviceUtils.isTablet(manager.activity)
        // The guide is anchored to the word selection view only on tablets; on phones, or when no
        // visible selection view is found, showGuide gets a null rect.
        val anchorRect = if (isTablet) manager.findWordSelectionRect() else null
        manager.drawingBoardView.showGuide(isTablet, anchorRect)
    }

    /**
     * 在 detailView 中查找可见的 WordSelectionView，
     * 返回其相对画板的 rect，用于引导提示定位。
     */
    private fun findWordSelectionRect(): Rect? {
        val dv = detailView ?: return null
        val wv = findWordSelectionView(dv) ?: return null
        if (wv.width <= 0 || wv.height <= 0) return null
        val wvLoc = IntArray(2)
        wv.getLocationOnScreen(wvLoc)
        val dbLoc = IntArray(2)
        drawingBoardView.getLocationOnScreen(dbLoc)
        // Both locations are in screen coordinates, so subtracting them gives a rect relative to
        // the board; for example a selection view at screen (300, 500) over a board at (0, 100)
        // gives left 300, top 400.
        val left = wvLoc[0] - dbLoc[0]
        val top = wvLoc[1] - dbLoc[1]
        return Rect(left, top, left + wv.width, top + wv.height)
    }

    /** 递归查找 WordSelectionView。 */
    private fun findWordSelectionView(view: View): View? {
        // Depth-first search in child order that returns the first match; a view that is not
        // VISIBLE is skipped with its whole subtree, so a hidden parent hides any selection view
        // inside it.
        if (view.visibility != View.VISIBLE) return null
        if (view is WordSelectionView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = findWordSelectionView(view.getChildAt(i))
                if (result != null) return result
            }
        }
        return null
    }

    private fun removeProgressOverlay() {
        progressOverlay?.let { drawingBoardView.removeView(it) }
        progressOverlay = null
    }

    private fun orientationLabel(orientation: Orientation): String =
        if (Orientation.LANDSCAPE == orientation) "横" else "竖"

    private fun orientationName(orientation: Orientation): String =
        if (Orientation.LANDSCAPE == orientation) "landscape" else "portrait"

    /**
     * 单行摘要，形如 `n=12 first{...} last{...}`
     */
    private fun describeStrokes(paths: List<NoteTrace>?): String {
        // Null and empty lists both become "[]"; the last stroke is described only when there are
        // at least two.
        if (paths.isNullOrEmpty()) return "[]"
        val first = paths.first()
        val firstDesc = "first{${describePathHead(first)}}"
        val lastDesc = if (paths.size > 1) " last{${describePathHead(paths.last())}}" else ""
        return "n=${paths.size} $firstDesc$lastDesc"
    }

    private fun describePathHead(path: NoteTrace): String {
        val pts = path.points
        // points is read as a flat list, with the first two values printed as the head and the
        // last two as the tail; fewer than two values print as "empty".
        if (pts.size < 2) return "empty"
        return "pts=${pts.size} head=(${pts[0]},${pts[1]})" +
            " tail=(${pts[pts.size - 2]},${pts[pts.size - 1]})"
    }

    /** 层数据就绪后延迟渲染画布路径 */
    private fun restoreDrawing() {
        // 等 SmoothDrawingView 完成布局，此时 width/height 才真实可用。
        drawingBoardView.smoothDrawingView.post { restoreDrawingOnLayout(this) }
    }

    private fun restoreDrawingOnLayout(manager: DrawingViewManager) {
        // An already loaded document is applied at once; otherwise the file is loaded first, and
        // an empty result starts a cloud restore.
        if (manager.viewModel.docLoaded) {
            manager.applyOrientationToView(manager.orientation)
        } else {
            manager.viewModel.loadDocFromDisk(manager.draftId) { doc ->
                manager.applyOrientationToView(manager.orientation)
                if (doc.isEmpty()) {
                    Log.d("DraftCloudSync", "本机无草稿, 尝试从云端恢复: key=${manager.draftId}")
                    manager.tryCloudRestore()
                } else {
                    Log.d("DraftCloudSync", "草稿来源【本地】: key=${manager.draftId}")
                }
            }
        }
    }

    private fun restoreIfVisibleOnLayout(manager: DrawingViewManager) {
        // Reopening after a rebuild repeats openDraft's visible steps: show the board, cover the
        // screen with touch interception, redraw the current orientation and show the landscape
        // tip if still due.
        val apply = {
            manager.drawingBoardView.visibility = View.VISIBLE
            NightCover.applyCover(
                manager.activity,
                scrimColor = Color.parseColor("#2F4945"),
                interceptTouch = true
            )
            manager.applyOrientationToView(manager.orientation)
            manager.showLandscapeTipIfNeeded()
        }
        if (manager.viewModel.docLoaded) {
            apply()
        } else {
            manager.viewModel.loadDocFromDisk(manager.draftId) { apply() }
        }
    }

    private fun applyOrientationToView(orientation: Orientation) {
        val smoothView = drawingBoardView.smoothDrawingView
        val cached = viewModel.getOrientationState(orientation)
        // With no page stored for this orientation the canvas is emptied, so strokes from the
        // other orientation never stay on screen.
        if (cached == null) {
            smoothView.clear()
        } else {
            // Strokes are rescaled from the canvas size they were recorded at to the view's
            // current size, so a page saved on one canvas size is redrawn on another.
            val scaled = PathScaler.scalePaths(
                cached.paths, cached.canvasWidth, cached.canvasHeight,
                smoothView.width, smoothView.height
            )
            Log.d("DraftCopyDbg", "RESTORE ${orientation} bucket=${cached.canvasWidth}x${cached.canvasHeight} bucket{${describeStrokes(cached.paths)}} -> viewport=${smoothView.width}x${smoothView.height} scaled{${describeStrokes(scaled)}}")
            smoothView.setDrawingPaths(scaled)
            smoothView.invalidate()
            // A page recorded with zero size gets the current view size once the view is laid out,
            // giving later scaling a real base; a page with zero size and an unlaid view stays at
            // zero.
            if (cached.canvasWidth == 0 || cached.canvasHeight == 0) {
                if (smoothView.width > 0 && smoothView.height > 0) {
                    cached.canvasWidth = smoothView.width
                    cached.canvasHeight = smoothView.height
                }
            }
        }
        // Whether or not a page existed, the board's saved settings are restored and the tool goes
        // back to the pen.
        drawingBoardView.restoreState(
            viewModel.canvasWidth,
            viewModel.canvasHeight,
            viewModel.canvasScale
        )
        drawingBoardView.resetToPen()
    }

    private fun ensureProgressOverlay() {
        // Repeated calls do nothing while an overlay is attached, so at most one spinner exists.
        if (progressOverlay != null) return

        val overlay = FrameLayout(activity)
        overlay.setBackgroundColor(0x33000000)
        overlay.isClickable = true  // 拦截触摸事件,不传递到下层 detailView
        val spinner = ProgressBar(activity)
        overlay.addView(spinner, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ))
        progressOverlay = overlay
        // Added as a full-size child of the board so it covers the canvas and toolbar while the
        // cloud request runs.
        drawingBoardView.addView(overlay, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

    private fun showAutoSaveToast(newOrientation: Orientation) {
        val text = "切换到" + orientationLabel(newOrientation) + "屏，" +
                orientationLabel(newOrientation.opposite()) + "屏手写笔记已自动保存"
        // Any earlier toast and its pending dismissal are cancelled first, so a quick second
        // rotation cannot let the older timer close the new toast early.
        cancelAutoSaveToast()
        autoSaveToast = Toast.makeText(activity.applicationContext, text, Toast.LENGTH_LONG)
        autoSaveToast?.show()
        // The toast is created as LENGTH_LONG but is cancelled by hand after 3000 ms.
        handler.postDelayed({ dismissAutoSaveToast() }, 3000L)
    }

    private fun dismissAutoSaveToast() {
        autoSaveToast?.cancel()
        autoSaveToast = null
    }

    private fun onLeaveClicked() {
        // When shouldShowLeaveDraft returns false, the draft is saved, the leave dialog is shown
        // and the flag is set; after that, leaving closes at once through finalizeClose.
        // Confirming the dialog also ends in finalizeClose.
        if (!LeaveDraftDialog.shouldShowLeaveDraft(activity)) {
            saveDraft()
            leaveDialog.show()
            LeaveDraftDialog.setShownLeaveDraft(activity, true)
        } else {
            finalizeClose()
        }
    }

    private fun onConfigurationChanged(newConfig: Configuration) {
        undoToast?.dismiss()
        if (!isBoardVisible) return
        // The snapshot runs while orientation still names the old side, so the old page is stored
        // before anything switches.
        snapshotCurrentOrientation()
        // 保存旧方向，在 post 中恢复新方向数据
        val newOrientation = Orientation.fromConfiguration(newConfig)
        val smoothView = drawingBoardView.smoothDrawingView
        // Posted so the new page is applied after the view has been laid out at its rotated size.
        smoothView.post { onOrientationChanged(newOrientation) }
    }

    private fun onOrientationChanged(newOrientation: Orientation) {
        if (!isBoardVisible) return
        // The new page is applied before the field changes, and from then on snapshots write to
        // the new orientation.
        applyOrientationToView(newOrientation)
        // 用户接下来在新方向绘制
        this.orientation = newOrientation
    }

    private fun onCopyToOppositeRequested() {
        if (!isBoardVisible) return
        // Snapshotting first makes sure the current page is stored before its strokes are copied
        // to the other side.
        snapshotCurrentOrientation()
        val smoothView = drawingBoardView.smoothDrawingView
        val currentOrientation = orientation
        val targetOrientation = currentOrientation.opposite()
        val currentPaths = smoothView.drawingPaths
        if (currentPaths.isEmpty()) {
            Toast.makeText(activity, "当前没有可复制的笔迹", Toast.LENGTH_SHORT).show()
            return
        }

        val w = smoothView.width
        val h = smoothView.height
        val targetState = viewModel.getOrientationState(targetOrientation)
        // 目标方向没有有效的已记录尺寸时，用当前画布宽高互换作为目标尺寸。
        val targetW = targetState?.canvasWidth?.takeIf { it > 0 } ?: h
        val targetH = targetState?.canvasHeight?.takeIf { it > 0 } ?: w
        val copiedStrokes = DraftPathCopier.copyPaths(currentPaths, w, h, targetW, targetH, orientationName(currentOrientation))
        Log.d("DraftCopyDbg", "COPY click src=${currentOrientation} srcViewport=${w}x${h} src{${describeStrokes(currentPaths)}} | target=${targetOrientation} targetSize=${targetW}x${targetH} copied{${describeStrokes(copiedStrokes)}}")

        // Each target side gets its own preview dialog, and strokes are stored only when the user
        // confirms the copy in that dialog.
        if (targetOrientation == Orientation.PORTRAIT) {
            val dialog = PortraitNoteDialog(activity)
            dialog.showPreview(copiedStrokes, targetW, targetH)
            dialog.setCopyListener {
                applyCopiedStrokes(targetOrientation, targetW, targetH, copiedStrokes)
                dialog.dismiss()
            }
            dialog.show()
        } else {
            val dialog = LandscapeNoteDialog(activity)
            dialog.showPreview(copiedStrokes, targetW, targetH)
            dialog.setCopyListener {
                applyCopiedStrokes(targetOrientation, targetW, targetH, copiedStrokes)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun onExportClicked() {
        if (!isBoardVisible) return
        val dv = detailView
        // Without a detail view there is nothing to export, so the failure toast is shown and no
        // tracking event is sent.
        if (dv == null) {
            Toast.makeText(activity, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show()
            return
        }
        trackToolClick("导出长图")
        val smoothView = drawingBoardView.smoothDrawingView
        DraftExporter.exportDraft(dv, smoothView, draftId) { success ->
            Toast.makeText(
                activity,
                if (success) "已保存到相册" else "保存失败，请稍后重试",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onLandscapeTipAction() {
        val dialog = LandscapeTipDialog(activity)
        dialog.setOnDismissListener { _ ->
            drawingBoardView.setLandscapeTipVisible(false)
        }
        dialog.show()
    }

    private fun onClearClicked() {
        cleanDialog.show()
    }

    private fun onBtnSizeClicked(event: String) {
        trackToolClick(event)
    }

    private fun showLandscapeTipIfNeeded() {
        // The tip is shown only in landscape and only once per user, because the flag is written
        // as soon as the tip appears; in every other case it is hidden.
        if (orientation == Orientation.LANDSCAPE && !isLandscapeTipShown(activity)) {
            drawingBoardView.setLandscapeTipVisible(true)
            markLandscapeTipShown(activity)
        } else {
            drawingBoardView.setLandscapeTipVisible(false)
        }
    }

    private fun applyCopiedStrokes(
        targetOrientation: Orientation,
        targetW: Int,
        targetH: Int,
        copiedStrokes: List<NoteTrace>
    ) {
        // An empty copy changes nothing and leaves no undo record.
        if (copiedStrokes.isEmpty()) return

        val existing = viewModel.getOrientationState(targetOrientation)
        // An existing target page has the copies appended to its own path list, so its current
        // strokes are kept; its size is replaced by the passed size only when the recorded one is
        // zero or less.
        val targetState = if (existing != null) {
            existing.paths.addAll(copiedStrokes)
            if (existing.canvasWidth <= 0 || existing.canvasHeight <= 0) {
                existing.canvasWidth = targetW
                existing.canvasHeight = targetH
            }
            existing
        } else {
            DraftPage(targetW, targetH, copiedStrokes.toMutableList())
        }
        viewModel.attachState(targetOrientation, targetState)
        Log.d("DraftCopyDbg", "APPLY target=${targetOrientation} passedSize=${targetW}x${targetH} resultLayer=${targetState.canvasWidth}x${targetState.canvasHeight} totalPaths=${targetState.paths.size} appended=${copiedStrokes.size}")
        // The target page is written to disk at once, even though it is not the orientation
        // currently on screen.
        viewModel.saveDocToDisk(draftId)

        // 记录本次追加的笔迹，供撤销使用
        val appendedIds = copiedStrokes.mapNotNull { it.content }.toSet()
        lastCopyRecord = DraftCopyResult(targetOrientation, appendedIds)
        showUndoToast(targetOrientation)
        trackToolClick("复制笔迹")
    }

    private fun showUndoToast(targetOrientation: Orientation) {
        undoToast?.dismiss()
        val label = if (targetOrientation == Orientation.LANDSCAPE) "横屏" else "竖屏"
        undoToast = UndoToast(activity)
        undoToast?.show("已复制到" + label + "方向") { undoCopy() }
    }

    private fun undoCopy() {
        // The record is cleared before anything else, so a second tap on undo does nothing.
        val result = lastCopyRecord ?: return
        lastCopyRecord = null
        val targetState = viewModel.getOrientationState(result.targetOrientation) ?: return

        targetState.paths.removeAll { result.appendedIds.contains(it.content) }

        // If removing the copies leaves the target page empty, the page is dropped through
        // changeOrientation rather than stored empty; the disk is then updated the same way
        // saveDraft does it.
        if (targetState.paths.isEmpty()) {
            viewModel.changeOrientation(result.targetOrientation)
        } else {
            viewModel.attachState(result.targetOrientation, targetState)
        }

        if (viewModel.isDocEmpty()) {
            viewModel.deleteDocFromDisk(draftId)
        } else {
            viewModel.saveDocToDisk(draftId)
        }
    }

    // ========== 云端同步==========

    private fun tryCloudRestore() {
        // The id is captured so the callback can tell whether the user moved to another word while
        // the request was running.
        val requestDraftId = draftId
        ensureProgressOverlay()
        DraftCloudSyncManager.restoreDraftIfNeeded(requestDraftId) { cloudData ->
            removeProgressOverlay()
            if (cloudData == null) return@restoreDraftIfNeeded
            // A result that arrives after the board closed or the draft changed is not applied to
            // the board.
            if (!isBoardVisible || draftId != requestDraftId) {
                Log.d("DraftCloudSync", "云端恢复完成但画板已关闭/已切词, 仅写盘: key=$requestDraftId")
                return@restoreDraftIfNeeded
            }
            // Cloud data is applied only while both the view model document and the canvas are
            // still empty; anything the user drew during the request takes priority over the cloud
            // copy.
            if (viewModel.isDocEmpty() && drawingBoardView.smoothDrawingView.drawingPaths.isEmpty()) {
                Log.d("DraftCloudSync", "草稿来源【云端接口】: key=$requestDraftId")
                viewModel.attachState(Orientation.PORTRAIT, cloudData.portrait)
                viewModel.attachState(Orientation.LANDSCAPE, cloudData.landscape)
                applyOrientationToView(orientation)
            } else {
                Log.d("DraftCloudSync", "云端恢复完成但用户已书写, 本地优先放弃应用: key=$requestDraftId")
            }
        }
    }

    // 打点
    private fun trackShow() {
        // The orientation property comes from the live resource configuration, not from the
        // orientation field, so it can differ while a rotation is still being applied.
        val orientationString = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "landscape"
        } else {
            "portrait"
        }
        Tracker.getDefault().newEvent("wordsapp_DraftFunction_Enter")
            .addProperty("word", word)
            .addProperty("manufacturer", Build.MANUFACTURER)
            .addProperty("is_android_pad", true)
            .addProperty("model", Build.MODEL)
            .addProperty("screen_orientation", orientationString)
            .addProperty("tag_id", tagId)
            .addProperty("learning_content", learningContent)
            .send()
        Log.d("DraftTracker", "trackShow: word:${word} manufacturer:${Build.MANUFACTURER} model:${Build.MODEL} tagId:${tagId} orientation:${orientationString}")
    }

    /**
     * Shared by every toolbar and pass-through tool event; type carries either a size button event
     * or a fixed tool label.
     */
    private fun trackToolClick(type: String) {
        val orientationString = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "landscape"
        } else {
            "portrait"
        }
        Tracker.getDefault().newEvent("wordsapp_DraftFunction_tool_Click")
            .addProperty("type", type)
            .addProperty("word", word)
            .addProperty("manufacturer", Build.MANUFACTURER)
            .addProperty("is_android_pad", true)
            .addProperty("model", Build.MODEL)
            .addProperty("screen_orientation", orientationString)
            .addProperty("tag_id", tagId)
            .send()
    }

    private fun trackCloseClick() {
        val orientationString = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "landscape"
        } else {
            "portrait"
        }
        Tracker.getDefault().newEvent("wordsapp_DraftFunction_Close")
            .addProperty("word", word)
            .addProperty("manufacturer", Build.MANUFACTURER)
            .addProperty("is_android_pad", true)
            .addProperty("model", Build.MODEL)
            .addProperty("screen_orientation", orientationString)
            .addProperty("tag_id", tagId)
            .send()
    }

    /**
     * A handler on the main looper, so the delayed toast dismissal runs on the UI thread no matter
     * where showAutoSaveToast is called.
     */
    private val handler = Handler(Looper.getMainLooper())

}

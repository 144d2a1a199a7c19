/*
 * Adapts another StudyViewController, imported here as StudyUiController, to StudyViewContract so
 * callers can drive the study screen through the contract. Nearly every contract method forwards
 * to a single inner controller method, often under a different name. The three nullable
 * constructor callbacks are bridged through one StudyStatusListener passed in when the inner
 * controller is created. The extra public setters wire further listeners and collaborators into
 * that controller. The status view is looked up once at construction and is updated only by
 * showProgress.
 */
package studyview

import android.view.View
import com.solvilix.bay.biz.words.speed.api.LearnApi.ItemData
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.init.SolveNix
import com.solvilix.bay.biz.words.v2.study.nice.model.ViewMode
import com.solvilix.bay.biz.words.v2.study.setting.SettingPresenter
import com.solvilix.bay.biz.words.v2.study.ui.ByteStateHandler
import com.solvilix.bay.biz.words.v2.study.ui.LearningGuideCallback
import com.solvilix.bay.biz.words.v2.study.ui.StudyStatusListener
import com.solvilix.bay.biz.words.v2.study.ui.StudyViewController as StudyUiController
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView
import com.solvilix.bay.biz.words.v2.study.ui.view.util.FavoriteBookPopupManager
import com.solvilix.bay.biz.words.v2.study.widget.draft.DrawingViewModel
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import words.speed.WordStateTracker
import app.res5.ViewIds
import words.schedule.ScheduleStatus
import ui.undo.CanGoBackGuard

class StudyViewController(
    activity: WgActivity,
    solveNix: SolveNix,
    hasNoteBook: Boolean,
    drawingViewModel: DrawingViewModel,
    listener: StudyViewContract.SelectCallback?,
    actionListener: StudyViewContract.ToggleCallback?,
    onStateCallback: StudyViewContract.FlagsCallback?
) : StudyViewContract {

    /**
     * The listener is fixed at construction. A null callback drops its event, because each call
     * goes through ?.
     */
    private val controller = StudyUiController(
        activity, solveNix, hasNoteBook, drawingViewModel, object : StudyStatusListener {
            override fun onIndexSelected(position: Int) {
                listener?.onSelect(position)
            }

            override fun onFlagChanged(isFavorite: Boolean) {
                actionListener?.onToggle(isFavorite)
            }

            // The four states pass through by position: undefined, familiar, known and blurry
            // arrive at FlagsCallback as noSpell, favorite, newVocab and errorVocab.
            override fun onStateChanged(
                isUndefined: Boolean,
                isFamiliar: Boolean,
                isKnown: Boolean,
                isBlurry: Boolean
            ) {
                onStateCallback?.onFlags(isUndefined, isFamiliar, isKnown, isBlurry)
            }
        }
    )

    /**
     * Looked up only once, so the view must already be in the activity's layout when this object
     * is built. If it isn't found, it stays null and showProgress updates only the inner
     * controller.
     */
    private val studyStatusView: StudyStatusView? = activity.findViewById<StudyStatusView>(ViewIds.study_status_view)

    override fun reset() {
        controller.clearDetail()
    }

    override fun removeItem(itemId: String) {
        controller.removeItemKey(itemId)
    }

    override fun setHighlightView(highlightView: View?) {
        controller.showMoreSettingMenu(highlightView)
    }

    override fun setCurrentIndex(index: Int) {
        controller.setDuration(index)
    }

    override fun setStudyDataList(studyDataList: List<StudyData>) {
        controller.setStudyDataList(studyDataList)
    }

    override fun markItemAnswer(item: ItemData, type: Byte) {
        controller.saveItemState(item, type)
    }

    override fun setFlags(noSpell: Boolean, favorite: Boolean, newVocab: Boolean, errorVocab: Boolean) {
        controller.showWordStateDirect(noSpell, favorite, newVocab, errorVocab)
    }

    override fun setVisibilityFlags(showTranslation: Boolean, showPronounce: Boolean) {
        controller.onSettingsChanged(showTranslation, showPronounce)
    }

    /**
     * Four modes map to the numeric status codes the inner controller takes, while RECOGNITION_TIP
     * instead switches it into tip mode.
     */
    override fun setViewMode(viewMode: ViewMode) {
        when (viewMode) {
            ViewMode.RECOGNITION -> {
                controller.showStatusFor(0)
            }
            ViewMode.SPELL -> {
                controller.showStatusFor(3)
            }
            ViewMode.DETAIL -> {
                controller.showStatusFor(1)
            }
            ViewMode.SUMMARY -> {
                controller.showStatusFor(2)
            }
            ViewMode.RECOGNITION_TIP -> {
                controller.showTipMode()
            }
        }
    }

    /**
     * The count is the inner controller's current page index.
     */
    override fun getProgressCount(): Int {
        return controller.getCurrentPageIndex()
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        controller.setReadViewEnabled(autoPlay)
    }

    override fun setSolveNix(env: SolveNix) {
        controller.setSolveNix(env)
    }

    override fun stopTimer() {
        controller.resetSpellView()
    }

    override fun setProgress(progress: ScheduleStatus) {
        controller.updateProgress(progress)
    }

    /**
     * Unlike setProgress, this also pushes counts to the status view. The cStatus values go to
     * updateStatus and the aStatus values to updateProgress, each as count, remaining and known,
     * and then the view is reset.
     */
    override fun showProgress(progress: ScheduleStatus) {
        controller.updateProgress(progress)
        studyStatusView?.apply {
            updateStatus(
                progress.cStatus.count,
                progress.cStatus.remaining,
                progress.cStatus.known
            )
            updateProgress(
                progress.aStatus.count,
                progress.aStatus.remaining,
                progress.aStatus.known
            )
            reset()
        }
    }

    override fun refreshLayout() {
        controller.resetDetailScroll()
    }

    override fun setNoteListener(listener: StudyViewContract.NoteCallback) {
        // A ByteStateHandler subclass turns byte actions into onAnswer and loaded notes into
        // onNoteResult, keeping content and note in that order.
        controller.setActionHandler(object : ByteStateHandler() {
            override fun handleByte(type: Byte) {
                listener.onAnswer(type)
            }

            override fun onNoteLoaded(content: String?, note: String?, respV2: NoteApi.AggNoteRespV2?) {
                listener.onNoteResult(content, note, respV2)
            }
        })
    }

    override fun saveDraft(draftId: String, word: String?, tagId: String, learningContent: String) {
        controller.applyDrawingSettings(draftId, word, tagId, learningContent)
    }

    override fun onPause() {
        controller.hideQuickSettingAndDrawing()
    }

    override fun release() {
        controller.refreshCurrentView()
    }

    override fun setProgressRange(minPoint: Int, maxPoint: Int) {
        controller.updateCacheProgress(minPoint, maxPoint)
    }

    override fun loadStudyData(studyData: StudyData) {
        controller.bindStudyData(studyData)
    }

    override fun setStudyData(studyData: StudyData, reload: Boolean) {
        controller.setStudyData(studyData, reload)
    }

    /**
     * Pairs with restoreSnapshot: the snapshot comes from the same WordStateTracker that
     * getVocabHighlighter exposes.
     */
    override fun getHighlightState(): Any? {
        return controller.getVocabHighlighter().snapshot()
    }

    override fun restoreSnapshot(snapshot: Any) {
        // Any other type is ignored without error, so a value not produced by getHighlightState
        // leaves the tracker untouched.
        if (snapshot is WordStateTracker.StateSnapshot) {
            controller.getVocabHighlighter().restoreFrom(snapshot)
        }
    }

    override fun saveState(): Any? {
        return controller.getStudyData()
    }

    /**
     * Returns whatever the inner controller's key handling reports for the given type value.
     */
    override fun isSlotEnabled(type: Int): Boolean {
        return controller.handleKeyDown(type)
    }

    override fun applyItemActions(item: ItemData, actions: List<Byte>) {
        controller.restoreItemState(item, actions)
    }

    override fun showHint() {
        controller.finishPendingDrawing()
    }

    override fun getAnswerActions(item: ItemData): List<Byte>? {
        return controller.getItemBytes(item)
    }

    /**
     * Both state queries report what the inner controller currently shows: finished means the
     * detail view is shown, and completed means the drawing is shown.
     */
    override fun isFinished(): Boolean {
        return controller.isDetailShown()
    }

    override fun isCompleted(): Boolean {
        return controller.isDrawingShown()
    }

    override fun getItemActions(item: ItemData): List<Byte>? {
        return controller.getItemTypes(item)
    }

    override fun checkAnswer(item: ItemData, type: Byte) {
        controller.onStudyAction(item, type)
    }

    override fun setAnswerType(type: Byte) {
        controller.dispatchAction(type)
    }

    fun reload() {
        controller.clearTip()
    }

    fun getVocabHighlighter(): WordStateTracker {
        return controller.getVocabHighlighter()
    }

    fun clearSelection() {
        controller.clearDrawing()
    }

    fun setEventListener(listener: StudyViewContract.EventMarker?) {
        controller.setEventListener(object : LearningGuideCallback {

        })
    }

    /**
     * The listener is wrapped in a lambda handed to runOnDrawingDone, so it runs only when the
     * inner controller invokes that callback.
     */
    fun setRefreshCallback(listener: () -> Unit) {
        controller.runOnDrawingDone {
            listener()
        }
    }

    fun setActionListener(listener: StudyViewContract.ConfirmCallback?) {
        // A null listener returns before the controller is touched, so a null argument changes
        // nothing in the inner controller.
        if (listener == null) {
            return
        }
        // The popup's create button maps to onAddClick and its edit button to onCancel.
        controller.addTipListener(object : FavoriteBookPopupManager.OnBtnClickListener {
            override fun onCreateClick() {
                listener.onAddClick()
            }

            override fun onEditClick() {
                listener.onCancel()
            }
        })
    }

    fun setQuickSettingManager(manager: SettingPresenter) {
        controller.setQuickSettingManager(manager)
    }

    fun setSettingListener(listener: SettingPresenter.SettingCallbacks) {
        controller.setQuickSettingCallback(listener)
    }

    /**
     * These three setters pass the callback, the enabled flag and the action to the inner
     * controller's undo back guard, undo-enabled flag and undo action respectively. Nullable
     * arguments are passed through as given.
     */
    fun setAudioCallback(callback: CanGoBackGuard?) {
        controller.setUndoBackGuard(callback)
    }

    fun setSoundEnabled(enabled: Boolean) {
        controller.setUndoEnabled(enabled)
    }

    fun setPendingAction(action: Runnable?) {
        controller.setUndoAction(action)
    }
}

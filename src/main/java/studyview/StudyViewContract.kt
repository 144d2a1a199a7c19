/*
 * Declares the operations a study screen's view layer offers: switching view modes, applying and
 * reading per-item answer actions as byte lists, showing schedule progress, handling drafts and
 * notes, and saving and restoring state. Nested callback interfaces carry events back out to
 * callers. StudyViewController implements the contract by forwarding to another controller.
 */
package studyview

import android.view.View
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.speed.api.LearnApi.ItemData
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.init.SolveNix
import com.solvilix.bay.biz.words.v2.study.nice.model.ViewMode
import words.schedule.ScheduleStatus

interface StudyViewContract {

    fun reset()

    fun setViewMode(viewMode: ViewMode)

    fun applyItemActions(item: ItemData, actions: List<Byte>)

    fun getAnswerActions(item: ItemData): List<Byte>?

    fun setCurrentIndex(index: Int)

    fun setHighlightView(highlightView: View?)

    fun setProgress(progress: ScheduleStatus)

    fun getProgressCount(): Int

    fun showProgress(progress: ScheduleStatus)

    fun refreshLayout()

    fun removeItem(itemId: String)

    fun isFinished(): Boolean

    fun isCompleted(): Boolean

    fun getItemActions(item: ItemData): List<Byte>?

    fun checkAnswer(item: ItemData, type: Byte)

    fun markItemAnswer(item: ItemData, type: Byte)

    fun setAnswerType(type: Byte)

    fun isSlotEnabled(type: Int): Boolean

    fun setFlags(noSpell: Boolean, favorite: Boolean, newVocab: Boolean, errorVocab: Boolean)

    fun setVisibilityFlags(showTranslation: Boolean, showPronounce: Boolean)

    fun stopTimer()

    fun setAutoPlay(autoPlay: Boolean)

    fun showHint()

    fun setNoteListener(listener: NoteCallback)

    fun saveDraft(draftId: String, word: String?, tagId: String, learningContent: String)

    fun onPause()

    fun release()

    fun setProgressRange(minPoint: Int, maxPoint: Int)

    fun loadStudyData(studyData: StudyData)

    fun setStudyDataList(studyDataList: List<StudyData>)

    fun setSolveNix(env: SolveNix)

    fun setStudyData(studyData: StudyData, reload: Boolean)

    /**
     * Returns an opaque value meant to be handed back to restoreSnapshot. StudyViewController acts
     * only on a WordStateTracker.StateSnapshot there.
     */
    fun getHighlightState(): Any?

    fun restoreSnapshot(snapshot: Any)

    fun saveState(): Any?

    interface NoteCallback {
        fun onNoteResult(text: String?, text1: String?, respV2: NoteApi.AggNoteRespV2?)
        fun onAnswer(action: Byte)
    }

    /**
     * The single-method callbacks are fun interfaces, so callers can pass lambdas. FlagsCallback
     * takes its four booleans in the same order setFlags takes them.
     */
    fun interface FlagsCallback {
        fun onFlags(noSpell: Boolean, favorite: Boolean, newVocab: Boolean, errorVocab: Boolean)
    }

    /**
     * Has no members and serves only as the parameter type of
     * StudyViewController.setEventListener.
     */
    interface EventMarker

    fun interface SelectCallback {
        fun onSelect(index: Int)
    }

    fun interface ToggleCallback {
        fun onToggle(favorite: Boolean)
    }

    interface ConfirmCallback {
        fun onAddClick()
        fun onCancel()
    }
}

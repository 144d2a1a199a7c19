/*
 * Applies answer bytes to an ItemData's counters through LearnItemCalculator and hands update
 * payloads to a callback. syncConsume changes the item in place and logs its counters before and
 * after. submitLearnData stamps the date and learning time, runs DirtyDataDetector on the payload,
 * then passes it on.
 */
package study.schedule

import android.util.Log
import com.solvilix.bay.biz.words.speed.api.LearnApi.ItemData
import com.solvilix.bay.biz.words.speed.api.LearnApi.UpdateLearnItemData
import learn.dirty.DirtyDataDetector
import learn.dirty.LearnItemCalculator
import learn.dirty.LearnUpdateCallback

class SyncScheduleManager {

    companion object {
        private const val TB = "NiceScheduleManager"
    }

    private val recorder = LearnItemCalculator()
    private val uploader = DirtyDataDetector()

    private var listener: LearnUpdateCallback? = null


    fun syncConsume(item: ItemData, actionList: List<Byte>) {
        Log.d(TB, "sync.consume BEFORE: ${item.itemId} failedCount=${item.failedCount} unknownCount=${item.unknownCount}")
        recorder.applyOperates(item, actionList)
        Log.d(TB, "sync.consume AFTER: ${item.itemId} failedCount=${item.failedCount} unknownCount=${item.unknownCount}")
    }

    fun setListener(listener: LearnUpdateCallback) {
        this.listener = listener
    }

    fun submitLearnData(learnDate: String, data: UpdateLearnItemData?, learningTime: Int) {
        // A null payload returns before stamping, detection or callback.
        data ?: return
        data.date = learnDate
        data.learningTime = learningTime

        uploader.detectDirty(data)
        // No callback happens until setListener has been called.
        listener?.onUpdate(data)
    }

}

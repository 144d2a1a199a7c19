/*
 * Sends learn items from an ItemWindow to a ScheduleListener. When pagingEnabled is set, it sends
 * a whole page wrapped in an ItemDataQueue; otherwise it sends one item at a time. Callers add
 * items, set a consumer and an optional exhausted listener, and then call dispatch with a
 * direction. Results arrive only through these callbacks, so a dispatch made with no consumer set
 * is lost.
 */
package app.lanvovia.buffer

import app.vocab.StudyVocabCache
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue
import words.schedule.ScheduleListener
import words.schedule.ScheduleStatus

class LanvoViaController(private val pageSize :Int) {

    private val window=ItemWindow(pageSize)

    private val repository = StudyVocabCache.getInstance()
    private var consumer:ScheduleListener?=null
    private var finishListener:ExhaustedListener?=null
    fun addItems(learnList: List<LearnApi.ItemData>) {
        window.addItems(learnList)
    }

    interface ExhaustedListener {
        fun onExhausted()
    }

    private var pagingEnabled = true


    fun getPageSize():Int{
        return  pageSize
    }
    /**
     * reset clears both listeners but leaves the window's items and cursor as they are.
     */
    fun reset() {
        consumer=null
        finishListener=null
    }

    fun dispatch(isForward: Boolean) {
        if (isForward) {
            dispatchPage()
        } else {
            dispatchPageBack()
        }
    }

    private fun dispatchPage() {
        if (pagingEnabled) {
            val list = window.nextPage()
            // An empty page means every item has been sent, so the consumer gets a default
            // ScheduleStatus instead of a task.
            if (list.isEmpty()) {
                consumer?.onStatusChanged(ScheduleStatus())
            } else {
                consumer?.onTaskPolled(buildSchedule(list))
                // Exhaustion is reported straight after the page that holds the last item, not on
                // a later empty call.
                if (!window.hasNext()) {
                    finishListener?.onExhausted()
                }
            }
        } else {
            val itemData = window.next()
            if (itemData == null) {
                consumer?.onStatusChanged(ScheduleStatus())
            } else {
                consumer?.onItemPolled(itemData)
            }
        }
    }

    /**
     * Going back never sends a status. At the first page, previousPage returns null and nothing is
     * sent.
     */
    private fun dispatchPageBack() {
        if (pagingEnabled) {
            val list=window.previousPage()
            if (list != null && list.isNotEmpty()) {
                consumer?.onTaskPolled(buildSchedule(list))
            }
        }
    }

    private fun buildSchedule(list: List<LearnApi.ItemData>): ItemDataQueue {
        // Each dispatch wraps its page in a new queue.
        val schedule = ItemDataQueue()
        schedule.addItems(list)
        return schedule
    }

    fun setFinishListener(listener:ExhaustedListener?){
        finishListener = listener
    }
    fun setConsumer(listener: ScheduleListener?) {
        consumer = listener
    }

}

/*
 * Sets up a study data dispatcher for one dictionary and book and forwards calls to it. At
 * construction it pushes a flags object with every listed extra turned off. start and setCallback
 * are passed straight to the dispatcher. loadItems asks the ChoiceNameMap singleton for favorite
 * data on a batch of items. destroy resets both the singleton and the dispatcher.
 */
package app.study.fetch

import android.content.Context
import app.flags.StudyFlags
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ChoiceNameMap
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue

class StudySessionController(
    private val context: Context,
    private val dictId: String,
    private val bookId: String
) {

    private val helper = StudyDataDispatcher(context)

    /**
     * helper is declared above this block, so it already exists when applyOptions runs; moving its
     * declaration below the init block would leave it null here.
     */
    init {
        applyOptions()
    }

    private fun buildOptions(): StudyFlags {
        return StudyFlags().apply {
            extExampleEnabled = false
            originalExampleEnabled = false
            phraseEnabled = false
            affixEnabled = false
            rootEnabled = false
            synonymEnabled = false
            collinsEnabled = false
        }
    }

    private fun applyOptions() {
        helper.setAppletConfig(buildOptions())
    }

    fun start(id: String?, data: ItemDataQueue?, flag: Boolean) {
        helper.loadScheduleBasic(id, data, flag)
    }

    fun setCallback(callback: StudyDataCallback?) {
        helper.setCallback(callback)
    }

    fun loadItems(itemList: List<LearnApi.ItemData>, b: Boolean, listener: ChoiceNameMap.LoadListener?) {
        // Only the item ids are kept, in list order; an empty item list still triggers a load with
        // an empty id list.
        val idList = ArrayList<String>()
        val n = itemList.size
        for (i in 0 until n) {
            idList.add(itemList[i].itemId)
        }
        ChoiceNameMap.getInstance().loadFavoriteData(context, dictId, bookId, idList, listener)
    }

    fun destroy() {
        ChoiceNameMap.getInstance().reset(context)
        helper.reset()
    }
}

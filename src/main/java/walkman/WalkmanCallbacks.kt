/*
 * Contract for driving walkman playback from a page: starting playback, the floating window,
 * notifications and the attached activity. Members without a body must be implemented, while the
 * setter-style hooks and onDestroy default to no-ops. ErrorClickListener carries the play, pause,
 * close and error-report clicks back to the caller.
 */
package walkman

import android.content.Context
import app.walkman.WalkmanSettings
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import learn.ItemData

interface WalkmanCallbacks{

    fun startPlayback(activity:WgActivity,walkmanParams: PageWalkmanParams)
    fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener)
    fun removeWalkmanFunction(walkmanFunction: WalkmanSettings)
    fun showFloatingWindow(context: Context,isPlaying:Boolean)
    /**
     * index and total give the item's position in the list for the notification.
     */
    fun showNotification(context: Context, itemData: ItemData, index:Int, total:Int)
    /**
     * The default body does nothing, so implementations override this only if they use the
     * settings.
     */
    fun setWalkmanFunction(walkmanFunction: WalkmanSettings){}
    fun setTimeOffsetListener(timeOffSetListener: SleepTimerDialog.TimeSelectListener){}
    fun setMoreDialogListener(eventListener: WalkmanNiceMoreDialogView.WalkmanNiceListener){}
    fun bindActivity(activity: WgActivity)
    /**
     * A no-op by default. Implementations release what they hold here.
     */
    fun onDestroy(){}

    interface  ErrorClickListener{
        fun  onPlayClick()
        fun  onPauseClick()
        fun  onCloseClick()
        /**
         * Overrides inherit the false default and cannot declare their own, so callers that omit
         * the argument always pass false.
         */
        fun reportErrorClick(isError: Boolean = false)
    }
}

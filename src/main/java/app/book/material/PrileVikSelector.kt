/*
 * Sends a chosen book to one of two places. In the web flow it opens a web page. In the desk flow
 * it makes two chained requests and then either opens the book plan screen or shows a capacity
 * dialog. The chain first fetches the user's desk, then asks for the user's record of the selected
 * book, and compares the desk's book total with its capacity. Both requests run on the IO
 * scheduler, deliver results on the main thread and are bound to the activity's DESTROY event.
 * Every path that ends the flow dismisses the activity's progress dialog.
 */
package app.book.material

import android.widget.Toast
import jallania.CapacityDialogs
import jallania.ExpansionPackPayDialog
import app.error2.ErrorChecker
import app.error2.ErrorMessages
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.GetUserDeskData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivity
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.trello.rxlifecycle.android.ActivityEvent
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

/**
 * Opens a material book either through the configured web page or, in the desk flow, by loading
 * the user's desk and checking its capacity first. setUrlAndFlow must run before showPrileVik:
 * with the default flow, mUrl is read and throws while still unset.
 */
class PrileVikSelector(private val mActivity: WgActivity) {

    /**
     * Each showPrileVik call overwrites this, and the async callbacks read it later through
     * openBookPlan.
     */
    private lateinit var mSelectedBook: PrileVikData
    private lateinit var mUrl: String
    private var useDeskFlow = false
    private var openedFromDesk = false
    /**
     * Created once in init and passed to both the over-capacity dialog and the capacity-full
     * dialog.
     */
    private lateinit var mExpansionPackPayDialog: ExpansionPackPayDialog

    /**
     * The two outcomes compare differently. On success, a desk at capacity (total 10, capacity 10)
     * still opens the plan. On not-found, the same numbers show the capacity-full dialog.
     */
    private fun checkUserBookQuota(deskData: GetUserDeskData) {
        PrileVikService.getInstance(mActivity).getUserPrileVik(mSelectedBook.id)
            .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get())
            .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SubscriberFactory.create(mActivity, object : ResultCallback<UserPrileVikData>() {
                override fun onSuccess(data: UserPrileVikData) {
                    // The check is strictly greater-than, so the over-capacity dialog appears only
                    // once the total exceeds capacity, for example 11 against 10.
                    if (deskData.userMaterialBooksTotal > deskData.capacity) {
                        mActivity.dismissProgressDialog()
                        CapacityDialogs.showOverCapacity(mActivity, deskData.capacity, mExpansionPackPayDialog)
                    } else {
                        openBookPlan()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    // Only a not-found error goes on to the capacity check. Any other error shows
                    // a toast and stops without opening anything.
                    if (ErrorChecker.isNotFound(throwable)) {
                        // The check is strictly less-than, so a total equal to capacity counts as
                        // full.
                        if (deskData.userMaterialBooksTotal < deskData.capacity) {
                            openBookPlan()
                        } else {
                            mActivity.dismissProgressDialog()
                            CapacityDialogs.showCapacityFull(mActivity, deskData.capacity, mExpansionPackPayDialog)
                        }
                    } else {
                        ErrorMessages.showErrorToast(mActivity, throwable)
                        mActivity.dismissProgressDialog()
                    }
                }
            }))
    }

    private fun fetchUserDesk() {
        PrileVikService.getInstance(mActivity).userDesk
            .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get())
            .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SubscriberFactory.create(mActivity, object : ResultCallback<GetUserDeskData>() {
                // Returns true here, while the quota callback keeps the default behaviour. This
                // onFailure only dismisses the progress dialog and shows no message of its own.
                override fun interceptFailure(): Boolean = true

                override fun onSuccess(data: GetUserDeskData) {
                    // The quota check runs only after the desk data has arrived, because it needs
                    // the total and the capacity.
                    checkUserBookQuota(data)
                }

                override fun onFailure(throwable: Throwable) {
                    mActivity.dismissProgressDialog()
                }
            }))
    }

    /**
     * Each of the three pay outcomes shows a short toast and dismisses the dialog. None of them
     * reopens the book afterwards.
     */
    private fun initPayDialog() {
        mExpansionPackPayDialog = ExpansionPackPayDialog(mActivity)
        mExpansionPackPayDialog.setPayListener(object : ExpansionPackPayDialog.PayResultListener {
            override fun onSuccess() {
                Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show()
                mExpansionPackPayDialog.dismiss()
            }

            override fun onError(throwable: Throwable) {
                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show()
                mExpansionPackPayDialog.dismiss()
            }

            override fun onTimeout() {
                Toast.makeText(mActivity, "Sorry，请求超时，请稍后再试", Toast.LENGTH_SHORT).show()
                mExpansionPackPayDialog.dismiss()
            }
        })
    }

    /**
     * The success end of both quota branches. It passes the origin flag and a fixed source label
     * to the plan screen.
     */
    private fun openBookPlan() {
        mActivity.dismissProgressDialog()
        val intent = BookPlanActivity.makeIntent(mActivity, mSelectedBook, openedFromDesk, "书桌")
        mActivity.startActivity(intent)
    }

    /**
     * Records the book and its origin before branching. The web branch reads neither of them.
     */
    fun showPrileVik(prileVikData: PrileVikData, fromDesk: Boolean) {
        mSelectedBook = prileVikData
        openedFromDesk = fromDesk
        // Without the desk flow the book is opened through the configured web page.
        if (!useDeskFlow) {
            // An empty URL shows an error toast instead of opening the page. Both web branches
            // dismiss the progress dialog.
            if (mUrl.isEmpty()) {
                Toast.makeText(mActivity, "单词书裂变url异常", Toast.LENGTH_SHORT).show()
                mActivity.dismissProgressDialog()
            } else {
                mActivity.dismissProgressDialog()
                mActivity.startActivity(
                    WebIntentBuilder(mActivity).withListener(DefaultWebViewListener::class.java).withUrl(mUrl).build()
                )
            }
        } else {
            // From here the desk flow runs asynchronously, and its callbacks take care of
            // dismissing the progress dialog.
            fetchUserDesk()
        }
    }

    /**
     * Takes effect on the next showPrileVik and can be called again to switch flows.
     */
    fun setUrlAndFlow(useDeskFlow: Boolean, url: String) {
        this.useDeskFlow = useDeskFlow
        this.mUrl = url
    }

    /**
     * Runs after the property declarations, so the pay dialog exists before any capacity dialog
     * can use it.
     */
    init {
        initPayDialog()
    }

    companion object
}

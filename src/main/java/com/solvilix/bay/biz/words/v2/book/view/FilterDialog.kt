/*
 * Runs a two-phase server flow for one book inside a dialog. On show, it starts a task that counts
 * filterable words and polls that task's status once a second, then shows either a blank panel or
 * a scan result. Tapping tvSpeed starts a filter task, polled the same way, which ends in a
 * success or failure panel. The state shared across these steps is delayElapsed (set three seconds
 * after show), filterableCount and four subscriptions. onDismiss resets that state and cancels
 * whatever subscriptions exist, so the dialog can be shown again.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.JsonElement
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.utils.ThreadUtils
import com.solvilix.bay.biz.words.v2.book.R
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookDialogFilterBinding
import com.solvilix.bay.biz.words.v2.book.view.FilterDialog.PollLimitPredicate
import ha.FilterCallback
import js.BaseDialog
import os.ApiSubscriber
import os.ProgressSubscriber
import retrofit2.Response
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import us.ObservableBinder
import vb.SpeedTracker
import java.util.concurrent.TimeUnit

class FilterDialog(
  context: Context,
  val bookId: String,
  val days: Int,
  val filterCallback: FilterCallback
) : BaseDialog(context), View.OnClickListener, DialogInterface.OnDismissListener {

  /**
   * Count results are ignored until this turns true, which keeps the scanning panel up for at
   * least three seconds.
   */
  val isDelayElapsed: Boolean
    get() = delayElapsed
  private var delayElapsed = false
  private val statusViews = ArrayList<View>()
  /**
   * Declared before the init block, so the binding exists when setContentView and initViews use
   * it.
   */
  private val binding = BizWordsBookDialogFilterBinding.inflate(layoutInflater)

  /**
   * This callback only sees the empty message sent from show(); the delayed runnable itself is not
   * routed through it.
   */
  private val handler = Handler(Looper.getMainLooper()) {
    delayElapsed = true
    true
  }

  /**
   * interval emits 0, 1, 2 and so on, and takeUntil also emits the tick that satisfies the
   * predicate. That gives ticks 0 through 15, at most 16 status requests per poll.
   */
  private val ticker = Observable.interval(0L, 1L, TimeUnit.SECONDS)
    .takeUntil(PollLimitPredicate())

  lateinit var mCountTaskSubscription: Subscription
  lateinit var mCountTaskStatusSubscription: Subscription
  lateinit var mFilterTaskSubscription: Subscription
  lateinit var mFilterTaskStatusSubscription: Subscription

  var filterableCount = 0

  init {
    setContentView(binding.root)
    // Back presses and outside taps cannot close the dialog, so dismissal goes only through the
    // buttons handled in onClick.
    setCancelable(false)
    setOnDismissListener(this)
    initViews()
  }

  private fun initViews() {
    val width = context.resources.getDimension(R.dimen.width5)
    setDialogWidth(width)

    // The order here has no effect; showView hides every entry except the requested one.
    with(statusViews) {
      add(binding.viewScanning)
      add(binding.viewScanResult)
      add(binding.viewSpeeding)
      add(binding.viewSucceed)
      add(binding.viewFail)
      add(binding.viewBlank)
    }

    binding.ivClose.setOnClickListener(this)
    binding.tvFailOk.setOnClickListener(this)
    binding.tvSucceedOk.setOnClickListener(this)
    binding.tvCancel.setOnClickListener(this)
    binding.tvSpeed.setOnClickListener(this)
  }

  private fun showBlankState() {
    showView(binding.viewBlank, true)
  }

  private fun showFailure(msg: String) {
    showView(binding.viewFail, true)
    binding.tvFailTitle.text = msg
  }

  private fun showScanResult(count: Int, day: Int) {
    showView(binding.viewScanResult, true)
    binding.tvSpeedCount.text = count.toString()
    binding.tvSpeedDay.text = day.toString()
  }

  private fun showScanning() {
    showView(binding.viewScanning, false)
  }

  private fun showSpeeding() {
    showView(binding.viewSpeeding, false)
  }

  private fun showSucceed() {
    binding.tvSucceedContent.text = "为你加速了${filterableCount}个单词"
    showView(binding.viewSucceed, true)
  }


  /**
   * The close icon is hidden while scanning or speeding, so the user cannot dismiss the dialog
   * mid-task.
   */
  private fun showView(view: View, showCloseIcon: Boolean) {
    view.visibility = View.VISIBLE
    binding.ivClose.visibility = if (showCloseIcon) View.VISIBLE else View.GONE
    statusViews.forEach {
      if (it != view)
        it.visibility = View.GONE
    }
  }

  private fun startFilterTask() {
    val source = PrileVikService
      .getInstance(context)
      .executeAsyncFilterTask(bookId)
    // The first callback receives the created task's id and starts polling; the second shows the
    // failure panel if the task cannot be created.
    mFilterTaskSubscription = ObservableBinder.bind(
      source, context, { this.pollFilterTaskStatus(it.taskId) },
      { this.showFailure("OOPS！加速失败") })
  }

  private fun startCountTask() {
    val source = PrileVikService
      .getInstance(context)
      .executeAsyncFilterableCountTask(bookId)
    mCountTaskSubscription = ObservableBinder.bind(
      source, context, { this.pollFilterableCountStatus(it.taskId) },
      { this.showFailure("OOPS！扫描失败") })
  }

  private fun pollFilterTaskStatus(taskId: String) {
    var mFilterableTaskStatusCount = 0
    mFilterTaskStatusSubscription = ticker.flatMap {
      // The tick index is copied into the local counter so onSuccess can tell when the last tick,
      // 15, has been reached.
      ThreadUtils.runOnMainThread { mFilterableTaskStatusCount = it.toInt() }
      PrileVikService.getInstance(context)
        .getFilterTaskStatus(bookId, taskId)
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ProgressSubscriber.wrap(context,
        object : ApiSubscriber<Response<JsonElement>>() {
          override fun onFailure(throwable: Throwable) {
            mFilterTaskStatusSubscription.unsubscribe()
            showFailure("OOPS！加速失败")
          }

          override fun onSuccess(data: Response<JsonElement>) {
            // 200 means the task is done; 201 or 202 means it is still running and is tolerated
            // until tick 15; any other code fails at once.
            if (data.code() == 200) {
              mFilterTaskStatusSubscription.unsubscribe()
              showSucceed()
              filterCallback.onFilterDone()
            } else if (data.code() == 201 || data.code() == 202) {
              if (mFilterableTaskStatusCount == 15) {
                // onFailure unsubscribes the poll before showing the failure panel, so no further
                // ticks arrive.
                onFailure(Throwable("network error"))
              }
            } else {
              onFailure(Throwable("network error"))
            }
          }
        }))
  }

  private fun pollFilterableCountStatus(taskId: String) {
    var mFilterableCountTaskStatusCount = 0
    mCountTaskStatusSubscription = ticker.flatMap {
      ThreadUtils.runOnMainThread { mFilterableCountTaskStatusCount = it.toInt() }
      PrileVikService.getInstance(context)
        .getFilterableCountTaskStatus(bookId, taskId)
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ProgressSubscriber.wrap(context,
        object : ApiSubscriber<Response<PrileVikInnerApi.GetFilterableVocabCountData>>() {
          override fun onFailure(throwable: Throwable) {
            mCountTaskStatusSubscription.unsubscribe()
            showFailure("OOPS！扫描失败")
          }

          override fun onSuccess(data: Response<PrileVikInnerApi.GetFilterableVocabCountData>) {
            // An early result is dropped without unsubscribing, so the next tick asks again and
            // only a later result is shown.
            if (!isDelayElapsed) {
              return
            }
            if (data.code() == 200) {
              mCountTaskStatusSubscription.unsubscribe()
              filterableCount = data.body()?.itemsCount!!
              if (filterableCount == 0) {
                showBlankState()
              } else {
                // Integer division gives the per-day figure; for example, 45 words over 7 days
                // shows 6.
                showScanResult(filterableCount, filterableCount / days)
              }
            } else if (data.code() == 201 || data.code() == 202) {
              // With one request per second, this gives up on a task still reported as running
              // after about 15 seconds.
              if (mFilterableCountTaskStatusCount == 15) {
                onFailure(Throwable("network error"))
              }
            } else {
              onFailure(Throwable("network error"))
            }
          }
        }))
  }

  @SensorsDataInstrumented
  override fun onClick(v: View) {
    when (v) {
      binding.ivClose, binding.tvFailOk, binding.tvSucceedOk,
      binding.tvCancel -> {
        dismiss()
      }
      binding.tvSpeed -> {
        // filterableCount here is the value from the finished count phase.
        SpeedTracker.track(filterableCount)
        showSpeeding()
        startFilterTask()
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  override fun onDismiss(dialog: DialogInterface) {
    handler.removeCallbacksAndMessages(null)
    delayElapsed = false
    filterableCount = 0
    // The isInitialized checks are needed because dismissing before a phase starts leaves its
    // lateinit field unassigned; for example, cancelling after the scan leaves both filter
    // subscriptions unset.
    if (::mCountTaskSubscription.isInitialized && !mCountTaskSubscription.isUnsubscribed) {
      mCountTaskSubscription.unsubscribe()
    }
    if (::mCountTaskStatusSubscription.isInitialized && !mCountTaskStatusSubscription.isUnsubscribed) {
      mCountTaskStatusSubscription.unsubscribe()
    }
    if (::mFilterTaskSubscription.isInitialized && !mFilterTaskSubscription.isUnsubscribed) {
      mFilterTaskSubscription.unsubscribe()
    }
    if (::mFilterTaskStatusSubscription.isInitialized && !mFilterTaskStatusSubscription.isUnsubscribed) {
      mFilterTaskStatusSubscription.unsubscribe()
    }
  }

  override fun show() {
    super.show()
    showScanning()
    // After 3000 ms the runnable sends message 1, whose callback sets delayElapsed.
    handler.postDelayed({ handler.sendEmptyMessage(1) }, 3000)
    // The count task starts right away, so polling runs during the three-second delay but its
    // results are ignored.
    startCountTask()
  }

  class PollLimitPredicate : Func1<Long, Boolean> {
    override fun call(t: Long): Boolean {
      // Returns true at tick 15, which ends the ticker after that tick.
      return t.toInt() > 14
    }
  }
}

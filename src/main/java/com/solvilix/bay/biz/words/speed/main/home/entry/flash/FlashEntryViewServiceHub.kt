package com.solvilix.bay.biz.words.speed.main.home.entry.flash

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexApi
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexService
import rx.Observable

class FlashEntryViewServiceHub {

  private lateinit var context: Context

  var welvoVexStatus: WelvoVexApi.WelvoVexStatus? = null
    private set

  /**
   * Starts as LOADING and changes only when the subscription in loadData emits or fails.
   */
  var viewStatus: ViewStatus = ViewStatus.LOADING
    private set

  /**
   * Must run before loadData, because context is lateinit and reading it earlier throws.
   */
  fun attach(context: Context) {
    this.context = context
  }

  // Loads the quick-learn status of the user's material book and reports the outcome as the view status.
  fun loadData(userPrileVik: Observable<PrileVikApi.UserPrileVikData>) {
    userPrileVik
        .flatMap { data ->
          WelvoVexService.getInstance(context).fetchWelvoVexStatus(data.prilevik.id)
        }
        .subscribe({ status ->
          welvoVexStatus = status
          viewStatus = ViewStatus.SUCCESS
        }, {
          // An error from either stream lands here; welvoVexStatus keeps whatever it held
          // before.
          viewStatus = ViewStatus.FAIL
        })
  }

  enum class ViewStatus {
    FAIL, LOADING, SUCCESS;
  }
}

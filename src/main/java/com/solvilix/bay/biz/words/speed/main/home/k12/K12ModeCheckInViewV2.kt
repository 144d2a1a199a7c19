/*
 * Frame layout that shows the user's check-in day index. Construction immediately requests
 * check-in data through the component registry, and a loaded check-in writes its day index into
 * the countdown text.
 */
package com.solvilix.bay.biz.words.speed.main.home.k12

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.databinding.BizWordsViewK12ModeCheckinBinding
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.checkin.sdk.v3.Checkin
import registry.ComponentRegistryImpl
import rx.Observable

class K12ModeCheckInViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates and attaches to this layout only on first access, which happens when a check-in
     * arrives.
     */
    private val mBinding by lazy {
        BizWordsViewK12ModeCheckinBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Runs after mBinding's lazy delegate is created, because initializers run in declaration
     * order, so a synchronous result can still bind.
     */
    init { refresh() }

    private var listener: CheckInListener? = null
    interface CheckInListener

    fun setListener(listener: CheckInListener) {
        this.listener = listener
    }

    fun refresh() {
        // Errors become an empty stream that completes without items, so neither callback does
        // anything and the text stays unchanged.
        ComponentRegistryImpl.getInstance().get(CheckinService::class.java).fetchCheckin(context).onErrorResumeNext(Observable.empty<Checkin>()).subscribeKt(
            context,
            failure = {},
            success = this::onCheckinLoaded
        )
    }

    private fun onCheckinLoaded(checkin: Checkin) {
        mBinding.tvCountDown.text = checkin.checkinDaysIndex.toString()
    }
}

/*
 * Shows a listening-rights panel whose buttons and due-date text depend on trial eligibility and
 * on rights data. The canTrial setter switches between the trial cell and the due-date and renew
 * views. setData records whether the rights are expired or due soon and shows or hides the start
 * button from the days left. The click handlers forward that stored state to RightsListener, and
 * the start button calls its own callback. canTrial and setData both change some of the same
 * views, so the later call decides what shows.
 */
package com.solvilix.bay.biz.words.v2.walkman.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanNiceLexiconListenRightsViewBinding
import java.text.SimpleDateFormat

class NiceListenRightsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A true value shows the trial cell with the panel's own current visibility, and hides the due
     * date and renew views. A false value does the reverse.
     */
    var canTrial = false
        set(value) {
            field = value
            if (value) {
                binding.tvCellTrial.visibility = visibility
                binding.tvDueDate.visibility = View.GONE
                binding.tvTrialOrRenew.visibility = View.GONE
            } else {
                binding.tvCellTrial.visibility = View.GONE
                binding.tvDueDate.visibility = View.VISIBLE
                binding.tvTrialOrRenew.visibility = visibility // 显示为续费
            }
        }

    private lateinit var binding: BizWordsWalkmanNiceLexiconListenRightsViewBinding
    private var expired: Boolean = false
    private var dueSoon: Boolean = false

    private var listener: RightsListener? = null
    private var startCallback: (() -> Unit)? = null

    /**
     * The pattern holds only a date, so the parsed due date is midnight of that day in the default
     * time zone.
     */
    private val mSDF by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    init {
        binding = BizWordsWalkmanNiceLexiconListenRightsViewBinding.inflate(
                LayoutInflater.from(context),
                this, true)
        // canTrial still holds its initial false at this point, so the panel starts with
        // tvTrialOrRenew visible and tvCellTrial gone.
        if (canTrial) {
            binding.tvCellTrial.visibility = View.VISIBLE
            binding.tvTrialOrRenew.visibility = View.GONE
        } else {
            binding.tvCellTrial.visibility = View.GONE
            binding.tvTrialOrRenew.visibility = View.VISIBLE
        }

        binding.tvCellTrial.setOnClickListener {
            listener?.onCellTrialClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvTrialOrRenew.setOnClickListener {
            // dueSoon is whatever the last setData left. It is false before any call.
            listener?.onRenewClick(dueSoon)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvVip.setOnClickListener {
            // The checks run in order: trial eligibility comes first, then expiry, and subscribed
            // is the fallback.
            if (canTrial) {
                listener?.onTrialVipClick()
            } else if (expired) {
                listener?.onExpiredClick()
            } else {
                listener?.onSubscribedClick()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvStart.setOnClickListener {
            startCallback?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setListener(listener: RightsListener) {
        this.listener = listener
    }

    fun setStartCallBack(callBack: () -> Unit) {
        this.startCallback = callBack
    }

    fun setData(data: ListenV3RightsView.RightsViewModel) {
        if (data.hasRights) {
            expired = false
            // A dueDate that does not fit the yyyy-MM-dd pattern makes parse throw.
            val dueDate = mSDF.parse(data.dueDate)
            // 剩余使用时长 3 天后 展示获得单词可随身听
            val diff = dueDate.time - System.currentTimeMillis()
            // 3 * 86400000 is 259,200,000 ms, three days, and it fits in an Int. For example, a
            // due date five days away passes this check and shows only the start button and the
            // due date. A due date tomorrow fails it.
            if (diff >= 3 * 86400000) {
                // show get words button
                binding.root.visibility = View.VISIBLE
                binding.tvTrialOrRenew.visibility = View.INVISIBLE
                binding.tvCellTrial.visibility = View.INVISIBLE
                binding.tvVip.visibility = View.INVISIBLE
                binding.tvStart.visibility = View.VISIBLE
                binding.tvDueDate.visibility = View.VISIBLE
                dueSoon = false
            } else {
                dueSoon = true
                // do not show get words
                binding.root.visibility = View.VISIBLE
                binding.tvStart.visibility = View.GONE
            }
            binding.tvDueDate.text = "随身听即将于${data.dueDate}过期"
        } else {
            // The expired path changes no button visibility and leaves dueSoon at its previous
            // value. Only tvVip clicks change, and they now go to onExpiredClick.
            binding.root.visibility = View.VISIBLE
            expired = true
            binding.tvDueDate.text = "随身听已过期"
        }
    }

    interface RightsListener {
        fun onTrialVipClick()
        fun onExpiredClick()
        fun onSubscribedClick()
        fun onCellTrialClick()
        fun onRenewClick(dueSoon: Boolean)
    }
}

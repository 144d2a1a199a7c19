/*
 * Shows listening-rights status with two tappable rows whose click target depends on three flags:
 * canTrial from setCanTrial, and expired and dueSoon from setData. The flags are read at click
 * time, so the order of the two setters does not matter for click routing. Both setters write
 * vipContent visibility, so for that view the later call wins. When rights exist, setData expects
 * a yyyy-MM-dd due date.
 */
package com.solvilix.bay.biz.words.v2.walkman.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanV3LexiconListenRightsViewBinding
import java.text.SimpleDateFormat

class ListenV3RightsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: BizWordsWalkmanV3LexiconListenRightsViewBinding =
        BizWordsWalkmanV3LexiconListenRightsViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: RightsListener? = null
    private val mSDF: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }
    private var canTrial: Boolean = false
    private var expired: Boolean = false
    private var dueSoon: Boolean = false

    init {
        // A trial-capable user gets the trial notice; otherwise the listener learns whether the
        // rights are within three days of expiry.
        binding.llByWrapper.setOnClickListener {
            if (canTrial) {
                listener?.onTrialNotifyClick()
            } else {
                listener?.onDueSoonClick(dueSoon)
            }
        }
        // Trial takes precedence over expiry, and renewal is the fallback for current rights.
        binding.llByVipWrapper.setOnClickListener {
            if (canTrial) {
                listener?.onTrialClick()
            } else if (expired) {
                listener?.onExpiredClick()
            } else {
                listener?.onRenewClick()
            }
        }
    }

    fun setCanTrial(canTrial: Boolean) {
        this.canTrial = canTrial
        if (canTrial) {
            // Mirrors this view's own visibility rather than forcing VISIBLE.
            binding.tvCellTrial.visibility = this.visibility
            binding.tvDueDate.visibility = View.GONE
            binding.vipContent.visibility = View.VISIBLE
            binding.tvTrialOrRenew.visibility = View.GONE

            binding.tvTrial.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.GONE
            binding.llByVipWrapper.contentDescription = "买会员 免费续期随身听"
        } else {
            binding.tvCellTrial.visibility = View.GONE
            binding.tvDueDate.visibility = View.VISIBLE
            binding.tvTrialOrRenew.visibility = this.visibility
            binding.tvTrialOrRenew.text = "贝壳续期"
            binding.tvTrialOrRenew.contentDescription = "贝壳续期"

            binding.tvTrial.visibility = View.GONE
            binding.tvRenew.visibility = View.VISIBLE
            binding.llByVipWrapper.contentDescription = "买会员 免费续期随身听"
        }
    }

    fun setListener(listener: RightsListener) {
        this.listener = listener
    }

    fun setData(data: RightsViewModel) {
        if (data.hasRights) {
            expired = false
            // Parsed as midnight of that date in the default time zone; the formatter is created
            // on first use.
            val due = mSDF.parse(data.dueDate).time
            val now = System.currentTimeMillis()
            val diff = due - now
            // The threshold is three days in milliseconds, 259,200,000; a due date three or more
            // days ahead hides vipContent, and anything sooner, including past dates, shows it.
            if (diff >= 3 * 24 * 60 * 60 * 1000) {
                binding.vipContent.visibility = View.GONE
                dueSoon = false
            } else {
                dueSoon = true
                binding.vipContent.visibility = View.VISIBLE
            }
            binding.tvDueDate.text = "随身听即将于${data.dueDate}过期"
        } else {
            binding.vipContent.visibility = View.VISIBLE
            expired = true
            binding.tvDueDate.text = "随身听已过期"
        }
    }

    data class RightsViewModel(
        val hasRights: Boolean,
        val dueDate: String?,
    )

    interface RightsListener {
        fun onTrialClick()
        fun onExpiredClick()
        fun onRenewClick()
        fun onTrialNotifyClick()
        /**
         * showDialog receives the dueSoon flag.
         */
        fun onDueSoonClick(showDialog: Boolean)
    }
}

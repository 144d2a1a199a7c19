/*
 * Renders one row of a timeline: a node icon with dashed connectors above and below, beside a card
 * for a task part. bind takes the part's status and config and derives everything from them:
 * connector colors, node icon and label, card image, card background and whether the card is
 * clickable. Spacers can replace either connector. Clicks go through dispatchClick, so the
 * caller's handler runs before the analytics helper logs the view click.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import res.ColorRes2
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.conch.common.TaskPartConfig

internal class TaskPartCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dashTop: DashLineView
    private val spacerTop: View
    private val ivNodeIcon: ImageView
    private val tvNodeLabel: TextView
    private val dashBottom: DashLineView
    private val spacerBottom: View
    private val cardBody: FrameLayout
    private val tvPartTitle: TextView
    private val tvPartName: TextView
    private val ivPartImage: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Clipping is off so children may draw past this row's bounds.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(LayoutRes2.conch_view_task_part_card, this, true)

        dashTop = requireViewById(ViewIds.dash_top)
        spacerTop = requireViewById(ViewIds.spacer_top)
        ivNodeIcon = requireViewById(ViewIds.iv_node_icon)
        tvNodeLabel = requireViewById(ViewIds.tv_node_label)
        dashBottom = requireViewById(ViewIds.dash_bottom)
        spacerBottom = requireViewById(ViewIds.spacer_bottom)
        cardBody = requireViewById(ViewIds.card_body)
        tvPartTitle = requireViewById(ViewIds.tv_part_title)
        tvPartName = requireViewById(ViewIds.tv_part_name)
        ivPartImage = requireViewById(ViewIds.iv_part_image)
    }

    /**
     * Status drives all status-dependent styling in bind; NOT_STARTED is the locked state.
     */
    enum class Status { NOT_STARTED, IN_PROGRESS, COMPLETED }

    @SensorsDataInstrumented
    private fun dispatchClick(onClick: () -> Unit, view: View) {
        onClick.invoke()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun createBackground(status: Status, config: TaskPartConfig): GradientDrawable {
        // 10 dp converted to pixels, e.g. 30 px at density 3.
        val radius = 10 * resources.displayMetrics.density
        return GradientDrawable().apply {
            cornerRadius = radius
            // Not started is flat gray; otherwise the config picks a flat start color or a
            // top-left to bottom-right gradient from start to end color.
            if (status == Status.NOT_STARTED) {
                setColor(0xFFE7E7E7.toInt())
            } else if (config.isSingleColor) {
                setColor(config.startColor)
            } else {
                colors = intArrayOf(config.startColor, config.endColor)
                orientation = GradientDrawable.Orientation.TL_BR
            }
        }
    }

    fun bind(
        status: Status,
        config: TaskPartConfig,
        topSpacer: Boolean,
        bottomSpacer: Boolean,
        onClick: () -> Unit,
    ) {
        // Gray for connectors that are not colored blue.
        val grayColor = 0xFFC7C7C7.toInt()

        // When true, the spacer shows instead of the dash on that side, and no connector color is
        // set.
        if (topSpacer) {
            dashTop.visibility = GONE
            spacerTop.visibility = VISIBLE
        } else {
            dashTop.visibility = VISIBLE
            spacerTop.visibility = GONE
            // The top connector turns blue once the part is started or done, the bottom one only
            // when completed, so an IN_PROGRESS part shows blue above and gray below.
            dashTop.setLineColor(
                if (status == Status.NOT_STARTED) grayColor
                else context.getColor(ColorRes2.conch_blue_primary)
            )
        }

        if (bottomSpacer) {
            dashBottom.visibility = GONE
            spacerBottom.visibility = VISIBLE
        } else {
            dashBottom.visibility = VISIBLE
            spacerBottom.visibility = GONE
            dashBottom.setLineColor(
                if (status == Status.COMPLETED) context.getColor(ColorRes2.conch_blue_primary)
                else grayColor
            )
        }

        // Only the in-progress node shows its label.
        when (status) {
            Status.IN_PROGRESS -> {
                ivNodeIcon.setImageResource(DrawableRes2.conch_task_icon_full_star)
                tvNodeLabel.visibility = VISIBLE
            }

            Status.COMPLETED -> {
                ivNodeIcon.setImageResource(DrawableRes2.conch_task_task_part_done)
                tvNodeLabel.visibility = GONE
            }

            Status.NOT_STARTED -> {
                ivNodeIcon.setImageResource(DrawableRes2.conch_task_icon_lock)
                tvNodeLabel.visibility = GONE
            }
        }

        tvPartTitle.text = config.title
        tvPartName.text = config.name
        // Not-started parts show the config's locked image.
        ivPartImage.setImageResource(
            if (status == Status.NOT_STARTED) config.cardLockImage else config.cardImage
        )

        cardBody.background = createBackground(status, config)

        if (status == Status.NOT_STARTED) {
            // setOnClickListener marks a view clickable even for null, so isClickable is cleared
            // after it; a later bind with another status sets a listener, which makes the card
            // clickable again.
            cardBody.setOnClickListener(null)
            cardBody.isClickable = false
        } else {
            cardBody.setOnClickListener { dispatchClick(onClick, it) }
        }
    }
}

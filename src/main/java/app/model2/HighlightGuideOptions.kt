package app.model2

import android.view.View
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape

/**
 * One target of a highlight guide: the view (or the id of a view to look up), the shape cut out
 * of the mask around it, the tip layout shown beside it, the outcomes it is constrained to and
 * the padding around it.
 */
class HighlightGuideOptions private constructor(builder: Builder) {
    val targetView: View? = builder.targetView
    val targetId: Int = builder.targetId
    val tipViewId: Int = builder.tipViewId
    val shape: RoundRectShape? = builder.shape
    val constraints: List<Outcome> = builder.constraints
    val padding: Padding = builder.padding

    class Builder {
        internal var targetView: View? = null
        internal var targetId: Int = View.NO_ID
        internal var tipViewId: Int = View.NO_ID
        internal var shape: RoundRectShape? = null
        internal var constraints: List<Outcome> = emptyList()
        internal var padding: Padding = Padding()

        fun targetView(view: View) = apply { targetView = view }
        fun view(view: View) = targetView(view)
        fun setAnchor(view: View) = targetView(view)
        fun targetId(id: Int) = apply { targetId = id }
        fun tipViewId(id: Int) = apply { tipViewId = id }
        fun shape(shape: RoundRectShape) = apply { this.shape = shape }
        fun setShape(shape: RoundRectShape) = shape(shape)
        fun constraints(constraints: List<Outcome>) = apply { this.constraints = constraints }
        fun padding(padding: Padding) = apply { this.padding = padding }
        fun build() = HighlightGuideOptions(this)
    }
}

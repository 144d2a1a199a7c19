/*
 * Declares drawing, clipping and transform calls for a drawing scope; DrawScopeMarker keeps nested
 * scopes from implicitly calling an outer receiver.
 */
package app.drawing.scope

import androidx.compose.ui.graphics.drawscope.DrawScopeMarker
import androidx.compose.ui.graphics.Path

@DrawScopeMarker
interface DrawCommands {

    fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        color: Int
    )

    fun clipPath(
        path: Path,
        clipOp: Int
    )

    fun translate(
        dx: Float,
        dy: Float
    )

    fun transform(
        matrix: FloatArray
    )

    fun drawPointAt(
        x: Float,
        y: Float,
        color: Long
    )

    /**
     * Takes no centre, only a radius; color is a Long here and in drawPointAt but an Int in
     * drawArc.
     */
    fun drawCircle(
        radius: Float,
        color: Long
    )

    fun clipRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    )
}

/*
 * Stroke is a DrawStyle carrying line width, miter limit, cap, join and an optional path effect,
 * with value equality over those five fields.
 */
package app.drawing.scope

import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.PathEffect

class Stroke(
    val width: Float = 0.0f,
    val miterLimit: Float = 4f,
    val cap: Int = defaultCap,
    val join: Int = defaultJoin,
    val pathEffect: PathEffect? = null
) :
    DrawStyle() {

    /**
     * Both defaults are computed once when the companion loads, from calls on StrokeCap and
     * StrokeJoin, and are reused by every Stroke built without explicit cap or join.
     */
    companion object {
        val defaultCap = StrokeCap.b.a()
        val defaultJoin = StrokeJoin.b.b()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Stroke -> false
            width != other.width -> false
            miterLimit != other.miterLimit -> false
            !StrokeCap.g(cap, other.cap) -> false
            !StrokeJoin.g(join, other.join) -> false
            pathEffect != other.pathEffect -> false
            else -> true
        }
    }

    /**
     * Hashes the same five fields that equals checks, combined with the usual multiply-by-31
     * pattern; a null pathEffect contributes 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miterLimit.hashCode()
        result = 31 * result + StrokeCap.h(cap)
        result = 31 * result + StrokeJoin.h(join)
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stroke(width=$width, miter=$miterLimit" +
                ", cap=${StrokeCap.i(cap)}" +
                ", join=${StrokeJoin.i(join)}" +
                ", pathEffect=$pathEffect)"
    }
}

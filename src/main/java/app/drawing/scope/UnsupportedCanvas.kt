/*
 * Every Canvas override here throws UnsupportedOperationException except i and j, which pass this
 * canvas, the Rect and their last argument on to h1_2.a and h1_2.b. The class holds no fields, so
 * calls share no state and their order does not matter; a caller learns that a call is unsupported
 * only at runtime, from the exception.
 */
package app.drawing.scope

import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.h1_2
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ImageBitmap
import geometry.Rect

/**
 * Takes no constructor arguments, so every instance behaves the same.
 */
class UnsupportedCanvas : Canvas {
    override fun a(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        color: Int
    ) {
        // Throws with no message, so the stack trace is the only sign of which override was
        // reached.
        throw UnsupportedOperationException()
    }

    override fun b(
        path: Path,
        clipOp: Int
    ) {
        throw UnsupportedOperationException()
    }

    override fun c(
        dx: Float,
        dy: Float
    ) {
        throw UnsupportedOperationException()
    }

    override fun d() {
        throw UnsupportedOperationException()
    }

    override fun e(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    override fun f(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun g(
        image: ImageBitmap, srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun h(
        image: ImageBitmap,
        offset: Long,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Does not throw here itself; what happens rests on h1_2.a, which receives this canvas along
     * with clip and mode.
     */
    override fun i(clip: Rect, mode: Int) {
        h1_2.a(this, clip, mode)
    }


    /**
     * Same delegation as i, forwarding clip and paint to h1_2.b together with this canvas.
     */
    override fun j(clip: Rect, paint: Paint) {
        h1_2.b(this, clip, paint)
    }

    override fun k() {
        throw UnsupportedOperationException()
    }

    override fun l(
        offset: Long,
        size: Long,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun m(radius: Float) {
        throw UnsupportedOperationException()
    }
    
    override fun n(bounds: Rect, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun o() {
        throw UnsupportedOperationException()
    }

    override fun p() {
        throw UnsupportedOperationException()
    }


    override fun q(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun r(
        path: Path,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun s(
        offset: Long,
        radius: Float,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun t(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        rx: Float,
        ry: Float,
        paint: Paint
    ) {
        // Like the other throwing overrides, it accepts all arguments but uses none before
        // throwing.
        throw UnsupportedOperationException()
    }
    
}

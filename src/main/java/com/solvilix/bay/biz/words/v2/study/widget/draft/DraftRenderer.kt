/*
 * Turns a DraftDocument's portrait and landscape stroke pages into one PNG byte array. renderDraft
 * rasterises each non-empty page with renderPage, which sizes the bitmap from the stored canvas or
 * from the points via computeSize, caps it at MAX_BITMAP_DIMENSION and replays every trace through
 * drawStroke. The page bitmaps are stacked top to bottom, portrait first, on a white canvas and
 * then compressed; any exception yields null.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import note.NoteTrace
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * 草稿渲染器：将 [DraftDocument] 中的轨迹数据渲染为 **PNG**。
 * 有笔迹的页面纵向合成到同一张白底画布上（有笔迹即合成，不因「只有一页」跳过）。
 */
internal object DraftRenderer {

    /**
     * 将 [DraftDocument] 渲染为 PNG 字节数组。
     *
     * @return PNG 数据，没有可渲染的页面或失败时返回 `null`
     */
    fun renderDraft(doc: DraftDocument): ByteArray? {
        return try {
            val portraitBmp = doc.portrait?.takeIf { !it.isEmpty }?.let { renderPage(it) }
            val landscapeBmp = doc.landscape?.takeIf { !it.isEmpty }?.let { renderPage(it) }
            // Pages that are absent, empty or unrenderable drop out here, so available holds zero,
            // one or two bitmaps in portrait-then-landscape order.
            val available = listOfNotNull(portraitBmp, landscapeBmp)

            if (available.isEmpty()) return null

            // 各页纵向合并，四周留白
            val result = run {
                // Example: pages of 1000x800 and 800x600 give width 1000+32=1032 and height
                // 800+600+32+24=1456; a single page adds no gap.
                val w = available.maxOf { it.width } + PAGE_PADDING * 2
                val h = available.sumOf { it.height } + PAGE_PADDING * 2 +
                    (available.size - 1) * PORTRAIT_BOTTOM_GAP
                val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(out)
                // Page bitmaps stay transparent where nothing was drawn or where the eraser
                // cleared, so this white fill shows through there.
                canvas.drawColor(Color.WHITE)
                var top = PAGE_PADDING
                available.forEach { page ->
                    canvas.drawBitmap(page, PAGE_PADDING.toFloat(), top.toFloat(), null)
                    top += page.height + PORTRAIT_BOTTOM_GAP
                }
                out
            }

            // 释放各页位图
            available.forEach { it.recycle() }
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            result.compress(Bitmap.CompressFormat.PNG, 100, stream)
            result.recycle()
            stream.toByteArray()
        } catch (t: Throwable) {
            Log.w("DraftCloudSync", "render failed: ${t.message}")
            null
        }
    }

    private const val PAGE_PADDING = 16
    /** 各页纵向合并时的间距 */
    private const val PORTRAIT_BOTTOM_GAP = 24

    private fun renderPage(page: DraftPage): Bitmap? {
        var w = page.canvasWidth
        var h = page.canvasHeight
        if (w <= 0 || h <= 0) {
            // 没有画布尺寸时，基于路径推算尺寸，避免丢失所有笔迹。
            val size = computeSize(page.paths) ?: return null
            w = size.first
            h = size.second
        }

        if (w <= 0 || h <= 0) return null

        // 限制最大尺寸，防止 OOM
        val scale = min(1f, MAX_BITMAP_DIMENSION.toFloat() / max(w, h))
        val sw = max(1, (w * scale).toInt())
        val sh = max(1, (h * scale).toInt())

        val bmp = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.scale(scale, scale)

        page.paths.forEach { path -> drawStroke(canvas, path) }
        return bmp
    }

    private fun computeSize(paths: List<NoteTrace>): Pair<Int, Int>? {
        var maxX = 0f
        var maxY = 0f
        var hasPoint = false
        paths.forEach { path ->
            val points = path.points ?: return@forEach
            var i = 0
            while (i + 1 < points.size) {
                maxX = max(maxX, points[i])
                maxY = max(maxY, points[i + 1])
                hasPoint = true
                i += 2
            }
        }
        if (!hasPoint) return null
        return (maxX + PAGE_PADDING).toInt() to (maxY + PAGE_PADDING).toInt()
    }

    /**
     * 将一条 [NoteTrace] 按点位绘制到 Canvas 上，画笔样式由 pageIndex 决定。
     */
    private fun drawStroke(canvas: Canvas, trace: NoteTrace) {
        val points = trace.points ?: return
        // Fewer than two values give no start point, so such traces draw nothing.
        if (points.size < 2) return

        val path = Path()
        var lastX = points[0]
        var lastY = points[1]
        path.moveTo(lastX, lastY)
        var i = 2
        // Each new point becomes the control of a curve ending halfway to it, smoothing corners;
        // example (0,0),(10,0),(20,10) gives moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,15,5), then
        // lineTo(20,10) reaches the last point.
        while (i + 1 < points.size) {
            val x = points[i]
            val y = points[i + 1]
            val centerX = (x + lastX) / 2
            val centerY = (y + lastY) / 2
            path.quadTo(lastX, lastY, centerX, centerY)
            lastX = x
            lastY = y
            i += 2
        }
        path.lineTo(lastX, lastY)

        // 根据 pageIndex 决定画笔样式：1 为橡皮擦，2 为高亮笔，其余为普通笔
        val paint = when (trace.pageIndex) {
            1 -> createEraserPaint(trace)
            2 -> createHighlighterPaint(trace)
            else -> createPenPaint(trace)
        }
        canvas.drawPath(path, paint)
    }

    private fun createStrokePaint() = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
    }

    private fun createPenPaint(trace: NoteTrace) = createStrokePaint().apply {
        color = trace.lineIndex
        strokeWidth = trace.strokeWidth
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /** 半透明的高亮笔；lineIndex 存的是画笔颜色 */
    private fun createHighlighterPaint(trace: NoteTrace) = createStrokePaint().apply {
        color = trace.lineIndex
        strokeWidth = trace.strokeWidth
        strokeJoin = Paint.Join.BEVEL
        strokeCap = Paint.Cap.SQUARE
        // alpha is set after color, so it replaces the alpha stored in lineIndex with half
        // opacity; reversing the two lines would lose it.
        alpha = 128
    }

    private fun createEraserPaint(trace: NoteTrace) = createStrokePaint().apply {
        color = Color.TRANSPARENT
        strokeWidth = trace.strokeWidth
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // CLEAR wipes pixels under the stroke on the page bitmap, so it only removes strokes drawn
        // earlier in the list; path order therefore decides what is erased.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private const val MAX_BITMAP_DIMENSION = 2048

}

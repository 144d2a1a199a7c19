/*
 * Produces rescaled copies of stroke traces for a canvas of another size, leaving the input list
 * and its traces unchanged; pageIndex, lineIndex, content, source and timestamp are carried over
 * as they are.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import note.NoteTrace

/**
 * 路径缩放工具：
 * - 保持 pageIndex、lineIndex 不变，strokeWidth 按横向比例缩放
 * - 将 points 中的 x,y 分别按横向、纵向比例缩放
 * - 仅当四个尺寸均有效且源、目标尺寸不同时才缩放
 */
internal object PathScaler {

    fun scalePaths(
        paths: List<NoteTrace>,
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int
    ): List<NoteTrace> {
        // If any size is zero or negative, or both sizes already match, both factors stay 1 and
        // plain copies are returned.
        val shouldScale = srcWidth > 0 && srcHeight > 0 && dstWidth > 0 && dstHeight > 0 &&
            (srcWidth != dstWidth || srcHeight != dstHeight)
        val scaleX = if (shouldScale) {
            dstWidth.toFloat() / srcWidth.toFloat()
        } else {
            1f
        }
        val scaleY = if (shouldScale) {
            dstHeight.toFloat() / srcHeight.toFloat()
        } else {
            1f
        }

        // Example: 1080x1920 to 540x960 gives factors 0.5, so width 6 becomes 3 and point
        // (200,400) becomes (100,200); for 1080x1920 to 540x1920 the width still halves, as only
        // scaleX applies to it.
        return paths.map { path ->
            NoteTrace(
                path.pageIndex,
                path.lineIndex,
                path.strokeWidth * scaleX
            ).also { newPath ->
                newPath.content = path.content
                newPath.source = path.source
                newPath.timestamp = path.timestamp
                // 缩放点位
                var i = 0
                // An odd trailing value in points is left out of the copy.
                while (i + 1 < path.points.size) {
                    newPath.points.add(path.points[i] * scaleX)
                    newPath.points.add(path.points[i + 1] * scaleY)
                    i += 2
                }
            }
        }
    }
}

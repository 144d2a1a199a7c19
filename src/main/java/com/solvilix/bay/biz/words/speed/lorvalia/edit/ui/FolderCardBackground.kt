/*
 * Paints a folder-shaped background behind a composable's content. buildFolderPath outlines the
 * card from its current size, and the modifier draws that single path three times in order (fill,
 * faint gradient, 1dp stroke), so each layer covers the one before it.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * "文件夹"卡片背景 modifier。
 *
 * 三层叠加：
 * 1. accentColor 填充
 * 2. 固定色到透明的线性渐变填充（alpha 0.12）
 * 3. highlightColor Stroke 1dp
 *
 * 形状为圆角矩形（圆角 16dp），上沿右侧有一段斜向下的折角——通过 [buildFolderPath] 分段绘制。
 */
fun Modifier.folderCardBackground(colors: LorvaLiaTheme): Modifier = this.drawBehind {
    // The path is rebuilt on every draw from the current size, so the edges follow layout changes,
    // but the notch and gradient points are fixed dp values that do not scale with width.
    val path = buildFolderPath()
    // 1. 底色填充
    drawPath(path, color = colors.accentColor)
    // 2. 线性渐变填充 @ alpha 0.12
    drawPath(
        path,
        brush = Brush.linearGradient(
            colors = listOf(Color(0xFF35F4CE), Color.Transparent),
            start = Offset(316.dp.toPx(), (-18.52f).dp.toPx()),
            end = Offset(180.83f.dp.toPx(), 150.52f.dp.toPx()),
        ),
        alpha = 0.12f,
    )
    // 3. 1dp 描边
    drawPath(path, color = colors.highlightColor, style = Stroke(width = 1.dp.toPx()))
}

private fun DrawScope.buildFolderPath(): Path {
    val w = size.width
    val h = size.height
    val r = 16.dp.toPx()
    // The notch spans fixed x positions from 246.84dp to 274.91dp. The shape assumes the card is
    // wider than notchRight plus r, about 290.91dp, so the top edge keeps running right after the
    // notch.
    val notchLeft = 246.84f.dp.toPx()
    val notchRight = 274.91f.dp.toPx()
    val notchDepth = 10.01f.dp.toPx()
    return Path().apply {
        // 从左上圆角起
        moveTo(0f, r)
        quadraticBezierTo(0f, 0f, r, 0f)
        lineTo(notchLeft, 0f)
        cubicTo(
            249.25f.dp.toPx(), 0.54f.dp.toPx(),
            251.63f.dp.toPx(), 1.04f.dp.toPx(),
            253.79f.dp.toPx(), 2.09f.dp.toPx(),
        )
        lineTo(267.96f.dp.toPx(), 8.92f.dp.toPx())
        cubicTo(
            270.12f.dp.toPx(), 9.97f.dp.toPx(),
            272.5f.dp.toPx(), 10.51f.dp.toPx(),
            notchRight, notchDepth,
        )
        // Past the notch, the top edge and the top-right corner sit at notchDepth, so the right
        // part of the card starts 10.01dp lower than the left.
        lineTo(w - r, notchDepth)
        quadraticBezierTo(w, notchDepth, w, notchDepth + r)
        lineTo(w, h - r)
        quadraticBezierTo(w, h, w - r, h)
        lineTo(r, h)
        quadraticBezierTo(0f, h, 0f, h - r)
        close()
    }
}

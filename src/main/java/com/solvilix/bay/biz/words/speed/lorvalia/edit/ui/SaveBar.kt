/*
 * Draws a full-width, pill-shaped save button whose fill and label colours depend on the night
 * flag, and passes every tap to the caller's onClick, which decides what a save does.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SaveBar(
    enabled: Boolean,
    onClick: () -> Unit,
    isNight: Boolean,
    modifier: Modifier = Modifier,
) {
    // The palette is chosen from isNight on each recomposition, and its chipColor fills the bar.
    val colors = LorvaLiaTheme.forDarkMode(isNight)
    // Disabled state only dims the bar; the click is still forwarded.
    val composedModifier = modifier
        .fillMaxWidth()
        .height(44.dp)
        .alpha(if (enabled) 1f else 0.5f)
        .clip(RoundedCornerShape(100.dp))
        .background(colors.chipColor)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        )

    // The 100.dp corner radius is more than half of the 44.dp height, so the bar's ends are fully
    // round; the Box centres the label in it.
    Box(modifier = composedModifier, contentAlignment = Alignment.Center) {
        // In night mode the label is a slightly translucent white (alpha E5), and in day mode it
        // is opaque white.
        BasicText(
            text = "保存",
            style = TextStyle(
                color = if (isNight) Color(0xE5FFFFFF) else Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}

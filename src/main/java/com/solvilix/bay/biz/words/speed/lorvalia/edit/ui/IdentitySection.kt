/*
 * Draws a titled single-choice grid of identity cards that wraps into rows of columns cards. Each
 * card is sized so that a full row plus its 12 dp gaps fills the width. The selected look is
 * derived per card from selectedKey on every composition, so a null or unknown key shows no card
 * selected. Nothing changes on tap until the caller passes the new key back. Colors come from
 * LorvaLiaTheme for the isNight mode.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Single-choice grid of identities, columns cards a row. Like the other sections it keeps no
 * state: a tap calls onSelect with the identity's key and the highlight follows selectedKey.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IdentitySection(
    options: List<IdentityOptionUi>,
    selectedKey: Int?,
    onSelect: (Int) -> Unit,
    columns: Int,
    isNight: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LorvaLiaTheme.forDarkMode(isNight)
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BasicText(
                text = "你当前的身份",
                style = TextStyle(color = colors.titleColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp),
            )
            BasicText(text = "（单选）", style = TextStyle(color = colors.subtitleColor, fontSize = 12.sp, lineHeight = 16.sp))
        }
        Spacer(modifier = Modifier.height(12.dp))
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val gap = 12.dp
            // A zero or negative columns value still yields one card per row instead of a division
            // by zero.
            val count = columns.coerceAtLeast(1)
            // Subtracts the count - 1 gaps before dividing. E.g. 360 dp with 3 columns gives (360
            // - 24) / 3 = 112 dp, so exactly three cards and two gaps fill a row.
            val cardWidth = (maxWidth - gap * (count - 1)) / count
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalArrangement = Arrangement.spacedBy(gap),
            ) {
                options.forEach { option ->
                    val selected = option.key == selectedKey
                    // The same shape clips the card and draws the border, so the outline follows
                    // the rounded corners.
                    val shape = RoundedCornerShape(12.dp)
                    var card = Modifier
                        .width(cardWidth)
                        .height(48.dp)
                        .clip(shape)
                    // Selected cards switch to the background color and gain a 1 dp chip-colored
                    // border; unselected ones keep only the surface color.
                    card = if (selected) {
                        card.background(colors.backgroundColor).border(1.dp, colors.chipColor, shape)
                    } else {
                        card.background(colors.surfaceColor)
                    }
                    // indication = null removes the press ripple. The interaction source is
                    // remembered per card position in the loop, so it survives recomposition.
                    Box(
                        modifier = card.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onSelect(option.key) },
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        BasicText(
                            text = option.name,
                            style = TextStyle(
                                color = colors.textColor,
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                            ),
                        )
                    }
                }
            }
        }
    }
}

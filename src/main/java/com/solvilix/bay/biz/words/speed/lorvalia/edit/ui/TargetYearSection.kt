/*
 * Renders a single-choice picker: a header row with the caller's title and a fixed hint label,
 * then a wrapping grid with one fixed-width card per option. The caller owns the selection.
 * selectedIndex picks which card is highlighted, and a tap only reports that card's position
 * through onSelect. The highlight therefore moves only when the caller passes the new index back
 * in. The palette is resolved once from isNight and handed down to each card, so the cards do not
 * look it up themselves.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The opt-in is needed because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TargetYearSection(
    title: String,
    options: List<String>,
    selectedIndex: Int?,
    onSelect: (Int) -> Unit,
    isNight: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LorvaLiaTheme.forDarkMode(isNight)

    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BasicText(
                text = title,
                style = TextStyle(color = colors.titleColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp),
            )
            // The hint sits right after the title with no spacer, in the smaller subtitle colour,
            // and the Row centres both vertically.
            BasicText(text = "（单选）", style = TextStyle(color = colors.subtitleColor, fontSize = 12.sp, lineHeight = 16.sp))
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Cards are 112.dp wide, so FlowRow moves them to a new line once a row is full, with
        // 12.dp gaps between columns and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The highlight compares positions, so a null selectedIndex, or one outside the list,
            // highlights no card. For example, selectedIndex 3 with three options matches none.
            // Tapping the card that is already selected calls onSelect again with the same index.
            options.forEachIndexed { index, option ->
                YearCard(
                    text = option,
                    selected = selectedIndex == index,
                    onClick = { onSelect(index) },
                    colors = colors,
                )
            }
        }
    }
}

@Composable
private fun YearCard(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    colors: LorvaLiaTheme,
) {
    // One shape serves both the clip and the border, so the outline follows the rounded corners.
    val shape = RoundedCornerShape(16.dp)
    // Selected cards get a distinct background plus an outline.
    val baseModifier = Modifier
        .width(112.dp)
        .clip(shape)
        .then(
            if (selected) {
                Modifier.background(colors.backgroundColor).border(1.dp, colors.chipColor, shape)
            } else {
                // An unselected card has no border and is filled with the palette's textColor.
                Modifier.background(colors.textColor)
            }
        )

    // The click is added after the background and before the padding, so the whole card, padding
    // included, takes taps. Setting indication to null turns off any press feedback.
    Box(
        modifier = baseModifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The label colour is the same in both states; only the fill and the border show the
        // selection.
        BasicText(
            text = text,
            style = TextStyle(color = colors.iconTintColor, fontSize = 14.sp, lineHeight = 20.sp),
        )
    }
}

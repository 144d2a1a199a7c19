/*
 * Renders a goal picker: a heading with a small note, a segmented switch between goal types, and a
 * rounded panel of selectable sub-goal chips with an optional expand icon. GoalSection resolves
 * the day or night palette once and passes it down, so SegmentedControl, SubGoalPanel and GoalChip
 * all draw from the same LorvaLiaTheme. No selection state is kept here: the segment index and
 * chip key arrive as parameters and every tap goes out through a callback, so the caller must feed
 * the new value back for a highlight to move. Chips are identified by their key, not by their list
 * position.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import android.graphics.BlurMaskFilter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.speed.lorvalia.edit.GoalSummaryBuilder

/**
 * Horizontal gap between chips; it is also subtracted three times when computing the chip minimum
 * width, so the two uses must stay in step.
 */
private val defaultSpacing = 16.dp
/**
 * Draws one 32dp-high chip; selection changes only the fill and border, never the text style.
 */
@Composable
private fun GoalChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    minWidth: Dp,
    colors: LorvaLiaTheme,
) {
    val shape = RoundedCornerShape(8.dp)
    // clip comes before background and clickable, so both the fill and the touch area follow the
    // 8dp rounded corners.
    var chipModifier = Modifier
        .height(32.dp)
        .widthIn(min = minWidth)
        .clip(shape)
    // A selected chip gets backgroundColor plus a 1dp chipColor outline; an unselected one gets
    // only a dividerColor fill with no border.
    chipModifier = if (selected) {
        chipModifier
            .background(colors.backgroundColor)
            .border(1.dp, colors.chipColor, shape)
    } else {
        chipModifier.background(colors.dividerColor)
    }
    // indication = null removes the press ripple; the remembered interaction source keeps one
    // instance across recompositions.
    chipModifier = chipModifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
    Box(
        modifier = chipModifier.padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = colors.textColor,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * goalTypeIndex picks the highlighted segment and selectedGoalKey the highlighted chip, with null
 * meaning no chip is highlighted.
 */
@Composable
fun GoalSection(
    goalTypeNames: List<String>,
    goalTypeIndex: Int,
    onGoalTypeChange: (Int) -> Unit,
    chips: List<GoalSummaryBuilder.Chip>,
    selectedGoalKey: Int?,
    onChipSelect: (Int) -> Unit,
    showExpand: Boolean,
    onExpand: () -> Unit,
    isNight: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LorvaLiaTheme.forDarkMode(isNight)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicText(
                text = "你当前的学习目标",
                style = TextStyle(
                    color = colors.titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 26.sp,
                ),
            )
            BasicText(
                text = "（单选）",
                style = TextStyle(
                    color = colors.subtitleColor,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                ),
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Falling back to two fixed labels keeps options non-empty, which SegmentedControl relies
        // on when it divides the track width by the option count.
        val options = if (goalTypeNames.isEmpty()) listOf("通过考试", "自我提升") else goalTypeNames
        SegmentedControl(
            options = options,
            selectedIndex = goalTypeIndex,
            onSelect = onGoalTypeChange,
            colors = colors,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // chips may be empty; the panel then shows only its padding and, when showExpand is set,
        // the expand icon.
        SubGoalPanel(
            chips = chips,
            selectedGoalKey = selectedGoalKey,
            onChipSelect = onChipSelect,
            showExpand = showExpand,
            onExpand = onExpand,
            isNight = isNight,
            colors = colors,
        )
    }
}

/**
 * Draws a pill track with a sliding thumb behind equal-width clickable segments; the thumb
 * position depends only on selectedIndex and the track width.
 */
@Composable
private fun SegmentedControl(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    colors: LorvaLiaTheme,
) {
    // The 4dp inner padding shrinks the maxWidth seen below, so the thumb sits inset from the
    // track edges.
    val trackModifier = Modifier
        .fillMaxWidth()
        .height(36.dp)
        .clip(RoundedCornerShape(100.dp))
        .background(colors.strokeColor)
        .padding(horizontal = 4.dp, vertical = 4.dp)
    BoxWithConstraints(modifier = trackModifier) {
        // For example, a 320dp inner width with two options gives a 160dp thumb, and selectedIndex
        // 1 sets its target offset to 160dp.
        val thumbWidth = maxWidth / options.size
        // Animates whenever selectedIndex or the measured width changes; selectedIndex is used as
        // given, without clamping to the options range.
        val thumbOffset by animateDpAsState(
            targetValue = thumbWidth * selectedIndex,
            label = "thumb",
        )
        // Placed before the Row so the thumb lies underneath the labels; softShadow precedes
        // background, so the shadow is painted first and the fill is drawn over it.
        Box(
            modifier = Modifier
                .offset(x = thumbOffset)
                .width(thumbWidth)
                .fillMaxHeight()
                .softShadow()
                .background(colors.rippleColor,
                    shape = RoundedCornerShape(20.dp)
                )
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
        ) {
            options.forEachIndexed { index, option ->
                var segmentModifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                // Each segment reports its own position through onSelect; weight(1f) gives every
                // segment the same width as the thumb.
                segmentModifier = segmentModifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onSelect(index) },
                )
                Box(
                    modifier = segmentModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    // All labels share disabledColor; only the font weight marks the selected
                    // segment.
                    BasicText(
                        text = option,
                        style = TextStyle(
                            color = colors.disabledColor,
                            fontSize = 14.sp,
                            fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Normal,
                            letterSpacing = (-0.08).em,
                            lineHeight = 18.sp,
                        ),
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SubGoalPanel(
    chips: List<GoalSummaryBuilder.Chip>,
    selectedGoalKey: Int?,
    onChipSelect: (Int) -> Unit,
    showExpand: Boolean,
    onExpand: () -> Unit,
    isNight: Boolean,
    colors: LorvaLiaTheme,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.textColor, RoundedCornerShape(16.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Sizes chips so four fit per row with three gaps, but never narrower than 70dp; at
            // 360dp, (360 - 48) / 4 = 78dp, while at 300dp the 63dp result is raised to 70dp.
            // maxWidth here is already inside the panel's 12dp padding.
            val chipMinWidth = ((maxWidth - defaultSpacing * 3) / 4).coerceAtLeast(70.dp)
            // maxItemsInEachRow is unbounded, so wrapping depends only on chip widths; labels
            // wider than the minimum grow the chip and push later chips onto the next row.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(defaultSpacing),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = Int.MAX_VALUE,
            ) {
                // A chip is highlighted only when a key is selected and it matches; a tap passes
                // the chip key, not its index.
                chips.forEach { chip ->
                    GoalChip(
                        text = chip.name,
                        selected = selectedGoalKey != null && chip.key == selectedGoalKey,
                        onClick = { onChipSelect(chip.key) },
                        minWidth = chipMinWidth,
                        colors = colors,
                    )
                }
            }
        }
        if (showExpand) {
            Spacer(modifier = Modifier.height(12.dp))
            // The icon resource follows isNight directly rather than coming from the palette.
            val icon = if (isNight) {
                WordsDrawableIds.biz_words_profile_expand_night
            } else {
                WordsDrawableIds.biz_words_profile_expand_day
            }
            // align(Alignment.End) places the icon at the trailing edge of the panel column; taps
            // show no ripple.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "展开",
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onExpand,
                    ),
            )
        }
    }
}

// Blurred rounded-rect shadow drawn behind the content, shifted down by 2dp
private fun Modifier.softShadow(): Modifier = drawBehind {
    // Draws directly on the underlying canvas, with the blur set through asFrameworkPaint because
    // BlurMaskFilter is an android.graphics type.
    val canvas = drawContext.canvas
    // A new Paint and mask filter are created on every draw pass.
    val shadowPaint = Paint()
    shadowPaint.asFrameworkPaint().apply {
        color = 0x0F000000
        maskFilter =
            BlurMaskFilter(10.dp.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    // Shifting both the top and bottom edges by 2dp moves the whole rectangle down, so the shadow
    // shows mostly below the thumb; the 20dp radius matches the thumb's background shape.
    val offsetPx = 2.dp.toPx()
    val radiusPx = 20.dp.toPx()
    canvas.drawRoundRect(
        0f, offsetPx,
        size.width, size.height + offsetPx,
        radiusPx, radiusPx,
        shadowPaint
    )
}

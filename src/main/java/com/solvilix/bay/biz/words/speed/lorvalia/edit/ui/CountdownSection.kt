/*
 * Renders a full-width, rounded, tappable countdown row whose wording and emphasis follow a
 * CountdownState. The state is first mapped to a title, an action label and a highlight flag, and
 * these then fill an icon-title-action layout. Colors come from the theme picked by isNight, and a
 * tap anywhere on the row calls onActionClick without a ripple.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.WordsDrawableIds

/**
 * 目标倒计时区 — 按 [state] 渲染 Unset / Editing / Expired 三态容器。
 *
 * - Unset：高亮容器，文案"设置目标倒计时"
 * - Editing：展示 dateText + "修改"
 * - Expired："目标倒计时已结束" + "重新设置"（样式同 Unset 高亮）
 *
 * 整个 Row 可点（无点击水波纹），触发 [onActionClick]。
 */
@Composable
fun CountdownSection(
    state: CountdownState,
    onActionClick: () -> Unit,
    isNight: Boolean,
    modifier: Modifier = Modifier
) {
    val colors = LorvaLiaTheme.forDarkMode(isNight)
    // These have no initializers, so each when branch must assign all three before they are read.
    // For example, Editing yields the state's dateText, no highlight and the 修改 label.
    val title: String
    val highlight: Boolean
    val action: String
    when (state) {
        is CountdownState.Unset -> { title = "设置目标倒计时"; highlight = true; action = "设置" }
        is CountdownState.Editing -> { title = state.dateText; highlight = false; action = "修改" }
        is CountdownState.Expired -> { title = "目标倒计时已结束"; highlight = true; action = "重新设置" }
    }
    // Unset and Expired draw the title in subtitleColor, while Editing uses iconTintColor. The
    // action label is always drawn in chipColor.
    val textColor = if (highlight) colors.subtitleColor else colors.iconTintColor
    // Background and clickable come before padding, so the whole padded area with 16dp rounding is
    // tinted and tappable. The remembered interaction source with a null indication removes the
    // press ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.textColor, RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onActionClick
            )
            .padding(start = 12.dp, end = 16.dp, top = 11.dp, bottom = 11.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The 16dp icon sits centered in a fixed 27dp slot, followed by a 12dp gap before the
            // title.
            Box(modifier = Modifier.size(27.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(WordsDrawableIds.biz_words_icon_user_profile_detail_count_down),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            Spacer(Modifier.width(12.dp))
            BasicText(text = title, style = TextStyle(color = textColor, fontSize = 14.sp, lineHeight = 20.sp))
        }
        BasicText(text = action, style = TextStyle(color = colors.chipColor, fontSize = 14.sp, lineHeight = 20.sp))
    }
}

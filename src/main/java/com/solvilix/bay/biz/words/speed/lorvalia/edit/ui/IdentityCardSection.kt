/*
 * Renders a profile header: a tilted backdrop and decorative image sit behind a card showing the
 * avatar, nickname and a tag area driven by TagsState. IdentityCardSection resolves one theme
 * palette from isNight and passes it to TagChip and CountdownPill. Each change of state crossfades
 * the tag area and replays a small spring scale bounce, which is skipped on first composition. A
 * tap on the countdown pill reaches onExpiredCountdownClick only while the Filled state marks the
 * countdown as expired.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.R

/**
 * 身份卡片区块：背板 + 档案卡
 *
 * 根据 [TagsState] 渲染不同内容（空态 / 标签 chip），用 Crossfade 做过渡，
 * 并对切换瞬间叠加 0.94→1.0 微弹效果（首次 composition 不触发）。
 *
 * 背板先绘制，位于档案卡后层。
 */
@Composable
fun IdentityCardSection(
    state: TagsState,
    nickname: String,
    avatarUrl: String?,
    isNight: Boolean,
    modifier: Modifier = Modifier,
    onExpiredCountdownClick: () -> Unit = {}
) {
    // The palette is resolved once per recomposition. Nickname, chips and pill all read it, so a
    // change to isNight recolours them together.
    val colors = LorvaLiaTheme.forDarkMode(isNight)

    // Box draws its children in emission order. Backdrop emits first, so it lies behind the card,
    // and the card's 46dp top padding leaves the backdrop showing above it.
    Box(modifier = modifier.fillMaxWidth()) {
        // 背板：绘制在档案卡后层
        Backdrop(isNight = isNight)

        // 档案卡
        Column(
            modifier = Modifier
                .padding(top = 46.dp)
                .fillMaxWidth()
                .folderCardBackground(colors)
                .padding(horizontal = 24.dp)
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // 头像 + 昵称
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null result shows the bundled default avatar. Both branches use identical
                // size, clip and border so the row's layout does not shift when the bitmap
                // arrives.
                val avatarBitmap = rememberGlideBitmap(avatarUrl)
                if (avatarBitmap != null) {
                    Image(
                        bitmap = avatarBitmap,
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .border(
                                width = 2.dp,
                                color = Color.White,
                                shape = CircleShape
                            ),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = painterResource(
                            R.drawable.biz_words_profile_default_avatar
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .border(
                                width = 2.dp,
                                color = Color.White,
                                shape = CircleShape
                            ),
                        contentScale = ContentScale.Crop
                    )
                }

                // This spacer separates the avatar from the nickname by 12dp.
                Spacer(modifier = Modifier.width(12.dp))

                BasicText(
                    text = nickname,
                    style = TextStyle(
                        color = colors.titleColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 26.sp
                    )
                )
            }

            // 标签区域：Crossfade + 微弹
            val refreshScale = remember { Animatable(1f) }
            // This flag is remembered across recompositions. It lets the effect tell its first
            // launch, which runs with the initial state, apart from later launches caused by real
            // state changes.
            var firstState by remember { mutableStateOf(true) }

            // The effect is keyed on state. A new state that is not equal to the previous one
            // cancels any running bounce and starts this block again.
            LaunchedEffect(state) {
                if (firstState) {
                    // On first composition the flag is cleared and the effect returns, so the card
                    // appears at scale 1 with no bounce.
                    firstState = false
                    return@LaunchedEffect
                }
                // The scale snaps down first, then springs back. With dampingRatio 0.5 the spring
                // is underdamped, so the value runs 0.94, past 1.0, then settles at 1.0. A state
                // change mid-bounce snaps back to 0.94 and restarts.
                refreshScale.snapTo(0.94f)
                refreshScale.animateTo(
                    1f,
                    spring(dampingRatio = 0.5f)
                )
            }

            // During the fade, Crossfade composes both the outgoing and the incoming content. Both
            // read the same refreshScale, so both bounce together.
            Crossfade(
                targetState = state,
                label = "identityCard",
                content = { cardState ->
                    Column(
                        modifier = Modifier.graphicsLayer {
                            // The scale is read inside the graphicsLayer block. Animation frames
                            // therefore update the layer without recomposing the tag content.
                            scaleX = refreshScale.value
                            scaleY = refreshScale.value
                            // The scale pivots on the left edge at mid-height. The content shrinks
                            // toward its start, staying lined up with the avatar row above it.
                            transformOrigin =
                                TransformOrigin(0f, 0.5f)
                        }
                    ) {
                        // This branches on cardState, the value Crossfade hands to each slot, not
                        // on state. The fading-out slot keeps drawing the old content.
                        when (cardState) {
                            is TagsState.Empty -> {
                                Spacer(modifier = Modifier.height(26.dp))
                                BasicText(
                                    text = "还没有学习档案哦",
                                    style = TextStyle(
                                        color = colors.subtitleColor,
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp
                                    )
                                )
                            }

                            is TagsState.Filled -> {
                                Spacer(modifier = Modifier.height(16.dp))
                                Row {
                                    // A spacer goes only before each tag after the first, so n
                                    // tags get n−1 gaps of 16dp and an empty list draws an empty
                                    // row.
                                    cardState.tags.forEachIndexed { index, tag ->
                                        if (index > 0) Spacer(modifier = Modifier.width(16.dp))
                                        TagChip(text = tag, colors = colors)
                                    }
                                }
                                // The pill appears only when countdownText is non-null, with 14dp
                                // space above it.
                                if (cardState.countdownText != null) {
                                    Spacer(modifier = Modifier.height(14.dp))
                                    CountdownPill(
                                        text = cardState.countdownText,
                                        colors = colors,
                                        onClick = if (cardState.countdownExpired) {
                                            onExpiredCountdownClick
                                        } else {
                                            null
                                        }
                                    )
                                }
                            }

                            else -> {
                                // 其他状态不渲染内容
                            }
                        }
                    }
                }
            )

            // This spacer gives the card 24dp of bottom padding to match the 24dp spacer at its
            // top.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * 背板：旋转的圆角色块 + 装饰文字图片
 */
@Composable
private fun Backdrop(isNight: Boolean) {
    // The modifier order matters. Height is fixed at 158.47dp, not taken from the card. Rotating
    // before background draws the rounded block tilted 4 degrees, and offset moves the drawing
    // without changing the space it takes in layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 23.73.dp)
            .offset(x = (-5.5).dp, y = 11.57.dp)
            .height(158.47.dp)
            .rotate(4f)
            .background(
                color = LorvaLiaTheme.forDarkMode(isNight).dividerColor,
                shape = RoundedCornerShape(16.dp)
            )
    )
    // Backdrop has no container of its own, so this image and the block above both become direct
    // children of the caller's Box. The image is offset within that Box and also draws behind the
    // card.
    Image(
        painter = painterResource(
            if (isNight) {
                R.drawable.biz_words_profile_deco_text_night
            } else {
                R.drawable.biz_words_profile_deco_text_day
            }
        ),
        contentDescription = null,
        modifier = Modifier.offset(x = 43.6.dp, y = 15.2.dp)
    )
}

/**
 * 倒计时胶囊：时钟图标 + 文字，仅在提供 onClick 时可点击
 */
@Composable
private fun CountdownPill(
    text: String,
    colors: LorvaLiaTheme,
    onClick: (() -> Unit)? = null
) {
    // Background comes before clickable and padding. The coloured shape and the touch area
    // therefore both include the 8dp horizontal padding. When onClick is null, then(Modifier) adds
    // nothing.
    Row(
        modifier = Modifier
            .height(24.dp)
            .background(
                color = colors.overlayColor,
                shape = RoundedCornerShape(6.dp)
            )
            .then(
                if (onClick == null) Modifier else {
                    // With indication set to null, taps show no ripple or other press feedback.
                    Modifier.clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = onClick
                    )
                }
            )
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clock icon is tinted with chipColor, the same colour as the text, so the icon and
        // label always match the theme.
        Image(
            painter = painterResource(R.drawable.biz_words_profile_clock),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(colors.chipColor)
        )
        Spacer(modifier = Modifier.width(2.dp))
        BasicText(
            text = text,
            style = TextStyle(
                color = colors.chipColor,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * 单个标签 chip
 *
 * 宽度随内容自适应，两侧 padding 一致（8dp）。
 */
@Composable
private fun TagChip(text: String, colors: LorvaLiaTheme) {
    // Chip height is fixed at 24dp. Width is the text width plus 8dp of padding on each side, with
    // the text centred in that box.
    Box(
        modifier = Modifier
            .height(24.dp)
            .background(
                color = colors.dividerColor,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = colors.iconTintColor,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        )
    }
}

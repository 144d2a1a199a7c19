/*
 * Renders a profile editing page with Jetpack Compose from a ProfileEditUiState and a set of
 * callbacks. ProfileEditScreen overrides the density and hands every argument to ProfileEditPage.
 * ProfileEditPage layers a gradient backdrop, a fixed back bar, a scrolling column whose content
 * depends on state.phase, and an optional save bar pinned to the bottom. In READY the column
 * stacks the identity card, identity, goal, optional year and countdown sections. The countdown's
 * measured offset is kept in state, so both the identity card's expired-countdown click and a
 * one-time auto-scroll can bring it into view.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solvilix.bay.biz.words.R
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ProfileEditPhase
import com.solvilix.bay.biz.words.speed.lorvalia.edit.ProfileEditUiState

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Public entry point that only wraps the page in a density override. It forwards all parameters
 * unchanged, and scrollToCountdownOnReady defaults to false, so callers must opt in to the
 * auto-scroll.
 */
@Composable
fun ProfileEditScreen(
    state: ProfileEditUiState,
    nickname: String,
    avatarUrl: String?,
    isNight: Boolean,
    isTabletLandscape: Boolean,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onIdentitySelect: (Int) -> Unit,
    onGoalTypeSelect: (Int) -> Unit,
    onSubGoalSelect: (Int) -> Unit,
    onYearSelect: (Int) -> Unit,
    onExpandMore: () -> Unit,
    onCountdownAction: () -> Unit,
    onSave: () -> Unit,
    scrollToCountdownOnReady: Boolean = false,
) {
    // With fontScale set to 1, every sp size on this page, such as the 14.sp text in LoadErrorRow,
    // keeps the same pixel size whatever the system font size setting is.
    val density = LocalDensity.current
    // Keep the current density but fix the font scale at 1 for this page.
    CompositionLocalProvider(
        LocalDensity provides Density(density.density, 1f),
    ) {
        ProfileEditPage(
            state = state,
            nickname = nickname,
            avatarUrl = avatarUrl,
            isNight = isNight,
            isTabletLandscape = isTabletLandscape,
            onBack = onBack,
            onRetry = onRetry,
            onIdentitySelect = onIdentitySelect,
            onGoalTypeSelect = onGoalTypeSelect,
            onSubGoalSelect = onSubGoalSelect,
            onYearSelect = onYearSelect,
            onExpandMore = onExpandMore,
            onCountdownAction = onCountdownAction,
            onSave = onSave,
            scrollToCountdownOnReady = scrollToCountdownOnReady,
        )
    }
}

/**
 * Holds the scroll and countdown-offset state and picks content by phase. Every user action is
 * reported through the callbacks, and none of them changes state here.
 */
@Composable
private fun ProfileEditPage(
    state: ProfileEditUiState,
    nickname: String,
    avatarUrl: String?,
    isNight: Boolean,
    isTabletLandscape: Boolean,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onIdentitySelect: (Int) -> Unit,
    onGoalTypeSelect: (Int) -> Unit,
    onSubGoalSelect: (Int) -> Unit,
    onYearSelect: (Int) -> Unit,
    onExpandMore: () -> Unit,
    onCountdownAction: () -> Unit,
    onSave: () -> Unit,
    scrollToCountdownOnReady: Boolean,
) {
    // The palette comes from LorvaLiaTheme.forDarkMode(isNight), and it is passed to LoadErrorRow.
    // The other sections receive isNight and handle colors themselves.
    val colors = LorvaLiaTheme.forDarkMode(isNight)
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    var countdownOffsetY by remember { mutableStateOf(0) }
    // animateScrollTo is a suspend call, so the click handler launches it in the composition's
    // scope. If the countdown has not been measured yet, the offset is 0 and the page scrolls to
    // the top.
    val scrollToCountdown: () -> Unit = {
        scope.launch {
            scrollState.animateScrollTo(countdownOffsetY)
        }
    }
    // Remembered across recompositions so the auto-scroll runs at most once. Without it, each time
    // phase returned to READY, for example after a retry, the page would jump again.
    var autoScrollConsumed by remember { mutableStateOf(false) }
    // Keyed only on state.phase, so the effect reruns on each phase change. A change to
    // scrollToCountdownOnReady by itself does not start it.
    LaunchedEffect(state.phase) {
        if (
            !scrollToCountdownOnReady ||
            autoScrollConsumed ||
            state.phase != ProfileEditPhase.READY
        ) {
            return@LaunchedEffect
        }
        // The flag is set before the suspending wait. If phase changes during the wait, the effect
        // is cancelled and the scroll is not attempted again.
        autoScrollConsumed = true
        // Wait until the countdown section has been laid out.
        snapshotFlow { countdownOffsetY }.first { it > 0 }
        // The offset is read after the wait, so the scroll uses the first positive measured value.
        scrollState.animateScrollTo(countdownOffsetY)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundColor)
    ) {
        // Drawn first inside the Box, so the 480dp gradient sits behind the header and the
        // scrolling content. The pageTopGradient list is spread into the color stops of a vertical
        // gradient.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(480.dp)
                .background(Brush.verticalGradient(*colors.pageTopGradient.toTypedArray()))
        )
        // statusBarsPadding keeps the back bar and the content below the status bar, while the
        // gradient still reaches under it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // A fixed 44dp bar outside the scroll, so the back icon stays visible while the
            // content scrolls. Its click has no ripple because indication is null.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Image(
                    painter = painterResource(R.drawable.biz_words_icon_back_new),
                    contentDescription = "返回",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onBack,
                        ),
                    colorFilter = ColorFilter.tint(colors.iconTintColor),
                )
            }

            // Only this column scrolls. Because padding follows verticalScroll, the 16dp side
            // padding applies to the scrolled content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                when (state.phase) {
                    // While loading, the column shows only the 4dp spacer above.
                    ProfileEditPhase.LOADING -> Unit

                    // On a load error the retry row replaces all sections, and the save bar still
                    // depends only on state.showSaveBar.
                    ProfileEditPhase.LOAD_ERROR -> {
                        LoadErrorRow(
                            colors = colors,
                            onRetry = onRetry,
                        )
                    }

                    ProfileEditPhase.READY -> {
                        IdentityCardSection(
                            state.identityCard,
                            nickname,
                            avatarUrl,
                            isNight,
                            onExpiredCountdownClick = scrollToCountdown,
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // The argument before isNight is 4 when isTabletLandscape is true and 2
                        // otherwise.
                        IdentitySection(
                            state.identityOptions,
                            state.selectedIdentityKey,
                            onIdentitySelect,
                            if (isTabletLandscape) 4 else 2,
                            isNight,
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        GoalSection(
                            state.goalTypeNames,
                            state.goalTypeIndex,
                            onGoalTypeSelect,
                            state.goalChips,
                            state.selectedGoalKey,
                            onSubGoalSelect,
                            state.showExpand,
                            onExpandMore,
                            isNight,
                        )
                        // The year section and its leading 24dp spacer are added only when
                        // yearTitle is non-null, so the gap before the countdown is 16dp either
                        // way.
                        if (state.yearTitle != null) {
                            Spacer(modifier = Modifier.height(24.dp))
                            TargetYearSection(
                                state.yearTitle,
                                state.yearOptions,
                                state.selectedYearIndex,
                                onYearSelect,
                                isNight,
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // The positioning modifier is applied to CountdownSection so that its
                        // placement feeds countdownOffsetY.
                        CountdownSection(
                            state.countdown,
                            onCountdownAction,
                            isNight,
                            Modifier.onGloballyPositioned {
                                // positionInParent gives the offset inside the column's content,
                                // which is not shifted by the current scroll. For example, a
                                // section placed 900px down the content yields 900, and
                                // animateScrollTo(900) brings its top to the top of the viewport.
                                countdownOffsetY = it.positionInParent().y.toInt()
                            },
                        )
                        // The 76dp gap plus the navigation bar inset lets the end of the countdown
                        // scroll clear of the save bar drawn over it.
                        Spacer(modifier = Modifier.height(76.dp))
                        Spacer(modifier = Modifier.navigationBarsPadding())
                    }

                    else -> Unit
                }
            }
        }

        // Drawn last, so the bar overlays the scrolling content at the bottom. It is enabled only
        // when saveEnabled is true and saving is false; for example, saveEnabled true with saving
        // true gives a disabled bar.
        if (state.showSaveBar) {
            SaveBar(
                state.saveEnabled && !state.saving,
                onSave,
                isNight,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp)
                    .navigationBarsPadding()
                    .padding(bottom = 12.dp),
            )
        }
    }
}

/**
 * Shows a failure label with a tappable retry label 12dp below it, centered 160dp from the top of
 * the scroll content. The retry tap has no ripple and only calls onRetry.
 */
@Composable
private fun LoadErrorRow(
    colors: LorvaLiaTheme,
    onRetry: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 160.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BasicText(
                text = "加载失败",
                style = TextStyle(
                    color = colors.textColor,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
            )
            Spacer(modifier = Modifier.height(12.dp))
            BasicText(
                text = "点击重试",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRetry,
                ),
                style = TextStyle(
                    color = colors.accentColor,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
            )
        }
    }
}

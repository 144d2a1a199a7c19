package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyHeroBackground
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyMaxWidthContent
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText
import com.solvilix.kaoyan.R

@Composable
private fun PrimaryScaffold(
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = KyPalette.Canvas),
    ) {
        // Drawn before the Column so it stays behind it, because Box stacks its children in
        // declaration order.
        KyHeroBackground()

        // The system-bar insets are applied here, so the top bar and the content both stay clear
        // of the status and navigation bars. The alpha only changes how the page looks; it does
        // not block taps.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                // Dim the page while a submission is in progress
                .alpha(if (submitting) 0.6f else 1f),
        ) {
            // Kept outside the scrolling column so the bar stays fixed while the content scrolls.
            PrimaryTopBar(
                canSkip = canSkip,
                onBack = onBack,
                onSkip = onSkip,
            )

            KyMaxWidthContent {
                // Only this column scrolls. The caller's content gets 20dp side margins within the
                // width limit set by KyMaxWidthContent.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                    content = content,
                )
            }
        }
    }
}

@Composable
private fun PrimaryTopBar(
    canSkip: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.biz_wg_icon_toolbar_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(24.dp)
                .tapNoRipple(onClick = onBack),
        )

        // Centred in the Box on its own, so it stays in the middle whether or not the skip label
        // is shown.
        KyText(
            text = "智能推荐单词书",
            style = TextStyle(
                color = KyPalette.PrimaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            ),
            modifier = Modifier
                .align(Alignment.Center),
        )

        if (canSkip) {
            // The padding comes after tapNoRipple, so the 4dp margin is part of the tap area.
            KyText(
                text = "跳过",
                style = TextStyle(
                    color = KyPalette.SecondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .tapNoRipple(onClick = onSkip)
                    .padding(4.dp),
            )
        }
    }
}

package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText

@Composable
private fun SceneScreen(
    scenes: List<PrimaryScene>,
    details: Map<String, PrimarySmartBookDetail>,
    onNeed: (List<String>) -> Unit,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSceneClick: (PrimaryScene) -> Unit,
    onMiddleSchool: () -> Unit,
    onAllBooks: () -> Unit,
) {
    // Keyed on Unit, so the show event fires once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { PrimaryTracker.trackSceneShow() }
    // Keyed on the list, so the cover ids are requested again whenever a different scene list
    // arrives. Ids shared by several scenes are passed once per scene.
    LaunchedEffect(scenes) { onNeed(scenes.flatMap { it.coverBookIds }) }

    PrimaryScaffold(
        canSkip = canSkip,
        submitting = submitting,
        onBack = onBack,
        onSkip = onSkip,
    ) {
        ScreenTitle(title = "正在学习的单词")
        scenes.forEachIndexed { index, scene ->
            if (index > 0) Spacer(Modifier.height(12.dp))
            SceneRow(
                scene = scene,
                details = details,
                onClick = { onSceneClick(scene) },
            )
        }
        Spacer(Modifier.height(16.dp))
        FooterCard(
            onMiddleSchool = onMiddleSchool,
            onAllBooks = onAllBooks,
        )
        Spacer(Modifier.height(28.dp))
    }
}

@Composable
private fun ScreenTitle(title: String, subtitle: String? = null) {
    Spacer(Modifier.height(28.dp))
    KyText(
        text = title,
        style = TextStyle(
            color = KyPalette.primaryText,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
    // A null or empty subtitle drops its spacer too, leaving only the 28dp and 24dp gaps around
    // the title.
    if (!subtitle.isNullOrEmpty()) {
        Spacer(Modifier.height(2.dp))
        KyText(
            text = subtitle,
            style = TextStyle(color = KyPalette.tertiaryText, fontSize = 15.sp),
        )
    }
    Spacer(Modifier.height(24.dp))
}

@Composable
private fun SecondaryActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(52.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(KyPalette.surface)
            .tapNoRipple(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Pinned to the start, with end padding so a long label stays clear of the chevron at the
        // end and is cut to one line.
        KyText(
            text = text,
            style = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            ),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(end = 16.dp),
            maxLines = 1,
            textAlign = TextAlign.Center,
        )
        ListChevron(modifier = Modifier.align(Alignment.CenterEnd))
    }
}

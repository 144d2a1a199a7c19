package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText

@Composable
private fun seriesCard(series: PrimarySeries, details: Map<String, PrimarySmartBookDetail>, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(KyPalette.surface).tapNoRipple(onClick = { onClick() }).padding(start = 14.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A cover is left out when its detail has not arrived or its URL is empty. The list can
        // therefore be shorter than coverBookIds, or empty, but keeps their order.
        StackedCoverView(
            covers = series.coverBookIds.mapNotNull { id -> details[id]?.coverUrl?.takeIf { it.isNotEmpty() } },
            title = series.seriesTitle,
            modifier = Modifier.size(width = 86.dp, height = 78.dp),
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column only the width left after the 86 dp cover and the 12 dp
        // gap, so a long title is cut to two lines instead of pushing the cover out.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            KyText(text = series.seriesTitle, style = TextStyle(color = KyPalette.primaryText, fontSize = 15.sp, fontWeight = FontWeight.Medium), maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(6.dp))
            KyText(text = "${series.volumeCount}册", style = TextStyle(color = KyPalette.tertiaryText, fontSize = 12.sp))
        }
    }
}

@Composable
private fun seriesGridScreen(
    series: List<PrimarySeries>,
    details: Map<String, PrimarySmartBookDetail>,
    onNeed: (List<String>) -> Unit,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSeriesClick: (PrimarySeries) -> Unit,
) {
    // Keyed on series, so cover details are requested again only when the series list changes, not
    // on every recomposition. All cover ids of all series go out in one call, duplicates included.
    LaunchedEffect(series) { onNeed(series.flatMap { it.coverBookIds }) }
    primaryScaffold(canSkip = canSkip, submitting = submitting, onBack = onBack, onSkip = onSkip) {
        renderLabeledText(label = "新概念 / 课外书")
        renderCaption(text = "请选你用的课外教材，找到对应词书")
        // The 12 dp gap goes only between cards, not above the first one.
        series.forEachIndexed { index, item ->
            if (index > 0) Spacer(Modifier.height(12.dp))
            seriesCard(series = item, details = details, onClick = { onSeriesClick(item) })
        }
        Spacer(Modifier.height(28.dp))
    }
}

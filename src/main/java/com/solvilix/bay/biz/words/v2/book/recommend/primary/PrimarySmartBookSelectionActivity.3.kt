package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lists textbook versions as options, and under the one expanded version lists its books with any
 * loaded detail.
 */
@Composable
private fun VersionScreen(
    sections: List<PrimaryTextbookSection>,
    details: Map<String, PrimarySmartBookDetail>,
    onNeed: (List<String>) -> Unit,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onBookClick: (PrimaryBookItem) -> Unit,
    onFallback: () -> Unit,
) {
    // Only the first version starts expanded.
    val expanded = remember(sections) { mutableStateOf(sections.firstOrNull()?.let { setOf(it.version.id) } ?: emptySet()) }
    // Report every shown version and request details for all listed books.
    LaunchedEffect(sections) {
        // The effect is keyed on sections, so these show events fire once per new sections list,
        // not on every recomposition.
        sections.forEach { section ->
            PrimaryTracker.trackTextbookVersionShow(section.version.title)
        }
        // Ids from every section are requested, not just the expanded one, so details can be
        // present when another version is opened. Ids are passed in section order, and a book
        // listed under several versions appears more than once.
        onNeed(sections.flatMap { it.books.map { book -> book.id } })
    }
    PrimaryScaffold(
        canSkip = canSkip,
        submitting = submitting,
        onBack = onBack,
        onSkip = onSkip,
    ) {
        labeledText(text = "请选择你用的教材版本")
        sections.forEachIndexed { index, section ->
            if (index > 0) {
                Spacer(Modifier.size(12.dp))
            }
            val selected = expanded.value.contains(section.version.id)
            // Tapping the open version collapses everything, and tapping another one replaces the
            // set, so at most one version is ever expanded.
            surveyOption(
                title = section.version.title,
                count = section.books.size,
                subtitle = section.version.subtitle,
                selected = selected,
                onClick = {
                    expanded.value = if (selected) emptySet() else setOf(section.version.id)
                },
            )
            if (selected) {
                section.books.forEach { book ->
                    Spacer(Modifier.size(8.dp))
                    // The detail is null until onNeed's results arrive in details, so the item
                    // must render without it.
                    renderBookItem(
                        book = book,
                        detail = details[book.id],
                        onClick = {
                            onBookClick(book)
                        },
                        selected = false,
                    )
                }
            }
        }
        Spacer(Modifier.size(20.dp))
        textButton(
            text = "找不到我的版本？先背小学通用词汇",
            onClick = onFallback,
        )
        Spacer(Modifier.size(28.dp))
    }
}

@Composable
private fun LevelText(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                when {
                    // The disabled check comes first, so a disabled option never shows the
                    // selected accent even if selected is true.
                    !enabled -> HeroSurface
                    selected -> HeroAccent
                    else -> HeroSurface
                }
            )
            .border(
                width = 1.dp,
                color = when {
                    !enabled -> HeroStroke
                    selected -> HeroAccent
                    else -> HeroStroke
                },
                shape = RoundedCornerShape(8.dp),
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = when {
                    // Only the text colour tells a disabled option from an unselected one, since
                    // both share the same background and border.
                    !enabled -> HeroStroke
                    selected -> Color.White
                    else -> HeroText
                },
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Composable
private fun surveyOption(title: String, count: Int, subtitle: String?, selected: Boolean, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) HeroAccent else HeroSurface)
            .border(
                1.dp,
                if (selected) HeroAccent else HeroStroke,
                RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the title take the leftover width, which pushes the count to the
            // right edge.
            BasicText(
                text = title,
                style = TextStyle(
                    color = if (selected) Color.White else Color(0xFF111827),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                ),
                modifier = Modifier.weight(1f),
            )
            // A count of zero hides the label instead of showing zero books.
            if (count > 0) {
                BasicText(
                    text = "共$count 本",
                    style = TextStyle(
                        color = if (selected) Color.White.copy(alpha = .72f) else HeroMuted,
                        fontSize = 13.sp,
                    ),
                )
            }
        }
        // A null or blank subtitle drops both the text and its spacer, so the option keeps no
        // empty gap.
        subtitle?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.size(8.dp))
            BasicText(
                text = it,
                style = TextStyle(
                    color = if (selected) Color.White.copy(alpha = .74f) else HeroMuted,
                    fontSize = 13.sp,
                ),
            )
        }
    }
}

@Composable
private fun textButton(text: String, onClick: () -> Unit) {
    BasicText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(HeroSurface)
            .border(
                1.dp,
                HeroStroke,
                RoundedCornerShape(24.dp)
            )
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        style = TextStyle(
            color = Color(0xFF111827),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        ),
    )
}

/*
 * Renders a book-selection screen in Compose from a KySmartBookPlan: a header with the plan title
 * and subtitle, a vertical list of featured cards, a grid of other books and a fallback card.
 * KySmartBookSelectionScreen measures the width left inside its 20dp side padding. It passes that
 * width, and the column count derived from it, down through OtherBooksSection to OtherBooksGrid,
 * which lays the books out in rows. The only local state is whether the grid is expanded. It is
 * held at screen level so that the grid's toggle and the decision to show the fallback card read
 * the same value. Apart from the expand toggle, every click is forwarded to caller-supplied
 * callbacks.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A fixed-height 52dp tap target whose whole area is clickable. The clip comes before background
 * and clickable, so both the fill and the press ripple follow the 16dp corners.
 */
@Composable
private fun FallbackCard(onClick: () -> Unit) = Box(
    modifier = Modifier
        .fillMaxWidth()
        .height(52.dp)
        .clip(RoundedCornerShape(16.dp))
        .background(KyPalette.surface)
        .clickable(onClick = onClick),
    contentAlignment = Alignment.Center
) {
    KyText(
        text = "没有我正在使用的单词书",
        style = TextStyle(color = KyPalette.secondaryText, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    )
}

@Composable
private fun FeaturedCard(card: KySmartBookCard, onClick: () -> Unit) {
    // Height of the 68dp-wide cover at its aspect ratio; the card is 118dp tall overall.
    val coverHeight = 96.76923f.dp
    // Splits the space the cover leaves evenly above and below it: (118 - 96.77) / 2 gives about
    // 10.62dp on each side. If the text column grows taller than the cover, the Row grows with it
    // and the card exceeds 118dp.
    val verticalPadding = (118.dp - coverHeight) / 2
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KyPalette.surface)
            .clickable(onClick = onClick)
            .padding(start = 14.dp, top = verticalPadding, end = 20.dp, bottom = verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 0.7027027 is the width-to-height ratio that coverHeight above is derived from: 68 /
        // 0.7027027 is about 96.77dp.
        KyBookCover(
            coverUrl = card.coverUrl,
            bookName = card.name,
            tone = KyCoverTone.BRAND,
            compact = false,
            modifier = Modifier.width(68.dp).aspectRatio(0.7027027f)
        )
        Spacer(Modifier.width(14.dp))
        // Top alignment overrides the Row's vertical centering for the text alone, so the name
        // starts 2dp below the top of the content area however short the text is.
        Column(modifier = Modifier.weight(1f).align(Alignment.Top).padding(top = 2.dp)) {
            KyText(
                text = card.name,
                style = TextStyle(color = KyPalette.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(5.dp))
            KyText(
                text = card.description,
                style = TextStyle(color = KyPalette.tertiaryText, fontSize = 13.sp)
            )
            // The pill and its spacer appear only when a label exists and is non-empty; an empty
            // string is treated the same as null.
            card.label?.takeIf(String::isNotEmpty)?.let {
                Spacer(Modifier.height(5.dp))
                KyOrangePill(text = it)
            }
        }
    }
}

@Composable
private fun OtherBooksGrid(
    books: List<KySmartBookOtherBook>, availableWidthDp: Int, columns: Int,
    expanded: Boolean, onToggleExpanded: () -> Unit, onOtherBookClick: (KySmartBookOtherBook) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        KySectionTitle(text = "背其他实体书", modifier = Modifier.weight(1f))
        // The toggle is drawn only when KyGridLayout.exceeds returns true for this book count and
        // column count, and its text flips with expanded.
        if (KyGridLayout.exceeds(books.size, columns)) {
            KyText(
                text = if (expanded) "收起" else "查看全部",
                style = TextStyle(color = KyPalette.brand, fontSize = 13.sp, fontWeight = FontWeight.Medium),
                modifier = Modifier.clickable(onClick = onToggleExpanded).padding(4.dp)
            )
        }
    }
    Spacer(Modifier.height(14.dp))
    // When collapsed, the list is cut to the first KyGridLayout.identity(columns) books. Because
    // take keeps a prefix, positions in flat match positions in books.
    val flat = if (expanded) books else books.take(KyGridLayout.identity(columns))
    val spacing = KyGridLayout.computeSpacing(availableWidthDp, columns).dp
    // columns must be positive, because chunked throws for a size of zero or less. The last row
    // may hold fewer books than columns and is start-aligned with the same gap by spacedBy.
    flat.chunked(columns).forEachIndexed { rowIndex, row ->
        if (rowIndex > 0) Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            // rowIndex * columns + i recovers the book's position in the list. For example, with 4
            // columns, row 1, slot 2 gives 6. Each book therefore keeps the same cover tone
            // whether the grid is collapsed or expanded.
            row.forEachIndexed { i, book ->
                SmallBookCard(book, rowIndex * columns + i) { onOtherBookClick(book) }
            }
        }
    }
}

@Composable
private fun OtherBooksSection(
    books: List<KySmartBookOtherBook>, availableWidthDp: Int, columns: Int,
    expanded: Boolean, onToggleExpanded: () -> Unit, onOtherBookClick: (KySmartBookOtherBook) -> Unit
) {
    // An empty list renders nothing at all: no section title, no toggle and no trailing 16dp
    // spacer.
    if (books.isNotEmpty()) {
        OtherBooksGrid(books, availableWidthDp, columns, expanded, onToggleExpanded, onOtherBookClick)
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
internal fun KySmartBookSelectionScreen(
    plan: KySmartBookPlan, canSkip: Boolean, onBack: () -> Unit, onSkip: () -> Unit,
    onCardClick: (KySmartBookCard) -> Unit, onFallbackClick: () -> Unit,
    onOtherBookClick: (KySmartBookOtherBook) -> Unit
) {
    // rememberSaveable keeps the expanded flag across configuration changes, and the grid starts
    // collapsed.
    var otherBooksExpanded by rememberSaveable { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize().background(KyPalette.canvas)) {
        KyHeroBackground()
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
            KyTopBar(canSkip = canSkip, onBack = onBack, onSkip = onSkip)
            KyMaxWidthContent {
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // Subtracts the 20dp horizontal padding applied on each side of the scrolling
                    // column below, then truncates to whole dp. For example, a 375dp maxWidth
                    // gives 335.
                    val availableWidthDp = (maxWidth - 40.dp).value.toInt()
                    val columns = KyGridLayout.getColumnCount(availableWidthDp)
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 20.dp)
                    ) {
                        Spacer(Modifier.height(28.dp))
                        KyText(
                            text = "为考研新用户准备",
                            style = TextStyle(color = KyPalette.brand, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        )
                        Spacer(Modifier.height(8.dp))
                        KyText(
                            text = plan.title,
                            style = TextStyle(
                                color = KyPalette.primaryText,
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(Modifier.height(2.dp))
                        KyText(
                            text = plan.subtitle,
                            style = TextStyle(color = KyPalette.tertiaryText, fontSize = 15.sp)
                        )
                        Spacer(Modifier.height(28.dp))
                        KySectionTitle("推荐选择")
                        Spacer(Modifier.height(12.dp))
                        // Featured cards are separated by 12dp, with no gap before the first. An
                        // empty cards list leaves only the surrounding spacers.
                        plan.cards.forEachIndexed { index, card ->
                            if (index > 0) Spacer(Modifier.height(12.dp))
                            FeaturedCard(card) { onCardClick(card) }
                        }
                        Spacer(Modifier.height(28.dp))
                        OtherBooksSection(
                            books = plan.otherBooks, availableWidthDp = availableWidthDp, columns = columns,
                            expanded = otherBooksExpanded,
                            onToggleExpanded = { otherBooksExpanded = !otherBooksExpanded },
                            onOtherBookClick = onOtherBookClick
                        )
                        // The fallback card is hidden in just one state: the grid shows its toggle
                        // and is collapsed. With no other books, no toggle, or the grid expanded,
                        // the card appears below the books.
                        if (computeNeedsExpandToggle(plan.otherBooks, columns, otherBooksExpanded)) {
                            FallbackCard(onFallbackClick)
                        }
                        Spacer(Modifier.height(28.dp))
                    }
                }
            }
        }
    }
}

// True when every other book is already visible: none at all, no more than one collapsed row, or expanded.
private fun computeNeedsExpandToggle(
    books: List<KySmartBookOtherBook>, columns: Int, expanded: Boolean
): Boolean {
    // exceeds is called with the same arguments that decide whether OtherBooksGrid draws its
    // toggle. The result is therefore false only when that toggle is visible and expanded is
    // false. An empty list yields true before exceeds is reached, matching OtherBooksSection
    // rendering nothing.
    return books.isEmpty() || !KyGridLayout.exceeds(books.size, columns) || expanded
}

/**
 * A fixed 88 by 138dp size keeps every cell in a row the same size regardless of name length. The
 * name wraps to at most two lines and then ellipsizes.
 */
@Composable
private fun SmallBookCard(book: KySmartBookOtherBook, index: Int, onClick: () -> Unit) = Column(
    modifier = Modifier.width(88.dp).height(138.dp).clickable(onClick = onClick),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // index.mod gives a non-negative slot that cycles through FALLBACK_CYCLE. For example, with
    // three tones, index 7 picks the tone at position 1.
    KyBookCover(
        coverUrl = book.coverUrl,
        bookName = book.name,
        tone = KyCoverTone.FALLBACK_CYCLE[index.mod(KyCoverTone.FALLBACK_CYCLE.size)],
        compact = true,
        modifier = Modifier.width(68.dp).aspectRatio(0.7027027f)
    )
    Spacer(Modifier.height(7.dp))
    KyText(
        text = book.name,
        style = TextStyle(color = KyPalette.tertiaryText, fontSize = 13.sp, textAlign = TextAlign.Center),
        modifier = Modifier.padding(horizontal = 2.dp),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyBookCover
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyCoverTone
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText

@Composable
private fun BookListPage(
    list: PrimaryBookList,
    details: Map<String, PrimarySmartBookDetail>,
    onBooksNeeded: (List<String>) -> Unit,
    canSkip: Boolean,
    isSubmitting: Boolean,
    onBackClick: () -> Unit,
    onSkipClick: () -> Unit,
    onBookClick: (PrimaryBookItem) -> Unit,
) {
    // Keyed on list, so ids are requested again only when a new list is passed, not on every
    // recomposition.
    LaunchedEffect(list) {
        onBooksNeeded(list.books.map(PrimaryBookItem::id))
    }
    // Cambridge books: most chosen first, then those whose detail has zero coins.
    val books = if (list.helper == "cambridge") {
        // sortedWith is stable, so ties keep the list's order. A book with no detail yet counts as
        // not zero coins, so order can shift as details arrive.
        list.books.sortedWith(
            compareByDescending<PrimaryBookItem> { it.chosenTotal }
                .thenByDescending { details[it.id]?.coins == 0 }
        )
    } else {
        list.books
    }
    PrimarySmartBookSelectionScaffold(
        canSkip,
        isSubmitting,
        onBackClick,
        onSkipClick,
    ) {
        ScreenTitle(list.title)
        list.subtitle?.let { ScreenSubtitle(it) }
        books.forEachIndexed { index, book ->
            if (index > 0) Spacer(Modifier.height(12.dp))
            BookItem(book, details[book.id], onClick = { onBookClick(book) })
        }
        Spacer(Modifier.height(28.dp))
    }
}

@Composable
private fun BookItem(
    item: PrimaryBookItem,
    detail: PrimarySmartBookDetail?,
    onClick: () -> Unit,
    showContainer: Boolean = true,
) {
    val cardWidth = 96.76923f.dp
    // 118 - 96.76923 = 21.23077dp, and half of that, about 10.6dp, pads the row's top and bottom.
    val expandWidth = 118.dp - cardWidth
    val expandHeight = expandWidth / 2f
    // Null or empty detail values fall back to the item's own cover and description.
    val coverUrl = detail?.coverUrl?.takeIf { it.isNotEmpty() } ?: item.coverUrl
    val description = detail?.description?.takeIf { it.isNotEmpty() } ?: item.description
    // Shown only once a detail is loaded, e.g. 1200 becomes "1200词".
    val wordCount = detail?.wordCount?.let { "${it}词" }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .then(
                if (showContainer) {
                    Modifier.background(KyPalette.getSurface())
                } else {
                    Modifier
                }
            )
            .tapNoRipple(onTapped = { onClick() })
            .padding(
                start = (if (showContainer) 14 else 4).dp,
                top = expandHeight,
                end = 20.dp,
                bottom = expandHeight,
            ),
    ) {
        // 68dp wide at ratio 0.7027027 gives a cover about 96.77dp tall, the same value as
        // cardWidth.
        KyBookCover(
            coverUrl,
            item.title,
            KyCoverTone.BRAND,
            false,
            modifier = Modifier
                .width(68.dp)
                .aspectRatio(0.7027027f),
        )
        Spacer(Modifier.width(14.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Top)
                .padding(top = 2.dp),
        ) {
            KyText(
                item.title,
                TextStyle(
                    color = KyPalette.getPrimaryText(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            if (!description.isNullOrEmpty()) {
                Spacer(Modifier.height(5.dp))
                KyText(
                    description,
                    TextStyle(
                        color = KyPalette.getTertiaryText(),
                        fontSize = 13.sp,
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            wordCount?.let {
                Spacer(Modifier.height(5.dp))
                KyText(
                    it,
                    TextStyle(
                        color = KyPalette.getSecondaryText(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
            // An empty badge string shows no badge and no spacer.
            item.badge?.takeIf(String::isNotEmpty)?.let { badge ->
                Spacer(Modifier.height(5.dp))
                BookBadge(badge)
            }
        }
    }
}

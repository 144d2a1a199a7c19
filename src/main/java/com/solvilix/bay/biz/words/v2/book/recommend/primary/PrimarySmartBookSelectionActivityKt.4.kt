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
private fun RootActionButtons(
    onMiddleSchool: () -> Unit,
    onAllBooks: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Both buttons take weight(1f), so they get equal widths whatever their text length.
        SecondaryActionButton(
            text = "我要看初中的书",
            modifier = Modifier.weight(1f),
            onClick = onMiddleSchool,
        )
        SecondaryActionButton(
            text = "全部小学词书",
            modifier = Modifier.weight(1f),
            onClick = onAllBooks,
        )
    }
}

@Composable
private fun SceneCard(
    scene: PrimaryScene,
    details: Map<String, PrimarySmartBookDetail>,
    onClick: () -> Unit,
) {
    // Modifier order matters: clip comes before background so the fill gets rounded corners, and
    // the tap handler sits before padding so the padded area is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KyPalette.surface)
            .tapNoRipple(onClick = { onClick() })
            .padding(start = 14.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cover URLs of the scene's books that have a non-empty cover
        val covers = scene.coverBookIds.mapNotNull { bookId ->
            details[bookId]?.coverUrl?.takeIf { it.isNotEmpty() }
        }
        // covers can be shorter than coverBookIds, or empty, when books are missing from details
        // or lack a cover; order follows coverBookIds.
        StackedCoverView(
            covers = covers,
            title = scene.title,
            modifier = Modifier.size(width = 86.dp, height = 78.dp),
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width is left, so long titles ellipsize and
        // the chevron stays at the end.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            KyText(
                text = scene.title,
                style = TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The spacer sits inside the check so an empty subtitle leaves no gap under the title.
            if (scene.subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                KyText(
                    text = scene.subtitle,
                    style = TextStyle(
                        color = KyPalette.tertiaryText,
                        fontSize = 13.sp,
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        ListChevron()
    }
}

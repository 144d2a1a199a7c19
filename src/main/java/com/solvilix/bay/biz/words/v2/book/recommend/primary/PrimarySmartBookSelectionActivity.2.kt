package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText

private val optionTexts = listOf(
    "找不到我用的教材版本",
    "想要的书这里没有",
    "不知道该选哪本",
    "只是随便看看",
)

@Composable
private fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
) {
    // Tap comes before padding, so the 8dp vertical padding is tappable too.
    Box(
        modifier = Modifier.fillMaxWidth().tapNoRipple(onClick = onClick).padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = text,
            style = TextStyle(
                color = KyPalette.SecondaryText,
                fontSize = 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
            ),
        )
    }
}

@Composable
private fun VersionRow(
    title: String,
    bookCount: Int,
    badge: String?,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KyPalette.Surface)
            .tapNoRipple(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives this inner row whatever space the count and chevron leave, so those two
        // always keep their natural width.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // Weight with fill=false lets the title shrink to its text, so the badge sits right
            // after it, yet a long title ellipsizes before pushing the badge out.
            KyText(
                text = title,
                style = TextStyle(
                    color = KyPalette.PrimaryText,
                    fontSize = 16.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                ),
                modifier = Modifier.weight(1f, fill = false),
                maxLines = 1,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            )
            // A null or empty badge drops both the pill and its spacer, leaving no stray 8dp gap.
            if (!badge.isNullOrEmpty()) {
                Spacer(Modifier.width(8.dp))
                PrimaryBadgePill(text = badge)
            }
        }
        Spacer(Modifier.width(8.dp))
        // A count of 12 reads "12册".
        KyText(
            text = "$bookCount" + "册",
            style = TextStyle(
                color = KyPalette.TertiaryText,
                fontSize = 13.sp,
            ),
        )
        Spacer(Modifier.width(10.dp))
        // The chevron points down when the row is expanded.
        ListChevron(if (expanded) 90f else 0f)
    }
}

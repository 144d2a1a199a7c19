package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.v2.book.R
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText

@Composable
private fun GradeTile(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The clip comes before the background so the fill takes the 12dp rounded corners.
    Box(
        modifier =
            modifier
                .height(72.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(KyPalette.surface)
                .tapNoRipple(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A single line with an ellipsis keeps the 72dp tile height fixed for long titles.
        KyText(
            text = title,
            style = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Clicks without a ripple or other press highlight. The interaction source is remembered so the
 * same instance survives recomposition, which means this must be called from composition.
 */
@Composable
private fun Modifier.tapNoRipple(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier =
    clickable(
        enabled = enabled,
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = onClick,
    )

@Composable
private fun HelperText(text: String) {
    KyText(
        text = text,
        style = TextStyle(
            color = KyPalette.tertiaryText,
            fontSize = 13.sp,
        ),
    )
    // The trailing 16dp gap belongs to the helper text, and both children go into the caller's
    // layout.
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun ListChevron(
    rotationDegrees: Float = 0f,
    modifier: Modifier = Modifier,
) {
    // Decorative only, so accessibility services skip it. The rotation turns the arrow inside its
    // 16dp box.
    Image(
        painter = painterResource(id = R.drawable.biz_words_book_right_arrow),
        contentDescription = null,
        modifier =
            modifier
                .size(16.dp)
                .rotate(rotationDegrees),
    )
}

@Composable
private fun PrimaryBadgePill(
    text: String,
    modifier: Modifier = Modifier,
) {
    // A 10dp corner radius on a fixed 20dp height gives fully round ends. The padding comes after
    // the background, so the 8dp sides are filled with the pill colour.
    Box(
        modifier =
            modifier
                .height(20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(KyPalette.neutralSurface)
                .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = text,
            style = TextStyle(
                color = KyPalette.neutralText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

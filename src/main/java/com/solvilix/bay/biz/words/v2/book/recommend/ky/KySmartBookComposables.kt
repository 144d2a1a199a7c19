/*
 * Shared Compose pieces for a book recommendation screen: a book cover that draws either a colored
 * title placeholder or a remote image, a fading header background, a tinted progress spinner, a
 * width-capped content box, a badge pill, a section title and a top bar with back and optional
 * skip actions. Every piece that shows text goes through KyText, so all of it ignores the system
 * font scale via lockedFontScale. Colors come from KyPalette, and the cover image and spinner are
 * Android views hosted through AndroidView.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.solvilix.kaoyan.R
import com.bumptech.glide.Glide
import com.solvilix.biz.common.glide.GlideHelper

@Composable
internal fun KyBookCover(
    coverUrl: String?,
    bookName: String,
    tone: KyCoverTone,
    compact: Boolean,
    modifier: Modifier = Modifier,
) {
    // Compact covers get a 4 dp corner radius and full-size covers 6 dp; the same shape clips both
    // the placeholder and the image.
    val shape = RoundedCornerShape(if (compact) 4.dp else 6.dp)
    // A null or empty coverUrl takes this branch and shows the book name on a tone-colored block,
    // so no image request is made.
    if (coverUrl.isNullOrEmpty()) {
        Row(
            modifier = modifier
                .clip(shape)
                .background(tone.color),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(if (compact) 7.dp else 9.dp))
            // A 3 dp strip of 48% white runs the cover's height, minus 8 or 10 dp of vertical
            // padding.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = if (compact) 8.dp else 10.dp)
                    .width(3.dp)
                    .background(Color.White.copy(alpha = 0.48f)),
            )
            Spacer(Modifier.width(4.dp))
            // weight(1f) gives the title whatever width is left after the 14 dp (compact) or 16 dp
            // of spacers and strip; titles past three lines end in an ellipsis.
            KyText(
                text = bookName,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = if (compact) 11.sp else 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    } else {
        // factory builds the ImageView once, while update runs on each recomposition with the
        // current coverUrl.
        AndroidView(
            modifier = modifier.clip(shape),
            factory = { context ->
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            },
            update = { imageView ->
                // Only reload when the view is not already showing this cover.
                if (imageView.tag != coverUrl) {
                    // The tag is written before the request is started, so a recomposition with
                    // the same URL skips the load even while the first load is still in flight.
                    imageView.tag = coverUrl
                    GlideHelper.wrap(Glide.with(imageView.context))
                        .load(coverUrl)
                        .into(imageView)
                        .start()
                }
            },
        )
    }
}

@Composable
internal fun KyHeroBackground(modifier: Modifier = Modifier) {
    // The gradient stays solid heroTop for the first 17% of the 480 dp height (about 81.6 dp),
    // then fades to fully transparent at the bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(heroHeight)
            .background(
                Brush.verticalGradient(
                    0f to KyPalette.heroTop,
                    0.17f to KyPalette.heroTop,
                    1f to KyPalette.heroTop.copy(alpha = 0f),
                ),
            ),
    )
}

@Composable
internal fun KyLoadingIndicator(modifier: Modifier = Modifier) {
    val brandColor = KyPalette.brand
    // No update lambda is given, so the tint is applied only when the ProgressBar is created,
    // using the brand color read at that time.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            ProgressBar(context).apply {
                indeterminateTintList = ColorStateList.valueOf(brandColor.toArgb())
            }
        },
    )
}

@Composable
internal fun KyMaxWidthContent(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The outer box fills the space and pins the inner box to the top center; on a 900 dp wide
    // screen the 640 dp inner box leaves 130 dp on each side.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Box(
            modifier = Modifier
                .widthIn(max = maxContentHeight)
                .fillMaxSize(),
            content = content,
        )
    }
}

@Composable
internal fun KyOrangePill(text: String, modifier: Modifier = Modifier) {
    // A 10 dp corner radius is half of the 20 dp height, which makes both ends fully round.
    Box(
        modifier = modifier
            .height(20.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(KyPalette.badgeSurface),
        contentAlignment = Alignment.Center,
    ) {
        KyText(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = TextStyle(
                color = KyPalette.badgeText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

@Composable
internal fun KySectionTitle(text: String, modifier: Modifier = Modifier) {
    KyText(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = KyPalette.primaryText,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
}

@Composable
internal fun KyText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // With the default arguments the text is not limited in lines, and any overflow is clipped
    // only if the caller sets maxLines.
    BasicText(
        text = text,
        modifier = modifier,
        style = style.lockedFontScale(),
        maxLines = maxLines,
        overflow = overflow,
    )
}

@Composable
internal fun KyTopBar(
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
        // Only the 24 dp icon itself responds to taps.
        Image(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(24.dp)
                .clickable { onBack() },
            painter = painterResource(R.drawable.biz_wg_icon_toolbar_back),
            contentDescription = "返回",
        )
        KyText(
            text = "智能推荐单词书",
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        // When canSkip is false, the skip text is not composed at all, not merely hidden.
        if (canSkip) {
            // clickable comes before padding, so the 4 dp padding is part of the tap area.
            KyText(
                text = "跳过",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onSkip() }
                    .padding(4.dp),
                style = TextStyle(
                    color = KyPalette.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
        }
    }
}

/**
 * Used by KyMaxWidthContent as the maximum width of its inner box.
 */
private val maxContentHeight = 640.dp

/**
 * Fixed height of KyHeroBackground; its gradient stops are fractions of this value.
 */
private val heroHeight = 480.dp

// Divides sp sizes by the system font scale so text keeps its designed size.
@Composable
private fun TextStyle.lockedFontScale(): TextStyle {
    // For example, 1.3 when the user has enlarged system text.
    val fontScale = LocalDensity.current.fontScale
    // At a scale of exactly 1 nothing needs adjusting, so the style is returned without a copy.
    if (fontScale == 1f) return this
    // At fontScale 1.3, a 15.sp size becomes about 11.54.sp, which the system scales back to 15 on
    // screen; sizes in em or unspecified units pass through unchanged.
    return copy(
        fontSize = if (fontSize.type == TextUnitType.Sp) (fontSize.value / fontScale).sp else fontSize,
        lineHeight = if (lineHeight.type == TextUnitType.Sp) (lineHeight.value / fontScale).sp else lineHeight,
    )
}

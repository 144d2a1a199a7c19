package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyBookCover
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyCoverTone
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText

@Composable
private fun StackedCoverView(
    coverUrls: List<String>,
    fallbackName: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        if (coverUrls.isEmpty()) {
            KyBookCover(
                imageUrl = null,
                bookName = fallbackName,
                tone = KyCoverTone.BRAND,
                showText = true,
                modifier = Modifier.size(width = 50.dp, height = 70.dp),
            )
        } else {
            // Only the first three URLs are drawn; any further covers are ignored.
            val imageCount = coverUrls.size.coerceAtMost(3)
            val offsetStepX = if (imageCount == 2) 15f else 18f
            val stripeTotalWidth = 50f + offsetStepX * (imageCount - 1)
            // Centres the stack in the 86-wide area. Three covers: 50 + 18*2 = 86, so 0. Two: 50 +
            // 15 = 65, so 10.5. One: 18.
            val leftOffset = (86f - stripeTotalWidth) / 2f
            // Each cover sits 4 lower than the one in front. Three covers: 70 + 8 = 78, so 0. Two:
            // 2. One: 4.
            val topOffset = (78f - (70f + 4f * (imageCount - 1))) / 2f
            // Covers are drawn back to front, each one shifted right and down within an 86x78 area.
            for (index in imageCount - 1 downTo 0) {
                // The front cover (index 0) stays upright and each cover behind tilts 1.5 degrees
                // more. A single cover is never tilted.
                val rotation = if (imageCount == 1) 0f else index * 1.5f
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(
                            x = (leftOffset + index * offsetStepX).dp,
                            y = (topOffset + index * 4f).dp,
                        )
                        .size(width = 50.dp, height = 70.dp)
                        .rotate(rotation)
                        .clip(RoundedCornerShape(5.dp))
                        .background(KyCoverTone.BRAND.color)
                        .border(
                            width = 1.dp,
                            color = Color.White.copy(alpha = 0.9f),
                            shape = RoundedCornerShape(5.dp),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Index stays below coverUrls.size because imageCount is capped at that size.
                    CoverImage(coverUrls[index], Modifier.fillMaxSize())
                }
            }
        }
    }
}

@Composable
private fun SurveyBookNameField(value: String, onValueChange: (String) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(KyPalette.surface)
            .border(
                width = 1.dp,
                color = KyPalette.divider,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The hint shares the Box with the field at CenterStart, so it shows through only while
        // the text is empty.
        if (value.isEmpty()) {
            KyText(
                text = "请输入想要的书名",
                style = TextStyle(
                    fontSize = 14.sp,
                    color = KyPalette.tertiaryText,
                ),
            )
        }
        // Declared after the hint so it is drawn on top and receives the touches.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = KyPalette.primaryText,
                fontSize = 14.sp,
            ),
            singleLine = true,
            cursorBrush = SolidColor(KyPalette.brand),
        )
    }
}

@Composable
private fun SurveyOption(text: String, chosen: Boolean, onClick: () -> Unit) {
    // The tap handler is attached before padding, so the padded edges also respond. A chosen
    // option gets the brand colour and a thicker border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (chosen) KyPalette.summarySurface else KyPalette.surface)
            .border(
                width = if (chosen) 1.5.dp else 1.dp,
                color = if (chosen) KyPalette.brand else KyPalette.divider,
                shape = RoundedCornerShape(12.dp),
            )
            .tapNoRipple(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        KyText(
            text = text,
            style = TextStyle(
                fontSize = 14.sp,
                color = KyPalette.primaryText,
            ),
        )
    }
}

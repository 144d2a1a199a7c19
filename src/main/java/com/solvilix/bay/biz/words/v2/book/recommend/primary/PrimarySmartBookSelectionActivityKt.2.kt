package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyLabel
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette

@Composable
private fun ExitSurveyPillButton(
    text: String,
    modifier: Modifier = Modifier,
    filled: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val active = filled && enabled
    // Only a filled, enabled button gets the brand background and white text. A filled but
    // disabled button keeps the deep brand text on the neutral surface. An unfilled button uses
    // the secondary text colour whether enabled or not.
    val textColor =
        if (active) {
            Color.White
        } else if (filled) {
            KyPalette.brandDeep
        } else {
            KyPalette.secondaryText
        }
    Box(
        modifier =
            modifier
                .height(52.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(if (active) KyPalette.brand else KyPalette.neutralSurface)
                .tapNoRipple(enabled = enabled, onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        KyLabel(
            text = text,
            style =
                TextStyle(
                    color = textColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
        )
    }
}

@Composable
private fun GradeScreen(
    grades: List<PrimarySmartBookGrade>,
    canSkip: Boolean,
    submitting: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onGradeClick: (PrimarySmartBookGrade) -> Unit,
) {
    PrimaryScaffold(canSkip, submitting, onBack, onSkip) {
        PrimaryTitle("目前几年级？")
        // Grades are laid out three per row; a short last row is padded with empty cells.
        grades.chunked(3).forEachIndexed { index, row ->
            if (index > 0) {
                Spacer(modifier = Modifier.height(12.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                row.forEach { grade ->
                    GradeButton(
                        text = grade.name,
                        modifier = Modifier.weight(1f),
                        onClick = { onGradeClick(grade) },
                    )
                }
                // Pads a short last row with weighted spacers so every button stays a third of the
                // row width. With 7 grades the rows hold 3, 3 and 1, so the last row gets 2
                // spacers instead of one full-width button.
                repeat(3 - row.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        Spacer(modifier = Modifier.height(28.dp))
    }
}

package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyPalette
import com.solvilix.bay.biz.words.v2.book.recommend.ky.KyText
import com.solvilix.biz.common.glide.GlideHelper

@Composable
private fun CoverImage(
    url: String,
    modifier: Modifier = Modifier
) {
    AndroidView(
        modifier = modifier,
        factory = {
            ImageView(it).apply {
                // FIT_CENTER keeps the whole cover visible inside the given bounds, leaving empty
                // bands rather than cropping.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        },
        update = { imageView ->
            // 仅在地址变化时重新加载
            if (imageView.tag != url) {
                // Setting the tag before loading means a recomposition with the same url skips the
                // reload, because update runs on every recomposition.
                imageView.tag = url
                GlideHelper.from(Glide.with(imageView.context)).url(url).into(imageView).start()
            }
        }
    )
}

/** 退出调查弹窗：半透明遮罩 + 底部弹出的表单。 */
@Composable
private fun ExitSurveyDialog(
    onSubmit: (String, String) -> Unit,
    onSkip: () -> Unit
) {
    // The choice and the book name are remembered only while the dialog stays in composition, and
    // they reset when it is shown again.
    var selected by remember { mutableStateOf<String?>(null) }
    var bookName by remember { mutableStateOf("") }
    // Each check against the option text is an exact string match, so changing that option's
    // wording means changing it here, at 122 and at 147.
    val needsBookName = selected == "想要的书这里没有"
    // An empty or whitespace-only book name keeps submit disabled for that option, so "  " does
    // not count as an answer.
    val canSubmit = selected != null && (!needsBookName || bookName.isNotBlank())
    // 占满全屏，铺 40% 黑色遮罩
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // 左上、右上圆角 16，下方直角
        Column(
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    )
                )
                .background(KyPalette.canvas)
                // 避开导航栏与输入法
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题居中
            KyText(
                text = "没有找到合适的书？",
                style = TextStyle(
                    color = KyPalette.primaryText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(7.dp))
            // 副标题居中
            KyText(
                text = "告诉我们原因，帮我们把书补齐",
                style = TextStyle(
                    color = KyPalette.tertiaryText,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(20.dp))
            // 单选选项；选中「想要的书这里没有」时下方展开书名输入框
            optionTexts.forEachIndexed { idx, text ->
                if (idx > 0) Spacer(Modifier.height(8.dp))
                // Tapping the selected option again keeps it selected, so there is no way to
                // return to no selection.
                SurveyOption(text, selected == text) { selected = text }
                if (text == "想要的书这里没有" && selected == text) {
                    Spacer(Modifier.height(8.dp))
                    SurveyBookNameField(bookName) { bookName = it }
                }
            }
            Spacer(Modifier.height(20.dp))
            // 底部按钮：跳过与提交按 1:2 分配宽度
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                ExitSurveyPillButton(
                    "跳过",
                    Modifier.weight(1f),
                    false,
                    true,
                    onSkip,
                )
                // After the 12dp gap, the width splits 1:2. For example, 312dp gives 100dp to skip
                // and 200dp to submit.
                ExitSurveyPillButton(
                    "提交",
                    Modifier.weight(2f),
                    true,
                    canSubmit,
                    {
                        // Only the missing-book option sends its trimmed name. A name typed before
                        // switching to another option stays in state but is sent as "".
                        selected?.let { choice ->
                            onSubmit(choice, if (choice == "想要的书这里没有") bookName.trim() else "")
                        }
                    },
                )
            }
        }
    }
}

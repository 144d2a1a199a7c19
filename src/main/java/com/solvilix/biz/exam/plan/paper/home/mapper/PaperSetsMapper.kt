package com.solvilix.biz.exam.plan.paper.home.mapper

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.model.PaperSets
import com.solvilix.biz.exam.plan.paper.home.components.paperhome.VModelPaperHome

/**
 * 真题集转成首页的展示数据：套数在文案里高亮，入学考视频来自真题集的导学视频。
 */
object PaperSetsMapper {

    fun map(paperSets: PaperSets, context: Context): VModelPaperHome {
        val count = paperSets.paperAmount.toString()
        val text = context.getString(R.string.biz_exam_plan_paper_num, count)
        val label = SpannableString(text).apply {
            val start = text.indexOf(count)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.biz_exam_plan_highlight)),
                start, start + count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val video = paperSets.guideVideo
        return VModelPaperHome(
            levelLabel = paperSets.title,
            paperSetsId = paperSets.id,
            level = paperSets.level,
            paperNumLabel = label,
            videoGuideLabel = video.title,
            videoUrls = video.videoUrls,
            coverUrls = video.coverImageUrls,
            videoTitle = video.title,
            videoIntro = video.description,
            videoIntroTitle = context.getString(R.string.biz_exam_plan_video_intro_title)
        )
    }
}

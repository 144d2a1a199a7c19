/*
 * Renders one preset question row in the ask-AI list, showing its markdown through the supplied
 * MarkdownRenderer or its plain content when markdown is null or empty. Taps on the hot area go to
 * handleClick, which calls the caller's callback and then reports the click to Sensors analytics.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyAskAiItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import markdown.MarkdownRenderer
import renderer.BaseRenderer
import renderer.BookItem

class AskAiMesRender(binding: BizWordsStudyAskAiItemBinding) :
    BaseRenderer<BizWordsStudyAskAiItemBinding, AskAiMesRender.AskAiMesData>(binding) {

    /**
     * Links this data type to AskAiMesRender as its renderer.
     */
    @BindRenderer(AskAiMesRender::class)
    data class AskAiMesData(
        val question: AskAiApi.PreQuestion,
        val index: Int,
        val markwon: MarkdownRenderer,
        val questionItemClick: (BookItem) -> Unit
    ) : BookItem()


    override fun bind(data: AskAiMesData) {
        // Plain content is shown when the question has no markdown text
        if (data.question.markdownContent.isNullOrEmpty()) {
            binding.tvAnswer.text = data.question.content
        } else {
            data.markwon.setMarkdown(binding.tvAnswer, data.question.markdownContent)
        }
        binding.vHotArea.setOnClickListener { handleClick(data, it) }
        /**
         * The font is set on every bind, so a reused view never keeps an older typeface.
         */
        FontStyleUtil.bindTextViewByName(binding.tvAnswer.context, binding.tvAnswer, "SourceHanSerifCN-Regular")
    }


    @SensorsDataInstrumented
    private fun handleClick(data: AskAiMesData, view: View) {
        // The callback receives the whole AskAiMesData typed as BookItem, so the caller must cast
        // it to read the question.
        data.questionItemClick.invoke(data)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

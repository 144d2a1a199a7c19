/*
 * Turns the ratio response into RatioOption entries, one per ratio and in the same order, taking
 * each label and review-only flag from RatioLabels.
 */
package app.ratio

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi

object RatioOptionMapper {
    @JvmStatic
    fun mapRatios(
        data: PrileVikInnerApi.GetAllLearnTaskRatiosData?,
        completedNum: Int
    ): List<RatioOption> {
        // A null response or a null ratio list gives an empty list rather than an error.
        val ratios = data?.ratios ?: return emptyList()
        return ratios.map { ratioData ->
            val ratioStr = ratioData.ratio
            val reviewOnly = RatioLabels.isReviewOnly(ratioStr)
            // Missing tasks become an empty list and a missing default id becomes an empty string;
            // a ratio unknown to RatioLabels keeps a null label.
            RatioOption(
                ratio = ratioStr,
                label = RatioLabels.getLabel(ratioStr),
                reviewOnly = reviewOnly,
                // 只复习的比例仅在 completedNum > 0 时可选
                selectable = !reviewOnly || completedNum > 0,
                tasks = ratioData.learningTasks ?: emptyList(),
                defaultTaskId = ratioData.defaultLearningTaskId ?: ""
            )
        }
    }
}

/*
 * Maps exact route strings to Activity classes and exposes them through the RouteResolver
 * interface. register puts this instance into a ComponentRegistry under the RouteResolver key.
 * PhonemeUrlHandler later fetches it by that key and passes it a path taken from a deep link.
 * Lookup is a plain map get, with no pattern matching or normalisation.
 */
package com.solvilix.biz.phoneme.common

import com.solvilix.biz.phoneme.comparison.ComparisonExerciseActivity
import com.solvilix.biz.phoneme.comparison.ComparisonIndexActivity
import com.solvilix.biz.phoneme.comparison.ComparisonLearningActivity
import com.solvilix.biz.phoneme.comparison.ComparisonPairsActivity
import com.solvilix.biz.phoneme.guide.GuideCoverActivity
import com.solvilix.biz.phoneme.guide.GuidePage1Activity
import com.solvilix.biz.phoneme.guide.GuidePage2Activity
import com.solvilix.biz.phoneme.lesson.CheckInActivity
import com.solvilix.biz.phoneme.lesson.LessonIndexActivity
import com.solvilix.biz.phoneme.lesson.ReviewActivity
import com.solvilix.biz.phoneme.overview.OverviewActivity
import com.solvilix.biz.phoneme.phoneme.PhonemeIndexActivity
import com.solvilix.biz.phoneme.phoneme.PhonemeLearningActivity
import com.solvilix.biz.phoneme.phoneme.PhonemePracticeActivity
import com.solvilix.biz.phoneme.phoneme.PhonemeSummaryActivity
import com.solvilix.biz.phoneme.practice.PracticeDetailActivity
import com.solvilix.biz.phoneme.practice.PracticeIndexActivity
import registry.ComponentRegistry

class PhonemeRouteTable : RouteResolver {

    /**
     * Keys must match the route exactly, including case and without a trailing slash. For example,
     * "/phoneme/lesson" finds LessonIndexActivity, while "/phoneme/lesson/" or "/phoneme/Lesson"
     * finds nothing. If a key were repeated, only the later entry would be kept.
     */
    private val routes = mapOf(
        // 音素概览
        "/phoneme" to OverviewActivity::class.java,
        // 音素指南
        "/phoneme/guide" to GuideCoverActivity::class.java,
        "/phoneme/guide/page1" to GuidePage1Activity::class.java,
        "/phoneme/guide/page2" to GuidePage2Activity::class.java,
        // 课程首页
        "/phoneme/lesson" to LessonIndexActivity::class.java,
        // 音素课程
        "/phoneme/lesson/phoneme" to PhonemeIndexActivity::class.java,
        "/phoneme/lesson/phoneme/learning" to PhonemeLearningActivity::class.java,
        "/phoneme/lesson/phoneme/practice" to PhonemePracticeActivity::class.java,
        "/phoneme/lesson/phoneme/summary" to PhonemeSummaryActivity::class.java,
        // 音素对比
        "/phoneme/lesson/comparison" to ComparisonIndexActivity::class.java,
        "/phoneme/lesson/comparison/learning" to ComparisonLearningActivity::class.java,
        "/phoneme/lesson/comparison/pairs" to ComparisonPairsActivity::class.java,
        "/phoneme/lesson/comparison/exercise" to ComparisonExerciseActivity::class.java,
        // 练习
        "/phoneme/lesson/practice" to PracticeIndexActivity::class.java,
        "/phoneme/lesson/practice/detail" to PracticeDetailActivity::class.java,
        // 复习
        "/phoneme/lesson/review" to ReviewActivity::class.java,
        // 签到
        "/phoneme/lesson/checkin" to CheckInActivity::class.java,
    )

    /**
     * Returns null for any route not in the table, which makes PhonemeUrlHandler.handle return
     * false instead of starting an Activity.
     */
    override fun resolveActivityClass(route: String): Class<*>? {
        return routes[route]
    }

    /**
     * 将 RouteTable 注册到 ComponentRegistry 中。
     * @param registry 组件注册表
     */
    fun register(registry: ComponentRegistry) {
        // The key is the interface class, not PhonemeRouteTable, so callers asking the registry
        // for RouteResolver receive this instance.
        registry.register(RouteResolver::class.java, this)
    }
}

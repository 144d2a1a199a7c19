/*
 * Maps page-name strings to activity classes and registers this router with a ComponentRegistry
 * under the PageRouter interface. The table is built once for each instance. It is read-only, and
 * nothing in this class changes it after construction. Some names are aliases that resolve to the
 * same screen.
 */
package com.solvilix.biz.conch.common

import com.solvilix.biz.conch.challenge.PartChallengeActivity
import com.solvilix.biz.conch.challenge.PartChallengeResultActivity
import com.solvilix.biz.conch.challenge.PartChallengeSummaryActivity
import com.solvilix.biz.conch.main.ConchMainActivity
import com.solvilix.biz.conch.parts.PartArticleActivity
import com.solvilix.biz.conch.parts.PartArticleUnderstandActivity
import com.solvilix.biz.conch.parts.PartIndexActivity
import com.solvilix.biz.conch.parts.PartSentenceActivity
import com.solvilix.biz.conch.parts.PartSentenceAnalysisActivity
import com.solvilix.biz.conch.parts.PartSentenceSummaryActivity
import com.solvilix.biz.conch.parts.PartTestActivity
import com.solvilix.biz.conch.parts.PartTestSummaryActivity
import com.solvilix.biz.conch.parts.PartVocabularyActivity
import com.solvilix.biz.conch.parts.PartVocabularyAnalysisActivity
import com.solvilix.biz.conch.parts.PartVocabularySummaryActivity
import com.solvilix.biz.conch.relisten.PartRelistenActivity
import com.solvilix.biz.conch.skill.SkillDetailActivity
import com.solvilix.biz.conch.task.TaskCheckinActivity
import com.solvilix.biz.conch.task.TaskHomeActivity
import com.solvilix.biz.conch.task.TaskListActivity
import com.solvilix.biz.conch.task.TaskPartActivity
import registry.ComponentRegistry

class PageRouteRegistry : PageRouter {

    /**
     * MainPage and HomePage both map to ConchMainActivity, and TaskDetailPage and TaskPartPage
     * both map to TaskPartActivity. A lookup with a name missing from this table returns null. Map
     * keys must stay unique, because a repeated key in mapOf keeps only the last pair.
     */
    private val pageClasses: Map<String, Class<*>> = mapOf(
        "MainPage" to ConchMainActivity::class.java,
        "HomePage" to ConchMainActivity::class.java,
        "TaskListPage" to TaskListActivity::class.java,
        "TaskHomePage" to TaskHomeActivity::class.java,
        "TaskDetailPage" to TaskPartActivity::class.java,
        "TaskPartPage" to TaskPartActivity::class.java,
        "TaskCheckinPage" to TaskCheckinActivity::class.java,
        "PartIndexPage" to PartIndexActivity::class.java,
        "PartVocabularyPage" to PartVocabularyActivity::class.java,
        "PartVocabularyAnalysisPage" to PartVocabularyAnalysisActivity::class.java,
        "PartVocabularySummaryPage" to PartVocabularySummaryActivity::class.java,
        "PartArticlePage" to PartArticleActivity::class.java,
        "PartArticleUnderstandPage" to PartArticleUnderstandActivity::class.java,
        "PartSentencePage" to PartSentenceActivity::class.java,
        "PartSentenceAnalysisPage" to PartSentenceAnalysisActivity::class.java,
        "PartSentenceSummaryPage" to PartSentenceSummaryActivity::class.java,
        "PartTestPage" to PartTestActivity::class.java,
        "PartTestSummaryPage" to PartTestSummaryActivity::class.java,
        "PartRelistenPage" to PartRelistenActivity::class.java,
        "PartChallengePage" to PartChallengeActivity::class.java,
        "PartChallengeSummaryPage" to PartChallengeSummaryActivity::class.java,
        "PartChallengeResultPage" to PartChallengeResultActivity::class.java,
        "SkillDetailPage" to SkillDetailActivity::class.java,
    )

    /**
     * Call this once the registry is available. The instance is offered under its interface type,
     * so callers only need PageRouter and never need the concrete class.
     */
    fun register(service: ComponentRegistry) {
        // The key is the PageRouter interface class, not PageRouteRegistry, and it is paired with
        // this same instance.
        service.register(PageRouter::class.java, this)
    }

}

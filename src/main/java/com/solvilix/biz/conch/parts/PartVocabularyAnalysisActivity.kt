/*
 * Reads the course, task and section ids from its intent and builds a PartVocabularyActivity
 * intent from them. It copies questionId only when present, starts that screen, then finishes
 * itself right away.
 */
package com.solvilix.biz.conch.parts

import android.content.Intent
import android.os.Bundle
import com.solvilix.biz.conch.common.BaseConchActivity

/**
 * 转发入口：把 courseId、taskId、sectionId 以及可选的 questionId
 * 透传到 [PartVocabularyActivity] 后关闭自身。
 */
class PartVocabularyAnalysisActivity : BaseConchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseId = intent.getStringExtra("courseId")
        val taskId = intent.getStringExtra("taskId")
        val sectionId = intent.getStringExtra("sectionId")
        val forwarded: Intent = PartVocabularyActivity.createIntent(this, courseId, taskId, sectionId)
        intent.getStringExtra("questionId")?.let { forwarded.putExtra("questionId", it) }
        startActivity(forwarded)
        finish()
    }

    companion object
}

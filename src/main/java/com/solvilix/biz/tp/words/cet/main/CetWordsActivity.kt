/*
 * Reads a plan id from its intent and fetches that plan's task of the day through
 * WordTaskApiService. It then shows one of three status lines. createIntent is the way to pass the
 * id.
 */
package com.solvilix.biz.tp.words.cet.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.solvilix.biz.base.ktx.bindLifecycle
import com.solvilix.biz.base.ktx.subscribeResponse
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.tp.words.common.api.cet.model.WordTodayTask
import com.solvilix.kaoyan.R
import lorratro.isFinished
import lorratro.isInProgress
import wordtask.WordTaskApiService

/**
 * A CET words plan's main page, which the glossary review returns to: the plan's task of the day.
 */
class CetWordsActivity : BizActivity() {

    companion object {
        private const val KEY_DATA_PLAN_ID = "key_data_plan_id"

        fun createIntent(context: Context, planId: String): Intent {
            return Intent(context, CetWordsActivity::class.java).putExtra(KEY_DATA_PLAN_ID, planId)
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_tp_words_activity_cet_words)
        title = "四六级单词"
        // A missing plan id becomes an empty string, not null; success goes to showTodayTask and
        // any error to ErrorHandler.
        WordTaskApiService[this].fetchTodayTask(intent.getStringExtra(KEY_DATA_PLAN_ID).orEmpty())
            .bindLifecycle(this)
            .subscribeResponse(::showTodayTask) { ErrorHandler.handle(it) }
    }

    private fun showTodayTask(task: WordTodayTask) {
        // isFinished is tested before isInProgress, so a task matching both shows as finished, and
        // one matching neither as not started.
        findViewById<TextView>(R.id.cet_words_tv_today_task).text = when {
            task.isFinished() -> "今日任务已完成"
            task.isInProgress() -> "今日任务进行中"
            else -> "今日任务未开始"
        }
    }
}

/*
 * Opens the study finish screen with an intent built by StudyFinishActivityV2 and then reports a
 * study-finish event, mapping from "main" to "vocabulary_book" and any other value to
 * "new_words_notebook". The three entry points differ in intent factory and source, and only the
 * dated default variant also calls FinishActivitiesManager.finishAll.
 */
@file:JvmName("StudyFinishLauncher")

package com.solvilix.bay.biz.words.v2.study.finish

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade

/**
 * 启动学习完成页并上报埋点
 */
fun startFinishActivity(
    context: Context,
    status: LearnFinishStatus?,
    from: String,
    source: Int
) {
    // startActivity runs first, so if it throws, no tracking event is sent.
    context.startActivity(StudyFinishActivityV2.createIntent(context, from, source, status))

    // 埋点
    StudyTrackFacade
        .trackStudyFinish(if (from == "main") "vocabulary_book" else "new_words_notebook", false)
}


/**
 * 按日期启动学习完成页并上报埋点
 */
fun startFinishActivityForDate(
    context: Context,
    status: LearnFinishStatus?,
    from: String,
    date: String,
    source: Int
) {
    context.startActivity(StudyFinishActivityV2.createIntentForDate(context, from, date, source, status))

    // 埋点
    StudyTrackFacade
        .trackStudyFinish(if (from == "main") "vocabulary_book" else "new_words_notebook", false)
}

/**
 * 按日期启动学习完成页（source 为 0）并上报埋点
 */
fun startFinishActivityForDateDefault(context: Context, status: LearnFinishStatus?, from: String, date: String) {
    context.startActivity(StudyFinishActivityV2.createIntentForDate(context, from, date, 0, status))

    // 埋点
    StudyTrackFacade
        .trackStudyFinish(if (from == "main") "vocabulary_book" else "new_words_notebook", false)

    // Runs only after the new screen has been requested and the event tracked.
    FinishActivitiesManager.finishAll();
}
